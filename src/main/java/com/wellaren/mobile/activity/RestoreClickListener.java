/*
 * Every click builds a new RestoreTask with this activity as both owner and dialog host, stores it
 * in restoreTask, then starts it.
 */
package com.wellaren.mobile.activity;

import android.view.View;

final class RestoreClickListener implements View.OnClickListener {
	private final BackupRestoreActivity activity;

	RestoreClickListener(BackupRestoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.restoreTask = new RestoreTask(activity, activity);
		activity.restoreTask.execute();
	}
}
