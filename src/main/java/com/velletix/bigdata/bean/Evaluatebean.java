package com.velletix.bigdata.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Carried in a parcel with its LoginBean; it holds no fields of its own yet. */
public class Evaluatebean implements Parcelable {

    public Evaluatebean() {
    }

    protected Evaluatebean(Parcel in) {
    }

    public static final Creator<Evaluatebean> CREATOR = new Creator<Evaluatebean>() {
        @Override
        public Evaluatebean createFromParcel(Parcel in) {
            return new Evaluatebean(in);
        }

        @Override
        public Evaluatebean[] newArray(int size) {
            return new Evaluatebean[size];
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
