/*
 * Lists the items of the scope chosen by the subclass, newest first, in a code-built ListView
 * whose rows show title, feed title and relative time, styled by read state. refresh rebuilds the
 * query and the adapter; a tap hands the whole list to FeedItemDetailActivity through
 * appContext.items together with the tapped position.
 */
package com.wellaren.mobile.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.TTFF.app.malum.R;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.wellaren.mobile.activity.FeedItemDetailActivity;
import com.wellaren.mobile.activity.RefreshableActivity;
import com.wellaren.mobile.context.FeedScope;
import com.wellaren.mobile.data.Feed;
import com.wellaren.mobile.data.FeedItem;
import com.wellaren.mobile.timeformat.TimeFormatter;
import com.wellaren.mobile.util.ExceptionLogger;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The items of feedScope (and feedId for Source), newest first.
 */
public class BaseFeedItemActivity extends BaseActivity implements RefreshableActivity, AdapterView.OnItemClickListener {
	/**
	 * Must be set before super.onCreate, because onCreate runs refresh, which reads it.
	 */
	protected FeedScope feedScope;
	/**
	 * Read only for the Source scope, as the FeedId to match.
	 */
	protected int feedId;
	private ListView listView;
	private List<FeedItem> items;
	/**
	 * Kept across refreshes; each refresh overwrites titles by feed id but never removes entries.
	 */
	private final Map<Integer, String> feedTitles = new HashMap<Integer, String>();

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

	/**
	 * Never deleted items. Read ones are left out in Unread and whenever hide read is on.
	 */
	@Override
	public void refresh() {
		try {
			QueryBuilder<FeedItem, Integer> query = appContext.databaseManager.getFeedItemDao().queryBuilder();
			query.orderBy("PubDate", false);
			Where<FeedItem, Integer> where = query.where().eq("IsDeleted", false);
			// Each eq adds an AND condition; with hide read on, even Star or Latest lists drop
			// read items.
			if (feedScope == FeedScope.Unread || appContext.settingManager.isHideRead())
				where.and().eq("IsRead", false);
			if (feedScope == FeedScope.Star)
				where.and().eq("IsStar", true);
			if (feedScope == FeedScope.Podcast)
				where.and().isNotNull("EnclosureLink");
			if (feedScope == FeedScope.Source)
				where.and().eq("FeedId", feedId);
			// Latest keeps the other filters and only caps the result at 20 rows after ordering by
			// date.
			if (feedScope == FeedScope.Latest)
				query.limit(20L);
			// All, or a null scope, adds no condition beyond the IsDeleted one.
			items = query.query();
			for (Feed feed : appContext.feedManager.getFeeds())
				feedTitles.put(feed.getId(), feed.getTitle());
		} catch (SQLException e) {
			ExceptionLogger.log(e);
			return;
		}
		listView.setAdapter(new ArrayAdapter<FeedItem>(this, R.layout.feeditem_row, R.id.feeditem_row_title, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				FeedItem item = getItem(position);
				TextView title = (TextView) row.findViewById(R.id.feeditem_row_title);
				TextView feed = (TextView) row.findViewById(R.id.feeditem_row_feed);
				TextView time = (TextView) row.findViewById(R.id.feeditem_row_time);
				title.setText(item.getTitle());
				feed.setText(feedTitles.get(item.getFeedId()));
				time.setText(TimeFormatter.timeAgo(getContext(), item.getPubDate()));
				appContext.configManager.applyReadStyle(item.getIsRead(), feed, time, null, null, null, title);
				return row;
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The detail activity reads this same list by index, so the tapped position must stay
		// valid for it.
		appContext.items = items;
		startActivity(new Intent(this, FeedItemDetailActivity.class).putExtra("position", position));
	}
}
