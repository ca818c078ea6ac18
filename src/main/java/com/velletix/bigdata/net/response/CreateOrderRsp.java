/*
 * Wraps a single tradeNo string so it can be passed in a Parcel. writeToParcel writes that one
 * string, the Parcel constructor reads it back, and CREATOR rebuilds instances.
 */
package com.velletix.bigdata.net.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateOrderRsp implements Parcelable{

    private String tradeNo;

    public CreateOrderRsp() {
    }

    protected CreateOrderRsp(Parcel in) {
        // A null tradeNo written by writeString reads back as null.
        tradeNo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tradeNo);
    }

    public static final Creator<CreateOrderRsp> CREATOR = new Creator<CreateOrderRsp>() {
        @Override
        public CreateOrderRsp createFromParcel(Parcel in) {
            return new CreateOrderRsp(in);
        }

        @Override
        public CreateOrderRsp[] newArray(int size) {
            return new CreateOrderRsp[size];
        }
    };

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
