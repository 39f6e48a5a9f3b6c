package com.android.vending.billing;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the app-store billing library's purchase observer. Its callbacks run through the
 * handler it was given.
 */
public abstract class PurchaseObserver {
	final Handler handler;

	public PurchaseObserver(Activity activity, Handler handler) {
		this.handler = handler;
	}

	/** Billing is supported. */
	public abstract void onBillingSupported();

	/** A restore of transactions has finished. */
	public abstract void onRestoreTransactionsFinished();

	/** The app has been purchased. */
	public abstract void onPurchased();
}
