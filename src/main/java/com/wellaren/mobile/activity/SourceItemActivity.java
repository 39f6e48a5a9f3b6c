/*
 * Item list for a single feed, with feedScope set to Source and feedId read from the intent's
 * feed_id extra, both before super.onCreate runs. If extras exist but lack feed_id, finish() is
 * requested.
 */
package com.wellaren.mobile.activity;

import android.os.Bundle;

import com.wellaren.mobile.base.activity.BaseFeedItemActivity;
import com.wellaren.mobile.context.FeedScope;

public class SourceItemActivity extends BaseFeedItemActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		this.feedScope = FeedScope.Source;

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("feed_id"))
				this.feedId = bundle.getInt("feed_id");
			else
				finish();
		}

		super.onCreate(savedInstanceState);

		appContext.analyticsTracker.trackPageView("/SourceItemActivity");

	}

}
