package com.velletix.bigdata.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Carried in a parcel with its LoginIntecept; it holds no fields of its own yet. */
public class InteceptItem implements Parcelable {

    public InteceptItem() {
    }

    protected InteceptItem(Parcel in) {
    }

    public static final Creator<InteceptItem> CREATOR = new Creator<InteceptItem>() {
        @Override
        public InteceptItem createFromParcel(Parcel in) {
            return new InteceptItem(in);
        }

        @Override
        public InteceptItem[] newArray(int size) {
            return new InteceptItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
