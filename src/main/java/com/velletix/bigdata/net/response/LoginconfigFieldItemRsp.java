package com.velletix.bigdata.net.response;

import android.os.Parcel;
import android.os.Parcelable;

/** One option of a select field: the key is shown, the value is sent. */
public class LoginconfigFieldItemRsp implements Parcelable {
    private String key;
    private String value;

    public LoginconfigFieldItemRsp() {
    }

    protected LoginconfigFieldItemRsp(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public static final Creator<LoginconfigFieldItemRsp> CREATOR = new Creator<LoginconfigFieldItemRsp>() {
        @Override
        public LoginconfigFieldItemRsp createFromParcel(Parcel in) {
            return new LoginconfigFieldItemRsp(in);
        }

        @Override
        public LoginconfigFieldItemRsp[] newArray(int size) {
            return new LoginconfigFieldItemRsp[size];
        }
    };

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
}
