/*
 * Covers the settings screen, what MainActivity does when settings return, backup and restore, and
 * the text of the About, License and Help Us screens. Each test reads and writes the app's default
 * preferences through prefs, so a value written in one step is the value the app reads in the
 * next.
 */
package com.wellaren.mobile.activity;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;
import static com.wellaren.mobile.manager.BackupRestoreManager.*;

import android.content.*;
import android.preference.*;
import android.widget.*;
import com.TTFF.app.malum.R;
import com.wellaren.mobile.TestHost;
import com.wellaren.mobile.context.ApplicationContext;
import com.wellaren.mobile.data.Feed;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	@Test
	public void settings() {
		SettingsActivity a = setupActivity(SettingsActivity.class);
		// Index 1 of the language list's entry values is de, one of the two languages the test
		// below switches between.
		assertEquals("de", ((ListPreference) a.findPreference("SETTINGS_DISPLAY_LANGUAGE")).getEntryValues()[1]);
		// Opening the settings screen is enough to store the refresh interval default of 60.
		assertEquals("60", prefs.getString("SETTINGS_REFRESH_INTERVAL", ""));
		a.onPreferenceTreeClick(null, a.findPreference("SETTINGS_LICENSE"));
		assertEquals(LicenseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void returnFromSettings() {
		TestHost.allowEmbeddedActivities();
		MainActivity a = setupActivity(MainActivity.class);
		for (String l : new String[] {"en", "de"}) {
			assertFalse(a.isFinishing());
			// l == "en" compares references, and both are the same interned literal. It is
			// therefore true only on the first pass, which turns background sync on with en and
			// off with de.
			prefs.edit().putString("SETTINGS_DISPLAY_LANGUAGE", l).putBoolean("SETTINGS_BACKGROUND_SYNC", l == "en").commit();
			shadowOf(a).clickMenuItem(R.id.main_menu_settings);
			// -1 is Activity.RESULT_OK.
			shadowOf(a).receiveResult(new Intent(a, SettingsActivity.class), -1, null);
		}
		// After the de pass with sync off, a service has been stopped, a toast has been shown and
		// the activity is finishing. The check at the top of the loop shows that the en pass left
		// it running.
		assertNotNull(shadowOf(app).getNextStoppedService());
		assertNotNull(ShadowToast.getLatestToast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void backupAndRestore() throws Exception {
		var dao = app.databaseManager.getFeedDao();
		long feeds = dao.countOf();
		// Two screens: Robolectric prepares a dialog only once.
		BackupRestoreActivity a = setupActivity(BackupRestoreActivity.class), b = setupActivity(BackupRestoreActivity.class);
		((CheckBox) b.findViewById(R.id.backuprestoreactivity_wantrestore)).setChecked(true);
		b.findViewById(R.id.backuprestoreactivity_restore).performClick();
		TestHost.idleUntil(() -> b.restoreTask == null);
		// Nothing has been backed up yet, so the first restore fails.
		assertEquals("Restore failed.", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.backuprestoreactivity_backup).performClick();
		TestHost.idleUntil(() -> a.backupTask == null);
		assertTrue(a.findViewById(R.id.backuprestoreactivity_backupfound).isShown()); // both files there
		assertFalse(a.findViewById(R.id.backuprestoreactivity_backup).isEnabled());
		dao.create(new Feed("t", "u"));
		prefs.edit().putString("SETTINGS_USER_AGENT", "x").commit();
		// Both the feed and the user agent were changed after the backup, so restoring puts the
		// count back and drops the key.
		assertTrue(restoreDatabase(app) && restoreSettings(app));
		assertEquals(feeds, dao.countOf());
		assertFalse(app.getSharedPreferences("com.TTFF.app.malum_preferences", 4).contains("SETTINGS_USER_AGENT"));
	}

	@Test
	public void aboutLicenseHelp() {
		assertEquals("1.0", text(AboutActivity.class, R.id.app_version));
		assertTrue(text(LicenseActivity.class, R.id.plain_text).startsWith("Provided"));
		assertTrue(text(HelpUsActivity.class, R.id.plain_text).startsWith("Like"));
	}

	static String text(Class c, int id) {
		return ((TextView) setupActivity(c).findViewById(id)).getText().toString();
	}
}
