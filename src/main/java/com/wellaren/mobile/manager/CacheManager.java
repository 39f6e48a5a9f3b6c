/*
 * Stores and reads files under a root chosen by location, plus an optional subfolder. Every path
 * is built by getPath and then getFile, so changing location or folder redirects all later reads
 * and writes. save and getStream work on plain names, while contains and getBitmap first hash the
 * URL with HtmlUtils.toCacheKey, so an image is found only if it was saved under that key.
 */
package com.wellaren.mobile.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.wellaren.mobile.context.ApplicationContext;
import com.wellaren.mobile.timeformat.HtmlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Files kept in one folder of the SD card cache or of the app's local cache, by file name. Images
 * are kept under HtmlUtils.toCacheKey of their URL.
 */
public class CacheManager implements ImageCacheManager
{
    private final Context context;
    /**
     * LocalCache until setLocation is called.
     */
    private CacheLocation location = CacheLocation.LocalCache;
    /**
     * An empty folder puts files directly in the root; otherwise getFile makes it a subfolder.
     */
    private String folder = "";

    public CacheManager(Context context, Executor executor)
    {
        this.context = context;
    }

    public void setLocation(CacheLocation location)
    {
        this.location = location;
    }

    public CacheLocation getCacheLocation()
    {
        return location;
    }

    public void setFolder(String folder)
    {
        this.folder = folder;
    }

    /**
     * The root folder, ending in "/": the app's folder on external storage, or its cache folder.
     */
    public String getPath()
    {
        if (location == CacheLocation.SDCardCache)
        {
            ApplicationContext appContext = (ApplicationContext) context.getApplicationContext();
            return Environment.getExternalStorageDirectory() + "/" + appContext.taskManager.getFolderName() + "/";
        }
        return context.getCacheDir() + "/";
    }

    private File getFile(String name)
    {
        // The root ends in "/", so folder "img" gives root/img/name and an empty folder gives
        // root/name.
        return new File(getPath() + folder, name);
    }

    public void save(InputStream in, String name) throws IOException
    {
        File file = getFile(name);
        file.getParentFile().mkdirs();
        // Closing source also closes the caller's stream, and an existing file is overwritten.
        try (InputStream source = in; OutputStream out = new FileOutputStream(file))
        {
            source.transferTo(out);
        }
    }

    public InputStream getStream(String name) throws IOException
    {
        // Throws FileNotFoundException when nothing is cached under the name.
        return new FileInputStream(getFile(name));
    }

    public boolean exists(String key)
    {
        return getFile(key).isFile();
    }

    @Override
    public boolean contains(String url)
    {
        return exists(HtmlUtils.toCacheKey(url));
    }

    /**
     * Decodes the cached image, sampled down by compressRate, at width x height; null when it is
     * not cached or not an image.
     */
    @Override
    public Bitmap getBitmap(String url, int width, int height, int compressRate)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A rate of 4, for example, decodes a quarter of the width and height before scaling.
        options.inSampleSize = compressRate;
        Bitmap bitmap = BitmapFactory.decodeFile(getFile(HtmlUtils.toCacheKey(url)).getPath(), options);
        // The result is stretched to exactly width x height, whatever the image's aspect ratio.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
