/*
 * Passes the tab host's tab-shown call straight to MainActivity.refresh, so every tab switch
 * redraws the shown content.
 */
package com.wellaren.mobile.activity;

/**
 * Told by the tab host when a tab is shown.
 */
public class ActivityDelegate {
	private final MainActivity activity;

	public ActivityDelegate(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Refreshes the shown tab, so it shows changes made elsewhere.
	 */
	public void onTabShown() {
		activity.refresh();
	}
}
