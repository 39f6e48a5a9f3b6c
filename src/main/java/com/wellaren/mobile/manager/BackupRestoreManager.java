/*
 * Resolves two pairs of files and sends each pair through copy in the direction asked. One side is
 * the app's database file or its default SharedPreferences XML; the other is a named file under
 * the configured folder on external storage. Backups and restores both get the external side from
 * backup(), so a restore reads exactly the names a backup wrote. Each call returns false when its
 * source does not exist, and any I/O failure goes to the caller.
 */
package com.wellaren.mobile.manager;

import android.os.Environment;
import android.preference.PreferenceManager;

import com.wellaren.mobile.context.ApplicationContext;
import com.wellaren.mobile.data.DatabaseHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Copies the database and the default settings file to and from Database.db and AppSettings.xml
 * in the backup folder. A restore reaches the settings in memory only at the next start.
 */
@SuppressWarnings("deprecation")
public final class BackupRestoreManager
{
    public static boolean backupDatabase(ApplicationContext appContext) throws Exception
    {
        // The database file is read byte for byte as it stands on disk.
        return copy(appContext.getDatabasePath(DatabaseHelper.DATABASE_NAME), backup(appContext, "Database.db"));
    }

    public static boolean backupSettings(ApplicationContext appContext) throws Exception
    {
        // An empty commit returns once earlier writes are on disk.
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().commit();
        return copy(settings(appContext), backup(appContext, "AppSettings.xml"));
    }

    public static boolean restoreDatabase(ApplicationContext appContext) throws Exception
    {
        return copy(backup(appContext, "Database.db"), appContext.getDatabasePath(DatabaseHelper.DATABASE_NAME));
    }

    public static boolean restoreSettings(ApplicationContext appContext) throws Exception
    {
        return copy(backup(appContext, "AppSettings.xml"), settings(appContext));
    }

    /**
     * The path is the external storage root, then the configured folder name, then the given name.
     */
    private static File backup(ApplicationContext appContext, String name)
    {
        return new File(Environment.getExternalStorageDirectory() + "/" + appContext.taskManager.getFolderName(), name);
    }

    private static File settings(ApplicationContext appContext)
    {
        return new File(appContext.getFilesDir().getParent(), "shared_prefs/" + appContext.getPackageName()
                + "_preferences.xml");
    }

    // False when there is nothing to copy.
    private static boolean copy(File from, File to) throws Exception
    {
        if (!from.exists())
        {
            return false;
        }
        // Creates the backup folder on first use. Its result is not checked, so a folder that
        // cannot be made shows up as the FileOutputStream exception below.
        to.getParentFile().mkdirs();
        try (FileInputStream in = new FileInputStream(from); FileOutputStream out = new FileOutputStream(to))
        {
            in.transferTo(out);
        }
        return true;
    }
}
