/*
 * Acts as the app's Application object: it builds the managers, caches, user agent, broadcast
 * action names and analytics tracker, and other classes reach them through public fields. onCreate
 * wires these in a fixed order, because the caches and user agent depend on managers created
 * earlier. It then starts or stops the sync service according to a setting. Helpers decide from
 * stored timestamps whether a sync or a daily reset is due, and moveCache moves cached files
 * between local storage and the SD card. The new-article count is read and written only through
 * synchronized methods, so different threads can share it.
 */
package com.wellaren.mobile.context;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.webkit.WebView;

import com.wellaren.mobile.manager.ArticleManager;
import com.wellaren.mobile.manager.CacheLocation;
import com.wellaren.mobile.manager.CacheManager;
import com.wellaren.mobile.manager.ConfigManager;
import com.wellaren.mobile.manager.ContentManager;
import com.wellaren.mobile.manager.DatabaseManager;
import com.wellaren.mobile.manager.FeedManager;
import com.wellaren.mobile.manager.SettingManager;
import com.wellaren.mobile.manager.TaskManager;
import com.wellaren.mobile.service.SyncService;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class ApplicationContext extends Application
{
    private static String logTag = "feed.reader";

    //Service communication
    public String intentPrefix;
    /**
     * Filled in by onCreate from the package name, so it is null until onCreate has run.
     */
    public String ui2ServiceAction;
    public String service2UiAction;

    //AppStart
    public boolean isRunning;

    /**
     * The broadcast receiver reads this to decide whether to refresh the UI; unlike
     * newArticleCount, its reads and writes are not synchronized.
     */
    public boolean hasNewArticles = false;

    public SettingManager settingManager;
    public DatabaseManager databaseManager;
    public ArticleManager articleManager;
    public FeedManager feedManager;
    public ConfigManager configManager;

    public TaskManager taskManager;
    public ContentManager contentManager;
    public CacheManager thumbnailCache;
    public CacheManager imageCache;
    public CacheManager favIconCache;

    public CacheManager podcastCache;
    public String userAgent;
    public Hashtable settingsTable;
    public List items;
    public GoogleAnalyticsTracker analyticsTracker;

    private int newArticleCount = 0;

    /**
     * Start SyncingService
     */
    public final void startSyncService()
    {
        startService(new Intent(this, SyncService.class));
    }

    /**
     * Stop SyncingService
     */
    public final void stopSyncService()
    {
        stopService(new Intent(this, SyncService.class));
    }

    /**
     * Synchronized on this instance, paired with the setter, so a count written on one thread is
     * seen by a reader on another.
     */
    public final synchronized int getNewArticleCount()
    {
        return this.newArticleCount;
    }

    public final synchronized void setNewArticleCount(int count)
    {
        this.newArticleCount = count;
    }

    public final String getVersionName()
    {
        try
        {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return pInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e(logTag, "Package name not found", e);
        }
        // An empty string is returned when the package lookup fails, so callers never get null
        // from this method.
        return "";
    }

    public final int getVersionCode()
    {
        try
        {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return pInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e(logTag, "Package Version Code not found", e);
        }
        // Returns 0 when the package lookup fails.
        return 0;
    }

    /**
     * Requires settingManager and taskManager to exist, so it must run after they are built in
     * onCreate. Each call replaces all four caches with new instances. The branches differ only in
     * the location: SDCardCache or LocalCache. Both give each cache its own folder on the shared
     * task executor.
     */
    public final void initCaches()
    {
        if (settingManager.isSdCardCacheEnabled())
        {
            imageCache = new CacheManager(this, taskManager.getExecutor());
            imageCache.setLocation(CacheLocation.SDCardCache);
            imageCache.setFolder("Image/");

            favIconCache = new CacheManager(this, taskManager.getExecutor());
            favIconCache.setLocation(CacheLocation.SDCardCache);
            favIconCache.setFolder("FavIcon/");

            podcastCache = new CacheManager(this, taskManager.getExecutor());
            podcastCache.setLocation(CacheLocation.SDCardCache);
            podcastCache.setFolder("Podcast/");

            thumbnailCache = new CacheManager(this, taskManager.getExecutor());
            thumbnailCache.setLocation(CacheLocation.SDCardCache);
            thumbnailCache.setFolder("Thumbnail/");
        }
        else
        {
            imageCache = new CacheManager(this, taskManager.getExecutor());
            imageCache.setLocation(CacheLocation.LocalCache);
            imageCache.setFolder("Image/");

            favIconCache = new CacheManager(this, taskManager.getExecutor());
            favIconCache.setLocation(CacheLocation.LocalCache);
            favIconCache.setFolder("FavIcon/");

            podcastCache = new CacheManager(this, taskManager.getExecutor());
            podcastCache.setLocation(CacheLocation.LocalCache);
            podcastCache.setFolder("Podcast/");

            thumbnailCache = new CacheManager(this, taskManager.getExecutor());
            thumbnailCache.setLocation(CacheLocation.LocalCache);
            thumbnailCache.setFolder("Thumbnail/");
        }
    }

    /**
     * Check if Update is Required
     *
     * @return boolean
     */
    public final boolean isSyncRequired()
    {
        Date now = new Date();
        long lastSync = settingManager.getLastSyncTime();
        // The interval setting is in minutes and is converted to milliseconds, for example 30
        // minutes gives 1,800,000 ms.
        long interval = settingManager.getSyncInterval() * 60000;

        // A stored time of zero or less is treated as never synced, so a sync is always required.
        if (lastSync <= 0)
        {
            return true;
        }

        // The comparison is strict: with lastSync at 10:00 and a 30-minute interval, 10:31 needs a
        // sync but exactly 10:30 does not.
        if ((now.getTime() - lastSync) > interval)
        {
            return true;
        }

        return false;
    }

    public final boolean isDailyResetDue()
    {
        // The limit is DateUtils.DAY_IN_MILLIS, 86,400,000 ms, and the check is strict, so a reset
        // exactly 24 hours old is not yet due.
        var now = new Date();
        var lastReset = this.settingManager.getLastResetTime();

        if (lastReset <= 0)
        {
            return true;
        }

        // A reset is due after more than a day, or when no reset has happened.
        return ((now.getTime() - lastReset) > DateUtils.DAY_IN_MILLIS);
    }

    /**
     * Init User Agent
     */
    public final void initUserAgent()
    {
        // Use the configured user agent, else the WebView default
        if (settingManager.getUserAgent() != null && !settingManager.getUserAgent().equals("")) {
            userAgent = settingManager.getUserAgent();
        } else {
            // A WebView must be created on the main thread, which is the thread onCreate runs on.
            // A user agent setting that is null or empty falls through to this default.
            userAgent = new WebView(this).getSettings().getUserAgentString();
        }
    }

    /**
     * cacheLocation names the destination: LocalCache moves files from the SD card to local
     * storage, and any other value moves them the other way. cacheType is the folder for both
     * caches and is also appended to getPath() to find the directory to scan. If listFiles returns
     * null because that directory is missing, the loop throws and the outer catch ends the method
     * with nothing moved.
     */
    public final void moveCache(CacheLocation cacheLocation, String cacheType)
    {
        try
        {
            if (cacheLocation == CacheLocation.LocalCache)
            {
                //SdCard to Local
                var sdCardCache = new CacheManager(this, this.taskManager.getExecutor());
                sdCardCache.setLocation(CacheLocation.SDCardCache);
                sdCardCache.setFolder(cacheType);

                var localCache = new CacheManager(this, this.taskManager.getExecutor());
                localCache.setLocation(CacheLocation.LocalCache);
                localCache.setFolder(cacheType);

                for (var f : new File(sdCardCache.getPath() + cacheType).listFiles())
                {
                    if (f.isFile())
                    {
                        try
                        {
                            // The source file is deleted only after save returns; if saving
                            // throws, the delete is skipped and the file stays where it was.
                            localCache.save(sdCardCache.getStream(f.getName()), f.getName());
                            f.delete();
                        }
                        catch (Exception ex)
                        {

                        }
                    }
                }
            }
            else
            {
                //Local To SdCard
                var localCache = new CacheManager(this, this.taskManager.getExecutor());
                localCache.setLocation(CacheLocation.LocalCache);
                localCache.setFolder(cacheType);

                var sdCardCache = new CacheManager(this, this.taskManager.getExecutor());
                sdCardCache.setLocation(CacheLocation.SDCardCache);
                sdCardCache.setFolder(cacheType);

                for (var f : new File(localCache.getPath() + cacheType).listFiles())
                {
                    if (f.isFile())
                    {
                        try
                        {
                            // Same step as the opposite direction: a file that fails to save is
                            // kept in local storage, and the loop goes on to the next file.
                            sdCardCache.save(localCache.getStream(f.getName()), f.getName());
                            f.delete();
                        }
                        catch (Exception ex)
                        {

                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {

        }
    }

    @Override
    public void onCreate()
    {
        // Everything below depends on the Application context being set up by super.onCreate
        // first.
        super.onCreate();

        //Manager Classes
        this.contentManager = new ContentManager(this);
        // The creation order matters: initCaches needs taskManager and settingManager, and
        // initUserAgent needs settingManager.
        this.taskManager = new TaskManager(this);
        this.settingManager = new SettingManager(this);
        this.databaseManager = new DatabaseManager(this);
        this.articleManager = new ArticleManager(this);
        this.configManager = new ConfigManager(this);
        this.feedManager = new FeedManager(this);

        //Init Actions
        this.ui2ServiceAction = this.getPackageName() + ".intent.action.Ui2Service";
        // The package name keeps these action strings unique to this app, for example
        // "<package>.intent.action.Service2Ui".
        this.service2UiAction = this.getPackageName() + ".intent.action.Service2Ui";

        //Init Caching
        this.initCaches();

        // Init UserAgent
        this.initUserAgent();

        //Init Module Data
        this.contentManager.init();

        //Sync Service Enabled?
        if (this.settingManager.isSyncEnabled())
        {
            this.startSyncService();
        }
        else
        {
            // The service is stopped explicitly when sync is disabled, so an instance still
            // running from an earlier start does not keep working.
            this.stopSyncService();
        }

        this.analyticsTracker = GoogleAnalyticsTracker.getInstance();
        this.analyticsTracker.start("UA-XXXXXXXX-X", this);

    }

    @Override
    public void onTerminate()
    {
        //Release Helpers
        OpenHelperManager.releaseHelper();
        // OpenHelperManager releases the shared ORMLite database helper before the base class
        // finishes termination.
        super.onTerminate();
    }
}
