/*
 * ORMLite mapping of one subscribed feed: generated id, title and URL, read through getters only.
 */
package com.wellaren.mobile.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A feed source. Its items live in table Feed (FeedItem), so the sources take another table.
 */
@DatabaseTable(tableName = "FeedSource")
public class Feed
{
    @DatabaseField(columnName = "Id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "Title")
    private String title;

    /**
     * Unique, so storing a second feed with the same URL fails in the database.
     */
    @DatabaseField(columnName = "Url", unique = true)
    private String url;

    public Feed()
    {
    }

    /**
     * id stays 0 until the row is created and the database assigns it.
     */
    public Feed(String title, String url)
    {
        this.title = title;
        this.url = url;
    }

    public int getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    public String getUrl()
    {
        return url;
    }
}
