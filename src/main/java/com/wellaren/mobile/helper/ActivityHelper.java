package com.wellaren.mobile.helper;

import com.wellaren.mobile.activity.MainActivity;

// SKELETON: to be written (section C)
public class ActivityHelper {
	public ActivityHelper(MainActivity activity) {
	}

	public void start() {
	}

	public void stop() {
	}
}
