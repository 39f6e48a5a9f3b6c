package com.wellaren.mobile.manager;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.concurrent.Executor;

// SKELETON: to be written (section C)
public class CacheManager implements ImageCacheManager
{
    public CacheManager(Context context, Executor executor)
    {
    }

    public void setLocation(CacheLocation location)
    {
    }

    public CacheLocation getCacheLocation()
    {
        return null;
    }

    public void setFolder(String folder)
    {
    }

    public String getPath()
    {
        return null;
    }

    public void save(InputStream in, String name) throws java.io.IOException
    {
    }

    public InputStream getStream(String name) throws java.io.IOException
    {
        return null;
    }

    public boolean exists(String key)
    {
        return false;
    }

    @Override
    public boolean contains(String url)
    {
        return false;
    }

    @Override
    public Bitmap getBitmap(String url, int width, int height, int compressRate)
    {
        return null;
    }
}
