/*
 * Tabs are collected with addTab into two parallel lists, a TextView and an Intent per index, and
 * commit builds the layout once all are added. setCurrentTab embeds the decor view of that tab's
 * activity from the LocalActivityManager into the content frame, dims the other tabs and calls the
 * delegate. A delegate, once set, is called on every tab switch, including the one commit makes.
 */
package com.wellaren.mobile.base.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellaren.mobile.activity.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab host: a horizontally scrollable tab bar above the current tab's embedded activity. No
 * content is set before commit, so subclasses may request window features first.
 */
@SuppressWarnings("deprecation")
public class BaseScrollableTabActivity extends ActivityGroup {
	/**
	 * Same index as intents; both grow only through addTab.
	 */
	private final List<TextView> tabs = new ArrayList<TextView>();
	private final List<Intent> intents = new ArrayList<Intent>();
	private int currentTab;
	private ActivityDelegate delegate;
	private FrameLayout content;

	public void addTab(String title, int icon, int textColor, int backgroundColor, Intent intent) {
		// Captured before adding, so the first tab gets 0 and each click selects its own tab.
		final int index = tabs.size();
		TextView tab = new TextView(this);
		tab.setText(title);
		tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
		tab.setTextColor(textColor);
		tab.setBackgroundColor(backgroundColor);
		tab.setGravity(Gravity.CENTER);
		tab.setPadding(16, 8, 16, 8);
		tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setCurrentTab(index);
			}
		});
		tabs.add(tab);
		intents.add(intent);
	}

	/**
	 * Builds the tab bar and the content frame, then shows the current tab.
	 */
	public void commit() {
		LinearLayout bar = new LinearLayout(this);
		bar.setId(android.R.id.tabs);
		for (TextView tab : tabs) {
			// Detaching first lets commit run again without a view-already-has-a-parent error.
			if (tab.getParent() != null)
				((ViewGroup) tab.getParent()).removeView(tab);
			bar.addView(tab);
		}
		HorizontalScrollView scroll = new HorizontalScrollView(this);
		scroll.addView(bar);
		if (content != null)
			content.removeAllViews();
		content = new FrameLayout(this);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(scroll);
		// Height 0 with weight 1 gives the frame all the height the tab bar leaves.
		root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		// Needs at least one tab, since setCurrentTab reads intents at the index and content must
		// already exist.
		setCurrentTab(currentTab);
	}

	public int getCurrentTab() {
		return currentTab;
	}

	/**
	 * Shows the tab's activity (started on first use), then tells the delegate.
	 */
	public void setCurrentTab(int index) {
		currentTab = index;
		for (int i = 0; i < tabs.size(); i++)
			tabs.get(i).setAlpha(i == index ? 1f : 0.7f);
		// Each tab's activity is kept in the manager under the id "tab" followed by its index.
		View view = getLocalActivityManager().startActivity("tab" + index, intents.get(index)).getDecorView();
		content.removeAllViews();
		content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		if (delegate != null)
			delegate.onTabShown();
	}

	/**
	 * The shown tab's activity, asked of the activity manager itself (Robolectric's ActivityGroup
	 * shadow answers null).
	 */
	public Activity getCurrentActivity() {
		return getLocalActivityManager().getCurrentActivity();
	}

	public void setDelegate(ActivityDelegate delegate) {
		this.delegate = delegate;
	}
}
