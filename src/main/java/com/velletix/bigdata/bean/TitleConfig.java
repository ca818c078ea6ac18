/*
 * Holds appearance and behaviour settings for a page's title bar and related screens: drawable
 * resource ids for the left and right buttons and their pressed states, title text, colour
 * strings, status bar flags, agreement link and entry text, user agent, and error and exit
 * options. It is both Parcelable and Cloneable. The Parcel order differs from the declaration
 * order, so writeToParcel and the Parcel constructor must be changed together. clone gives an
 * independent copy because every field is a primitive or an immutable String.
 */
package com.velletix.bigdata.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TitleConfig implements Parcelable, Cloneable {

    /**
     * Resource ids default to 0 when never set, and 0 is never a valid Android resource id, so
     * code reading these can treat 0 as no image.
     */
    private int leftImgResId;//引用在drawable文件夹中图片的id
    private int rightImgResId;
    private int leftImgPressedResId;//左边资源按下的,选择器
    private int rightImgPressedResId;
    private String leftText;
    private String mTitle;
    private String backgroundDrawable;//背景颜色
    private boolean immersedEnable;
    /**
     * rendererStatusbar defaults to true while immersedEnable defaults to false. Each survives
     * parcelling as one byte.
     */
    private boolean rendererStatusbar = true;//true 状态栏与标题栏颜色相同,false 通透

    /**
     * Colours are kept as hex strings, #RRGGBB by default. This class stores and parcels them
     * without checking the format, and animViewColor and resultPageBackColor start empty.
     */
    private String titleColor = "#FFFFFF";
    private String themecolor = "#00BCD4";

    private String animViewColor = "";
    private String resultPageBackColor = "";

    private String toolbarbgcolor = "#00BCD4";//toolbar背景颜色

    /**
     * The agreement address and entry text have non-empty defaults, so a page can show an
     * agreement link without any setter being called. setAgreementUrl replaces the address.
     */
    private String agreementUrl = "https://open.vendor.example/blank/agreementH5";//协议内容的url
    private String agreementEntryText = "授权协议";//授权协议入口文字
    private String userAgent = "";


    /**
     * These mirror the StartParams fields of the same names but hold separate values, so setting
     * one does not change the other.
     */
    private String errorBackType = "backhome";//错误时popup , 还是返回到上个页面 backhome ,popup
    private String loginSuccessQuit = "NO";//登陆成功后是否退出webview页面

    private String alipaAssist = "YES";

    public TitleConfig() {
    }

    /**
     * Reads in writeToParcel's order: the four ints, then backgroundDrawable, then the two flag
     * bytes, then mTitle. This differs from the declaration order. Any non-zero byte is read as
     * true, matching the 1 or 0 that writeToParcel writes.
     */
    protected TitleConfig(Parcel in) {
        leftImgResId = in.readInt();
        rightImgResId = in.readInt();
        leftImgPressedResId = in.readInt();
        rightImgPressedResId = in.readInt();
        backgroundDrawable = in.readString();
        immersedEnable = in.readByte() != 0;
        rendererStatusbar = in.readByte() != 0;
        mTitle = in.readString();
        titleColor = in.readString();
        leftText = in.readString();
        themecolor = in.readString();
        toolbarbgcolor = in.readString();
        animViewColor = in.readString();
        resultPageBackColor = in.readString();
        agreementUrl = in.readString();
        agreementEntryText = in.readString();
        userAgent = in.readString();
        errorBackType = in.readString();
        loginSuccessQuit = in.readString();
        alipaAssist = in.readString();
    }

    /**
     * super.clone copies each field as it is. Because the class implements Cloneable the exception
     * is not thrown. The copy shares only immutable Strings with the original, so changing one
     * afterwards does not affect the other.
     */
    @Override
    public TitleConfig clone() {
        TitleConfig copy = null;
        try {
            copy = (TitleConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    public String getAgreementEntryText() {
        return agreementEntryText;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }


    public String getAlipaAssist() {
        return alipaAssist;
    }

    public String getAnimViewColor() {
        return animViewColor;
    }

    public String getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public String getErrorBackType() {
        return errorBackType;
    }

    public int getLeftImgPressedResId() {
        return leftImgPressedResId;
    }

    public int getLeftImgResId() {
        return leftImgResId;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getLoginSuccessQuit() {
        return loginSuccessQuit;
    }

    public String getResultPageBackColor() {
        return resultPageBackColor;
    }

    public int getRightImgPressedResId() {
        return rightImgPressedResId;
    }

    public int getRightImgResId() {
        return rightImgResId;
    }

    public String getThemecolor() {
        return themecolor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getToolbarbgcolor() {
        return toolbarbgcolor;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getmTitle() {
        return mTitle;
    }

    public boolean isImmersedEnable() {
        return immersedEnable;
    }

    public boolean isRendererStatusbar() {
        return rendererStatusbar;
    }

    public void setAgreementEntryText(String agreementEntryText) {
        this.agreementEntryText = agreementEntryText;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setAlipaAssist(String alipaAssist) {
        this.alipaAssist = alipaAssist;
    }

    public void setAnimViewColor(String animViewColor) {
        this.animViewColor = animViewColor;
    }

    public void setBackgroundDrawable(String backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public void setErrorBackType(String errorBackType) {
        this.errorBackType = errorBackType;
    }

    public void setImmersedEnable(boolean immersedEnable) {
        this.immersedEnable = immersedEnable;
    }

    public void setLeftImgPressedResId(int leftImgPressedResId) {
        this.leftImgPressedResId = leftImgPressedResId;
    }

    public void setLeftImgResId(int leftImgResId) {
        this.leftImgResId = leftImgResId;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setLoginSuccessQuit(String loginSuccessQuit) {
        this.loginSuccessQuit = loginSuccessQuit;
    }

    public void setRendererStatusbar(boolean rendererStatusbar) {
        this.rendererStatusbar = rendererStatusbar;
    }

    public void setResultPageBackColor(String resultPageBackColor) {
        this.resultPageBackColor = resultPageBackColor;
    }

    public void setRightImgPressedResId(int rightImgPressedResId) {
        this.rightImgPressedResId = rightImgPressedResId;
    }

    public void setRightImgResId(int rightImgResId) {
        this.rightImgResId = rightImgResId;
    }

    public void setThemecolor(String themecolor) {
        this.themecolor = themecolor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setToolbarbgcolor(String toolbarbgcolor) {
        this.toolbarbgcolor = toolbarbgcolor;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(leftImgResId);
        dest.writeInt(rightImgResId);
        dest.writeInt(leftImgPressedResId);
        dest.writeInt(rightImgPressedResId);
        dest.writeString(backgroundDrawable);
        // Booleans are written as a byte, 1 for true and 0 for false, because the Parcel
        // constructor reads them with readByte.
        dest.writeByte((byte) (immersedEnable ? 1 : 0));
        dest.writeByte((byte) (rendererStatusbar ? 1 : 0));
        dest.writeString(mTitle);
        dest.writeString(titleColor);
        dest.writeString(leftText);
        dest.writeString(themecolor);
        dest.writeString(toolbarbgcolor);
        dest.writeString(animViewColor);
        dest.writeString(resultPageBackColor);
        dest.writeString(agreementUrl);
        dest.writeString(agreementEntryText);
        dest.writeString(userAgent);
        dest.writeString(errorBackType);
        dest.writeString(loginSuccessQuit);
        // alipaAssist is written last and read last. New fields appended after it on both sides
        // leave the earlier sequence unchanged.
        dest.writeString(alipaAssist);
    }

    public static final Creator<TitleConfig> CREATOR = new Creator<TitleConfig>() {
        @Override
        public TitleConfig createFromParcel(Parcel in) {
            return new TitleConfig(in);
        }

        @Override
        public TitleConfig[] newArray(int size) {
            return new TitleConfig[size];
        }
    };
}
