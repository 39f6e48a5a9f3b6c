package com.android.vending.billing;

import java.util.function.Consumer;

/**
 * Stand-in for the app-store billing library's response handler: it holds the registered observer.
 */
public class s {
	private static PurchaseObserver observer;

	public static void a(PurchaseObserver o) {
		observer = o;
	}

	public static void a() {
		observer = null;
	}

	/** For tests only: the store reports the app purchased. Nothing in the app calls it. */
	public static void reportPurchase() {
		post(PurchaseObserver::onPurchased);
	}

	static void post(Consumer<PurchaseObserver> call) {
		PurchaseObserver o = observer;
		if (o != null) {
			o.handler.post(() -> call.accept(o));
		}
	}
}
