/*
 * Looks up cached images by URL and decodes them at a given size.
 */
package com.wellaren.mobile.manager;

import android.graphics.Bitmap;

/**
 * Image lookups by URL.
 */
public interface ImageCacheManager
{
    boolean contains(String url);

    Bitmap getBitmap(String url, int width, int height, int compressRate);
}
