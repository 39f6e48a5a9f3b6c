/*
 * Walks MainActivity's options menu: mark all read, hiding and showing read items, how the menu
 * changes on the Unread tab, and the help-us entry. Menu states are checked on a menu that
 * prepared() builds from the activity's own callbacks.
 */
package com.wellaren.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;

import com.TTFF.app.malum.R;
import com.wellaren.mobile.TestHost;
import com.wellaren.mobile.context.ApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void markAllReadHideReadShowReadAndHelpUs() throws Exception {
		TestHost.allowEmbeddedActivities();
		TestHost.serveFeeds();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ApplicationContext app = main.appContext;
		// Waits for the first refresh to finish, so that no newly fetched unread item can arrive
		// after mark all read.
		TestHost.idleUntil(() -> app.getNewArticleCount() == 0);

		shadowOf(main).clickMenuItem(R.id.main_menu_mark_all_read);
		TestHost.idleUntil(() -> main.loadingCount == 0);
		assertEquals(0, app.databaseManager.getFeedItemDao().queryForEq("IsRead", false).size());
		shadowOf(main).clickMenuItem(R.id.main_menu_hide_read);
		// With every item read, hiding read items leaves the list empty, and showing them again
		// brings back all 3.
		assertEquals(0, list(main).getCount());
		Menu menu = prepared(main);
		assertTrue(menu.findItem(R.id.main_menu_show_read).isVisible());
		assertFalse(menu.findItem(R.id.main_menu_hide_read).isVisible());
		assertTrue(menu.findItem(R.id.main_menu_refresh_all).isVisible());
		shadowOf(main).clickMenuItem(R.id.main_menu_show_read);
		assertEquals(3, list(main).getCount());

		((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(2).performClick();
		menu = prepared(main);
		assertFalse(menu.findItem(R.id.main_menu_show_read).isVisible());
		assertFalse(menu.findItem(R.id.main_menu_hide_read).isEnabled());

		shadowOf(main).clickMenuItem(R.id.main_menu_help_us);
		assertEquals(HelpUsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	private static ListView list(MainActivity main) {
		return main.getCurrentActivity().findViewById(android.R.id.list);
	}

	/**
	 * Runs both menu callbacks on a new RoboMenu each time, so item states set for an earlier tab
	 * do not carry over.
	 */
	private static Menu prepared(MainActivity main) {
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		main.onPrepareOptionsMenu(menu);
		return menu;
	}
}
