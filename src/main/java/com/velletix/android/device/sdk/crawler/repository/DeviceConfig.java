/*
 * Holds constants and static settings shared across the SDK: fixed identifiers, names for reading
 * hidden system properties, two endpoint addresses and a one-day span in milliseconds. The two
 * storage paths are built once, when the class is first initialized. The second of them reads the
 * directory name from the SDK instance's device, so that instance and its device must already be
 * set up by then. A later change to that directory name is not reflected in the path.
 */
package com.velletix.android.device.sdk.crawler.repository;

import android.os.Environment;

import com.velletix.android.device.sdk.crawler.VelletixDeviceSDK;

import java.io.File;

public class DeviceConfig {
	
	public static final String EMPTY = "";


	public static final String deviceCode = "DEVICE-AES000001";

	/** SDK版本*/
	public static final String version = "1.0.4";

	public static final String platform = "ANDROID";

	public static final String PHONE_COUNT_METHOD = "getPhoneCount";
	// 获取手机基本参数
	public static final String SYSTEM_PROPERTIES_CLASS = "android.os.SystemProperties";
	/**
	 * Together with the class name above, this is kept as a string because
	 * android.os.SystemProperties is not in the public SDK, so it can only be reached by
	 * reflection.
	 */
	public static final String GET_METHOD = "get";
	public static final String GSM_IMEI_PROPERTY = "ril.gsm.imei";
	public static final String CDMA_MEID_PROPERTY = "ril.cdma.meid";
	// 设备类型前置目录
	public static final String unitTypeDir = "unitType";
	public static final String dfpDir = "dfp";
	// 设备型号 目录 或文件
	public static String unitTypeStoragePath = Environment.getExternalStorageDirectory().getPath()+ File.separator + unitTypeDir + File.separator + dfpDir;
	// DFP类型 目录 或文件
	public static String dfpStoragePath = Environment.getExternalStorageDirectory().getPath() + File.separator + VelletixDeviceSDK.getInstents().getDevice().getDirName() + File.separator + dfpDir;
	
	// URL
	/** 获取设备信息URL */
	public static String gatherUrl = "https://dfp.example/gateway/device-engine-client/android/v2/gather";

	/**
	 * Neither this nor the gather URL is final, and the same holds for both storage paths, so any
	 * code can reassign them at runtime.
	 */
	public static String gyroUrl = "https://dfp.example/gateway/device-core/core/v1/sendGyro";

	/**
	 * Evaluates as 24 × 60 × 60 × 1000 = 86,400,000. It is not final, so it can be changed at
	 * runtime.
	 */
	public static long ONE_DAY_MILLIS = 24L * 60L * 60L * 1000L;

}
