/*
 * Shows the license text in the shared plain-text layout under the license setting's title and
 * records a /LicenseActivity page view through the application's analytics tracker.
 */
package com.wellaren.mobile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.TTFF.app.malum.R;
import com.wellaren.mobile.context.ApplicationContext;

public class LicenseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plain_text);
		setTitle(R.string.settings_license);
		((TextView) findViewById(R.id.plain_text)).setText(R.string.license_text);
		((ApplicationContext) getApplicationContext()).analyticsTracker.trackPageView("/LicenseActivity");
	}
}
