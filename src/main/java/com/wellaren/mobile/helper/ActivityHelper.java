/*
 * Ties the refresh broadcast to MainActivity: start registers a Service2UiBroadcastReceiver for
 * the application's service2UiAction and stop unregisters it, so calls must come in that order.
 */
package com.wellaren.mobile.helper;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.wellaren.mobile.activity.MainActivity;
import com.wellaren.mobile.broadcastreceiver.Service2UiBroadcastReceiver;
import com.wellaren.mobile.context.ApplicationContext;

/**
 * Made before MainActivity.onCreate, so the application object is looked up in start().
 */
public class ActivityHelper {
	private MainActivity activity;
	private Service2UiBroadcastReceiver receiver;

	public ActivityHelper(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Registers the receiver of the refresh's broadcast.
	 */
	public void start() {
		receiver = new Service2UiBroadcastReceiver(activity);
		IntentFilter filter = new IntentFilter(((ApplicationContext) activity.getApplicationContext()).service2UiAction);
		// From API 33 the receiver is registered as not exported, so only this app's broadcasts
		// reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			activity.registerReceiver(receiver, filter);
		}
	}

	public void stop() {
		// Expects start to have registered receiver first.
		activity.unregisterReceiver(receiver);
	}
}
