/*
 * Shows the About screen with a dialer icon left of the title, a title built from the about and
 * app name strings, and the app's version name, then records a page view with the shared
 * application context's tracker.
 */
package com.wellaren.mobile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.TTFF.app.malum.R;
import com.wellaren.mobile.context.ApplicationContext;

public class AboutActivity extends Activity {
	private ApplicationContext appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("wellaren", "About -> onCreate()");
		super.onCreate(savedInstanceState);

		// Show an icon left of the title
		Window w = getWindow();
		// The icon feature must be requested before setContentView, because Android rejects
		// feature requests once content has been added.
		w.requestFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.about);
		w.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_dialer);
		appContext = (ApplicationContext) this.getApplicationContext();
		
		try
		{
			// The app name is passed through String.format with no arguments and then inserted
			// into the about string; if either format call throws, the catch falls back to the
			// plain about text.
			this.setTitle(String.format(getResources().getString(R.string.about), String.format(getResources().getString(R.string.app_name))));
		}
		catch (Exception ex)
		{
			this.setTitle(getResources().getString(R.string.about));
		}
		
		TextView versionView = (TextView)findViewById(R.id.app_version);
		versionView.setText(appContext.getVersionName());
		
		appContext.analyticsTracker.trackPageView("/AboutActivity");	
	}
}
