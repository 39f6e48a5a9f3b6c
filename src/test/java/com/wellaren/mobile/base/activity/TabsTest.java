/*
 * Tests MainActivity's tab bar and the item and source lists behind the tabs, on the feed Tech
 * with items written straight to the database. item() dates each item a number of hours before
 * now, open() starts a list activity for feed id 1, and started() joins the next started
 * activity's class name with one int extra.
 */
package com.wellaren.mobile.base.activity;

import static org.junit.Assert.assertEquals;
import android.view.*;
import android.widget.*;
import com.wellaren.mobile.activity.*;
import com.wellaren.mobile.context.*;
import com.wellaren.mobile.data.*;
import java.util.*;
import org.junit.*;
import org.robolectric.*;

@org.junit.runner.RunWith(RobolectricTestRunner.class)
public class TabsTest {
	ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();

	@Before
	public void feed() throws Exception {
		app.databaseManager.getFeedDao().create(new Feed("Tech", "x"));
	}

	FeedItem item(String title, int hours, boolean read) throws Exception {
		var i = new FeedItem();
		i.setFeedId(1);
		i.setTitle(title);
		i.setIsRead(read);
		// Negative hours give a future date, so -9999 puts Fresh ahead of every stored item.
		i.setPubDate(new Date(System.currentTimeMillis() - hours * 3600000L));
		app.databaseManager.getFeedItemDao().create(i);
		return i;
	}

	ListView open(Class<? extends BaseActivity> c) {
		return Robolectric.buildActivity(c, new android.content.Intent().putExtra("feed_id", 1)).setup().get()
				.findViewById(android.R.id.list);
	}

	String text(ViewGroup g) {
		String s = "";
		// Every child must be a TextView, and the result ends with a comma, as in New,Tech,2 hours
		// ago,.
		for (int i = 0; i < g.getChildCount(); i++)
			s += ((TextView) g.getChildAt(i)).getText() + ",";
		return s;
	}

	String started(String x) {
		var i = Shadows.shadowOf(app).getNextStartedActivity();
		// An absent extra reads as 0.
		return i.getComponent().getClassName() + i.getIntExtra(x, 0);
	}

	@Test
	public void tabHost() throws Exception {
		com.wellaren.mobile.TestHost.allowEmbeddedActivities();
		var main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup bar = main.findViewById(android.R.id.tabs);
		assertEquals("All,Latest,Unread,Star,Podcast,Source,", text(bar));
		ListView all = main.getCurrentActivity().findViewById(android.R.id.list);
		item("Fresh", -9999, false);
		bar.getChildAt(0).performClick();
		assertEquals("Fresh", ((FeedItem) all.getItemAtPosition(0)).getTitle());
		bar.getChildAt(5).performClick();
		// The Source tab, number 5, must still be current after a configuration change.
		main.onConfigurationChanged(new android.content.res.Configuration());
		assertEquals(SourceActivity.class, main.getCurrentActivity().getClass());
	}

	@Test
	public void itemList() throws Exception {
		item("Old", 5, true);
		item("New", 2, false);
		var list = open(AllActivity.class);
		var row = (ViewGroup) list.getAdapter().getView(0, null, list);
		assertEquals("New,Tech,2 hours ago,", text(row));
		// New is newer, so it is row 0. Clicking row 1 opens Old, which is at position 1 of
		// app.items.
		list.performItemClick(row, 1, 1);
		assertEquals(FeedItemDetailActivity.class.getName() + 1 + "Old",
				started("position") + ((FeedItem) app.items.get(1)).getTitle());
	}

	@Test
	public void sourceList() throws Exception {
		item("A", 1, false);
		item("B", 1, true);
		var list = open(SourceActivity.class);
		list.performItemClick(null, 0, 0);
		// Tech (1) counts only the unread item A.
		assertEquals("Tech (1)" + SourceItemActivity.class.getName() + 1, list.getItemAtPosition(0) + started("feed_id"));
	}

	@Test
	public void scopes() throws Exception {
		for (int i = 0; i < 23; i++) {
			var it = item("" + i, i, i == 0);
			it.setIsStar(i == 0);
			it.setEnclosureLink(i == 1 ? "x" : null);
			it.setFeedId(i == 1 ? 2 : 1);
			app.databaseManager.getFeedItemDao().update(it);
		}
		String n = "";
		for (var h : new boolean[] { true, false }) {
			app.settingManager.setHideRead(h);
			for (var c : List.of(AllActivity.class, UnreadActivity.class, StarActivity.class,
					PodcastActivity.class, SourceItemActivity.class, LatestActivity.class))
				n += open(c).getCount() + ",";
		}
		// The first six counts have hide read on and the last six have it off. Item 0 is the only
		// read and starred item, so hiding drops it from All and Star (22 and 0, against 23 and
		// 1). Item 1 is the only podcast and sits in feed 2, so feed 1 has 21 or 22. Unread stays
		// 22 and Latest 20 either way.
		assertEquals("22,22,0,1,21,20,23,22,1,1,22,20,", n);
	}
}
