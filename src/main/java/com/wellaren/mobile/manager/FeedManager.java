package com.wellaren.mobile.manager;

import com.j256.ormlite.dao.Dao;
import com.wellaren.mobile.context.ApplicationContext;
import com.wellaren.mobile.data.Feed;
import com.wellaren.mobile.data.FeedItem;

import java.sql.SQLException;
import java.util.List;

/**
 * The feed sources in the database.
 */
public class FeedManager
{
    private final ApplicationContext appContext;

    public FeedManager(ApplicationContext appContext)
    {
        this.appContext = appContext;
    }

    public List<Feed> getFeeds() throws SQLException
    {
        return appContext.databaseManager.getFeedDao().queryForAll();
    }

    public long getUnreadCount(int feedId) throws SQLException
    {
        Dao<FeedItem, Integer> dao = appContext.databaseManager.getFeedItemDao();
        return dao.queryBuilder().where().eq("FeedId", feedId).and().eq("IsRead", false).and().eq("IsDeleted", false)
                .countOf();
    }
}
