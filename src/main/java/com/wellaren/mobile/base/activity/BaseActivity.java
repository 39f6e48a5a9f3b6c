/*
 * After the platform's onCreate, casts the application object to ApplicationContext and keeps it,
 * so subclasses may use appContext only after calling super.onCreate.
 */
package com.wellaren.mobile.base.activity;

import android.app.Activity;
import android.os.Bundle;

import com.wellaren.mobile.context.ApplicationContext;

/**
 * An activity with the application object at hand.
 */
public class BaseActivity extends Activity {
	protected ApplicationContext appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (ApplicationContext) getApplicationContext();
	}
}
