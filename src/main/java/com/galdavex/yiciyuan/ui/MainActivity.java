/*
 * Declares an activity with no behavior beyond Activity's own.
 */
package com.galdavex.yiciyuan.ui;

import android.app.Activity;

public class MainActivity extends Activity {
}
