/*
 * Builds the preference screen from the settings XML, with the language list filled at runtime
 * from the task manager's languages. Display names become the entries and codes become the stored
 * values, in matching order. The backup/restore, license and about screens each open their own
 * activity, with request codes 1, 2 and 3, when clicked. The locale is reapplied on every resume
 * and after configuration changes.
 */
package com.wellaren.mobile.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.TTFF.app.malum.R;
import com.wellaren.mobile.context.ApplicationContext;
import com.wellaren.mobile.manager.LocaleManager;
import com.wellaren.mobile.model.Language;

@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity {

	private PreferenceScreen backupRestoreScreen;
	private PreferenceScreen licenseScreen;
	private PreferenceScreen aboutScreen;

	private ApplicationContext appContext;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LocaleManager.applyLocale(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.settings);
		appContext = (ApplicationContext) this.getApplicationContext();

		backupRestoreScreen = (PreferenceScreen) findPreference("SETTINGS_BACKUPRESTORE");
		licenseScreen = (PreferenceScreen) findPreference("SETTINGS_LICENSE");
		aboutScreen = (PreferenceScreen) findPreference("SETTINGS_ABOUT");

		// Languages

		ListPreference languages = (ListPreference) findPreference("SETTINGS_DISPLAY_LANGUAGE");

		// Both arrays are sized from the same list and filled in one pass, so index i pairs a name
		// with its code; with two languages, indices 0 and 1 are filled.
		String[] names = new String[appContext.taskManager.getLanguages().size()];
		String[] keys = new String[appContext.taskManager.getLanguages().size()];

		int i = 0;
		for (Language language : appContext.taskManager.getLanguages()) {

			names[i] = language.name;
			keys[i] = language.code;
			i++;
		}

		languages.setEntries(names);
		languages.setEntryValues(keys);

		appContext.analyticsTracker.trackPageView("/SettingsActivity");
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {

		// Clicks are matched by identity against the screens looked up in onCreate, and the base
		// handler still runs for every click, matched or not.
		if (preference == backupRestoreScreen) {
			Intent i = new Intent(this, BackupRestoreActivity.class);
			this.startActivityForResult(i, 1);
		} else if (preference == licenseScreen) {
			Intent i = new Intent(this, LicenseActivity.class);
			this.startActivityForResult(i, 2);
		} else if (preference == aboutScreen) {
			Intent i = new Intent(this, AboutActivity.class);
			this.startActivityForResult(i, 3);
		}
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

	@Override
	protected void onResume() {
		// Reapplied on every resume, before the base class resumes, so a language chosen on this
		// screen takes effect when it returns.
		LocaleManager.applyLocale(this);
		super.onResume();
	}

}
