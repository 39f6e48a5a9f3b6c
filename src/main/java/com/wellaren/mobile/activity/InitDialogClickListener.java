package com.wellaren.mobile.activity;

import android.content.DialogInterface;

// SKELETON: to be written (section C)
final class InitDialogClickListener implements DialogInterface.OnClickListener {
	InitDialogClickListener(MainActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
