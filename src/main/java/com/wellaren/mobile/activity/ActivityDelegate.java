package com.wellaren.mobile.activity;

// SKELETON: to be written (section D)
public class ActivityDelegate {
	public ActivityDelegate(MainActivity activity) {
	}
}
