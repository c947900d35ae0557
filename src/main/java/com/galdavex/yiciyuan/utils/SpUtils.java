/*
 * Reads and writes strings in the private preference file config; a missing key reads as an empty
 * string, and writes are saved asynchronously through apply.
 */
package com.galdavex.yiciyuan.utils;

import android.content.Context;

public class SpUtils {

    public static String getString(Context context, String key) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
