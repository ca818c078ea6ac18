package com.velletix.android.device.sdk.crawler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.velletix.android.device.sdk.crawler.client.DeviceInfoCollector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Objects;

import cash.payment.zhiduojin.base.TestServer;
import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class VelletixDeviceSDKTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ShadowSensorManager sensors() {
        return shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
    }

    private void sendSensor(int type, long timestamp, float... values) {
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(manager.getDefaultSensor(type), values).setTimestamp(timestamp).build());
    }

    @Test
    public void initSendsTheReportAndKeepsTheServersTokenAndSign() throws Exception {
        ReplacementServer server = TestServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("868888000000001");
        shadowOf(tm).setDeviceId(0, "868888000000001");
        shadowOf(tm).setSubscriberId("460001234567890");
        shadowOf(tm).setLine1Number("+8613800138000");
        shadowOf(tm).setSimSerialNumber("89860012345678901234");
        shadowOf(tm).setNetworkOperatorName("中国移动");
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE}) {
            sensors().addSensor(ShadowSensor.newInstance(type));
        }
        String before = VelletixDeviceSDK.getInstents().getToken();

        VelletixDeviceSDK.getInstents().init(app, "M100");
        TestServer.await(() -> !Objects.equals(before, VelletixDeviceSDK.getInstents().getToken()));

        String token = VelletixDeviceSDK.getInstents().getToken();
        assertEquals(server.device.tokens.get(token), VelletixDeviceSDK.getInstents().getSign());
        JSONObject report = server.device.reports.get(server.device.reports.size() - 1);
        assertEquals("M100", report.getString("merchantNo"));
        assertEquals("13800138000", report.getString("phoneNum"));
        assertEquals("868888000000001", report.getString("imei"));
        assertEquals("中国移动", report.getString("operators"));

        sendSensor(Sensor.TYPE_ACCELEROMETER, 1, 0f, 0f, 9.8f);
        sendSensor(Sensor.TYPE_GYROSCOPE, 1_000_000_000L, 0f, 0f, 0f);
        sendSensor(Sensor.TYPE_GYROSCOPE, 2_000_000_000L, 0f, 0f, 0.5f);
        sendSensor(Sensor.TYPE_GYROSCOPE, 3_000_000_000L, 0f, 0f, 0.5f);
        TestServer.await(() -> !server.device.gyros.isEmpty());
        assertEquals(1, server.device.gyros.size());
        assertTrue(server.device.gyros.get(0).getString("xyz").contains("9.8"));
    }

    @Test
    public void sensorStatusFlagsAnEmulatorBuildOrAMissingLightSensor() {
        DeviceInfoCollector collector = new DeviceInfoCollector(app);
        assertEquals("1", collector.getSensorStatus(app));
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        assertEquals("0", collector.getSensorStatus(app));
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:9/PSR1.180720.075/5124027:user/release-keys");
        assertNotEquals("0", collector.getSensorStatus(app));
    }
}
