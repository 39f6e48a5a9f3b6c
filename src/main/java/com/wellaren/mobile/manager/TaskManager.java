/*
 * Reads the app's fixed configuration from resources and owns one shared thread pool for
 * background work. Each getter fetches its value on every call, except the default intent prefix.
 * The list getters pair two parallel string arrays by index into Language or Feed objects. Other
 * managers call it for defaults, the external folder name and the initial feed list.
 */
package com.wellaren.mobile.manager;

import android.content.res.Resources;

import com.TTFF.app.malum.R;
import com.wellaren.mobile.context.ApplicationContext;
import com.wellaren.mobile.data.Feed;
import com.wellaren.mobile.model.Language;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared background executor and the application's configuration (res/values/config.xml).
 * The default intent prefix is read once, so the same String instance is handed out on every
 * call.
 */
public class TaskManager
{
    /**
     * A cached pool starts a thread when none is idle and reuses idle ones, which end after 60
     * seconds unused.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * The application's Resources, so values follow its current configuration, including a locale
     * set by LocaleManager.
     */
    private final Resources res;
    private final String defaultIntentPrefix;

    public TaskManager(ApplicationContext appContext)
    {
        res = appContext.getResources();
        defaultIntentPrefix = res.getString(R.string.config_default_intent_prefix);
    }

    public ExecutorService getExecutor()
    {
        return executor;
    }

    public String getTabOrder()
    {
        return res.getString(R.string.config_tab_order);
    }

    public boolean isAllTabEnabled()
    {
        return res.getBoolean(R.bool.config_all_tab_enabled);
    }

    public boolean isLatestTabEnabled()
    {
        return res.getBoolean(R.bool.config_latest_tab_enabled);
    }

    public boolean isUnreadTabEnabled()
    {
        return res.getBoolean(R.bool.config_unread_tab_enabled);
    }

    public boolean isStarTabEnabled()
    {
        return res.getBoolean(R.bool.config_star_tab_enabled);
    }

    public boolean isPodcastTabEnabled()
    {
        return res.getBoolean(R.bool.config_podcast_tab_enabled);
    }

    public boolean isSourceTabEnabled()
    {
        return res.getBoolean(R.bool.config_source_tab_enabled);
    }

    public int getTabTextColor()
    {
        // Returns the colour as an ARGB int.
        return res.getColor(R.color.config_tab_text_color);
    }

    public int getTabBackgroundColor()
    {
        return res.getColor(R.color.config_tab_background_color);
    }

    public boolean isHelpUsEnabled()
    {
        return res.getBoolean(R.bool.config_help_us_enabled);
    }

    public boolean isManageSourcesEnabled()
    {
        return res.getBoolean(R.bool.config_manage_sources_enabled);
    }

    public int getTrialDays()
    {
        return res.getInteger(R.integer.config_trial_days);
    }

    public List<Language> getLanguages()
    {
        String[] names = res.getStringArray(R.array.config_language_names);
        String[] codes = res.getStringArray(R.array.config_language_codes);
        List<Language> languages = new ArrayList<Language>();
        // The names array drives the loop. With 3 names and 3 codes, entry i pairs names[i] with
        // codes[i]; fewer codes than names throws ArrayIndexOutOfBoundsException, and extra codes
        // are ignored.
        for (int i = 0; i < names.length; i++)
        {
            languages.add(new Language(names[i], codes[i]));
        }
        return languages;
    }

    public String getDefaultLanguage()
    {
        return res.getString(R.string.config_default_language);
    }

    /**
     * Folder on external storage for backups and the SD card cache.
     */
    public String getFolderName()
    {
        // BackupRestoreManager and CacheManager both use this name, so changing it moves both the
        // backups and the SD card cache.
        return res.getString(R.string.config_folder_name);
    }

    public int getImageCompressRate()
    {
        return res.getInteger(R.integer.config_image_compress_rate);
    }

    public String getDefaultIntentPrefix()
    {
        // Returns the instance read at construction; a later locale change does not alter it.
        return defaultIntentPrefix;
    }

    public boolean getDefaultBackgroundSync()
    {
        return res.getBoolean(R.bool.config_default_background_sync);
    }

    /**
     * In minutes.
     */
    public int getDefaultRefreshInterval()
    {
        return res.getInteger(R.integer.config_default_refresh_interval);
    }

    /**
     * The configured feeds, not yet stored.
     */
    public List<Feed> getFeeds()
    {
        String[] titles = res.getStringArray(R.array.config_feed_titles);
        String[] urls = res.getStringArray(R.array.config_feed_urls);
        List<Feed> feeds = new ArrayList<Feed>();
        // Same pairing as getLanguages, titles against urls. Each call builds new Feed objects,
        // which FeedManager.initFeeds matches to stored rows by URL.
        for (int i = 0; i < titles.length; i++)
        {
            feeds.add(new Feed(titles[i], urls[i]));
        }
        return feeds;
    }
}
