package com.google.android.apps.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service's tracker: it keeps the page views it is given and sends
 * nothing anywhere.
 */
public class GoogleAnalyticsTracker
{
    private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

    private final List<String> pageViews = new ArrayList<String>();

    public static GoogleAnalyticsTracker getInstance()
    {
        return instance;
    }

    /**
     * Ignores both arguments; the library's tracker starts tracking that account.
     */
    public void start(String accountId, Context context)
    {
    }

    public synchronized void trackPageView(String page)
    {
        pageViews.add(page);
    }
}
