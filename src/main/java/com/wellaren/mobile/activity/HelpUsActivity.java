package com.wellaren.mobile.activity;

import android.app.Activity;

// SKELETON: to be written (section E)
public class HelpUsActivity extends Activity {
}
