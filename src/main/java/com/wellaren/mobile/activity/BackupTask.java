package com.wellaren.mobile.activity;

import android.os.AsyncTask;

// SKELETON: to be written (section E)
final class BackupTask extends AsyncTask {
	static void attach(BackupTask task, BackupRestoreActivity activity) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		return null;
	}
}
