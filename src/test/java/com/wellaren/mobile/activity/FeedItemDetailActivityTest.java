/*
 * Stores two items of one feed, opens the detail screen on the second and walks through it: title
 * and date, read flag and cached image, gallery selection, starring, moving to the other item
 * through the gallery, opening the description in WebActivity, and closing with back. Parts of the
 * screen load in the background, so the test waits for the back button to show before each round
 * of checks.
 */
package com.wellaren.mobile.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.TTFF.app.malum.R;
import com.wellaren.mobile.TestHost;
import com.wellaren.mobile.context.ApplicationContext;
import com.wellaren.mobile.data.*;
import com.wellaren.mobile.timeformat.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FeedItemDetailActivityTest {
	@Test
	public void showsItem() throws Exception {
		TestHost.serveFeeds();
		var app = (ApplicationContext) RuntimeEnvironment.getApplication();
		var dao = app.databaseManager.getFeedItemDao();
		var feed = new Feed("F", "x");
		app.databaseManager.getFeedDao().create(feed);
		// Port 8765 is FeedServer.PORT, and the later imageCache check needs this image to have
		// been fetched and stored.
		var img = "http://localhost:8765/image.png";
		FeedItem a = new FeedItem(), b = new FeedItem();
		a.setTitle("A");
		a.setDescription("<img src='" + img + "'>");
		a.setPubDate(new Date());
		b.setDescription("B");
		for (var i : Arrays.asList(b, a)) {
			i.setFeedId(feed.getId());
			dao.create(i);
		}
		// The list order matches the order the items were stored in, with b at 0 and a at 1, so
		// the position extra 1 below opens a.
		app.items = Arrays.asList(b, a);
		var act = Robolectric.buildActivity(FeedItemDetailActivity.class, new Intent().putExtra("position", 1))
				.setup().get();
		View back = act.findViewById(R.id.feeditem_details_back);
		TestHost.idleUntil(back::isShown);
		assertEquals("A", "" + ((TextView) act.findViewById(R.id.feeditem_details_title_txt)).getText());
		assertEquals(TimeFormatter.formatDateTime(app, a.getPubDate()),
				"" + ((TextView) act.findViewById(R.id.feeditem_details_date_txt)).getText());
		// Opening an item sets its read flag in the database and caches the description's image
		// under HtmlUtils.toCacheKey.
		assertTrue(dao.queryForSameId(a).getIsRead() && app.imageCache.exists(HtmlUtils.toCacheKey(img)));
		Gallery gallery = act.findViewById(R.id.feeditem_details_gallery);
		assertEquals(1, gallery.getSelectedItemPosition());

		CheckBox star = act.findViewById(R.id.feeditem_details_star);
		star.performClick();
		assertTrue(star.isChecked() && dao.queryForSameId(a).getIsStar());
		star.performClick();
		assertFalse(star.isChecked() || dao.queryForSameId(a).getIsStar());
		// Clicking gallery entry 0 switches to b, which loads again, hence the second wait.
		gallery.performItemClick(null, 0, 0);
		TestHost.idleUntil(back::isShown);
		assertEquals(b, act.currentItem);
		act.findViewById(R.id.feeditem_details_description_txt).performClick();
		var web = Robolectric.buildActivity(WebActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
		WebView page = web.findViewById(R.id.webactivity_webview);
		// b has only the description B, which WebActivity gets wrapped in html and body tags.
		assertEquals("<html><body>B</body></html>", shadowOf(page).getLastLoadDataWithBaseURL().data);
		back.performClick();
		assertTrue(act.isFinishing());
	}
}
