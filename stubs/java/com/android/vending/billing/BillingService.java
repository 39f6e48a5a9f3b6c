package com.android.vending.billing;

import android.content.Context;

/**
 * Stand-in for the app-store billing library's service. It answers unpaid: billing is supported,
 * a restore finds nothing, a purchase request is never completed.
 */
public class BillingService {
	private int purchaseRequests;

	/** Set up: there is no store to bind to. */
	public void a(Context context) {
	}

	/** Checks billing support. */
	public boolean a() {
		s.post(PurchaseObserver::onBillingSupported);
		return true;
	}

	/** Restores transactions: there are none. */
	public boolean b() {
		s.post(PurchaseObserver::onRestoreTransactionsFinished);
		return true;
	}

	/** Tear down. */
	public void c() {
	}

	/** Asks the store for the purchase; the stand-in only counts it. */
	public void requestPurchase() {
		purchaseRequests++;
	}

	public int getPurchaseRequests() {
		return purchaseRequests;
	}
}
