package com.velletix.android.device.sdk.crawler.client;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.velletix.android.device.sdk.crawler.client.environment.EnvironmentChecker;
import com.velletix.android.device.sdk.crawler.client.environment.EnvironmentCheckerImpl;
import com.velletix.android.device.sdk.crawler.client.location.LocationProvider;
import com.velletix.android.device.sdk.crawler.client.location.LocationProviderImpl;
import com.velletix.android.device.sdk.crawler.interfaces.DeviceInfoApi;
import com.velletix.android.device.sdk.crawler.repository.DeviceConfig;
import com.velletix.android.device.sdk.crawler.repository.KV;
import com.velletix.android.device.sdk.crawler.utils.AppInfoUtils;
import com.velletix.android.device.sdk.crawler.utils.CloneChecker;
import com.velletix.android.device.sdk.crawler.utils.ErrorLogger;
import com.velletix.android.device.sdk.crawler.utils.NetworkUtils;
import com.velletix.android.device.sdk.crawler.utils.SPUtils;
import com.velletix.android.device.sdk.crawler.utils.SimInfoUtils;
import com.velletix.android.device.sdk.crawler.utils.SimNumbers;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfoCollector implements DeviceInfoApi {
    private Context context;
    private EnvironmentChecker environmentChecker;
    private long softListTimestamp;
    private WeakReference environmentCheckerRef;
    private LocationProvider locationProvider;
    private WeakReference locationProviderRef;

    public DeviceInfoCollector(Context context) {
        this.context = context;
        this.environmentChecker = new EnvironmentCheckerImpl(this.context);
        this.locationProvider = new LocationProviderImpl(this.context);
        if (this.locationProviderRef == null) {
            this.locationProviderRef = new WeakReference(this.locationProvider);
            this.locationProvider = (LocationProvider) this.locationProviderRef.get();
        } else {
            this.locationProvider = (LocationProvider) this.locationProviderRef.get();
        }
        if (this.environmentCheckerRef == null) {
            this.environmentCheckerRef = new WeakReference(this.environmentChecker);
            this.environmentChecker = (EnvironmentChecker) this.environmentCheckerRef.get();
        } else {
            this.environmentChecker = (EnvironmentChecker) this.environmentCheckerRef.get();
        }
    }

    private boolean hasSuBinary() {
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
    }

    private boolean hasHookLibraries() {
        try {
            Set<String> libraries = new HashSet<>();
            BufferedReader reader = new BufferedReader(new FileReader("/proc/" + android.os.Process.myPid() + "/maps"));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                } else if (line.endsWith(".so") || line.endsWith(".jar")) {
                    libraries.add(line.substring(line.lastIndexOf(" ") + 1));
                }
            }
            reader.close();
            for (String library : libraries) {
                if (library.contains("com.saurik.substrate")) {
                    Log.wtf("HookDetection", "Substrate shared object found: " + library);
                    return true;
                } else if (library.contains("XposedBridge.jar")) {
                    Log.wtf("HookDetection", "Xposed JAR found: " + library);
                    return true;
                }
            }
        } catch (Exception e) {
            Log.wtf("HookDetection", e.toString());
        }
        return false;
    }

    // Inspects the own stack trace for frames added by hooking frameworks.
    private boolean hasHookStack() {
        try {
            throw new Exception("findhook");
        } catch (Exception e) {
            int zygoteInitCount = 0;
            for (StackTraceElement element : e.getStackTrace()) {
                if (element.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    zygoteInitCount++;
                    if (zygoteInitCount == 2) {
                        return true;
                    }
                }
                if (element.getClassName().equals("com.saurik.substrate.MS$2") && element.getMethodName().equals("invoked")) {
                    return true;
                }
                if (element.getClassName().equals("de.robv.android.xposed.XposedBridge") && element.getMethodName().equals("main")) {
                    return true;
                }
                if (element.getClassName().equals("de.robv.android.xposed.XposedBridge") && element.getMethodName().equals("handleHookedMethod")) {
                    return true;
                }
            }
        }
        return false;
    }

    private Long readSdCardSize() {
        StatFs statFs;
        long sdBlockSize = 0;
        long sdBlockCount = 0;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdcardFile;
            try {
                sdcardFile = Environment.getExternalStorageDirectory();
                statFs = new StatFs(sdcardFile.getPath());
                sdBlockSize = statFs.getBlockSize();
                sdBlockCount = statFs.getBlockCount();
            } catch (Exception e) {
                ErrorLogger.error("sd card is error:" + e.getMessage());
            }
        }
        return sdBlockCount * sdBlockSize;
    }

    private Long readRomSize() {
        StatFs statFs;
        long romBlockSize = 0;
        long romBlockCount = 0;
        File rootFile;
        try {
            rootFile = Environment.getDataDirectory();
            statFs = new StatFs(rootFile.getPath());
            romBlockSize = statFs.getBlockSize();
            romBlockCount = statFs.getBlockCount();
        } catch (Exception e) {
            ErrorLogger.warn("rom info is error" + e.getMessage());
        }
        return romBlockSize * romBlockCount;
    }

    private boolean hasHookApps(Context context) {
        try {
            for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
                if (app.packageName.equals("de.robv.android.xposed.installer")) {
                    return true;
                }
                if (app.packageName.equals("com.saurik.substrate")) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private Long readTotalMemory(Context context) {
        long totalMem = 0;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            totalMem = mi.totalMem;
        } catch (Exception e) {
            ErrorLogger.error("ramInfo:" + e.getMessage());
        }
        return totalMem;
    }

    private int countMatches(String text, String target) {
        int fontCount = 0;
        Matcher matcher = Pattern.compile(target).matcher(text);
        while (matcher.find()) {
            fontCount++;
        }
        return fontCount;
    }

    private static String readAll(Reader rd) throws Exception {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        for (int numRead = rd.read(buf); numRead >= 0; numRead = rd.read(buf)) {
            sb.append(buf, 0, numRead);
        }
        return sb.toString();
    }

    private String readFile(String path) throws Exception {
        FileReader fileReader = new FileReader(path);
        String read = readAll(fileReader);
        fileReader.close();
        return read;
    }

    private static String appendLuhnCheckDigit(String base) {
        String simSerialNo = "";
        if (base.length() == 14) {
            int n;
            int checkDigit;
            char[] bases = base.toCharArray();
            int sum = 0;
            for (int i = 0; i < bases.length; i = n + 1) {
                n = i + 1;
                int x = Integer.parseInt(String.valueOf(bases[i]));
                int z = Integer.parseInt(String.valueOf(bases[n]));
                z *= 2;
                if (z >= 10) {
                    z -= 9;
                }
                sum += z + x;
            }
            checkDigit = sum % 10;
            if (checkDigit != 0) {
                checkDigit = 10 - checkDigit;
            }
            simSerialNo = base + checkDigit;
        }
        return simSerialNo;
    }

    // Looks at the owner permission column of "ls -l" for a setuid or execute bit.
    private static boolean isSetuidFile(String filePath) {
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("ls -l " + filePath);
            String str = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            if (str != null && str.length() >= 4) {
                char c = str.charAt(3);
                if (c == 's' || c == 'x') {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            ErrorLogger.error("io exception" + e.getMessage());
            return false;
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
    }

    private String getWifiMacAddress() {
        InputStreamReader ir;
        LineNumberReader input;
        Process pp;
        String str = "";
        pp = null;
        ir = null;
        input = null;
        try {
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            ir = new InputStreamReader(pp.getInputStream(), "utf-8");
            input = new LineNumberReader(ir);
            str = input.readLine();
            if (str == null || "".equals(str)) {
                try {
                    return readFile("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
                } catch (Exception e) {
                    ErrorLogger.errorWithTag("----->NetInfoManager", "getMacAddress:" + e.toString());
                }
            }
            if (str == null || "".equals(str)) {
                str = getMacFromIp();
            }
        } catch (Exception e3) {
            str = "";
            try {
                if (pp != null) {
                    pp.destroy();
                }
                if (input != null) {
                    input.close();
                }
                if (ir != null) {
                    ir.close();
                }
            } catch (Exception e4) {
            }
        }
        return str;
    }

    private String getMacFromIp() {
        try {
            byte[] mac = NetworkInterface.getByInetAddress(getLocalInetAddress()).getHardwareAddress();
            StringBuffer buf = new StringBuffer();
            for (int idx = 0; idx < mac.length; idx++) {
                if (idx != 0) {
                    buf.append(':');
                }
                String s = Integer.toHexString(mac[idx] & 255);
                if (s.length() == 1) {
                    s = "0" + s;
                }
                buf.append(s);
            }
            return buf.toString().toUpperCase();
        } catch (Exception e) {
            ErrorLogger.error("Local Mac Address from Ip exception" + e.getMessage());
            return null;
        }
    }

    private static InetAddress getLocalInetAddress() {
        InetAddress localAddress = null;
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                Enumeration<InetAddress> ias = nis.nextElement().getInetAddresses();
                while (ias.hasMoreElements()) {
                    InetAddress ia = ias.nextElement();
                    if (!(ia.isLoopbackAddress() || ia.getHostAddress().indexOf(":") != -1)) {
                        localAddress = ia;
                        break;
                    }
                }
                if (localAddress != null) {
                    break;
                }
            }
            return localAddress;
        } catch (SocketException e) {
            ErrorLogger.error("Local inet address" + e.getMessage());
            return null;
        }
    }

    private boolean hasRootAccess() {
        boolean rooted;
        Process process = null;
        DataOutputStream outputStream = null;
        try {
            process = Runtime.getRuntime().exec("su");
            outputStream = new DataOutputStream(process.getOutputStream());
            outputStream.writeBytes("touch /data/roottest.txt\n");
            outputStream.writeBytes("exit\n");
            outputStream.flush();
            process.waitFor();
            hasSuBinary();
            rooted = true;
        } catch (Exception e) {
            rooted = false;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                process.destroy();
            } catch (Exception e2) {
            }
        }
        return rooted;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public String getDnsServer(Context context) {
        Process process = null;
        BufferedReader bufferedReader = null;
        String dnsServer = "";
        try {
            process = Runtime.getRuntime().exec("getprop net.dns1");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String dnsStr = bufferedReader.readLine();
            if (TextUtils.isEmpty(dnsStr)) {
                DhcpInfo dhcpInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
                dnsServer = (dhcpInfo.dns1 & 255) + "." + ((dhcpInfo.dns1 >> 8) & 255) + "." + ((dhcpInfo.dns1 >> 16) & 255) + "." + ((dhcpInfo.dns1 >> 24) & 255);
            } else {
                dnsServer = dnsStr;
            }
            try {
                bufferedReader.close();
            } catch (IOException e) {
            }
            if (process != null) {
                process.destroy();
            }
        } catch (IOException e2) {
            dnsServer = "";
            try {
                if (bufferedReader != null) bufferedReader.close();
            } catch (IOException e3) {
            }
            if (process != null) {
                process.destroy();
            }
        } catch (Throwable th) {
            try {
                if (bufferedReader != null) bufferedReader.close();
            } catch (IOException e4) {
            }
            if (process != null) {
                process.destroy();
            }
        }
        return dnsServer;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public String getGateway(Context context) {
        String gateway = "";
        try {
            DhcpInfo dhcpInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
            gateway = (dhcpInfo.gateway & 255) + "." + ((dhcpInfo.gateway >> 8) & 255) + "." + ((dhcpInfo.gateway >> 16) & 255) + "." + ((dhcpInfo.gateway >> 24) & 255);
        } catch (Exception e) {
        }
        return gateway;
    }

    @Override
    public String getOperatorName(Context context) {
        String simOperators = "";
        try {
            simOperators = NetworkUtils.getSimOperator(this.context);
        } catch (Exception e) {
            ErrorLogger.error("getOperators:" + e.getMessage());
        }
        return simOperators;
    }

    @Override
    public String getAvailableRam(Context context) {
        String availableRamSize = "";
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            availableRamSize = String.valueOf(mi.availMem);
        } catch (Exception e) {
            ErrorLogger.error("ramInfo:" + e.getMessage());
        }
        return availableRamSize;
    }

    @Override
    public String getAvailableRomStorage(Context context) {
        String availableRomSize = "";
        try {
            StatFs statFs;
            long romBlockSize;
            long romBlockCount;
            File rootFile = Environment.getRootDirectory();
            statFs = new StatFs(rootFile.getPath());
            romBlockSize = statFs.getBlockSize();
            romBlockCount = statFs.getAvailableBlocks();
            long sdBlockSize = 0;
            long sdBlockCount = 0;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File sdFile = Environment.getExternalStorageDirectory();
                statFs = new StatFs(sdFile.getPath());
                sdBlockSize = statFs.getBlockSize();
                sdBlockCount = statFs.getAvailableBlocks();
            }
            availableRomSize = String.valueOf(romBlockCount * romBlockSize + (sdBlockCount * sdBlockSize));
        } catch (Exception e) {
        }
        return availableRomSize;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public String getVoiceMailNumber(Context context) {
        String voiceMailNumber = "";
        try {
            voiceMailNumber = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getVoiceMailNumber();
            if (TextUtils.isEmpty(voiceMailNumber)) {
                voiceMailNumber = "";
            }
        } catch (Exception e) {
            ErrorLogger.error("voiceMailMumber:" + e.getMessage());
        }
        return voiceMailNumber;
    }

    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public Map<String, String> getTelephonyIds(Context context) {
        Map<String, String> idsMap = new HashMap<>();
        String imeis;
        String meid;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class<?> clazz = Class.forName(DeviceConfig.SYSTEM_PROPERTIES_CLASS);
            Method method = clazz.getMethod(DeviceConfig.GET_METHOD, String.class, String.class);
            imeis = (String) method.invoke(null, DeviceConfig.GSM_IMEI_PROPERTY, "");
            meid = (String) method.invoke(null, DeviceConfig.CDMA_MEID_PROPERTY, "");
            idsMap.put("meid", meid);
            if (!TextUtils.isEmpty(imeis)) {
                String[] idArray = imeis.split(",");
                if (idArray == null || idArray.length <= 0) {
                    idsMap.put("imei1", telephonyManager.getDeviceId(0));
                    idsMap.put("imei2", telephonyManager.getDeviceId(1));
                } else {
                    idsMap.put("imei1", idArray[0]);
                    if (idArray.length > 1) {
                        idsMap.put("imei2", idArray[1]);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        idsMap.put("imei2", telephonyManager.getImei(1));
                    } else {
                        idsMap.put("imei2", telephonyManager.getDeviceId(1));
                    }
                }
            } else {
                idsMap.put("imei1", telephonyManager.getDeviceId(0));
                idsMap.put("imei2", telephonyManager.getDeviceId(1));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return idsMap;
    }

    @Override
    public String getHookStatus(Context context) {
        return !hasHookApps(context) && !hasHookLibraries() && !hasHookStack() ? "0" : "1";
    }

    @Override
    public String isAdbEnabled(Context context) {
        String isAdbEnabled = "0";
        try {
            return Settings.Secure.getInt(this.context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0 ? "1" : "0";
        } catch (Exception e) {
            return isAdbEnabled;
        }
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public String getWifiState(Context context) {
        String wifiStatus = String.valueOf(WifiManager.WIFI_STATE_UNKNOWN);
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                return String.valueOf(wifiManager.getWifiState());
            }
        } catch (Exception e) {
        }
        return wifiStatus;
    }

    @Override
    public long getTotalMemory(Context context) {
        return readTotalMemory(context);
    }

    @Override
    public String getHardwareName() {
        String hardwareNum = "";
        try {
            FileReader pReader = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(pReader);
            String line;
            do {
                line = br.readLine();
                if (line == null) {
                    br.close();
                    return null;
                }
            } while (!line.contains("Hardware"));
            return line.split(":")[1].trim();
        } catch (Exception e) {
            ErrorLogger.error("cpu num is error:" + e.getMessage());
            return hardwareNum;
        }
    }

    @Override
    public long getTotalStorage(Context context) {
        long totalRamSize = getTotalMemory(context);
        long totalRomSize = getRomSize();
        long totalSdCardSize = getSdCardSize();
        return (totalRamSize + totalRomSize) + totalSdCardSize;
    }

    @Override
    public String getCpuMaxFreq() {
        InputStream is = null;
        String result = "";
        try {
            ProcessBuilder pb = new ProcessBuilder("/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            is = pb.start().getInputStream();
            byte[] re = new byte[24];
            while (is.read(re) != -1) {
                result = result + new String(re);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = "N/A";
        }
        return result.trim();
    }

    @Override
    public String getBoard() {
        String boardNum;
        try {
            boardNum = Build.BOARD;
        } catch (Exception e) {
            boardNum = "";
        }
        return boardNum;
    }

    @Override
    public String getMacAddress(Context context) {
        String address = "";
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                address = getWifiMacAddress();
            } else if (context != null) {
                address = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress().replace("=", "").replace("&", "");
            }
        } catch (Exception e) {
            ErrorLogger.error("WIFI ADDRESS CATCH EXCEPTION" + e.getMessage() + e.getCause());
            address = "";
        }
        return address;
    }

    @Override
    public long getRomSize() {
        return readRomSize();
    }

    @Override
    public String getScreenResolution(Context context) {
        String size = "";
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                size = displayMetrics.heightPixels + "*" + displayMetrics.widthPixels;
            } else {
                size = displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
            }
        } catch (Exception e) {
        }
        return size;
    }

    @Override
    public long getSdCardSize() {
        return readSdCardSize();
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public String getImsi(Context context) {
        String imsi = "";
        if (context != null) {
            try {
                imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            } catch (Exception e) {
                ErrorLogger.error("getIMSI:" + e.getMessage());
            }
        }
        return imsi;
    }

    @Override
    public String getModel() {
        String modelNum;
        try {
            modelNum = Build.MODEL;
        } catch (Exception e) {
            modelNum = "";
        }
        return modelNum;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public String getImei(Context context) {
        String imei = "";
        if (context != null) {
            try {
                imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception e) {
                ErrorLogger.error("getIMEI:" + e.getMessage());
            }
        }
        return imei;
    }

    @Override
    public String getTimeZone() {
        String timeZone = "";
        try {
            TimeZone tz = TimeZone.getDefault();
            timeZone = tz.getDisplayName(false, TimeZone.SHORT) + "," + tz.getID();
            timeZone = timeZone.replace("=", "").replace("&", "");
        } catch (Exception e) {
        }
        return timeZone;
    }

    @Override
    public String getImeiPair(Context context) {
        String imeiPair = "";
        try {
            StringBuffer sb = new StringBuffer();
            String imei1 = getImei1(context);
            String imei2 = getImei2(context);
            if (!TextUtils.isEmpty(imei1)) {
                sb.append(imei1);
            }
            if (!TextUtils.isEmpty(imei2)) {
                sb.append(",");
                sb.append(imei2);
            }
            return sb.toString();
        } catch (Exception e) {
            return imeiPair;
        }
    }

    @Override
    public String getLanguage() {
        String language = "";
        try {
            language = Locale.getDefault().getLanguage();
        } catch (Exception e) {
        }
        return language;
    }

    @Override
    public String getDoubleImsi(Context context) {
        int i = 0;
        String response = "";
        StringBuffer imsiList = new StringBuffer();
        try {
            String[] imsiArrays = SimInfoUtils.getImsiArray(context);
            if (imsiArrays != null) {
                while (i < imsiArrays.length) {
                    if (!TextUtils.isEmpty(imsiArrays[i])) {
                        imsiList.append(imsiArrays[i]);
                        imsiList.append(",");
                    }
                    i++;
                }
                response = imsiList.toString();
                if (response.endsWith(",")) {
                    return response.substring(0, response.length() - 1);
                }
            }
        } catch (Exception e) {
            ErrorLogger.error("getDoubuleIMSI:" + e.getMessage());
        }
        return response;
    }

    @Override
    public String getDeviceCode() {
        String deviceCode = "";
        try {
            deviceCode = Build.DEVICE + Build.MODEL;
        } catch (Exception e) {
        }
        return deviceCode;
    }

    @Override
    public String getImei1(Context context) {
        String imei1 = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                imei1 = telephonyManager.getDeviceId();
                if (imei1 == null) {
                    imei1 = "";
                }
            } else {
                boolean result = false;
                if (telephonyManager != null) {
                    for (Method m : telephonyManager.getClass().getDeclaredMethods()) {
                        if (DeviceConfig.PHONE_COUNT_METHOD.equals(m.getName())) {
                            result = true;
                            break;
                        }
                    }
                }
                if (!result) {
                    imei1 = "";
                } else {
                    imei1 = getTelephonyIds(context).get("imei1");
                }
            }
        } catch (Exception e) {
            imei1 = "";
        }
        return imei1;
    }

    @Override
    public String getOsVersion() {
        String osVersion = "";
        try {
            osVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
        }
        return osVersion;
    }

    @Override
    public String getImei2(Context context) {
        String imei2 = "";
        boolean result = false;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return imei2;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                for (Method m : telephonyManager.getClass().getDeclaredMethods()) {
                    if (DeviceConfig.PHONE_COUNT_METHOD.equals(m.getName())) {
                        result = true;
                        break;
                    }
                }
            }
            if (!result) {
                imei2 = "";
            } else {
                imei2 = getTelephonyIds(context).get("imei2");
            }
            return imei2;
        } catch (Exception e) {
            return imei2;
        }
    }

    @Override
    public String isRooted() {
        boolean rooted;
        if (hasSuBinary() || hasRootAccess() || isSetuidFile("/system/bin/su") || isSetuidFile("/system/xbin/su")) {
            rooted = true;
        } else {
            rooted = false;
        }
        return rooted ? "1" : "0";
    }

    @Override
    public String getMeid(Context context) {
        String meid = "";
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return meid;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                boolean result = false;
                for (Method m : telephonyManager.getClass().getDeclaredMethods()) {
                    if (DeviceConfig.PHONE_COUNT_METHOD.equals(m.getName())) {
                        result = true;
                        break;
                    }
                }
                return !result ? "" : getTelephonyIds(context).get("meid");
            }
            meid = null;
        } catch (Exception e) {
        }
        return meid;
    }

    @Override
    public int getFontFileCount(Context context) {
        int i = 0;
        try {
            String state = "";
            InputStream is = new ProcessBuilder("/system/bin/cat", "/etc/system_fonts.xml").start().getInputStream();
            byte[] re = new byte[1024];
            while (is.read(re) != -1) {
                state = state + new String(re);
            }
            i = countMatches(state, "</file>");
        } catch (Exception e) {
        }
        return i;
    }

    @Override
    public String getLibraryVersion() {
        String libVersion = null;
        try {
            libVersion = DeviceConfig.version;
        } catch (Exception e) {
        }
        return libVersion;
    }

    @Override
    public ArrayList<String> getLanguages(Context context) {
        ArrayList<String> oldLanguages = new ArrayList<>();
        ArrayList<String> newLanguages = new ArrayList<>();
        Locale[] locales = Locale.getAvailableLocales();
        for (int i = 0; i < locales.length; i++) {
            oldLanguages.add(locales[i].getLanguage());
        }
        for (String item : oldLanguages) {
            if (!newLanguages.contains(item)) {
                newLanguages.add(item);
            }
        }
        return newLanguages;
    }

    @Override
    public HashMap<String, String> getEnvironmentInfo() {
        HashMap<String, String> environmentInfos = null;
        try {
            environmentInfos = this.environmentChecker.getEnvironmentInfo();
        } catch (Exception e) {
            ErrorLogger.error("null excepiton" + e.getMessage());
        }
        return environmentInfos;
    }

    @Override
    public String getSecurityFlag() {
        String securityFlag = "";
        try {
            securityFlag = !CloneChecker.isCloned() && AppInfoUtils.hasSysSoftList(this.context) ? "0" : "1";
        } catch (Exception e) {
        }
        return securityFlag;
    }

    @Override
    public List<String> getInstalledSoftList(Context context) {
        List<String> softList = new ArrayList<>();
        try {
            if (AppInfoUtils.isExpired(System.currentTimeMillis(), SPUtils.getSharedlongData(context, KV.K.sys_cur_time_for_soft_list))) {
                List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
                softList.clear();
                for (int i = 0; i < apps.size(); i++) {
                    if (!apps.get(i).packageName.contains("com.android")) {
                        softList.add(apps.get(i).packageName);
                    }
                }
                this.softListTimestamp = System.currentTimeMillis();
                SPUtils.setSharedlongData(context, KV.K.sys_cur_time_for_soft_list, this.softListTimestamp);
            }
        } catch (Exception e) {
            ErrorLogger.error("getSoftList:" + e.getMessage());
        }
        return softList;
    }

    @Override
    public String getNetworkType() {
        String networkType = "";
        try {
            networkType = NetworkUtils.getNetworkType(this.context);
        } catch (Exception e) {
            ErrorLogger.error("getNetWorkType:" + e.getMessage());
        }
        return networkType;
    }

    @Override
    public String getBatteryStatus(Context ctx) {
        String batteryStatus = "";
        Intent batteryStatusIntent = null;
        try {
            IntentFilter batteryFilter = new IntentFilter();
            batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            batteryStatusIntent = ctx.registerReceiver(null, batteryFilter);
            if (batteryStatusIntent != null) {
                switch (batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)) {
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        batteryStatus = "未知";
                        break;
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        batteryStatus = "充电";
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        batteryStatus = "放电";
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        batteryStatus = "未充电";
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        batteryStatus = "电已充满";
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
        }
        return batteryStatus;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public String getPhoneNumber(Context context) {
        if (context != null) {
            try {
                String phoneNumber = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    return phoneNumber.substring(phoneNumber.length() - 11, phoneNumber.length());
                }
                return "";
            } catch (Exception e) {
                ErrorLogger.error("getMobileNo:" + e.getMessage());
            }
        }
        return "";
    }

    @Override
    public String getOperatorInfo() {
        String simOperators = "";
        try {
            simOperators = NetworkUtils.getOperatorName(this.context);
        } catch (Exception e) {
            ErrorLogger.error("getOperators:" + e.getMessage());
        }
        return simOperators;
    }

    @Override
    public String getUniqueId(Context context) {
        return SimNumbers.getSimNumbers(this.context);
    }

    @Override
    public String getUptime() {
        return String.valueOf(SystemClock.uptimeMillis());
    }

    @Override
    public String getLocation(Context context) {
        try {
            if (this.locationProvider.getNetworkLocation() != null) {
                Location networkLocation = this.locationProvider.getNetworkLocation();
                return networkLocation.getLongitude() + "," + networkLocation.getLatitude();
            } else if (this.locationProvider.getGpsLocation() != null) {
                Location gpsLocation = this.locationProvider.getGpsLocation();
                ErrorLogger.info("come from gps:" + gpsLocation.getLongitude() + "," + gpsLocation.getLatitude());
                return gpsLocation.getLongitude() + "," + gpsLocation.getLatitude();
            } else if (this.locationProvider.getBestLocation() == null) {
                return "";
            } else {
                Location bestLocation = this.locationProvider.getBestLocation();
                ErrorLogger.info("come from high accu:" + bestLocation.getLongitude() + "," + bestLocation.getLatitude());
                return bestLocation.getLongitude() + "," + bestLocation.getLatitude();
            }
        } catch (Exception e) {
            ErrorLogger.error("location:" + e.getMessage());
            return "";
        }
    }

    @Override
    public String getBasebandVersion() {
        String basebandVer = "";
        try {
            Class<?> cl = Class.forName(DeviceConfig.SYSTEM_PROPERTIES_CLASS);
            basebandVer = (String) cl.getMethod(DeviceConfig.GET_METHOD, String.class, String.class).invoke(null, "gsm.version.baseband", "");
        } catch (Exception e) {
        }
        return basebandVer;
    }

    @Override
    public String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            appName = (String) pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(), 0));
        } catch (Exception e) {
        }
        return appName;
    }

    @Override
    public String getBootTime() {
        String bootTime = "";
        try {
            bootTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - SystemClock.elapsedRealtime()));
        } catch (Exception e) {
        }
        return bootTime;
    }

    @Override
    public String getProcessName(Context context) {
        String processName = "";
        try {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
                if (info.pid == pid) {
                    processName = info.processName;
                }
            }
        } catch (Exception e) {
            ErrorLogger.error("get package info error" + e.getMessage());
            processName = "";
        }
        return processName;
    }

    @Override
    public String getBrand() {
        String brandNum = "";
        try {
            brandNum = Build.BRAND;
        } catch (Exception e) {
        }
        return brandNum;
    }

    // "1" when any emulator indicator is found or the device has no light sensor.
    @Override
    public String getSensorStatus(Context context) {
        String monitorFlag = "0";
        try {
            Sensor lightSensor = ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_LIGHT);
            monitorFlag = !this.environmentChecker.hasEmulatorBuild() && !this.environmentChecker.hasEmulatorProps() && !this.environmentChecker.hasQemuPipes() && !this.environmentChecker.hasEmulatorDeviceId() && !this.environmentChecker.hasEmulatorImsi() && !this.environmentChecker.hasEmulatorPhoneNumber() && !this.environmentChecker.hasEmulatorOperator() && !this.environmentChecker.hasX86Files() && !this.environmentChecker.hasTaintDroid() && !this.environmentChecker.hasGenymotionFiles()
                    && !this.environmentChecker.hasEmulatorFiles() && !this.environmentChecker.hasQemuDrivers() && lightSensor != null ? "0" : "1";
        } catch (Exception e) {
        }
        return monitorFlag;
    }

    @Override
    public String getDeviceModelName() {
        return Build.DEVICE + Build.MODEL;
    }

    @Override
    public String getAndroidId(Context ctx) {
        String androidID = "";
        try {
            androidID = Settings.System.getString(ctx.getContentResolver(), Settings.System.ANDROID_ID);
        } catch (Exception e) {
        }
        return androidID;
    }

    @Override
    public String getIpAddress() {
        String hostIp = "";
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                Enumeration<InetAddress> ias = nis.nextElement().getInetAddresses();
                while (ias.hasMoreElements()) {
                    InetAddress ia = ias.nextElement();
                    if (!(ia instanceof Inet6Address) && !"127.0.0.1".equals(ia.getHostAddress())) {
                        hostIp = ia.getHostAddress();
                        break;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return hostIp;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public String getSimSerialNumber(Context context) {
        String simSerialNumber = "";
        try {
            simSerialNumber = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
        } catch (Exception e) {
            ErrorLogger.error("getSimSerialNumber:" + e.getMessage());
        }
        return simSerialNumber;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public String getDeviceId(Context context) {
        String deviceId = "";
        try {
            deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            ErrorLogger.error("getDeviceId:" + e.getMessage());
        }
        return deviceId;
    }

    @Override
    public String getBatteryLevel(Context context) {
        String level = "";
        try {
            Intent batteryStatus;
            IntentFilter batteryFilter = new IntentFilter();
            batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            batteryStatus = context.registerReceiver(null, batteryFilter);
            if (batteryStatus != null) {
                int count = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                level = String.valueOf((count * 100) / batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
            } else {
                level = "100";
            }
        } catch (Exception e) {
        }
        return level;
    }

    @Override
    public String getBluetoothMac(Context context) {
        try {
            BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();
            Field field = BluetoothAdapter.class.getDeclaredField("mService");
            field.setAccessible(true);
            Object bluetoothManagerService = field.get(bta);
            if (bluetoothManagerService == null) {
                return null;
            }
            Method method = bluetoothManagerService.getClass().getMethod("getAddress");
            if (method != null) {
                Object obj = method.invoke(bluetoothManagerService);
                if (obj != null) {
                    return obj.toString();
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
