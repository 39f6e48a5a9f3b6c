/*
 * A started, unbound service whose Runnable reposts itself on the main looper. Each run asks
 * ApplicationContext whether a sync is due and, if so, refreshes all articles.
 */
package com.wellaren.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.wellaren.mobile.context.ApplicationContext;

/**
 * While running, checks every minute whether a sync is due and then refreshes all feeds.
 */
public class SyncService extends Service
{
    private static final long CHECK_INTERVAL = 60000;

    /**
     * Bound to the main looper, so each check and each refreshAll call start on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable check = new Runnable()
    {
        @Override
        public void run()
        {
            ApplicationContext appContext = (ApplicationContext) getApplicationContext();
            if (appContext.isSyncRequired())
            {
                appContext.articleManager.refreshAll();
            }
            // Reposted even after a refresh, so checks continue until onDestroy removes them.
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    @Override
    public void onCreate()
    {
        super.onCreate();
        // The first check runs one minute after creation, not at once.
        handler.postDelayed(check, CHECK_INTERVAL);
    }

    @Override
    public void onDestroy()
    {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
