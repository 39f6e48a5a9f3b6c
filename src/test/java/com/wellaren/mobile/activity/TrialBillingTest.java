/*
 * Checks MainActivity's trial and purchase flow against the com.android.vending.billing classes.
 * Within the trial, no dialog is shown and nothing is purchased. An expired trial shows a dialog
 * that cannot be cancelled, and its buy button requests a purchase and finishes the activity. A
 * reported purchase keeps that dialog away even after the trial runs out.
 */
package com.wellaren.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.TTFF.app.malum.R;
import com.android.vending.billing.s;
import com.wellaren.mobile.TestHost;
import com.wellaren.mobile.context.ApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TrialBillingTest {
	private final ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();

	private ActivityController<MainActivity> start() {
		TestHost.allowEmbeddedActivities();
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	private void expireTrial() {
		// An install date of 0 lies at the start of the epoch, and the tests rely on that counting
		// as an expired trial.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("INSTALL_DATE", 0L).commit();
	}

	private boolean expired() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// If no dialog has been shown at all, the trial counts as not expired; otherwise the
		// dialog's title must match the trial-expired string.
		return d != null && app.getString(R.string.trial_period_expired_title).contentEquals(shadowOf(d).getTitle());
	}

	@Test
	public void withinTrial() {
		MainActivity activity = start().get();
		assertFalse(expired());
		assertTrue(activity.getPreferences(0).getBoolean("billing_db_initialized", false));
		assertFalse(app.settingManager.isPurchased());
	}

	@Test
	public void expiredTrialBuyCloses() {
		expireTrial();
		MainActivity activity = start().get();
		assertTrue(expired());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, activity.billingService.getPurchaseRequests());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void purchaseEndsTrial() {
		ActivityController<MainActivity> c = start();
		s.reportPurchase();
		// reportPurchase only posts onPurchased to the observer's handler, and idling the main
		// looper runs it.
		ShadowLooper.idleMainLooper();
		assertTrue(app.settingManager.isPurchased());
		expireTrial();
		// Sends the activity through a full lifecycle round after the trial has expired, and the
		// purchase must still keep the dialog away.
		c.pause().stop().restart().start().resume();
		assertFalse(expired());
	}
}
