package com.velletix.android.device.sdk.crawler;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velletix.android.device.sdk.crawler.client.CollectGyroAcceleInfo;
import com.velletix.android.device.sdk.crawler.client.DeviceInfoCollector;
import com.velletix.android.device.sdk.crawler.repository.DeviceConfig;
import com.velletix.android.device.sdk.crawler.repository.KV;
import com.velletix.android.device.sdk.crawler.request.DeviceReq;
import com.velletix.android.device.sdk.crawler.utils.ErrorLogger;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The device SDK's entry: init gathers the device's data, sends it to the gather address and keeps the token and sign
 * of the reply; it also sends one gyroscope and accelerometer reading.
 */
public class VelletixDeviceSDK {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final VelletixDeviceSDK instance = new VelletixDeviceSDK();

    private final Device device = new Device("velletix");
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private volatile String token;
    private volatile String sign;

    /** Where the SDK keeps its files on external storage. */
    public static class Device {
        private final String dirName;

        Device(String dirName) {
            this.dirName = dirName;
        }

        public String getDirName() {
            return dirName;
        }
    }

    public static VelletixDeviceSDK getInstents() {
        return instance;
    }

    public Device getDevice() {
        return device;
    }

    public String getToken() {
        return token;
    }

    public String getSign() {
        return sign;
    }

    /** Starts the gather (off the main thread) and the one gyroscope reading. */
    public void init(Context context, final String merchantNo) {
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JsonObject reply = post(DeviceConfig.gatherUrl, gson.toJson(collect(app, merchantNo)));
                    if (!reply.has(KV.K.token)) {
                        throw new IllegalStateException(reply.toString());
                    }
                    token = reply.get(KV.K.token).getAsString();
                    sign = reply.get(KV.K.sign).getAsString();
                } catch (Exception e) {
                    ErrorLogger.error("gather:" + e);
                }
            }
        }).start();
        final CollectGyroAcceleInfo gyro = new CollectGyroAcceleInfo(app);
        gyro.onGyroAcceleListener(new CollectGyroAcceleInfo.GyroListener() {
            private String angle;
            private String xyz;
            private boolean sent;

            @Override
            public void acceler(float[] value, float accelevalue) {
                xyz = Arrays.toString(value);
                send();
            }

            @Override
            public void gyro(float[] value) {
                angle = Arrays.toString(value);
                send();
            }

            @Override
            public void magnetic(float[] value) {
            }

            @Override
            public void destroy() {
            }

            private void send() {
                if (sent || angle == null || xyz == null) {
                    return;
                }
                sent = true;
                gyro.unRegisterGyro();
                final JsonObject body = new JsonObject();
                body.addProperty(KV.K.merchantNo, merchantNo);
                body.addProperty(KV.K.angle, angle);
                body.addProperty(KV.K.xyz, xyz);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            body.addProperty(KV.K.sign, sign);
                            post(DeviceConfig.gyroUrl, body.toString());
                        } catch (Exception e) {
                            ErrorLogger.error("gyro:" + e);
                        }
                    }
                }).start();
            }
        });
    }

    private DeviceReq collect(Context context, String merchantNo) {
        DeviceInfoCollector c = new DeviceInfoCollector(context);
        DeviceReq r = new DeviceReq();
        r.setMerchantNo(merchantNo);
        r.setBootTime(c.getBootTime());
        r.setAppName(c.getAppName(context));
        r.setLocalIP(c.getIpAddress());
        r.setOperators(c.getOperatorInfo());
        r.setSimOperator(c.getOperatorName(context));
        r.setUniqueId(c.getUniqueId(context));
        r.setPhoneNum(c.getPhoneNumber(context));
        r.setImsi(c.getDoubleImsi(context));
        String imeis = c.getImeiPair(context);
        r.setImei(imeis == null || imeis.isEmpty() ? c.getImei(context) : imeis);
        r.setSimId(c.getSimSerialNumber(context));
        r.setNetworkType(c.getNetworkType());
        r.setDeviceName(c.getDeviceModelName());
        r.setSysVer(c.getOsVersion());
        r.setMac(c.getMacAddress(context));
        r.setAndroidId(c.getAndroidId(context));
        r.setGateway(c.getGateway(context));
        r.setActiveTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        r.setLocation(c.getLocation(context));
        r.setSdSize(c.getSdCardSize());
        r.setRomSize(c.getRomSize());
        r.setRamSize(c.getTotalMemory(context));
        r.setTotalSize(c.getTotalStorage(context));
        r.setAvailableStorage(c.getAvailableRomStorage(context));
        r.setAvailableMemery(c.getAvailableRam(context));
        r.setBrand(c.getBrand());
        r.setDnsAddress(c.getDnsServer(context));
        r.setBatteryLevel(c.getBatteryLevel(context));
        r.setBatteryStatus(c.getBatteryStatus(context));
        r.setBlueMac(c.getBluetoothMac(context));
        r.setFontNum(String.valueOf(c.getFontFileCount(context)));
        r.setIsHook(c.getHookStatus(context));
        r.setIsRoot(c.isRooted());
        r.setIsDebug(c.isAdbEnabled(context));
        r.setIsVirtualApp(c.getSecurityFlag());
        r.setSimulator(c.getSensorStatus(context));
        r.setVirtualInfo(c.getEnvironmentInfo());
        r.setWifiStatus(c.getWifiState(context));
        r.setBasebandVersion(c.getBasebandVersion());
        r.setSoftList(TextUtils.join(",", c.getInstalledSoftList(context)).getBytes());
        r.setSdkVersion(c.getLibraryVersion());
        r.setSystemLan(c.getLanguage());
        r.setTimeZone(c.getTimeZone());
        r.setScreenRes(c.getScreenResolution(context));
        r.setExtra(new HashMap<>(c.getTelephonyIds(context)));
        return r;
    }

    /** Posts JSON and reads the JSON reply; the JVM property server.base, where set, replaces scheme, host and port. */
    private JsonObject post(String url, String json) throws Exception {
        String base = System.getProperty("server.base");
        if (base != null && !base.isEmpty()) {
            HttpUrl to = HttpUrl.get(base);
            url = HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
        }
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            return gson.fromJson(response.body().string(), JsonObject.class);
        }
    }
}
