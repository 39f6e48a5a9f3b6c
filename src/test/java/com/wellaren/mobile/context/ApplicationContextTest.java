package com.wellaren.mobile.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationContextTest {

    @Test
    public void startBuildsManagersAndDatabase() {
        ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
        assertNotNull(app.settingManager);
        assertNotNull(app.databaseManager);
        assertEquals("com.TTFF.app.malum.intent.action.Service2Ui", app.service2UiAction);
        SQLiteDatabase db = app.databaseManager.getHelper().getReadableDatabase();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='index' AND name LIKE 'idx_feeditem_%'", null);
        assertEquals(5, c.getCount());
        c.close();
        assertTrue(app.isSyncRequired());
    }
}
