package com.android.vending.billing;

import android.content.Context;

// SKELETON: billing stand-in (section F)
public class BillingService {
	public void a(Context context) {
	}

	public boolean a() {
		return false;
	}

	public boolean b() {
		return false;
	}

	public void c() {
	}
}
