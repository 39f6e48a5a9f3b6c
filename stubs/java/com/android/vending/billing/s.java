package com.android.vending.billing;

// SKELETON: billing stand-in (section F)
public class s {
	public static void a(PurchaseObserver observer) {
	}

	public static void a() {
	}
}
