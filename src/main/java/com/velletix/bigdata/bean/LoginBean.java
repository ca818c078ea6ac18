/*
 * Holds one login configuration entry and carries it between Android components as a Parcelable.
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them: eight
 * strings, then the nested LoginIntecept through its own CREATOR, then the Evaluatebean list.
 * jsMapping lives only in memory, so an instance rebuilt from a Parcel always has a null
 * jsMapping. Its success object keeps only what LoginIntecept itself writes.
 */
package com.velletix.bigdata.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class LoginBean implements Parcelable {
    private String type;
    private String status;
    private String category;
    private String logo;
    private String loginType;
    private String isWebLogin;
    private String userAgent;
    private String loginURL;
    private LoginIntecept success;
    private List<Evaluatebean> evaluate;
    // Not written to the parcel
    private Map<String, String> jsMapping;


    public LoginBean() { // Empty constructor
    }

    /**
     * Mirrors writeToParcel step for step. A new field needs its read and its write at the same
     * position in both methods, or every later field shifts. A null list written by writeTypedList
     * comes back here as null, not as an empty list.
     */
    protected LoginBean(Parcel in) {
        type = in.readString();
        status = in.readString();
        category = in.readString();
        logo = in.readString();
        loginType = in.readString();
        isWebLogin = in.readString();
        userAgent = in.readString();
        loginURL = in.readString();
        success = in.readParcelable(LoginIntecept.class.getClassLoader());
        evaluate = in.createTypedArrayList(Evaluatebean.CREATOR);
    }


    public String getCategory() {
        return category;
    }

    public List<Evaluatebean> getEvaluate() {
        return evaluate;
    }

    public String getIsWebLogin() {
        return isWebLogin;
    }

    /**
     * After the object is recreated from a Parcel this returns null, so code on the receiving side
     * must set it again or handle null.
     */
    public Map<String, String> getJsMapping() {
        return jsMapping;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getLoginURL() {
        return loginURL;
    }

    public String getLogo() {
        return logo;
    }

    public String getStatus() {
        return status;
    }

    public LoginIntecept getSuccess() {
        return success;
    }

    public String getType() {
        return type;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEvaluate(List<Evaluatebean> evaluate) {
        this.evaluate = evaluate;
    }

    public void setIsWebLogin(String isWebLogin) {
        this.isWebLogin = isWebLogin;
    }

    public void setJsMapping(Map<String, String> jsMapping) {
        this.jsMapping = jsMapping;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setLoginURL(String loginURL) {
        this.loginURL = loginURL;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(LoginIntecept success) {
        this.success = success;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(status);
        dest.writeString(category);
        dest.writeString(logo);
        dest.writeString(loginType);
        dest.writeString(isWebLogin);
        dest.writeString(userAgent);
        dest.writeString(loginURL);
        // The class name of success is written first, so readParcelable can rebuild it with
        // LoginIntecept's class loader. A null success is written as null and read back as null.
        dest.writeParcelable(success, flags);
        dest.writeTypedList(evaluate);
    }

    public static final Creator<LoginBean> CREATOR = new Creator<LoginBean>() {
        @Override
        public LoginBean createFromParcel(Parcel in) {
            return new LoginBean(in);
        }

        @Override
        public LoginBean[] newArray(int size) {
            return new LoginBean[size];
        }
    };
}
