package com.velletix.android.device.sdk.crawler.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.velletix.android.device.sdk.crawler.repository.DeviceConfig;

public class AppInfoUtils {

    /** Whether a day has passed since the last time. */
    public static boolean isExpired(long now, long last) {
        return now - last >= DeviceConfig.ONE_DAY_MILLIS;
    }

    /** Whether the device lists system apps, as a real device does. */
    public static boolean hasSysSoftList(Context context) {
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return true;
            }
        }
        return false;
    }
}
