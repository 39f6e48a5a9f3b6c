/*
 * The purchase request is only sent; isPurchased is checked right after it, so unless the flag was
 * already set the activity finishes even when Buy was pressed.
 */
package com.wellaren.mobile.activity;

import android.content.DialogInterface;

/**
 * The trial-expired dialog's buttons: Buy asks billing for the purchase, Exit leaves. Unless
 * purchased, the app closes either way.
 */
final class TrialExpiredListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;

	TrialExpiredListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.billingService.requestPurchase();
		}
		if (!activity.appContext.settingManager.isPurchased()) {
			activity.finish();
		}
	}
}
