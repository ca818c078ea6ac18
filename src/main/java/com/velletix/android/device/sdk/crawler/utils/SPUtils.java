package com.velletix.android.device.sdk.crawler.utils;

import android.content.Context;

public class SPUtils {
    private static final String FILE = "velletix_device";

    public static long getSharedlongData(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getLong(key, 0L);
    }

    public static void setSharedlongData(Context context, String key, long value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
