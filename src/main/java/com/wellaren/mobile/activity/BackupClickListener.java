/*
 * Every click builds a new BackupTask with this activity as both owner and dialog host, stores it
 * in backupTask, then starts it.
 */
package com.wellaren.mobile.activity;

import android.view.View;

final class BackupClickListener implements View.OnClickListener {
	private final BackupRestoreActivity activity;

	BackupClickListener(BackupRestoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.backupTask = new BackupTask(activity, activity);
		activity.backupTask.execute();
	}
}
