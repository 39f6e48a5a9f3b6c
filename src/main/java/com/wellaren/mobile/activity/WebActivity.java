/*
 * Shows the intent's description string as HTML in a full-screen WebView with no title bar. The
 * text is wrapped in html and body tags and loaded with a null base URL and about:blank as history
 * URL. The WebView's zoom controls are attached to the bottom of the window content and then
 * hidden.
 */
package com.wellaren.mobile.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.TTFF.app.malum.R;
import com.wellaren.mobile.base.activity.BaseActivity;

public class WebActivity extends BaseActivity {
	private static final FrameLayout.LayoutParams bottomLayoutParams = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
	private String description;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, which is why this comes ahead
		// of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.web);
		try {
			Bundle bundle = getIntent().getExtras();
			description = bundle.getString("description");

			final WebView webView = (WebView) findViewById(R.id.webactivity_webview);

			final FrameLayout contentView = (FrameLayout) getWindow().getDecorView().findViewById(
					android.R.id.content);

			final View zoomControls = webView.getZoomControls();

			contentView.addView(zoomControls, bottomLayoutParams);
			zoomControls.setVisibility(View.GONE);

			// For example, a description of <p>Hi</p> becomes <html><body><p>Hi</p></body></html>;
			// a missing extra yields the text null inside the body.
			final String html = "<html><body>" + description + "</body></html>";

			webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", "about:blank");

			appContext.analyticsTracker.trackPageView("/WebActivity");
		} catch (Exception e) {

		}
	}
}
