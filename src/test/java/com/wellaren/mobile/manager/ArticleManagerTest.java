/*
 * Runs full refreshes of all feeds and checks what ends up stored from the served RSS feed, a feed
 * whose items have no dates and a missing feed. It also covers stopping a refresh while it runs,
 * marking everything read, and finding cached thumbnails after the cache moves to the SD card
 * location.
 */
package com.wellaren.mobile.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;
import com.wellaren.mobile.TestHost;
import com.wellaren.mobile.context.ApplicationContext;
import com.wellaren.mobile.data.*;
import com.wellaren.mobile.html.HtmlImageGetter;
import java.net.InetSocketAddress;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ArticleManagerTest {
    ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
    /**
     * When set, the dateless feed's handler stops the refresh from inside its own request.
     */
    boolean stop;

    void addDatelessFeed() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        var server = HttpServer.create(new InetSocketAddress(0), 0);
        server.createContext("/", x -> {
            if (stop)
                app.articleManager.stopRefresh();
            // A length of 0 makes HttpServer send the body chunked, so the body need not be
            // counted first.
            x.sendResponseHeaders(200, 0);
            x.getResponseBody().write("<rss><item><link>a:</link></item><item><link>a:</link></item></rss>".getBytes());
            x.close();
        });
        server.start();
        addFeed(server.getAddress().getPort());
    }

    /**
     * Object accepts both a bare port and a port followed by a path.
     */
    void addFeed(Object port) throws Exception {
        app.databaseManager.getFeedDao().create(new Feed("", "http://localhost:" + port));
    }

    List<FeedItem> refresh(int n) throws Exception {
        TestHost.serveFeeds();
        app.articleManager.refreshAll();
        assertTrue(app.getNewArticleCount() > 0);
        // n is the number of broadcasts sent so far in the test, so a second refresh waits for 2.
        TestHost.idleUntil(() -> shadowOf(app).getBroadcastIntents().size() == n);
        assertEquals(0, app.getNewArticleCount());
        return app.databaseManager.getFeedItemDao().queryForAll();
    }

    @Test
    public void refreshAll() throws Exception {
        addDatelessFeed();
        addFeed("8765/missing.xml");
        var items = refresh(1);
        assertNull(items.get(0).getPubDate());
        var item = items.get(1);
        assertEquals("Harbour lights return", item.getTitle());
        assertEquals(new Date(1797240600000L), item.getPubDate());
        assertTrue(app.thumbnailCache.contains(item.getThumbnail()));
        assertEquals("http://localhost:8765/episode-12.mp3", items.get(2).getEnclosureLink());
        assertFalse(app.isSyncRequired());
        assertEquals(4, refresh(2).size());
    }

    @Test
    public void stopRefresh() throws Exception {
        stop = true;
        addDatelessFeed();
        // When it is stopped during the first request, the refresh stores no items from any feed.
        assertTrue(refresh(1).isEmpty());
    }

    @Test
    public void markAllRead() throws Exception {
        refresh(1);
        app.contentManager.markAllRead();
        assertTrue(app.databaseManager.getFeedItemDao().queryForEq("IsRead", false).isEmpty());
    }

    @Test
    public void caches() throws Exception {
        var url = refresh(1).get(0).getThumbnail();
        app.moveCache(CacheLocation.SDCardCache, "Thumbnail/");
        app.thumbnailCache.setLocation(CacheLocation.SDCardCache);
        // The thumbnail is still found after its files have moved to the SD card location.
        assertNotNull(app.thumbnailCache.getBitmap(url, 120, 80, 1));
        var getter = new HtmlImageGetter(app, app.thumbnailCache, 600, 10);
        assertTrue(getter.getDrawable(url).getBounds().width() > 0);
        // An image that cannot be loaded still gives a drawable, with zero width.
        assertEquals(0, getter.getDrawable("x:").getBounds().width());
    }
}
