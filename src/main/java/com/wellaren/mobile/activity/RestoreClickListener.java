package com.wellaren.mobile.activity;

import android.view.View;

// SKELETON: to be written (section E)
final class RestoreClickListener implements View.OnClickListener {
	RestoreClickListener(BackupRestoreActivity activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
