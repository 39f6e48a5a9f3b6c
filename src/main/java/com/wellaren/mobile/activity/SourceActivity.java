/*
 * Feed list tab built entirely by BaseFeedActivity; this subclass only adds a page-view record
 * after setup.
 */
package com.wellaren.mobile.activity;

import android.os.Bundle;

import com.wellaren.mobile.base.activity.BaseFeedActivity;

public class SourceActivity extends BaseFeedActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext.analyticsTracker.trackPageView("/SourceActivity");

	}

}
