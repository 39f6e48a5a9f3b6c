/*
 * The Latest tab: the base item list with scope Latest, which caps the query at the 20 newest
 * items, plus a /LatestActivity page view.
 */
package com.wellaren.mobile.activity;

import android.os.Bundle;

import com.wellaren.mobile.base.activity.BaseFeedItemActivity;
import com.wellaren.mobile.context.FeedScope;

public class LatestActivity extends BaseFeedItemActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Scope is set before super.onCreate so the base class starts with the latest scope.
		this.feedScope = FeedScope.Latest;
		super.onCreate(savedInstanceState);

		appContext.analyticsTracker.trackPageView("/LatestActivity");
	}

}
