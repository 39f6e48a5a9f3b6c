/*
 * Follows AsyncTask's order: onPreExecute shows dialog 4 on dialogHost, doInBackground backs up on
 * a worker thread, and onPostExecute marks completed, dismisses the dialog and toasts the outcome.
 * restoreActivity stays fixed for the application object, the progress flag and the toast, while
 * attach can swap dialogHost when the activity is recreated.
 */
package com.wellaren.mobile.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.TTFF.app.malum.R;
import com.wellaren.mobile.manager.BackupRestoreManager;
import com.wellaren.mobile.util.ExceptionLogger;

/**
 * RestoreTask's twin: backs up the database, then settings, off the main thread.
 */
final class BackupTask extends AsyncTask {
	BackupRestoreActivity dialogHost;
	private BackupRestoreActivity restoreActivity;
	boolean completed;

	BackupTask(BackupRestoreActivity restoreActivity, BackupRestoreActivity dialogHost) {
		this.restoreActivity = restoreActivity;
		this.dialogHost = dialogHost;
	}

	static void attach(BackupTask task, BackupRestoreActivity activity) {
		task.attach(activity);
	}

	void attach(BackupRestoreActivity activity) {
		dialogHost = activity;
		if (completed) {
			dismissProgressDialog();
		}
	}

	void dismissProgressDialog() {
		// Dismisses only when a host is set and the activity still flags its progress as showing;
		// onProgressDismissed runs even if dismissDialog threw.
		if (dialogHost != null && restoreActivity.progressShowing) {
			try {
				dialogHost.dismissDialog(4);
			} catch (Exception e) {
			}
			restoreActivity.onProgressDismissed();
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		try {
			// The && skips the settings backup when the database backup returns false.
			return BackupRestoreManager.backupDatabase(restoreActivity.appContext)
					&& BackupRestoreManager.backupSettings(restoreActivity.appContext);
		} catch (Exception e) {
			ExceptionLogger.log(e);
			return false;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Set before dismissing, so an attach arriving later also closes the dialog.
		completed = true;
		dismissProgressDialog();
		Toast.makeText(restoreActivity, (Boolean) result ? R.string.backuprestoreactivity_backupsuccess
				: R.string.backuprestoreactivity_backupfailure, Toast.LENGTH_LONG).show();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected final void onPreExecute() {
		dialogHost.showDialog(4);
	}
}
