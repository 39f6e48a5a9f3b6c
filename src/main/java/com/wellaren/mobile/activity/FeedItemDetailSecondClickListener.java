/*
 * Forwards any click on its view to the detail activity's onDetailClick, the same target as
 * FeedItemDetailFirstClickListener.
 */
package com.wellaren.mobile.activity;

import android.view.View;

final class FeedItemDetailSecondClickListener implements View.OnClickListener {
	private FeedItemDetailActivity activity;

	FeedItemDetailSecondClickListener(FeedItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onDetailClick();
	}

}
