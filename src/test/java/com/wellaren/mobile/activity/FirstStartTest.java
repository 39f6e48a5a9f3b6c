/*
 * Starts MainActivity on a fresh install and accepts the dialog it opens with. It then waits for
 * the toast about three new articles and expects the dialog closed and loadingCount back at 0.
 */
package com.wellaren.mobile.activity;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import com.wellaren.mobile.TestHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
	@Test
	public void firstStart() throws Exception {
		TestHost.allowEmbeddedActivities();
		TestHost.serveFeeds();
		var activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		var dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestHost.idleUntil(() -> ShadowToast.showedToast("3 new articles"));
		assertFalse(dialog.isShowing());
		assertEquals(0, activity.loadingCount);
	}
}
