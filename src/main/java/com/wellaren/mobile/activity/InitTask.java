/*
 * Shows MainActivity's progress, runs feedManager.initFeeds on a worker thread, then hides the
 * progress and refreshes the activity on the main thread. A failing initFeeds is only logged, so
 * hiding and refreshing still follow.
 */
package com.wellaren.mobile.activity;

import android.os.AsyncTask;

import com.wellaren.mobile.util.ExceptionLogger;

/**
 * First start after install or upgrade: puts the configured feeds into the table, with the
 * title-bar progress shown, then refreshes the current tab.
 */
final class InitTask extends AsyncTask {
	private MainActivity activity;

	InitTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress();
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			activity.appContext.feedManager.initFeeds();
		} catch (Exception e) {
			ExceptionLogger.log(e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		activity.hideProgress();
		activity.refresh();
	}
}
