/*
 * Checks what the application sets up at start: caches, the sample feed, the sync service, the
 * user agent and the feed item indexes. It also checks when a sync is due against the stored last
 * update time, that settingManager reads the preferences the settings screen writes, and that read
 * and unread items get different text styles.
 */
package com.wellaren.mobile.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.wellaren.mobile.data.DatabaseHelper;
import com.wellaren.mobile.manager.CacheLocation;
import com.wellaren.mobile.service.SyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationContextTest {
    private final ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();

    @Test
    public void startBuildsManagersCachesAndDatabase() throws Exception {
        assertEquals(CacheLocation.LocalCache, app.imageCache.getCacheLocation());
        // The thumbnail cache sits directly in the app's cache directory, with a trailing slash.
        assertEquals(app.getCacheDir() + "/", app.thumbnailCache.getPath());
        assertEquals("Sample Feed", app.contentManager.getFeeds().get(0).getTitle());
        assertEquals(SyncService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(app.userAgent != null);
        // Counts the indexes through SQLite's own catalogue; five of their names start with
        // idx_feeditem_.
        assertEquals(5, app.databaseManager.getFeedItemDao()
                .queryRaw("SELECT name FROM sqlite_master WHERE type='index' AND name LIKE 'idx_feeditem_%'")
                .getResults().size());
        assertEquals(0, OpenHelperManager.getHelper(app, DatabaseHelper.class).getFeedItemCategoryDao().countOf());
    }

    @Test
    public void syncIsDueAfterMoreThanOneIntervalAndSettingsShareOneValue() {
        // On a fresh start a sync is due.
        assertTrue(app.isSyncRequired());
        // The interval is in minutes, so 60 would give 3,600,000 ms. A last update 5 s short of
        // one interval ago is not due, while one 5 s past it is. The 5 s margin absorbs the time
        // the test itself takes.
        long interval = app.settingManager.getSyncInterval() * 60000L;
        app.settingManager.setLastUpdateTime(System.currentTimeMillis() - interval + 5000);
        assertFalse(app.isSyncRequired());
        app.settingManager.setLastUpdateTime(System.currentTimeMillis() - interval - 5000);
        assertTrue(app.isSyncRequired());

        // Writes the keys directly, as the settings screen would, and expects settingManager to
        // read them back.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SETTINGS_BACKGROUND_SYNC", false)
                .putString("SETTINGS_REFRESH_INTERVAL", "15").putBoolean("SETTINGS_SDCARD_CACHE", true).commit();
        assertFalse(app.settingManager.isSyncEnabled());
        assertEquals(15, app.settingManager.getRefreshInterval());
        assertTrue(app.settingManager.isSDCardEnabled());
    }

    @Test
    public void readItemsLookDifferentFromUnreadOnes() {
        TextView read = new TextView(app);
        TextView unread = new TextView(app);
        app.configManager.applyReadStyle(true, null, null, null, null, null, read);
        app.configManager.applyReadStyle(false, null, null, null, null, null, unread);
        assertNotEquals(read.getCurrentTextColor(), unread.getCurrentTextColor());
        assertEquals(Typeface.BOLD, unread.getTypeface().getStyle());
    }
}
