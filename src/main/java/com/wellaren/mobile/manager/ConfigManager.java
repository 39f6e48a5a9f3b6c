/*
 * Sets the locale on activities through LocaleManager and colours list rows by their read state;
 * it keeps no state of its own.
 */
package com.wellaren.mobile.manager;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.wellaren.mobile.context.ApplicationContext;

/**
 * Applies the user's configuration to activities and views.
 */
public class ConfigManager
{
    /**
     * Read and unread text colours, shared by the extra views and the title.
     */
    private static final int READ_COLOR = Color.GRAY;
    private static final int UNREAD_COLOR = Color.BLACK;

    /**
     * The context argument is not kept.
     */
    public ConfigManager(ApplicationContext appContext)
    {
    }

    /**
     * Applies the chosen language before the activity builds its views.
     */
    public void configure(Activity activity)
    {
        LocaleManager.applyLocale(activity);
    }

    /**
     * Read items are grey with a plain title; unread ones black with a bold title. Views that are
     * null are skipped, and only text views among them are coloured.
     */
    public void applyReadStyle(boolean isRead, View view1, View view2, View view3, View view4, View view5,
            TextView title)
    {
        int color = isRead ? READ_COLOR : UNREAD_COLOR;
        for (View view : new View[] { view1, view2, view3, view4, view5 })
        {
            if (view instanceof TextView)
            {
                ((TextView) view).setTextColor(color);
            }
        }
        // title is required: unlike the other views, it is not checked for null.
        title.setTextColor(color);
        // A null family keeps the default typeface in the chosen style.
        title.setTypeface(null, isRead ? Typeface.NORMAL : Typeface.BOLD);
    }
}
