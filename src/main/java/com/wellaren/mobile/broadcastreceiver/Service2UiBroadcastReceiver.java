/*
 * When a broadcast arrives and the application's new-article flag is set, refreshes the main
 * activity and shows a long toast with the count reported by the article manager.
 */
package com.wellaren.mobile.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.TTFF.app.malum.R;
import com.wellaren.mobile.activity.MainActivity;
import com.wellaren.mobile.context.ApplicationContext;

//Update UI with Service Messages
public class Service2UiBroadcastReceiver extends BroadcastReceiver
{

    private MainActivity activity;
    private ApplicationContext applicationContext;

    public Service2UiBroadcastReceiver(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The cast needs ApplicationContext to be the app's Application class; any other
        // Application type makes this line throw ClassCastException.
        applicationContext = (ApplicationContext) context.getApplicationContext();

        // The flag is read here but never cleared, so every later broadcast refreshes and toasts
        // again while it stays true.
        if (applicationContext.hasNewArticles)
        {
            activity.refresh();
            Toast.makeText(applicationContext, String.format(applicationContext.getString(R.string.new_article), applicationContext.articleManager.getNewArticleCount()), Toast.LENGTH_LONG).show();
        }


    }

}
