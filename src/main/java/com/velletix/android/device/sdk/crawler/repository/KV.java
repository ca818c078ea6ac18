/*
 * Defines the string keys the SDK uses for its key-value entries, grouped as constants in the
 * nested class K. Each key's text matches its field name. Several keys also appear as the initial
 * values of same-named fields in the request object.
 */
package com.velletix.android.device.sdk.crawler.repository;

/**
 * key-value 表，SDK使用的默认键名
 *
 */
public class KV {
	
	/**
	 * K is an inner, non-static class, but its fields are compile-time constants. They are
	 * therefore read as KV.K.name without any instance of KV or K.
	 */
	public class K{
		public static final String bios = "bios";
		public static final String mac = "mac";
		public static final String fcpu = "fcpu";
		public static final String deviceType = "deviceType";
		public static final String screenRes = "screenRes";
		public static final String angle = "angle";
		public static final String sign = "sign";
		public static final String xyz = "xyz";
		/** 系统当前时间 */
		public static final String sys_cur_time = "sys_cur_time";
		/**
		 * 获取用户软件列表时的上一次请求的时间戳
		 */
		public static final String sys_cur_time_for_soft_list = "sys_cur_time_for_soft_list";

		/* BEGIN ---------------------- Device信息 --------------------*/
		public static final String meid = "meid";
		/**
		 * There are three distinct keys, so a single value and a first and second value can be
		 * stored side by side without overwriting each other.
		 */
		public static final String imei = "imei";
		public static final String imei1 = "imei1";
		public static final String imei2 = "imei2";
		public static final String imsi = "imsi";
		/**
		 * Cell keys mix naming styles, as in LAC_GSM and CDMA_LAC. The stored key is the exact
		 * string, so lookups must use it verbatim rather than a guessed form.
		 */
		public static final String LAC_GSM = "LAC_GSM";
		public static final String MNC = "MNC";
		public static final String CELL_ID_GSM = "CELL_ID_GSM";
		public static final String CDMA_LAC = "CDMA_LAC";
		public static final String CDMA_CELL_ID = "CDMA_CELL_ID";
		
		public static final String MCC = "MCC";
		public static final String NEAR_BSSS = "NEAR_BSSS";
		
		public static final String NEAR_LAC = "NEAR_LAC";
		public static final String NEAR_CID = "NEAR_CID";
		
		public static final String deviceName = "deviceName";
		public static final String sysVer = "sysVer";

		public static final String systemLan = "systemLan";

		public static final String sendTime = "sendTime";
		public static final String merchantNo = "merchantNo";
		public static final String token = "token";
		public static final String cpu = "cpu";
		public static final String fontNum = "fontNum";
		public static final String isRoot = "isRoot";
		public static final String simulator = "simulator";
		public static final String timeZone="timeZone";
		public static final String phoneNum = "phoneNum";
		public static final String diskSize = "diskSize";
		public static final String memSize = "memSize";
		public static final String message = "message";
		/** End ------------------------- Device信息 ---------------------*/
	}
}
