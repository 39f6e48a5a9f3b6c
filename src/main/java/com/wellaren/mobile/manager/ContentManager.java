/*
 * Holds the configured feed list, read from TaskManager at init, and runs table-wide updates on
 * feed items through DatabaseManager's DAO.
 */
package com.wellaren.mobile.manager;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.wellaren.mobile.context.ApplicationContext;
import com.wellaren.mobile.data.Feed;
import com.wellaren.mobile.data.FeedItem;

import java.sql.SQLException;
import java.util.List;

/**
 * The app's content: the configured feed list, and changes to all items at once.
 */
public class ContentManager
{
    private final ApplicationContext appContext;
    /**
     * Null until init runs. FeedManager.initFeeds reads it, so init must come first.
     */
    private List<Feed> feeds;

    public ContentManager(ApplicationContext appContext)
    {
        this.appContext = appContext;
    }

    /**
     * Loads the configured feed list (at app start).
     */
    public void init()
    {
        feeds = appContext.taskManager.getFeeds();
    }

    public List<Feed> getFeeds()
    {
        return feeds;
    }

    public void markAllRead() throws SQLException
    {
        // No where clause is added, so the update sets IsRead on every row of the table.
        UpdateBuilder<FeedItem, Integer> update = appContext.databaseManager.getFeedItemDao().updateBuilder();
        update.updateColumnValue("IsRead", true);
        update.update();
    }
}
