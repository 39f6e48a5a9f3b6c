package com.wellaren.mobile.activity;

import android.content.DialogInterface;

// SKELETON: to be written (section F)
final class TrialExpiredListener implements DialogInterface.OnClickListener {
	TrialExpiredListener(MainActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
