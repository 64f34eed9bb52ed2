/*
 * Builds the About screen from one TextView holding the about_text string resource. That view is
 * set as the activity's whole content view, so nothing else is laid out.
 */
package com.calvano.chargingreport;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The About screen: a short text on what the app shows.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.about_text);
		setContentView(text);
	}
}
