package com.velletix.android.device.sdk.crawler.client.environment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.velletix.android.device.sdk.crawler.client.EmulatorDetector;
import com.velletix.android.device.sdk.crawler.repository.DeviceConfig;
import com.velletix.android.device.sdk.crawler.utils.ErrorLogger;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashMap;

@SuppressLint({"MissingPermission", "HardwareIds"})
public class EnvironmentCheckerImpl implements EnvironmentChecker {
    private static final String[] EMULATOR_DEVICE_IDS = {"000000000000000", "e21833235b6eef10", "012345678912345"};
    private static final String[] EMULATOR_IMSIS = {"310260000000000"};
    private static final String[] QEMU_PIPES = {"/dev/socket/qemud", "/dev/qemu_pipe"};
    private static final String[] X86_FILES = {"ueventd.android_x86.rc", "x86.prop", "ueventd.ttVM_x86.rc", "init.ttVM_x86.rc",
            "fstab.ttVM_x86", "fstab.vbox86", "init.vbox86.rc", "ueventd.vbox86.rc"};
    private static final String[] GENYMOTION_FILES = {"/dev/socket/genyd", "/dev/socket/baseband_genyd"};
    private static final String[] QEMU_DRIVER_FILES = {"/proc/tty/drivers", "/proc/cpuinfo"};

    private final Context context;

    public EnvironmentCheckerImpl(Context context) {
        this.context = context;
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static boolean anyExists(String prefix, String[] files) {
        for (String file : files) {
            if (new File(prefix + file).exists()) {
                return true;
            }
        }
        return false;
    }

    private static String property(String key) {
        try {
            return (String) Class.forName(DeviceConfig.SYSTEM_PROPERTIES_CLASS).getMethod(DeviceConfig.GET_METHOD, String.class, String.class)
                    .invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public HashMap<String, String> getEnvironmentInfo() {
        return new EmulatorDetector(context).collectPaths().getResults();
    }

    @Override
    public boolean hasEmulatorBuild() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion") || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || Arrays.asList("google_sdk", "sdk", "sdk_x86", "sdk_gphone_x86", "vbox86p").contains(Build.PRODUCT);
    }

    @Override
    public boolean hasEmulatorProps() {
        String hardware = property("ro.hardware");
        return "1".equals(property("ro.kernel.qemu")) || "goldfish".equals(hardware) || "ranchu".equals(hardware);
    }

    @Override
    public boolean hasQemuPipes() {
        return anyExists("", QEMU_PIPES);
    }

    @Override
    public boolean hasEmulatorDeviceId() {
        try {
            return Arrays.asList(EMULATOR_DEVICE_IDS).contains(telephony().getDeviceId());
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean hasEmulatorImsi() {
        try {
            return Arrays.asList(EMULATOR_IMSIS).contains(telephony().getSubscriberId());
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean hasEmulatorPhoneNumber() {
        try {
            String number = telephony().getLine1Number();
            return number != null && number.startsWith("155552155");
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean hasEmulatorOperator() {
        return "android".equalsIgnoreCase(telephony().getNetworkOperatorName());
    }

    @Override
    public boolean hasX86Files() {
        return anyExists("/", X86_FILES);
    }

    @Override
    public boolean hasTaintDroid() {
        try {
            context.getPackageManager().getPackageInfo("org.appanalysis", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                Class.forName("dalvik.system.Taint");
                return true;
            } catch (ClassNotFoundException e2) {
                return false;
            }
        }
    }

    @Override
    public boolean hasGenymotionFiles() {
        return anyExists("", GENYMOTION_FILES);
    }

    @Override
    public boolean hasEmulatorFiles() {
        return !getEnvironmentInfo().isEmpty();
    }

    @Override
    public boolean hasQemuDrivers() {
        for (String path : QEMU_DRIVER_FILES) {
            File file = new File(path);
            if (file.canRead()) {
                try (FileInputStream in = new FileInputStream(file)) {
                    byte[] data = new byte[4096];
                    int n = in.read(data);
                    if (n > 0 && new String(data, 0, n).contains("goldfish")) {
                        return true;
                    }
                } catch (Exception e) {
                    ErrorLogger.error("qemu drivers:" + e.getMessage());
                }
            }
        }
        return false;
    }
}
