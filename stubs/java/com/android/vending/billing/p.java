package com.android.vending.billing;

import android.app.Activity;

// SKELETON: billing stand-in (section F)
public class p {
	public p(Activity activity) {
	}

	public void a() {
	}
}
