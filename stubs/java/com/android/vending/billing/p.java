package com.android.vending.billing;

import android.app.Activity;

/**
 * Stand-in for the app-store billing library's purchase manager: nothing to hold or release.
 */
public class p {
	public p(Activity activity) {
	}

	/** Release. */
	public void a() {
	}
}
