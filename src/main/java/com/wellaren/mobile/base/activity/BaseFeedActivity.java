package com.wellaren.mobile.base.activity;

import com.wellaren.mobile.activity.RefreshableActivity;

// SKELETON: to be written (section D)
public class BaseFeedActivity extends BaseActivity implements RefreshableActivity {
	@Override
	public void applySettings() {
	}

	@Override
	public void refresh() {
	}
}
