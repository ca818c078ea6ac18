/*
 * Carries a page's display options through Android parcels: a hasParam flag, whether the page
 * takes its title from the loaded web page, and a TitleConfig. A sender builds it with the
 * no-argument constructor and setters. The receiver gets a copy back through CREATOR, whose Parcel
 * constructor must read the fields in the order writeToParcel writes them.
 */
package com.velletix.bigdata.view.lazy;

import android.os.Parcel;
import android.os.Parcelable;

import com.velletix.bigdata.bean.TitleConfig;

public class PageParam implements Parcelable {

    protected PageParam(Parcel in) {
        // Booleans travel as single bytes, so any nonzero byte reads back as true.
        hasParam = in.readByte() != 0;
        useWebViewTitle = in.readByte() != 0;
        // A null titleConfig written by writeParcelable reads back as null here, and the
        // TitleConfig class loader lets the nested object be rebuilt.
        titleConfig = in.readParcelable(TitleConfig.class.getClassLoader());
    }

    public static final Creator<PageParam> CREATOR = new Creator<PageParam>() {
        @Override
        public PageParam createFromParcel(Parcel in) {
            return new PageParam(in);
        }

        @Override
        public PageParam[] newArray(int size) {
            return new PageParam[size];
        }
    };

    public PageParam() {

    }

    private boolean hasParam;

    private boolean useWebViewTitle;//是否使用webview提供的标题

    private TitleConfig titleConfig;

    public TitleConfig getTitleConfig() {
        return titleConfig;
    }

    public boolean isHasParam() {
        return hasParam;
    }

    public boolean isUseWebViewTitle() {
        return useWebViewTitle;
    }

    public void setHasParam(boolean hasParam) {
        this.hasParam = hasParam;
    }

    public void setTitleConfig(TitleConfig titleConfig) {
        this.titleConfig = titleConfig;
    }

    public void setUseWebViewTitle(boolean useWebViewTitle) {
        this.useWebViewTitle = useWebViewTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with PageParam(Parcel): hasParam, useWebViewTitle, titleConfig.
        dest.writeByte((byte) (hasParam ? 1 : 0));
        dest.writeByte((byte) (useWebViewTitle ? 1 : 0));
        dest.writeParcelable(titleConfig, flags);
    }
}
