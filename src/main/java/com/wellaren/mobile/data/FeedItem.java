/*
 * ORMLite mapping of one article: its source feed, its content and the flags the lists filter on,
 * with a getter and setter per column except IsDeleted.
 */
package com.wellaren.mobile.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * An article of a feed. The table is named Feed, as the indexes in DatabaseHelper expect.
 */
@DatabaseTable(tableName = "Feed")
public class FeedItem
{
    /**
     * Assigned by the database on create; 0 before that.
     */
    @DatabaseField(columnName = "Id", generatedId = true)
    private int id;

    /**
     * The Id of the source Feed row; lists match on it and look up feed titles by it, with no
     * foreign key declared.
     */
    @DatabaseField(columnName = "FeedId")
    private int feedId;

    @DatabaseField(columnName = "Title")
    private String title;

    /**
     * ArticleManager counts rows by this column to skip items already stored.
     */
    @DatabaseField(columnName = "Link")
    private String link;

    @DatabaseField(columnName = "Description")
    private String description;

    /**
     * Null when the feed gave no date or one that did not parse.
     */
    @DatabaseField(columnName = "PubDate")
    private Date pubDate;

    /**
     * The Podcast scope lists only items where this is not null.
     */
    @DatabaseField(columnName = "EnclosureLink")
    private String enclosureLink;

    /**
     * First image URL of the description, also the source of the thumbnail's cache key.
     */
    @DatabaseField(columnName = "Thumbnail")
    private String thumbnail;

    @DatabaseField(columnName = "IsStar")
    private boolean isStar;

    /**
     * Set to true when the item is opened in the detail view.
     */
    @DatabaseField(columnName = "IsRead")
    private boolean isRead;

    /**
     * No accessor here; every list query keeps only rows where it is false.
     */
    @DatabaseField(columnName = "IsDeleted")
    private boolean isDeleted;

    public int getId()
    {
        return id;
    }

    public int getFeedId()
    {
        return feedId;
    }

    public void setFeedId(int feedId)
    {
        this.feedId = feedId;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getLink()
    {
        return link;
    }

    public void setLink(String link)
    {
        this.link = link;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public Date getPubDate()
    {
        return pubDate;
    }

    public void setPubDate(Date pubDate)
    {
        this.pubDate = pubDate;
    }

    public String getEnclosureLink()
    {
        return enclosureLink;
    }

    public void setEnclosureLink(String enclosureLink)
    {
        this.enclosureLink = enclosureLink;
    }

    public String getThumbnail()
    {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail)
    {
        this.thumbnail = thumbnail;
    }

    public boolean getIsStar()
    {
        return isStar;
    }

    public void setIsStar(boolean isStar)
    {
        this.isStar = isStar;
    }

    public boolean getIsRead()
    {
        return isRead;
    }

    public void setIsRead(boolean isRead)
    {
        this.isRead = isRead;
    }
}
