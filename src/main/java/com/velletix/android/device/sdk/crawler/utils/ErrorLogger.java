package com.velletix.android.device.sdk.crawler.utils;

import android.util.Log;

/** The device SDK's log. */
public class ErrorLogger {
    private static final String TAG = "VelletixDevice";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void errorWithTag(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
