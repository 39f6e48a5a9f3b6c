package com.wellaren.mobile.activity;

import android.view.View;

// SKELETON: to be written (section E)
final class BackupClickListener implements View.OnClickListener {
	BackupClickListener(BackupRestoreActivity activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
