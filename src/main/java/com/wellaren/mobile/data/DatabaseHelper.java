/*
 * Defines the app's SQLite schema through ORMLite. On first creation it makes tables for
 * categories, feeds, feed items, item-category links and file cache entries. It then runs the same
 * migration steps used for upgrades, so new installs also get the later indexes. On a version
 * change, upgradeDB applies each step whose threshold is above the old version. The DAO getters
 * create one DAO per entity on first use and reuse it afterwards.
 */
package com.wellaren.mobile.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper
{

    public static final String DATABASE_NAME = "data.db";

    /**
     * Raising this value makes ORMLite call onUpgrade with the stored version on existing
     * databases. New schema steps belong in upgradeDB, gated on oldVersion.
     */
    private static final int DATABASE_VERSION = 7;

    private Dao mCategoryDao = null;
    private Dao mFeedDao = null;
    private Dao mFeedItemCategoryDao = null;
    private Dao mFeedItemDao = null;
    private Dao mFileCacheDao = null;

    public DatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private void upgradeDB(SQLiteDatabase db, int oldVersion)
    {
        
        // The indexes are created only when coming from below version 6: an upgrade from 5, or a
        // fresh create (passed 0), runs this block, while an upgrade from 6 skips it. Each index
        // pairs IsDeleted with one other column, so queries filtering on both can use it.
        if (oldVersion < 6)
        {
            db.execSQL("CREATE INDEX idx_feeditem_pubdate ON Feed(IsDeleted, PubDate);");
            db.execSQL("CREATE INDEX idx_feeditem_feedid ON Feed(IsDeleted, FeedId);");
            db.execSQL("CREATE INDEX idx_feeditem_enclosure_link ON Feed(IsDeleted, EnclosureLink);");
            db.execSQL("CREATE INDEX idx_feeditem_star ON Feed(IsDeleted, IsStar);");
            db.execSQL("CREATE INDEX idx_feeditem_read ON Feed(IsDeleted, IsRead);");
        }
        
    }

    public Dao getCategoryDao() throws SQLException
    {
        // The DAO is made on the first call and cached after that; a SQLException from getDao
        // reaches the caller and leaves the field null for a later retry.
        if (mCategoryDao == null)
        {
            mCategoryDao = getDao(Category.class);
        }
        return mCategoryDao;
    }

    public Dao getFeedDao() throws SQLException
    {
        if (mFeedDao == null)
        {
            mFeedDao = getDao(Feed.class);
        }
        return mFeedDao;
    }

    public Dao getFeedItemCategoryDao() throws SQLException
    {
        if (mFeedItemCategoryDao == null)
        {
            mFeedItemCategoryDao = getDao(FeedItemCategory.class);
        }
        return mFeedItemCategoryDao;
    }

    public Dao getFeedItemDao() throws SQLException
    {
        if (mFeedItemDao == null)
        {
            mFeedItemDao = getDao(FeedItem.class);
        }
        return mFeedItemDao;
    }

    public Dao getFileCacheDao() throws SQLException
    {
        if (mFileCacheDao == null)
        {
            mFileCacheDao = getDao(FileCache.class);
        }
        return mFileCacheDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSrc)
    {
        try
        {
            TableUtils.createTable(connectionSrc, Category.class);
            TableUtils.createTable(connectionSrc, Feed.class);
            TableUtils.createTable(connectionSrc, FeedItem.class);
            TableUtils.createTable(connectionSrc, FeedItemCategory.class);
            TableUtils.createTable(connectionSrc, FileCache.class);

            // Passing 0 makes a fresh database go through every migration step once the tables
            // exist.
            upgradeDB(db, 0);
        }
        catch (Exception e)
        {
            // Rethrown, so the creation is rolled back and tried again at the next open.
            Log.e(DatabaseHelper.class.getName(), "Unable to create datbases", e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSrc, int oldVersion, int newVersion)
    {
        try
        {
            upgradeDB(db, oldVersion);
        }
        catch (Exception e)
        {
            // Rethrown, so the version is not raised and the upgrade runs again at the next open.
            Log.e(DatabaseHelper.class.getName(), "Unable to upgrade database from version " + oldVersion + " to new "
                    + newVersion, e);
            throw new RuntimeException(e);
        }
    }

}
