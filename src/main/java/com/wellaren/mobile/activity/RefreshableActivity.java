/*
 * BaseFeedActivity and BaseFeedItemActivity implement it, both answering applySettings by running
 * refresh.
 */
package com.wellaren.mobile.activity;

/**
 * A tab's activity: MainActivity reapplies settings to it and refreshes it.
 */
public interface RefreshableActivity {
	void applySettings();

	void refresh();
}
