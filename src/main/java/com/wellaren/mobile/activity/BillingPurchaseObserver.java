package com.wellaren.mobile.activity;

import android.os.Handler;

import com.android.vending.billing.PurchaseObserver;

// SKELETON: to be written (section F)
final class BillingPurchaseObserver extends PurchaseObserver {
	BillingPurchaseObserver(MainActivity activity, Handler handler) {
	}
}
