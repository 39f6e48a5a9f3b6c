/*
 * Wraps one SharedPreferences instance with typed getters and setters. Each setter commits
 * synchronously, so the value is on disk when it returns. Unset keys fall back to TaskManager's
 * configuration where it supplies a default, and to fixed values otherwise.
 */
package com.wellaren.mobile.manager;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.wellaren.mobile.context.ApplicationContext;

import java.util.Date;

/**
 * The user's settings in the default SharedPreferences, which the settings screen writes too.
 * Where two names are given for one setting, both read the same key.
 */
@SuppressWarnings("deprecation")
public class SettingManager
{
    public static final String SDCARD_CACHE = "SETTINGS_SDCARD_CACHE";
    public static final String BACKGROUND_SYNC = "SETTINGS_BACKGROUND_SYNC";
    public static final String REFRESH_INTERVAL = "SETTINGS_REFRESH_INTERVAL";
    public static final String USER_AGENT = "SETTINGS_USER_AGENT";
    public static final String LANGUAGE = "SETTINGS_DISPLAY_LANGUAGE";
    private static final String LAST_SYNC_TIME = "LAST_SYNC_TIME";
    private static final String LAST_RESET_TIME = "LAST_RESET_TIME";
    private static final String VERSION_CODE = "VERSION_CODE";
    private static final String INTENT_PREFIX = "INTENT_PREFIX";
    private static final String HIDE_READ = "HIDE_READ";
    private static final String PURCHASED = "PURCHASED";
    private static final String INSTALL_DATE = "INSTALL_DATE";

    private final ApplicationContext appContext;
    private final SharedPreferences prefs;

    public SettingManager(ApplicationContext appContext)
    {
        this.appContext = appContext;
        // The default preferences file, the same one BackupRestoreManager copies.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public boolean isSdCardCacheEnabled()
    {
        return prefs.getBoolean(SDCARD_CACHE, false);
    }

    public boolean isSDCardEnabled()
    {
        return isSdCardCacheEnabled();
    }

    public boolean isSyncEnabled()
    {
        // The configured default applies until the setting is stored.
        return prefs.getBoolean(BACKGROUND_SYNC, appContext.taskManager.getDefaultBackgroundSync());
    }

    public boolean isBackgroundSyncEnabled()
    {
        return isSyncEnabled();
    }

    public void setBackgroundSyncEnabled(boolean enabled)
    {
        prefs.edit().putBoolean(BACKGROUND_SYNC, enabled).commit();
    }

    /**
     * In minutes. Kept as a string, as the settings screen's list stores it.
     */
    public int getSyncInterval()
    {
        // A default of, say, 30 is turned into "30" and parsed back. A stored value that is not a
        // whole number throws NumberFormatException.
        return Integer.parseInt(prefs.getString(REFRESH_INTERVAL,
                String.valueOf(appContext.taskManager.getDefaultRefreshInterval())));
    }

    public int getRefreshInterval()
    {
        return getSyncInterval();
    }

    public void setRefreshInterval(int minutes)
    {
        prefs.edit().putString(REFRESH_INTERVAL, String.valueOf(minutes)).commit();
    }

    /**
     * The last update and the last sync are one time: resetting the update time makes a sync due.
     */
    public long getLastSyncTime()
    {
        // 0 until the first setLastUpdateTime.
        return prefs.getLong(LAST_SYNC_TIME, 0L);
    }

    public void setLastUpdateTime(long time)
    {
        prefs.edit().putLong(LAST_SYNC_TIME, time).commit();
    }

    public long getLastResetTime()
    {
        return prefs.getLong(LAST_RESET_TIME, 0L);
    }

    public String getUserAgent()
    {
        // An empty string, not null, when unset.
        return prefs.getString(USER_AGENT, "");
    }

    public int getVersionCode()
    {
        // 0 until setVersionCode first stores one.
        return prefs.getInt(VERSION_CODE, 0);
    }

    public void setVersionCode(int versionCode)
    {
        prefs.edit().putInt(VERSION_CODE, versionCode).commit();
    }

    public String getIntentPrefix()
    {
        // The default is the String TaskManager read at its construction.
        return prefs.getString(INTENT_PREFIX, appContext.taskManager.getDefaultIntentPrefix());
    }

    public void setIntentPrefix(String intentPrefix)
    {
        prefs.edit().putString(INTENT_PREFIX, intentPrefix).commit();
    }

    public String getLanguage()
    {
        // When unset, this is the configured default. LocaleManager builds its Locale from the
        // returned code.
        return prefs.getString(LANGUAGE, appContext.taskManager.getDefaultLanguage());
    }

    public boolean isHideRead()
    {
        return prefs.getBoolean(HIDE_READ, false);
    }

    public void setHideRead(boolean hideRead)
    {
        prefs.edit().putBoolean(HIDE_READ, hideRead).commit();
    }

    public boolean isPurchased()
    {
        return prefs.getBoolean(PURCHASED, false);
    }

    public void setPurchased(boolean purchased)
    {
        prefs.edit().putBoolean(PURCHASED, purchased).commit();
    }

    /**
     * The date of the first start: stored the first time it is asked for, then kept.
     */
    public Date getInstallDate()
    {
        if (!prefs.contains(INSTALL_DATE))
        {
            // The first call stores the current time in milliseconds; later calls find the key and
            // return that same value.
            prefs.edit().putLong(INSTALL_DATE, new Date().getTime()).commit();
        }
        // The 0L default is never used, since the key is written above if absent.
        return new Date(prefs.getLong(INSTALL_DATE, 0L));
    }
}
