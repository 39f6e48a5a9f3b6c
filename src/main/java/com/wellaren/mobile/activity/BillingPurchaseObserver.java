/*
 * Maps billing callbacks onto app state: supported billing makes MainActivity restore transactions
 * if needed, a finished restore sets billing_db_initialized in MainActivity's private preferences,
 * and a purchase sets the purchased flag through the setting manager.
 */
package com.wellaren.mobile.activity;

import android.content.Context;
import android.os.Handler;

import com.android.vending.billing.PurchaseObserver;

/**
 * Billing's answers for MainActivity.
 */
final class BillingPurchaseObserver extends PurchaseObserver {
	private final MainActivity activity;

	BillingPurchaseObserver(MainActivity activity, Handler handler) {
		super(activity, handler);
		this.activity = activity;
	}

	@Override
	public void onBillingSupported() {
		activity.restoreTransactionsIfNeeded();
	}

	@Override
	public void onRestoreTransactionsFinished() {
		activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("billing_db_initialized", true).commit();
	}

	@Override
	public void onPurchased() {
		activity.appContext.settingManager.setPurchased(true);
	}
}
