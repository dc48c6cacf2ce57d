/*
 * Writes debug messages to Android's log under one fixed tag.
 */
package com.valretix.common.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "valretix";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
