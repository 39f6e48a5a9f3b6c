/*
 * Supplies images to Html.fromHtml from a local cache. Each image source is turned into a cache
 * key. A cached image is decoded and scaled toward a target width. A null source, a cache miss, an
 * image below the minimum size, or any load error gives a zero-size placeholder instead.
 */
package com.wellaren.mobile.html;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.TTFF.app.malum.R;
import com.wellaren.mobile.manager.CacheManager;
import com.wellaren.mobile.timeformat.HtmlUtils;

import java.io.IOException;
import java.io.InputStream;

public final class HtmlImageGetter
        implements Html.ImageGetter
{

    private Context context;
    private CacheManager cache;
    private int targetWidth;
    /**
     * Set to true in the constructor and not changed in the shown code, so sizing always follows
     * targetWidth.
     */
    private boolean scaleToTargetWidth;
    private int minSize;

    public HtmlImageGetter(Context context, CacheManager cache, int targetWidth, int minSize)
    {
        this.context = context;
        this.cache = cache;
        this.targetWidth = targetWidth;
        this.minSize = minSize;
        scaleToTargetWidth = true;
    }

    private Drawable getPlaceholder()
    {
        // Zero bounds make the placeholder take no space in the rendered text.
        Drawable drawable = context.getResources().getDrawable(R.drawable.pixel);
        drawable.setBounds(0, 0, 0, 0);
        return drawable;
    }

    @Override
    public final Drawable getDrawable(String source)
    {
        InputStream is = null;
        try
        {
            if (source == null)
            {
                return getPlaceholder();
            }
            String key = HtmlUtils.toCacheKey(source);
            // Not cached yet
            if (!cache.exists(key))
            {
                return getPlaceholder();
            }

            is = cache.getStream(key);
            // If decoding fails and this returns null, the size check below throws, and the catch
            // returns a placeholder.
            Drawable d = Drawable.createFromStream(is, key);
            is.close();

            // Images smaller than minSize get a placeholder
            if (d.getIntrinsicWidth() < minSize || d.getIntrinsicHeight() < minSize)
            {
                return getPlaceholder();
            }

            // Scale the image
            double sizeFactor = 2.0;
            if (scaleToTargetWidth)
            {
                // Calculate a scale factor
                sizeFactor = ((double) targetWidth) / ((double) d.getIntrinsicWidth());
                if (sizeFactor > 2.5)
                {
                    sizeFactor = 2.5;
                }
            }
            // The int cast truncates, so a scaled size of 250.9 becomes 250.
            int newWidth = (int) (d.getIntrinsicWidth() * sizeFactor);
            int newHeight = (int) (d.getIntrinsicHeight() * sizeFactor);
            d.setBounds(0, 0, newWidth, newHeight);

            return d;
        }
        catch (Exception e)
        {
            try
            {
                return getPlaceholder();
            }
            catch (Exception placeholderError)
            {
                // Returns null only if even loading the placeholder resource fails.
                return null;
            }
        }
        finally
        {
            try
            {
                if (is != null)
                {
                    is.close();
                }
            }
            catch (IOException ignore)
            {
            }
        }
    }
}
