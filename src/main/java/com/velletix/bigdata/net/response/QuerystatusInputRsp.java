/*
 * Holds a type, a value and a wait_seconds count, and is parcelable so it can be nested inside
 * QuerystatusRsp. writeToParcel writes the two strings and then the int, and the Parcel
 * constructor reads them in the same order.
 */
package com.velletix.bigdata.net.response;

import android.os.Parcel;
import android.os.Parcelable;

public class QuerystatusInputRsp implements Parcelable{

    private String type;
    private String value;
    /**
     * A plain int with no range check. It is 0 on a new instance until setWait_seconds is called.
     */
    private int wait_seconds;

    public QuerystatusInputRsp() {
    }

    protected QuerystatusInputRsp(Parcel in) {
        type = in.readString();
        value = in.readString();
        // readInt must follow the two readString calls to match the writer's order.
        wait_seconds = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(value);
        dest.writeInt(wait_seconds);
    }

    public static final Creator<QuerystatusInputRsp> CREATOR = new Creator<QuerystatusInputRsp>() {
        @Override
        public QuerystatusInputRsp createFromParcel(Parcel in) {
            return new QuerystatusInputRsp(in);
        }

        @Override
        public QuerystatusInputRsp[] newArray(int size) {
            return new QuerystatusInputRsp[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public int getWait_seconds() {
        return wait_seconds;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWait_seconds(int wait_seconds) {
        this.wait_seconds = wait_seconds;
    }


}
