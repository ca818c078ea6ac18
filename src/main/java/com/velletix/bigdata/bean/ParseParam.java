/*
 * Carries the inputs for one parse request: collected cookies, business type, account credentials,
 * login type, trade number, identity fields and a free-form string map. Every field is written to
 * and read from a Parcel in one fixed order, cookies first and the map last, so the two methods
 * must stay in step.
 */
package com.velletix.bigdata.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velletix.bigdata.net.request.CookieItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParseParam implements Parcelable {
    private List<CookieItem> cookie;//cookie集合
    private String bizType;
    /**
     * username and password start as empty strings on a new instance. A null passed to the setter
     * is parcelled and read back as null, so the empty default does not hold after that.
     */
    private String username = "";
    private String password = "";
    private String loginType;
    private String tradeNo;
    private String id_card;//用户身份证
    private String real_name;//用户真实名字
    /**
     * Starts as an empty HashMap, so callers can put entries without a null check.
     * setActivityParam can replace it with any Map, including null.
     */
    private Map<String, String> activityParam = new HashMap<>();// 参数集合

    public ParseParam() {
    }

    protected ParseParam(Parcel in) {
        cookie = in.createTypedArrayList(CookieItem.CREATOR);
        bizType = in.readString();
        username = in.readString();
        password = in.readString();
        loginType = in.readString();
        tradeNo = in.readString();
        id_card = in.readString();
        real_name = in.readString();
        // readHashMap returns a new HashMap with the entries writeMap stored, or null when null
        // was written. The result is a raw type, so the declared String types are not checked.
        activityParam = in.readHashMap(HashMap.class.getClassLoader());
    }


    public Map<String, String> getActivityParam() {
        return activityParam;
    }

    public String getBizType() {
        return bizType;
    }

    public List<CookieItem> getCookie() {
        return cookie;
    }

    public String getId_card() {
        return id_card;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getPassword() {
        return password;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getUsername() {
        return username;
    }

    public void setActivityParam(Map<String, String> activityParam) {
        this.activityParam = activityParam;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCookie(List<CookieItem> cookie) {
        this.cookie = cookie;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The cookie list is written before the strings to match the Parcel constructor, which
        // rebuilds each item with CookieItem.CREATOR.
        dest.writeTypedList(cookie);
        dest.writeString(bizType);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(loginType);
        dest.writeString(tradeNo);
        dest.writeString(id_card);
        dest.writeString(real_name);
        dest.writeMap(activityParam);
    }

    public static final Creator<ParseParam> CREATOR = new Creator<ParseParam>() {
        @Override
        public ParseParam createFromParcel(Parcel in) {
            return new ParseParam(in);
        }

        @Override
        public ParseParam[] newArray(int size) {
            return new ParseParam[size];
        }
    };
}
