package com.wellaren.mobile.activity;

import com.wellaren.mobile.base.activity.BaseActivity;
import com.wellaren.mobile.context.ApplicationContext;
import com.wellaren.mobile.data.FeedItem;

// SKELETON: to be written (section D)
public class FeedItemDetailActivity extends BaseActivity {
	ApplicationContext appContext;
	FeedItemGalleryAdapter galleryAdapter;
	FeedItem currentItem;
	int currentPosition;

	void hideControls() {
	}

	void updateControls() {
	}

	void updateFeedDetailContent() {
	}

	boolean loadNextFromCache() {
		return false;
	}

	void loadNextFromWeb() {
	}

	void slideDetail() {
	}

	void onBackClick() {
	}

	void onDetailClick() {
	}
}
