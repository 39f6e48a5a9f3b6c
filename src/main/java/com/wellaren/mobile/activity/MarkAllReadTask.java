/*
 * Marks every item read through the content manager on a background thread, then refreshes the
 * current tab. Before running it raises MainActivity's loadingCount and turns the spinner on.
 * Afterwards it lowers the count, clamped at zero as hideProgress does, so overlapping loads share
 * one spinner.
 */
package com.wellaren.mobile.activity;

import android.os.AsyncTask;

import com.wellaren.mobile.util.ExceptionLogger;

final class MarkAllReadTask extends AsyncTask {
	private MainActivity activity;

	MarkAllReadTask(MainActivity activity) {
		super();
		this.activity = activity;
	}

	private Void markAllRead() {
		try {
			activity.appContext.contentManager.markAllRead();
		} catch (Exception e) {
			ExceptionLogger.log(e);
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return markAllRead();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);

		((RefreshableActivity) activity.getCurrentActivity()).refresh();

		activity.loadingCount--;
		if (activity.loadingCount <= 0) {
			activity.setProgressBarIndeterminateVisibility(false);
			activity.loadingCount = 0;
		}

	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		activity.loadingCount++;
		activity.setProgressBarIndeterminateVisibility(true);

	}
}
