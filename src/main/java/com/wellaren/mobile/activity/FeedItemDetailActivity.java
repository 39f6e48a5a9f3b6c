/*
 * Shows the item at a position of the shared appContext.items list, with a gallery over that list
 * for jumping between items. Each load only records the position and hands the work to a
 * FeedItemDetailLoadTask built with this activity. Showing an item marks it read and writes it
 * back; the star box toggles IsStar and writes it the same way.
 */
package com.wellaren.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.TextView;

import com.TTFF.app.malum.R;
import com.wellaren.mobile.base.activity.BaseActivity;
import com.wellaren.mobile.context.ApplicationContext;
import com.wellaren.mobile.data.FeedItem;
import com.wellaren.mobile.html.HtmlImageGetter;
import com.wellaren.mobile.timeformat.HtmlUtils;
import com.wellaren.mobile.timeformat.TimeFormatter;
import com.wellaren.mobile.util.ExceptionLogger;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One item of appContext.items in full (int extra "position"), with a gallery of the list.
 */
public class FeedItemDetailActivity extends BaseActivity {
	ApplicationContext appContext;
	FeedItemGalleryAdapter galleryAdapter;
	FeedItem currentItem;
	int currentPosition;
	private View backControl;
	private CheckBox starControl;
	private Gallery gallery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This field hides BaseActivity's appContext, so it is copied from super after
		// super.onCreate has set it; moving it earlier leaves it null.
		appContext = super.appContext;
		appContext.configManager.configure(this);
		setContentView(R.layout.feeditem_details);
		backControl = findViewById(R.id.feeditem_details_back);
		starControl = (CheckBox) findViewById(R.id.feeditem_details_star);
		gallery = (Gallery) findViewById(R.id.feeditem_details_gallery);

		backControl.setOnClickListener(new FeedItemDetailBackClickListener(this));
		findViewById(R.id.feeditem_details_title_txt).setOnClickListener(new FeedItemDetailFirstClickListener(this));
		findViewById(R.id.feeditem_details_description_txt).setOnClickListener(new FeedItemDetailSecondClickListener(this));
		// Flips the star of the current item, writes it to the database and redraws the checkbox
		// from the new value.
		starControl.setOnClickListener(v -> {
			currentItem.setIsStar(!currentItem.getIsStar());
			save();
			updateControls();
		});

		galleryAdapter = new FeedItemGalleryAdapter(this, appContext);
		gallery.setAdapter(galleryAdapter);
		gallery.setOnItemClickListener((parent, view, position, id) -> load(position));
		// Without a "position" extra the first item, index 0, is shown.
		load(getIntent().getIntExtra("position", 0));
	}

	private void load(int position) {
		currentPosition = position;
		new FeedItemDetailLoadTask(this).execute();
	}

	private void save() {
		try {
			// Failures are only logged, so the change stays in memory even if the row was not
			// updated.
			appContext.databaseManager.getFeedItemDao().update(currentItem);
		} catch (Exception e) {
			ExceptionLogger.log(e);
		}
	}

	void hideControls() {
		backControl.setVisibility(View.INVISIBLE);
		starControl.setVisibility(View.INVISIBLE);
	}

	void updateControls() {
		backControl.setVisibility(View.VISIBLE);
		starControl.setVisibility(View.VISIBLE);
		starControl.setChecked(currentItem.getIsStar());
	}

	void updateFeedDetailContent() {
		((TextView) findViewById(R.id.feeditem_details_title_txt)).setText(currentItem.getTitle());
		((TextView) findViewById(R.id.feeditem_details_date_txt))
				.setText(TimeFormatter.formatDateTime(appContext, currentItem.getPubDate()));
		// Opening an item marks it read and persists it, so the lists show it as read afterwards.
		currentItem.setIsRead(true);
		save();
		showDescription();
	}

	// Images come only from imageCache; uncached ones take no space.
	private void showDescription() {
		int width = getResources().getDisplayMetrics().widthPixels;
		((TextView) findViewById(R.id.feeditem_details_description_txt)).setText(Html.fromHtml(
				currentItem.getDescription(), new HtmlImageGetter(this, appContext.imageCache, width, 5), null));
	}

	boolean loadNextFromCache() {
		// Returns true only when every image URL in the description already has its cache key
		// stored; a description with no images gives true.
		for (String url : HtmlUtils.getImageUrls(currentItem.getDescription())) {
			if (!appContext.imageCache.exists(HtmlUtils.toCacheKey(url))) {
				return false;
			}
		}
		return true;
	}

	void loadNextFromWeb() {
		// Downloads each image not yet cached, under the same key loadNextFromCache checks; a
		// failed download is logged and the loop goes on with the next URL.
		for (String url : HtmlUtils.getImageUrls(currentItem.getDescription())) {
			String key = HtmlUtils.toCacheKey(url);
			if (appContext.imageCache.exists(key)) {
				continue;
			}
			try {
				// Opens a network connection, which Android does not allow on the main thread.
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setRequestProperty("User-Agent", appContext.userAgent);
				appContext.imageCache.save(connection.getInputStream(), key);
			} catch (Exception e) {
				ExceptionLogger.log(e);
			}
		}
	}

	void slideDetail() {
		showDescription();
		// Moves the gallery selection to the item now shown, keeping both in step.
		gallery.setSelection(currentPosition);
	}

	void onBackClick() {
		finish();
	}

	void onDetailClick() {
		startActivity(new Intent(this, WebActivity.class).putExtra("description", currentItem.getDescription()));
	}
}
