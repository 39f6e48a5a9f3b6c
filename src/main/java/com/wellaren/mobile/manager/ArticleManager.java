/*
 * Refreshes all feeds on the task manager's executor. refreshAll marks the run through the
 * application's counter and starts refresh, which walks every feed, parses its RSS, stores each
 * item whose link is new and caches its thumbnail. At the end it records the count, clears the
 * counter and broadcasts service2UiAction within this package. stopRefresh only sets a flag that
 * the loops poll.
 */
package com.wellaren.mobile.manager;

import android.content.Intent;
import android.util.Xml;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.wellaren.mobile.context.ApplicationContext;
import com.wellaren.mobile.data.Feed;
import com.wellaren.mobile.data.FeedItem;
import com.wellaren.mobile.timeformat.HtmlUtils;
import com.wellaren.mobile.util.ExceptionLogger;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fetches the feeds in the background and stores their new items. While a refresh runs,
 * appContext.getNewArticleCount() is 1; it ends with a broadcast of service2UiAction.
 */
public class ArticleManager
{
    private final ApplicationContext appContext;
    /**
     * Written by stopRefresh on any thread and read by the worker, hence volatile.
     */
    private volatile boolean stopped;
    private volatile int newArticleCount;

    public ArticleManager(ApplicationContext appContext)
    {
        this.appContext = appContext;
    }

    /**
     * Returns at once; does nothing while a refresh runs.
     */
    public synchronized void refreshAll()
    {
        // synchronized makes this check and the set below one step, so two callers cannot both see
        // 0 and start two runs.
        if (appContext.getNewArticleCount() > 0)
        {
            return;
        }
        appContext.setNewArticleCount(1);
        // Cleared here, so a stop from an earlier run does not end the new one at once.
        stopped = false;
        appContext.taskManager.getExecutor().execute(this::refresh);
    }

    /**
     * The running refresh stops before the next feed or item, then ends as usual.
     */
    public void stopRefresh()
    {
        stopped = true;
    }

    /**
     * The number of items the last refresh stored.
     */
    public int getNewArticleCount()
    {
        // Written only at the end of refresh, so during a run it still gives the previous run's
        // count.
        return newArticleCount;
    }

    private void refresh()
    {
        int count = 0;
        try
        {
            appContext.feedManager.initFeeds();
            Dao<FeedItem, Integer> dao = appContext.databaseManager.getFeedItemDao();
            for (Feed feed : appContext.feedManager.getFeeds())
            {
                if (stopped)
                {
                    break;
                }
                try
                {
                    // A network or parse failure of one feed is logged and the loop goes on with
                    // the next feed.
                    for (FeedItem item : parse(open(feed.getUrl()), feed.getId()))
                    {
                        if (stopped)
                        {
                            break;
                        }
                        // An item counts as new when no stored row has the same link; SelectArg
                        // binds the link as a query argument. A feed of 3 items with 1 already
                        // stored creates 2 rows and adds 2 to count.
                        if (dao.queryBuilder().where().eq("Link", new SelectArg(item.getLink())).countOf() == 0)
                        {
                            List<String> images = HtmlUtils.getImageUrls(item.getDescription());
                            if (!images.isEmpty())
                            {
                                item.setThumbnail(images.get(0));
                            }
                            // The row is created before the thumbnail is fetched, so a failed
                            // download never loses the item.
                            dao.create(item);
                            count++;
                            if (item.getThumbnail() != null)
                            {
                                saveThumbnail(item.getThumbnail());
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    ExceptionLogger.log(e);
                }
            }
            // Also reached after a stop; skipped only when initFeeds, the DAO or the feed list
            // throws.
            appContext.settingManager.setLastUpdateTime(new Date().getTime());
        }
        catch (Exception e)
        {
            ExceptionLogger.log(e);
        }
        // These steps run after success, stop or failure alike, so the counter returns to 0 and
        // listeners are told.
        newArticleCount = count;
        appContext.hasNewArticles = count > 0;
        appContext.setNewArticleCount(0);
        // setPackage limits delivery to this app, matching the not-exported receiver.
        appContext.sendBroadcast(new Intent(appContext.service2UiAction).setPackage(appContext.getPackageName()));
    }

    private void saveThumbnail(String url)
    {
        try
        {
            // Cached under the toCacheKey of its URL; an IOException is logged and the stored item
            // stays.
            appContext.thumbnailCache.save(open(url), HtmlUtils.toCacheKey(url));
        }
        catch (IOException e)
        {
            ExceptionLogger.log(e);
        }
    }

    private InputStream open(String url) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("User-Agent", appContext.userAgent);
        return connection.getInputStream();
    }

    /**
     * The items of an RSS 2.0 document. A missing or unreadable pubDate gives a null date.
     */
    private List<FeedItem> parse(InputStream in, int feedId) throws Exception
    {
        List<FeedItem> items = new ArrayList<FeedItem>();
        // try-with-resources closes the stream on every exit, including a parse exception.
        try (in)
        {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            FeedItem item = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
            {
                // Null for text events; each check below tests the event type first, so it is not
                // dereferenced then.
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG && name.equals("item"))
                {
                    item = new FeedItem();
                    item.setFeedId(feedId);
                    items.add(item);
                }
                else if (event == XmlPullParser.END_TAG && name.equals("item"))
                {
                    item = null;
                }
                else if (event == XmlPullParser.START_TAG && item != null)
                {
                    switch (name)
                    {
                        case "title":
                            item.setTitle(parser.nextText());
                            break;
                        case "link":
                            item.setLink(parser.nextText());
                            break;
                        case "description":
                            item.setDescription(parser.nextText());
                            break;
                        case "pubDate":
                            // Parsing with a ParsePosition returns null on a mismatch instead of
                            // throwing, so one bad date does not drop the feed; Locale.US fixes
                            // English day and month names.
                            item.setPubDate(new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss zzz", Locale.US)
                                    .parse(parser.nextText().trim(), new ParsePosition(0)));
                            break;
                        case "enclosure":
                            // Null when the enclosure has no url attribute.
                            item.setEnclosureLink(parser.getAttributeValue(null, "url"));
                            break;
                    }
                }
            }
        }
        return items;
    }
}
