/*
 * Hosts the scrollable tab screen. When the stored version code differs from the installed one,
 * onCreate resets the last update time and shows an init dialog. It then adds tabs in the order of
 * the comma-separated tab order setting, keeping only enabled ones. The options menu drives
 * refresh, mark-all-read, read filtering and settings; the settings result moves caches between
 * local storage and SD card, starts or stops sync, and finishes the activity when language or
 * intent prefix changed. A loading counter shared with MarkAllReadTask keeps the title-bar spinner
 * on while any task runs, and onResume runs a trial check that sets up billing once.
 */
package com.wellaren.mobile.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.TTFF.app.malum.R;
import com.android.vending.billing.BillingService;
import com.wellaren.mobile.base.activity.BaseScrollableTabActivity;
import com.wellaren.mobile.context.ApplicationContext;
import com.wellaren.mobile.helper.ActivityHelper;
import com.wellaren.mobile.manager.CacheLocation;
import com.wellaren.mobile.manager.LocaleManager;
import com.wellaren.mobile.util.ExceptionLogger;

import java.util.Date;

@SuppressWarnings("deprecation")
public class MainActivity extends BaseScrollableTabActivity {
	ApplicationContext appContext;
	BillingService billingService;
	com.android.vending.billing.p billingManager;

	/**
	 * Number of loads in progress; the spinner stays on while it is above zero, and
	 * MarkAllReadTask changes it directly, with the same clamp as hideProgress.
	 */
	int loadingCount = 0;

	// For trial/evaluation period
	boolean trialExpiredShown = false;
	/**
	 * Keeps the billing setup in onResume to a single run per activity instance, although onResume
	 * runs on every return to the screen.
	 */
	private boolean billingInitialized = false;
	private BillingPurchaseObserver billingObserver;
	private Handler handler;

	private ActivityHelper mainHelper = new ActivityHelper(this);

	/**
	 * Each call must be paired with one hideProgress: two overlapping loads raise the count to 2,
	 * and the spinner goes off only after both have ended.
	 */
	void showProgress() {
		loadingCount++;
		setProgressBarIndeterminateVisibility(true);
	}

	void hideProgress() {
		loadingCount--;
		// Clamping to zero stops an extra hide from leaving the count negative: from 0, an
		// unmatched hide gives -1, which is reset to 0, so the next showProgress turns the spinner
		// on at 1.
		if (loadingCount <= 0) {
			setProgressBarIndeterminateVisibility(false);
			loadingCount = 0;
		}
	}

	/**
	 * Refreshes the current tab.
	 */
	public void refresh() {
		((RefreshableActivity) getCurrentActivity()).refresh();
	}

	/**
	 * Reads a private preference flag that defaults to false when never written, and calls the
	 * billing service only while that flag is false.
	 */
	void restoreTransactionsIfNeeded() {
		if (!getPreferences(MODE_PRIVATE).getBoolean("billing_db_initialized", false)) {
			billingService.b();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Request code 0 is the one onOptionsItemSelected uses to open SettingsActivity; any other
		// result is ignored.
		switch (requestCode) {

		case 0:
			try {
				appContext.initUserAgent();

				// Caches move only when the SD card setting disagrees with the image cache's
				// current location; all four folders are moved before initCaches runs, so the
				// caches are rebuilt after the move.
				if (appContext.settingManager.isSDCardEnabled()) {
					if (appContext.imageCache.getCacheLocation() == CacheLocation.LocalCache) {
						appContext.moveCache(CacheLocation.SDCardCache, "Image/");
						appContext.moveCache(CacheLocation.SDCardCache, "FavIcon/");
						appContext.moveCache(CacheLocation.SDCardCache, "Podcast/");
						appContext.moveCache(CacheLocation.SDCardCache, "Thumbnail/");
						appContext.initCaches();
					}
				} else {
					if (appContext.imageCache.getCacheLocation() == CacheLocation.SDCardCache) {
						appContext.moveCache(CacheLocation.LocalCache, "Image/");
						appContext.moveCache(CacheLocation.LocalCache, "FavIcon/");
						appContext.moveCache(CacheLocation.LocalCache, "Podcast/");
						appContext.moveCache(CacheLocation.LocalCache, "Thumbnail/");
						appContext.initCaches();
					}
				}

				if (appContext.settingManager.isBackgroundSyncEnabled()) {
					appContext.startSyncService();
				} else {
					appContext.stopSyncService();
				}

				((RefreshableActivity) getCurrentActivity()).applySettings();
				((RefreshableActivity) getCurrentActivity()).refresh();

				// appContext.intentPrefix holds the value saved just before settings opened, so
				// this compares it with the new one; a null locale, a different language or a
				// changed prefix clears and reapplies the locale, shows a restart toast and
				// finishes the activity.
				if (LocaleManager.locale == null
						|| !LocaleManager.locale.getLanguage().equals(appContext.settingManager.getLanguage())
						|| appContext.intentPrefix != appContext.settingManager.getIntentPrefix()) {
					LocaleManager.locale = null;
					LocaleManager.applyLocale(MainActivity.this);
					Toast.makeText(MainActivity.this, getString(R.string.restart_application), Toast.LENGTH_LONG)
							.show();
					this.finish();
				}
			} catch (Exception e) {
				ExceptionLogger.log(e);
			}
			break;

		default:
			break;

		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		commit();
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The application object is cast to ApplicationContext, so the manifest must declare that
		// class as the application, or this line throws ClassCastException.
		appContext = (ApplicationContext) getApplicationContext();
		appContext.configManager.configure(this);

		// Progress Bar

		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		// A marquee only scrolls while its view has focus, hence the focus calls; the repeat limit
		// stops the scroll after 5 passes.
		TextView lblTitle = (TextView) this.findViewById(android.R.id.title);
		lblTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		lblTitle.setMarqueeRepeatLimit(5);
		lblTitle.setFocusable(true);
		lblTitle.setFocusableInTouchMode(true);
		lblTitle.requestFocus();

		super.onCreate(savedInstanceState);

		mainHelper.start();

		// Scrollable Tab Activity Delegate

		ActivityDelegate delegate = new ActivityDelegate(this);
		this.setDelegate(delegate);

		// Stored version differs from the installed one

		if (appContext.settingManager.getVersionCode() != appContext.getVersionCode()) {

			// Stores the installed version code right away, so this block runs once per new
			// version even if the app is restarted during init.
			appContext.settingManager.setLastUpdateTime(0L);
			appContext.settingManager.setVersionCode(appContext.getVersionCode());

			final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle(R.string.progress_title);
			alertDialog.setMessage(this.getString(R.string.init_message));
			alertDialog.setButton("OK", new InitDialogClickListener(this));
			alertDialog.show();

			new InitTask(this).execute();

			appContext.articleManager.refreshAll();

			if (appContext.settingManager.getIntentPrefix() == appContext.taskManager.getDefaultIntentPrefix())
				appContext.settingManager.setIntentPrefix(appContext.taskManager.getDefaultIntentPrefix());
			if (appContext.settingManager.isBackgroundSyncEnabled() == appContext.taskManager.getDefaultBackgroundSync())
				appContext.settingManager.setBackgroundSyncEnabled(appContext.taskManager.getDefaultBackgroundSync());
			if (appContext.settingManager.getRefreshInterval() == appContext.taskManager.getDefaultRefreshInterval())
				appContext.settingManager.setRefreshInterval(appContext.taskManager.getDefaultRefreshInterval());

		}

		// Tabs

		/* Add Tabs */
		String[] tabList = appContext.taskManager.getTabOrder().split(",");
		// Each entry is trimmed and matched case-sensitively, so "ALL, UNREAD" adds All then
		// Unread; unknown names and disabled tabs are skipped, and a name listed twice adds its
		// tab twice.
		for (String tabStr : tabList) {
			if (tabStr.trim().equals("ALL") && appContext.taskManager.isAllTabEnabled()) {
				this.addTab(this.getString(R.string.tab_all), R.drawable.tab_all,
						appContext.taskManager.getTabTextColor(), appContext.taskManager.getTabBackgroundColor(), new Intent(
								this, AllActivity.class));
			}
			if (tabStr.trim().equals("LATEST") && appContext.taskManager.isLatestTabEnabled()) {
				this.addTab(this.getString(R.string.tab_latest), R.drawable.tab_latest,
						appContext.taskManager.getTabTextColor(), appContext.taskManager.getTabBackgroundColor(), new Intent(
								this, LatestActivity.class));
			}
			if (tabStr.trim().equals("UNREAD") && appContext.taskManager.isUnreadTabEnabled()) {
				this.addTab(this.getString(R.string.tab_unread), R.drawable.tab_unread,
						appContext.taskManager.getTabTextColor(), appContext.taskManager.getTabBackgroundColor(), new Intent(
								this, UnreadActivity.class));
			}
			if (tabStr.trim().equals("STAR") && appContext.taskManager.isStarTabEnabled()) {
				this.addTab(this.getString(R.string.tab_star), R.drawable.tab_star,
						appContext.taskManager.getTabTextColor(), appContext.taskManager.getTabBackgroundColor(), new Intent(
								this, StarActivity.class));
			}
			if (tabStr.trim().equals("PODCAST") && appContext.taskManager.isPodcastTabEnabled()) {
				this.addTab(this.getString(R.string.tab_podcast), R.drawable.tab_podcast,
						appContext.taskManager.getTabTextColor(), appContext.taskManager.getTabBackgroundColor(), new Intent(
								this, PodcastActivity.class));
			}
			if (tabStr.trim().equals("SOURCE") && appContext.taskManager.isSourceTabEnabled()) {
				this.addTab(this.getString(R.string.tab_source), R.drawable.tab_source,
						appContext.taskManager.getTabTextColor(), appContext.taskManager.getTabBackgroundColor(), new Intent(
								this, SourceActivity.class));
			}
		}
		// Runs once, after every addTab call for the configured order.
		super.commit();

		appContext.analyticsTracker.trackPageView("/MainActivity");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_option_menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		// The helper is stopped and released before the base class tears down; billing objects
		// exist only if onResume set them up, hence the null checks.
		mainHelper.stop();
		mainHelper = null;
		super.onDestroy();

		try {
			if (billingManager != null) {
				billingManager.a();
			}

			if (billingService != null) {
				billingService.c();
			}
		} catch (Exception e) {
			ExceptionLogger.log(e);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		try {

			switch (item.getItemId()) {

			case R.id.main_menu_refresh_all:
				appContext.articleManager.refreshAll();
				break;

			case R.id.main_menu_stop_refresh:
				appContext.articleManager.stopRefresh();
				break;

			case R.id.main_menu_mark_all_read:
				try {
					// The task raises and lowers loadingCount itself rather than going through
					// showProgress and hideProgress.
					new MarkAllReadTask(this).execute();
				} catch (Exception e) {
					ExceptionLogger.log(e);
				}
				break;

			case R.id.main_menu_show_read:
				appContext.settingManager.setHideRead(false);
				this.setCurrentTab(this.getCurrentTab());
				((RefreshableActivity) this.getCurrentActivity()).refresh();
				break;

			case R.id.main_menu_hide_read:
				appContext.settingManager.setHideRead(true);
				((RefreshableActivity) this.getCurrentActivity()).refresh();
				break;

			case R.id.main_menu_help_us:
				Intent intent = new Intent(this, HelpUsActivity.class);
				startActivity(intent);
				break;

			case R.id.main_menu_settings:
				// Saves the current intent prefix so that onActivityResult can tell whether the
				// settings screen changed it.
				appContext.intentPrefix = appContext.settingManager.getIntentPrefix();
				Intent intent2 = new Intent(this, SettingsActivity.class);
				startActivityForResult(intent2, 0);

				break;

			}
		} catch (Exception e) {
			ExceptionLogger.log(e);
		}

		// Returns true for every item, including ids that no case above handles.
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		MenuItem showRead = menu.findItem(R.id.main_menu_show_read);
		MenuItem hideRead = menu.findItem(R.id.main_menu_hide_read);

		// Source and Unread tabs ignore the read filter: the show item is hidden, and the hide
		// item is shown but disabled.
		if (this.getCurrentActivity().getClass() == SourceActivity.class
				|| this.getCurrentActivity().getClass() == UnreadActivity.class) {
			showRead.setVisible(false);
			hideRead.setVisible(true);
			showRead.setEnabled(false);
			hideRead.setEnabled(false);
		} else {
			showRead.setEnabled(true);
			hideRead.setEnabled(true);

			if (appContext.settingManager.isHideRead()) {
				showRead.setVisible(true);
				hideRead.setVisible(false);
			} else {
				showRead.setVisible(false);
				hideRead.setVisible(true);
			}
		}

		MenuItem refreshAll = menu.findItem(R.id.main_menu_refresh_all);
		MenuItem stopRefresh = menu.findItem(R.id.main_menu_stop_refresh);

		// When getNewArticleCount is above zero, Stop replaces Refresh all in the menu.
		if (appContext.getNewArticleCount() > 0) {
			refreshAll.setVisible(false);
			stopRefresh.setVisible(true);
		} else {
			refreshAll.setVisible(true);
			stopRefresh.setVisible(false);
		}

		if (!appContext.taskManager.isHelpUsEnabled()) {
			MenuItem helpUs = menu.findItem(R.id.main_menu_help_us);
			helpUs.setVisible(false);
		}

		if (!appContext.taskManager.isManageSourcesEnabled()) {
			MenuItem manageSources = menu.findItem(R.id.main_menu_manage_sources);
			manageSources.setVisible(false);
		}
		return super.onPrepareOptionsMenu(menu);

	}

	@Override
	public void onResume() {

		super.onResume();

		// For trial/evaluation

		// Show trial ended dialog

		if (!trialExpiredShown && !appContext.settingManager.isPurchased()
				&& appContext.taskManager.getTrialDays() > 0) {
			// This point is reached only while the app is not purchased, the trial length is above
			// zero, and this instance has not yet shown the expiry dialog.
			Date install = appContext.settingManager.getInstallDate();
			int evalPeriodInDays = appContext.taskManager.getTrialDays();
			Date now = new Date();
			if (!billingInitialized) {

				billingInitialized = true;

				// The handler is created first because the observer's constructor takes it; the
				// observer is then passed to s.a before billingService.a() is called.
				handler = new Handler();
				billingObserver = new BillingPurchaseObserver(this, handler);
				billingService = new BillingService();
				billingService.a(this);
				billingManager = new com.android.vending.billing.p(this);
				com.android.vending.billing.s.a(billingObserver);
				billingService.a();
			}

			// The long factor keeps the product from overflowing int: 30 days gives 2,592,000,000
			// ms, beyond the int maximum of about 2.1 billion; the dialog appears once now passes
			// install time plus that span.
			if (now.getTime() > install.getTime() + (evalPeriodInDays * 24L * 60 * 60 * 1000)) {

				TrialExpiredListener listener = new TrialExpiredListener(this);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// Not cancelable, so the user must pick one of the two buttons, both handled by
				// the same TrialExpiredListener.
				builder.setCancelable(false);
				builder.setTitle(getString(R.string.trial_period_expired_title));
				builder.setMessage(getString(R.string.trial_period_expired_message))
						.setPositiveButton(getString(R.string.trial_period_expired_positive), listener)
						.setNegativeButton(getString(R.string.trial_period_expired_negative), listener).show();

				// Set after showing, so later onResume calls on this instance skip the dialog.
				trialExpiredShown = true;
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The observer exists only after onResume has set up billing, so onStart and onStop touch
		// s only in that case.
		if (billingObserver != null) {
			com.android.vending.billing.s.a(billingObserver);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (billingObserver != null) {
			com.android.vending.billing.s.a();
		}
	}

}
