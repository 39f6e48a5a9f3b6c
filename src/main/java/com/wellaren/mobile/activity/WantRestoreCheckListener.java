package com.wellaren.mobile.activity;

import android.widget.CompoundButton;

// SKELETON: to be written (section E)
final class WantRestoreCheckListener implements CompoundButton.OnCheckedChangeListener {
	WantRestoreCheckListener(BackupRestoreActivity activity) {
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
}
