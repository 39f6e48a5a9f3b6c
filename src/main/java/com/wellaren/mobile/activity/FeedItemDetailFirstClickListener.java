/*
 * Forwards any click on its view to the detail activity's onDetailClick, exactly as
 * FeedItemDetailSecondClickListener does.
 */
package com.wellaren.mobile.activity;

import android.view.View;

final class FeedItemDetailFirstClickListener implements View.OnClickListener {
	private FeedItemDetailActivity activity;

	FeedItemDetailFirstClickListener(FeedItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onDetailClick();
	}

}
