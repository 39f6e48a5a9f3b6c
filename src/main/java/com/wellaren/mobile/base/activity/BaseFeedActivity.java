/*
 * Lists every feed as a row of its title and unread count in a code-built ListView, rebuilt on
 * each refresh and on applySettings. A tap opens SourceItemActivity with the tapped feed's id as
 * the int extra feed_id.
 */
package com.wellaren.mobile.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellaren.mobile.activity.RefreshableActivity;
import com.wellaren.mobile.activity.SourceItemActivity;
import com.wellaren.mobile.data.Feed;
import com.wellaren.mobile.util.ExceptionLogger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The feeds, each with its unread count; a tap lists the feed's items.
 */
public class BaseFeedActivity extends BaseActivity implements RefreshableActivity, AdapterView.OnItemClickListener {
	private ListView listView;
	private List<Feed> feeds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		listView.setId(android.R.id.list);
		listView.setOnItemClickListener(this);
		setContentView(listView);
		refresh();
	}

	@Override
	public void applySettings() {
		refresh();
	}

	@Override
	public void refresh() {
		List<String> rows = new ArrayList<String>();
		try {
			feeds = appContext.feedManager.getFeeds();
			for (Feed feed : feeds)
				rows.add(feed.getTitle() + " (" + appContext.feedManager.getUnreadCount(feed.getId()) + ")");
		} catch (SQLException e) {
			ExceptionLogger.log(e);
			// On a database error the list keeps its previous adapter.
			return;
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions match feeds because the rows were built from it in the same order.
		startActivity(new Intent(this, SourceItemActivity.class).putExtra("feed_id", feeds.get(position).getId()));
	}
}
