package com.velletix.bigdata.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "Velletix";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(Throwable e) {
        Log.d(TAG, "", e);
    }

    public static void log(String msg, Throwable e) {
        Log.d(TAG, msg, e);
    }

    public static void logException(Throwable e) {
        Log.w(TAG, "", e);
    }

    public static void logError(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, "", e);
    }
}
