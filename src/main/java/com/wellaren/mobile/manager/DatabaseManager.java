/*
 * Opens the ORMLite helper once at construction and hands out its two DAOs; every database access
 * in the managers goes through this one helper.
 */
package com.wellaren.mobile.manager;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.wellaren.mobile.context.ApplicationContext;
import com.wellaren.mobile.data.DatabaseHelper;
import com.wellaren.mobile.data.Feed;
import com.wellaren.mobile.data.FeedItem;

import java.sql.SQLException;

/**
 * Holds the application's DatabaseHelper; ApplicationContext.onTerminate releases it.
 */
public class DatabaseManager
{
    private DatabaseHelper helper;

    public DatabaseManager(ApplicationContext appContext)
    {
        // OpenHelperManager counts references, so this getHelper must be matched by one release
        // before the helper closes.
        helper = OpenHelperManager.getHelper(appContext, DatabaseHelper.class);
    }

    @SuppressWarnings("unchecked")
    public Dao<Feed, Integer> getFeedDao() throws SQLException
    {
        return helper.getFeedDao();
    }

    @SuppressWarnings("unchecked")
    public Dao<FeedItem, Integer> getFeedItemDao() throws SQLException
    {
        return helper.getFeedItemDao();
    }
}
