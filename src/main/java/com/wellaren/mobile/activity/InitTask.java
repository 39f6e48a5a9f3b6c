package com.wellaren.mobile.activity;

import android.os.AsyncTask;

// SKELETON: to be written (section C)
final class InitTask extends AsyncTask {
	InitTask(MainActivity activity) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		return null;
	}
}
