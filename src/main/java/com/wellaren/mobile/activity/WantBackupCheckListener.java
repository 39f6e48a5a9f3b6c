/*
 * Any change of the backup checkbox, on or off, makes the activity recompute its button states;
 * the new value is not passed on.
 */
package com.wellaren.mobile.activity;

import android.widget.CompoundButton;

final class WantBackupCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final BackupRestoreActivity activity;

	WantBackupCheckListener(BackupRestoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.updateButtonStates();
	}
}
