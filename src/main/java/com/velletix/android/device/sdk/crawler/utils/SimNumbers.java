package com.velletix.android.device.sdk.crawler.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SimNumbers {

    /** A stable identifier made from the SIM's serial, subscriber id and number, and the android id. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimNumbers(Context context) {
        StringBuilder numbers = new StringBuilder();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            numbers.append(tm.getSimSerialNumber()).append('|').append(tm.getSubscriberId()).append('|').append(tm.getLine1Number());
        } catch (Exception e) {
            ErrorLogger.error("getSimNumbers:" + e.getMessage());
        }
        numbers.append('|').append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(numbers.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return numbers.toString();
        }
    }
}
