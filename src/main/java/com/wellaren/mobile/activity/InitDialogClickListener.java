/*
 * Closes the first-start dialog whichever button was pressed; the activity passed to the
 * constructor is not stored.
 */
package com.wellaren.mobile.activity;

import android.content.DialogInterface;

/**
 * OK of the first-start dialog: closes it.
 */
final class InitDialogClickListener implements DialogInterface.OnClickListener {
	InitDialogClickListener(MainActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
