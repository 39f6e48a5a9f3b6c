package com.wellaren.mobile.base.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;

import com.wellaren.mobile.activity.ActivityDelegate;

// SKELETON: to be written (section D)
@SuppressWarnings("deprecation")
public class BaseScrollableTabActivity extends ActivityGroup {
	public void addTab(String title, int icon, int textColor, int backgroundColor, Intent intent) {
	}

	public void commit() {
	}

	public int getCurrentTab() {
		return 0;
	}

	public void setCurrentTab(int index) {
	}

	public Activity getCurrentActivity() {
		return super.getCurrentActivity();
	}

	public void setDelegate(ActivityDelegate delegate) {
	}
}
