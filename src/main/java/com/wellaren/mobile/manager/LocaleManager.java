/*
 * Reads the language from SettingManager and applies it to the JVM default and to the Resources of
 * both the given context and the application. Text loaded through either context then follows the
 * same setting.
 */
package com.wellaren.mobile.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.wellaren.mobile.context.ApplicationContext;

import java.util.Locale;

/**
 * Applies the display language chosen in the settings. locale holds the one last applied.
 */
public final class LocaleManager
{
    public static Locale locale;

    @SuppressWarnings("deprecation")
    public static void applyLocale(Context context)
    {
        ApplicationContext appContext = (ApplicationContext) context.getApplicationContext();
        String language = appContext.settingManager.getLanguage();
        // A new Locale is built only when the language changed; otherwise the stored one is
        // reused.
        if (locale == null || !locale.getLanguage().equals(language))
        {
            locale = new Locale(language);
        }
        Locale.setDefault(locale);
        for (Resources res : new Resources[] { context.getResources(), appContext.getResources() })
        {
            // Works on a copy so the original configuration object is left unchanged before the
            // update.
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
