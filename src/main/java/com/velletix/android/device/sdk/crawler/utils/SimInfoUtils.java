package com.velletix.android.device.sdk.crawler.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public class SimInfoUtils {

    /** The IMSI of each active SIM, or of the default one. */
    @SuppressLint("MissingPermission")
    public static String[] getImsiArray(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        List<String> imsis = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<SubscriptionInfo> subscriptions = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
            if (subscriptions != null) {
                for (SubscriptionInfo info : subscriptions) {
                    imsis.add(tm.createForSubscriptionId(info.getSubscriptionId()).getSubscriberId());
                }
            }
        }
        if (imsis.isEmpty()) {
            imsis.add(tm.getSubscriberId());
        }
        return imsis.toArray(new String[0]);
    }
}
