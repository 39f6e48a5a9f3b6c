package com.wellaren.mobile.base.activity;

import com.wellaren.mobile.activity.RefreshableActivity;
import com.wellaren.mobile.context.FeedScope;

// SKELETON: to be written (section D)
public class BaseFeedItemActivity extends BaseActivity implements RefreshableActivity {
	protected FeedScope feedScope;
	protected int feedId;

	@Override
	public void applySettings() {
	}

	@Override
	public void refresh() {
	}
}
