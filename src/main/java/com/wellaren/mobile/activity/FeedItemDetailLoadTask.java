/*
 * Loads the item at the activity's current position in three AsyncTask stages, with all state kept
 * on the activity. First, on the UI thread, it hides the controls, picks the current item from the
 * shared list, clears the description and updates the detail content. In the background it loads
 * from cache and then, unless skipLoad is set, from the web. Back on the UI thread it refreshes
 * the controls and gallery, slides the detail in and records a page view.
 */
package com.wellaren.mobile.activity;

import android.os.AsyncTask;
import android.widget.TextView;

import com.TTFF.app.malum.R;
import com.wellaren.mobile.data.FeedItem;
import com.wellaren.mobile.util.ExceptionLogger;

final class FeedItemDetailLoadTask extends AsyncTask {
	private FeedItemDetailActivity activity;
	/**
	 * Set before execute to skip both the web load and the control and gallery refresh; the cache
	 * load, slide and page view still run.
	 */
	public boolean skipLoad = false;
	private boolean fromCache = false;

	FeedItemDetailLoadTask(FeedItemDetailActivity activity) {
		super();
		this.activity = activity;
	}

	private Void loadInBackground() {
		try {
			fromCache = activity.loadNextFromCache();

			if (skipLoad == false) {
				activity.loadNextFromWeb();
			}
		} catch (Exception e) {
			ExceptionLogger.log(e);
		}

		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadInBackground();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			if (skipLoad == false) {
				activity.updateControls();
				activity.galleryAdapter.notifyDataSetChanged();
			}

			activity.slideDetail();

			activity.appContext.analyticsTracker.trackPageView("/FeedItemDetailActivity");

		} catch (Exception e) {
			ExceptionLogger.log(e);
		}

	}

	@SuppressWarnings("deprecation")
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		try {

			activity.hideControls();
			activity.currentItem = (FeedItem) activity.appContext.items.get(activity.currentPosition);
			TextView txtDescription = (TextView) activity.findViewById(R.id.feeditem_details_description_txt);
			txtDescription.setText("");
			activity.updateFeedDetailContent();
		} catch (Exception e) {
			ExceptionLogger.log(e);
		}

	}
}
