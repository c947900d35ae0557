/*
 * Shows a short toast through the context that MyApp.onCreate stored, so that method must have run
 * first.
 */
package com.galdavex.yiciyuan.utils;

import android.widget.Toast;

import com.galdavex.yiciyuan.ui.tools.MyApp;

public class ToastUtil {

    public static void showMessage(String message) {
        Toast.makeText(MyApp.context, message, Toast.LENGTH_SHORT).show();
    }
}
