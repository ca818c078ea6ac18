package com.velletix.android.device.sdk.crawler.client.environment;

import java.util.HashMap;

/** Signs that the app runs in an emulator or an analysis environment. */
public interface EnvironmentChecker {
    HashMap<String, String> getEnvironmentInfo();

    boolean hasEmulatorBuild();

    boolean hasEmulatorProps();

    boolean hasQemuPipes();

    boolean hasEmulatorDeviceId();

    boolean hasEmulatorImsi();

    boolean hasEmulatorPhoneNumber();

    boolean hasEmulatorOperator();

    boolean hasX86Files();

    boolean hasTaintDroid();

    boolean hasGenymotionFiles();

    boolean hasEmulatorFiles();

    boolean hasQemuDrivers();
}
