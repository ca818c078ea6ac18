/*
 * Carries one device report as a plain data object: each collected attribute sits in a field, is
 * read and written through matching getters and setters, and toString renders a selection of them
 * one per line. Thirteen String fields start out holding their own key name, the same text as the
 * constants in KV.K, so until a setter replaces it such a field reads as that name rather than
 * null. The other object fields start null and the four long sizes start at 0. Nothing here
 * validates or copies input.
 */
package com.velletix.android.device.sdk.crawler.request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * It implements Serializable without declaring serialVersionUID, so the runtime derives one from
 * the class shape. Adding, removing or retyping a field changes that value, and instances
 * serialized before the change can then no longer be read back.
 */
public class DeviceReq implements Serializable {


    /**
     * merchantNo : 商户号
     * bootTime : 开机时间戳
     * appName :App包名
     * localIP : 本地IP
     * operators : 运营商名称
     * xyid : 设备ID
     * firstXyid : 第一次生成的设备ID
     * uniqueId : 唯一标识
     * phoneNum : 本机号码
     * imsi : 手机国际识别码
     * imei : 手机串号ID
     * simId : Sim卡ID
     * networkType : 网络类型
     * deviceName : 设备名称
     * deviceSys : 设备系统
     * bios : BIOS版本(指纹)
     * mac : Mac地址
     * fcpu : frozenCpuNum(特征)
     * androidId : AndroidId
     * isRoot : isRoot（特征）
     * gateway : 网关地址
     * activeTime : 当前时间
     * location : 设备位置
     * sdSize : 手机SD卡可用空间
     * brand : 设备品牌
     * dnsAddress : DNS地址
     * contacts : 联系人列表
     * virtualInfo : 模拟器信息Map
     * gprsLocation : 基站定位信息
     * batteryLevel : 电池容量
     * blueMac : 蓝牙MAC地址
     * availableStorage : 手机可用空间
     * totalSize : 手机总容量
     * fontNum : FontNum（特征）
     * isHook : 是否Hook
     * availableMemery : 手机可用内存
     * ramSize : 手机RAM总内存
     * sysVer : 操作系统版本(特征)
     * isVirtualApp : 是否双开
     * isDebug : 是否被调试
     * wifiStatus : wifi状态
     * basebandVersion : 基带版本
     * softList : 设备应用列表
     * sdkVersion : SDK版本信息
     * romSize : 手机ROM总内存
     * cpu : NumCores(系统特征)
     * systemLan : SystemLanguage (系统特征)
     * batteryStatus : 电池状态（特征）
     * extra : 扩展字段
     * simOperator : Sim卡运营商信息
     * screenRes : 屏幕分辨率
     * unitType：设备型号
     */
    String merchantNo = "merchantNo";
    /**
     * Most fields are package-private, so classes in this package can assign them directly and
     * bypass the setters. Only operators and networkType are private and reachable solely through
     * their accessors.
     */
    String bootTime; // 开机时间戳
    String appName;// 应用包名
    String localIP; // 本地IP
    private String operators;// 运营商名称
    String xyid;// 设备ID
    String firstXyid;// 第一次生成的设备ID
    String uniqueId;// 唯一标识
    String phoneNum;// 本机号码
    String imsi; // 手机国际识别码
    String imei; // 手机串号ID
    String simId; // Sim卡ID
    private String networkType; // 网络类型
    String deviceName = "deviceName";// 设备名称
    String deviceSys; // 设备系统
    String bios = "bios"; //BIOS版本(指纹)
    String mac = "mac";
    String fcpu = "fcpu";
    String androidId; // AndroidId
    String gateway; // 网关地址
    String activeTime; // 当前时间
    String location; // 设备位置
    /**
     * sdSize, totalSize, ramSize and romSize are primitive longs, so an unset size reads and
     * prints as 0, indistinguishable from a real zero. availableStorage and availableMemery are
     * Strings and read null until set.
     */
    long sdSize; // 手机SD卡可用空间
    String brand; // 设备品牌
    String dnsAddress; // DNS地址
    String contacts; // 联系人列表
    Map<String, String> virtualInfo; // 模拟器信息Map
    String gprsLocation; // 基站定位信息
    String batteryLevel; // 电池容量
    String blueMac; // 蓝牙MAC地址
    String availableStorage; // 手机可用空间
    long totalSize; // 手机总容量
    String fontNum = "fontNum"; // FontNum（特征）
    String isHook; // 是否Hook
    String availableMemery; // 手机可用内存
    long ramSize; // 手机RAM总内存
    String sysVer = "sysVer"; // 操作系统版本(特征)
    String isVirtualApp; // 是否双开
    String isDebug; // 是否被调试
    String wifiStatus; // wifi状态
    String basebandVersion; // 基带版本
    /**
     * Holds raw bytes rather than text, and toString leaves it out.
     */
    byte[] softList; // 设备应用列表
    String sdkVersion; // SDK版本信息
    long romSize; // 手机ROM总内存
    String cpu = "cpu"; // NumCores(系统特征)
    String systemLan = "systemLan"; // SystemLanguage (系统特征)
    String batteryStatus; // 电池状态（特征）
    /**
     * Declared as HashMap, unlike virtualInfo's Map, so setExtra accepts only a HashMap or a
     * subclass of it.
     */
    HashMap<String, String> extra; // 扩展字段
    String simOperator; // Sim卡运营商信息
    /**
     * Like the other defaulted fields, this starts as its own key name, so a reader cannot tell an
     * unset value from one literally equal to "simulator".
     */
    String simulator = "simulator"; // 虚拟信息
    String timeZone = "timeZone"; // 时区
    String isRoot = "isRoot"; // isRoot
    String screenRes = "screenRes"; // 分辨率
    String  unitType;// 设备型号


    /**
     * Getters return the field exactly as stored, with no defaulting or conversion, so a null here
     * means the value was never set or was set to null.
     */
    public String getActiveTime() {
        return activeTime;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAvailableMemery() {
        return availableMemery;
    }

    public String getAvailableStorage() {
        return availableStorage;
    }

    public String getBasebandVersion() {
        return basebandVersion;
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public String getBios() {
        return bios;
    }

    public String getBlueMac() {
        return blueMac;
    }

    public String getBootTime() {
        return bootTime;
    }

    public String getBrand() {
        return brand;
    }

    public String getContacts() {
        return contacts;
    }

    public String getCpu() {
        return cpu;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSys() {
        return deviceSys;
    }

    public String getDnsAddress() {
        return dnsAddress;
    }

    /**
     * Returns the stored map itself, not a copy, so a caller that modifies it modifies this
     * request.
     */
    public HashMap<String, String> getExtra() {
        return extra;
    }

    public String getFcpu() {
        return fcpu;
    }

    public String getFirstXyid() {
        return firstXyid;
    }

    public String getFontNum() {
        return fontNum;
    }

    public String getGateway() {
        return gateway;
    }

    public String getGprsLocation() {
        return gprsLocation;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getIsDebug() {
        return isDebug;
    }

    public String getIsHook() {
        return isHook;
    }

    /**
     * Returns a String, not a boolean, and reads "isRoot" until setIsRoot is called.
     */
    public String getIsRoot() {
        return isRoot;
    }


    public String getIsVirtualApp() {
        return isVirtualApp;
    }

    public String getLocalIP() {
        return localIP;
    }

    public String getLocation() {
        return location;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Reads "merchantNo", the field's initial value, until setMerchantNo is called.
     */
    public String getMerchantNo() {
        return merchantNo;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOperators() {
        return operators;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public long getRamSize() {
        return ramSize;
    }

    public long getRomSize() {
        return romSize;
    }

    public String getScreenRes() {
        return screenRes;
    }

    public long getSdSize() {
        return sdSize;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSimId() {
        return simId;
    }

    public String getSimOperator() {
        return simOperator;
    }

    public String getSimulator() {
        return simulator;
    }

    /**
     * Returns the same array that is stored, so writes into it change this request's contents.
     */
    public byte[] getSoftList() {
        return softList;
    }

    public String getSysVer() {
        return sysVer;
    }

    public String getSystemLan() {
        return systemLan;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUnitType() {
        return unitType;
    }

    /**
     * Returns the stored map itself, the same way getExtra does.
     */
    public Map<String, String> getVirtualInfo() {
        return virtualInfo;
    }

    public String getWifiStatus() {
        return wifiStatus;
    }

    public String getXyid() {
        return xyid;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAvailableMemery(String availableMemery) {
        this.availableMemery = availableMemery;
    }

    public void setAvailableStorage(String availableStorage) {
        this.availableStorage = availableStorage;
    }

    public void setBasebandVersion(String basebandVersion) {
        this.basebandVersion = basebandVersion;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    /**
     * Any value, null included, replaces the "bios" placeholder; after setBios(null), getBios
     * returns null and toString prints "bios: null".
     */
    public void setBios(String bios) {
        this.bios = bios;
    }

    public void setBlueMac(String blueMac) {
        this.blueMac = blueMac;
    }

    public void setBootTime(String bootTime) {
        this.bootTime = bootTime;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSys(String deviceSys) {
        this.deviceSys = deviceSys;
    }

    public void setDnsAddress(String dnsAddress) {
        this.dnsAddress = dnsAddress;
    }

    /**
     * Keeps the caller's map without copying it, so later changes the caller makes show up here.
     */
    public void setExtra(HashMap<String, String> extra) {
        this.extra = extra;
    }

    public void setFcpu(String fcpu) {
        this.fcpu = fcpu;
    }

    public void setFirstXyid(String firstXyid) {
        this.firstXyid = firstXyid;
    }

    public void setFontNum(String fontNum) {
        this.fontNum = fontNum;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setGprsLocation(String gprsLocation) {
        this.gprsLocation = gprsLocation;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setIsDebug(String isDebug) {
        this.isDebug = isDebug;
    }

    public void setIsHook(String isHook) {
        this.isHook = isHook;
    }

    public void setIsRoot(String isRoot) {
        this.isRoot = isRoot;
    }


    /**
     * isVirtualApp has no default and, unlike isRoot, is left out of toString, so its value shows
     * only through this field's getter.
     */
    public void setIsVirtualApp(String isVirtualApp) {
        this.isVirtualApp = isVirtualApp;
    }

    public void setLocalIP(String localIP) {
        this.localIP = localIP;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOperators(String operators) {
        this.operators = operators;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * Takes the value as given; no unit conversion happens here, so callers must agree on the
     * unit.
     */
    public void setRamSize(long ramSize) {
        this.ramSize = ramSize;
    }

    public void setRomSize(long romSize) {
        this.romSize = romSize;
    }

    public void setScreenRes(String screenRes) {
        this.screenRes = screenRes;
    }

    public void setSdSize(long sdSize) {
        this.sdSize = sdSize;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public void setSimulator(String simulator) {
        this.simulator = simulator;
    }

    /**
     * Stores the array reference as given, so a caller that refills the same buffer later also
     * changes what this request holds.
     */
    public void setSoftList(byte[] softList) {
        this.softList = softList;
    }

    public void setSysVer(String sysVer) {
        this.sysVer = sysVer;
    }

    public void setSystemLan(String systemLan) {
        this.systemLan = systemLan;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    /**
     * Accepts any Map, but if its implementation is not Serializable, serializing this request
     * throws NotSerializableException.
     */
    public void setVirtualInfo(Map<String, String> virtualInfo) {
        this.virtualInfo = virtualInfo;
    }

    public void setWifiStatus(String wifiStatus) {
        this.wifiStatus = wifiStatus;
    }

    public void setXyid(String xyid) {
        this.xyid = xyid;
    }




    /**
     * Builds one line per included field, each prefixed with a newline, so the result begins with
     * a line break. Null fields print as "null" and unset defaulted fields print their key name.
     * uniqueId is labelled uuid. The labels for basebandVersion, batteryStatus and cpu have no
     * space after the colon. xyid, firstXyid, deviceSys, fcpu, networkType, contacts,
     * gprsLocation, virtualInfo, softList, sdkVersion, extra and the sd, ram and rom sizes are not
     * included.
     */
    @Override
    public String toString() {
        // For example, a new instance given only setUniqueId("u1") yields lines such as "
        // merchantNo: merchantNo", " uuid: u1", " isHook: null" and " totalSize: 0".
        return "\n merchantNo: " + merchantNo +
                "\n uuid: " + uniqueId +
                "\n isHook: " + isHook +
                "\n isDebug: " + isDebug +
                "\n localIP: " + localIP +
                "\n dnsAddress: " + dnsAddress +
                "\n simOperator: " + simOperator +
                "\n blueMac: " + blueMac +
                "\n gateway: " + gateway +

                "\n basebandVersion:" +basebandVersion +
                "\n batteryLevel: " + batteryLevel +
                "\n batteryStatus:" +batteryStatus +
                "\n bootTime: " + bootTime +

                "\n brand: " + brand +
                "\n activeTime: " + activeTime +
                "\n availableMemery: " + availableMemery +

                "\n availableStorage: " + availableStorage +
                "\n deviceName: " + deviceName +
                "\n cpu:" + cpu +
                "\n unitType: " + unitType +
                "\n sysVer: " + sysVer +

                "\n imei: " + imei +
                "\n simulator: " + simulator +
                "\n timeZone: " + timeZone +
                "\n systemLan: " + systemLan +
                "\n isRoot: " + isRoot +

                "\n fontNum: " + fontNum +
                "\n screenRes: " + screenRes +
                "\n bios: " + bios +
                "\n imsi: " + imsi +
                "\n phoneNum: " + phoneNum +

                "\n mac: " + mac +
                "\n totalSize: " + totalSize +
                "\n androidId: " + androidId +
                "\n simId: " + simId +
                "\n location: " + location +

                "\n appName: " + appName +
                "\n operators: " + operators +
                "\n wifiStatus: " + wifiStatus;
    }

}
