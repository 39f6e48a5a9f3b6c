/*
 * Opens the shared feed item screen for the All scope and records a page view for it.
 */
package com.wellaren.mobile.activity;

import android.os.Bundle;

import com.wellaren.mobile.base.activity.BaseFeedItemActivity;
import com.wellaren.mobile.context.FeedScope;

public class AllActivity extends BaseFeedItemActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The scope is assigned before super.onCreate, so it is already set while the base class
        // runs its own setup.
        feedScope = FeedScope.All;
        super.onCreate(savedInstanceState);
        appContext.analyticsTracker.trackPageView("/AllActivity");
    }
}
