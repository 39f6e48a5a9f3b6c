package com.wellaren.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// SKELETON: to be written (section C)
public class SyncService extends Service
{
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
