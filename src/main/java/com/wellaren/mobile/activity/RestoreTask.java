/*
 * Follows AsyncTask's order: onPreExecute shows dialog 4, doInBackground runs the restore on a
 * worker thread, and onPostExecute marks completed, dismisses the dialog and reports the outcome.
 * Only a success ends the process, after the toast delay; a failure just shows the failure toast.
 * completed is what lets a later attach close a dialog whose task has already finished.
 */
package com.wellaren.mobile.activity;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.TTFF.app.malum.R;
import com.wellaren.mobile.manager.BackupRestoreManager;

/**
 * Restores the database, then settings, off the main thread. restoreActivity stays fixed, while
 * dialogHost can be swapped by attach when the activity is recreated.
 */
final class RestoreTask extends AsyncTask {
	BackupRestoreActivity dialogHost;
	private BackupRestoreActivity restoreActivity;
	boolean completed;

	RestoreTask(BackupRestoreActivity restoreActivity, BackupRestoreActivity dialogHost) {
		this.restoreActivity = restoreActivity;
		this.dialogHost = dialogHost;
	}

	private Boolean restoreDatabase() {
		boolean restored = false;
		try {
			restored = BackupRestoreManager.restoreDatabase(restoreActivity.appContext);
			// Settings are restored only if the database restore succeeded. An exception returns
			// false.
			restored = restored && BackupRestoreManager.restoreSettings(restoreActivity.appContext);
		} catch (Exception e) {
			// An exception with no message is not logged but still yields false.
			if (e.getMessage() != null)
				Log.e("FeedReader", e.getMessage());
			return false;
		}
		return restored;
	}

	/**
	 * Static form of attach, taking the task and the new activity together.
	 */
	static void attach(RestoreTask task, BackupRestoreActivity activity) {
		task.attach(activity);
	}

	// Rebinds the task to a new dialog host; dismisses the dialog if the restore already finished
	void attach(BackupRestoreActivity activity) {
		dialogHost = activity;
		if (completed) {
			dismissProgressDialog();
		}
	}

	void dismissProgressDialog() {
		// Dialog id 4 matches the one shown in onPreExecute. Dismissal errors are ignored, but
		// onProgressDismissed still runs.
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
		// Always a non-null Boolean, so the cast and unboxing in onPostExecute cannot fail.
		return restoreDatabase();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean restored = (Boolean) result;
		// Set before dismissing, so an attach after this point also dismisses the dialog.
		completed = true;

		dismissProgressDialog();
		if (restored) {
			Toast.makeText(restoreActivity, restoreActivity.getString(R.string.backuprestoreactivity_restoresuccess),
					Toast.LENGTH_LONG).show();
			// Success ends the process once the long toast (3.5 s) has been shown.
			new Handler().postDelayed(() -> System.exit(0), 3500);
		} else
			Toast.makeText(restoreActivity, restoreActivity.getString(R.string.backuprestoreactivity_restorefailure),
					Toast.LENGTH_LONG).show();

	}

	@SuppressWarnings("deprecation")
	@Override
	protected final void onPreExecute() {
		dialogHost.showDialog(4);
	}
}
