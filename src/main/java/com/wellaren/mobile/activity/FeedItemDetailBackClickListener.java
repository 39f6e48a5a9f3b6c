/*
 * Forwards a click on its view to the owning detail activity's onBackClick; that activity
 * reference is its only state.
 */
package com.wellaren.mobile.activity;

import android.view.View;

final class FeedItemDetailBackClickListener implements View.OnClickListener {

	private FeedItemDetailActivity activity;

	FeedItemDetailBackClickListener(FeedItemDetailActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick(View v) {
		activity.onBackClick();
	}

}
