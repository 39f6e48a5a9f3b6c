/*
 * Supplies gallery cells for the shared item list in the application context. Each cell shows an
 * item's title, styled by its read state, and an 80x80 thumbnail, with a placeholder drawable when
 * no image is available. The position serves as both item and id. The list and its cells therefore
 * line up only while appContext.items keeps the order it had when the gallery last asked for them.
 */
package com.wellaren.mobile.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.TTFF.app.malum.R;
import com.wellaren.mobile.context.ApplicationContext;
import com.wellaren.mobile.data.FeedItem;
import com.wellaren.mobile.manager.ImageCacheManager;

public final class FeedItemGalleryAdapter extends BaseAdapter {
	private ApplicationContext appContext;
	private FeedItemDetailActivity activity;

	public FeedItemGalleryAdapter(FeedItemDetailActivity activity, ApplicationContext appContext) {
		this.activity = activity;
		this.appContext = appContext;

	}

	@Override
	public final int getCount() {
		return appContext.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View newView = convertView;

		// A recycled cell is reused as is and only a fresh one is inflated; title and image are
		// both rewritten below, so no earlier item's content stays visible.
		if (newView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			newView = inflater.inflate(R.layout.feeditem_gallery_item, null);
		}

		FeedItem item = (FeedItem) appContext.items.get(position);

		final ImageView feedItemImage = (ImageView) newView.findViewById(R.id.galleryimageitem_image);
		final TextView feedItemTitle = (TextView) newView.findViewById(R.id.galleryimageitem_title);
		int compressRate = appContext.taskManager.getImageCompressRate();

		feedItemTitle.setText(item.getTitle());
		appContext.configManager.applyReadStyle(item.getIsRead(), null, null, null, null, null,
				feedItemTitle);

		// Render image

		if (item.getThumbnail() != null) {
			Bitmap bitmap;
			// The thumbnail cache is used only when it already holds the key; otherwise the image
			// cache is asked for the same key, scaled to 80x80 at the configured compress rate.
			ImageCacheManager cache = appContext.thumbnailCache.contains(item.getThumbnail()) ? appContext.thumbnailCache
					: appContext.imageCache;
			bitmap = cache.getBitmap(item.getThumbnail(), 80, 80,
					compressRate);
			if (bitmap != null) {
				feedItemImage.setImageBitmap(bitmap);
			} else {
				// A failed lookup also gets the placeholder, so a recycled cell never keeps the
				// previous item's picture.
				feedItemImage.setImageResource(R.drawable.pixel);
			}
		} else {
			feedItemImage.setImageResource(R.drawable.pixel);
		}

		return newView;
	}
}
