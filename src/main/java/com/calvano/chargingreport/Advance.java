package com.calvano.chargingreport;

import android.app.Activity;

/**
 * The Advance screen, opened by MainActivity.advance(). Nothing in the app puts anything on it.
 */
public class Advance extends Activity {
}
