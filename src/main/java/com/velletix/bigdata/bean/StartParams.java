/*
 * Collects the settings a caller passes in to start a session: environment, member and terminal
 * ids, trade number, signing fields, page display flags, callback address, error and exit
 * behaviour, scene type, title styling and a nested login configuration. It moves between
 * components as a Parcelable. writeToParcel and the Parcel constructor handle twenty fields in the
 * same order, with TitleConfig and LoginBean nested through their own CREATORs. Defaults in the
 * field declarations apply only to a new instance; a recreated one takes whatever was written,
 * including null.
 */
package com.velletix.bigdata.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StartParams implements Parcelable {
    private String environment = "product";// 环境

    private String mMemberId;//成员号
    private String mTerminaId;//终端号

    private String tradeNo;// 订单号

    //sign参数
    private String user_id;
    private String realname;
    private String idcard;
    private String phoneNum;//前置手机号

    //html个性化参数
    private String carrierCanInput = "YES";//运营商页面是否可输入身份信息,默认可以输入
    private String carrierIDandNameShow = "NO";//运营商页面是否展示 姓名，身份证号 默认不展示
    //号码归属地接口对接标识
    private String phoneServerCode;

    //异步通知地址
    private String notify_url;

    //错误时popup , 还是返回到上个页面 backhome ,popup
    private String errorBackType = "backhome";
    //登陆成功后是否退出webview页面
    private String loginSuccessQuit = "NO";

    private String type;//用来区分业务场景

    /**
     * subtype is public and also has a getter and setter, so it can be changed directly without
     * setSubtype. It starts as an empty string.
     */
    public String subtype = "";

    private String jsType;// 用来查找 js配置

    /**
     * errorBackType and loginSuccessQuit exist both here and inside titleConfig. Each copy is set
     * and parcelled on its own, so changing one leaves the other as it was.
     */
    private TitleConfig titleConfig;

    /**
     * Starts null. It is parcelled between titleConfig and loginBean, so its position in the
     * sequence matters on both sides.
     */
    private String errorMsg = null;
    /**
     * After a Parcel round trip, jsMapping on this LoginBean and the maps inside its LoginIntecept
     * are null, because those types do not write them.
     */
    private LoginBean loginBean;

    /**
     * Leaves every field at its declared default: environment is product, the YES/NO flags and
     * errorBackType are as declared, subtype is empty, and the remaining references are null.
     */
    public StartParams() {
    }

    protected StartParams(Parcel in) {
        environment = in.readString();
        mMemberId = in.readString();
        mTerminaId = in.readString();
        tradeNo = in.readString();
        user_id = in.readString();
        realname = in.readString();
        idcard = in.readString();
        phoneNum = in.readString();
        carrierCanInput = in.readString();
        carrierIDandNameShow = in.readString();
        phoneServerCode = in.readString();
        notify_url = in.readString();
        errorBackType = in.readString();
        loginSuccessQuit = in.readString();
        type = in.readString();
        subtype = in.readString();
        jsType = in.readString();
        // readParcelable uses TitleConfig's class loader to find the class whose name
        // writeParcelable stored. A null titleConfig is written and read back as null.
        titleConfig = in.readParcelable(TitleConfig.class.getClassLoader());
        errorMsg = in.readString();
        loginBean = in.readParcelable(LoginBean.class.getClassLoader());
    }

    public String getCarrierCanInput() {
        return carrierCanInput;
    }

    public String getCarrierIDandNameShow() {
        return carrierIDandNameShow;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getErrorBackType() {
        return errorBackType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getJsType() {
        return jsType;
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    public String getLoginSuccessQuit() {
        return loginSuccessQuit;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPhoneServerCode() {
        return phoneServerCode;
    }

    public String getRealname() {
        return realname;
    }

    public String getSubtype() {
        return subtype;
    }

    public TitleConfig getTitleConfig() {
        return titleConfig;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getmMemberId() {
        return mMemberId;
    }

    public String getmTerminaId() {
        return mTerminaId;
    }

    public void setCarrierCanInput(String carrierCanInput) {
        this.carrierCanInput = carrierCanInput;
    }

    public void setCarrierIDandNameShow(String carrierIDandNameShow) {
        this.carrierIDandNameShow = carrierIDandNameShow;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setErrorBackType(String errorBackType) {
        this.errorBackType = errorBackType;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setJsType(String jsType) {
        this.jsType = jsType;
    }

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    public void setLoginSuccessQuit(String loginSuccessQuit) {
        this.loginSuccessQuit = loginSuccessQuit;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPhoneServerCode(String phoneServerCode) {
        this.phoneServerCode = phoneServerCode;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setTitleConfig(TitleConfig titleConfig) {
        this.titleConfig = titleConfig;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setmMemberId(String mMemberId) {
        this.mMemberId = mMemberId;
    }

    public void setmTerminaId(String mTerminaId) {
        this.mTerminaId = mTerminaId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(environment);
        dest.writeString(mMemberId);
        dest.writeString(mTerminaId);
        dest.writeString(tradeNo);
        dest.writeString(user_id);
        dest.writeString(realname);
        dest.writeString(idcard);
        dest.writeString(phoneNum);
        dest.writeString(carrierCanInput);
        dest.writeString(carrierIDandNameShow);
        dest.writeString(phoneServerCode);
        dest.writeString(notify_url);
        dest.writeString(errorBackType);
        dest.writeString(loginSuccessQuit);
        dest.writeString(type);
        dest.writeString(subtype);
        dest.writeString(jsType);
        dest.writeParcelable(titleConfig, flags);
        dest.writeString(errorMsg);
        // loginBean is the last value written. Any field appended after it must also be read after
        // the loginBean read in the Parcel constructor.
        dest.writeParcelable(loginBean, flags);
    }

    public static final Creator<StartParams> CREATOR = new Creator<StartParams>() {
        @Override
        public StartParams createFromParcel(Parcel in) {
            return new StartParams(in);
        }

        @Override
        public StartParams[] newArray(int size) {
            return new StartParams[size];
        }
    };
}
