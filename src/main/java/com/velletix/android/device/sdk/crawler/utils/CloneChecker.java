package com.velletix.android.device.sdk.crawler.utils;

import android.os.Process;

public class CloneChecker {

    /** A cloned (dual) app runs as a user other than the owner: its uid lies outside user 0's range. */
    public static boolean isCloned() {
        return Process.myUid() / 100000 != 0;
    }
}
