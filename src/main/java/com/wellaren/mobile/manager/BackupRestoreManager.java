package com.wellaren.mobile.manager;

import com.wellaren.mobile.context.ApplicationContext;

// SKELETON: to be written (section E)
public final class BackupRestoreManager
{
    public static boolean restoreDatabase(ApplicationContext appContext) throws Exception
    {
        return false;
    }

    public static boolean restoreSettings(ApplicationContext appContext) throws Exception
    {
        return false;
    }
}
