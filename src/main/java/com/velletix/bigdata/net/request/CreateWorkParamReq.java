/*
 * Bundles a start phase, an origin code defaulting to "0" and a map of string arguments into a
 * Parcelable; writeToParcel and the Parcel constructor agree on the order startPhase, origin,
 * arguments.
 */
package com.velletix.bigdata.net.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class CreateWorkParamReq implements Parcelable {

    private String startPhase = "";
    private String origin = "0";

    /**
     * Starts as an empty HashMap, so getArguments returns a map callers can fill in place;
     * setArguments swaps in the caller's map by reference.
     */
    private Map<String, String> arguments = new HashMap<>();

    public CreateWorkParamReq() {
    }

    protected CreateWorkParamReq(Parcel in) {
        startPhase = in.readString();
        origin = in.readString();
        // readHashMap builds a new HashMap from the parcelled entries, so whatever Map type was
        // set before writing comes back as a HashMap.
        arguments = in.readHashMap(HashMap.class.getClassLoader());
    }

    public static final Creator<CreateWorkParamReq> CREATOR = new Creator<CreateWorkParamReq>() {
        @Override
        public CreateWorkParamReq createFromParcel(Parcel in) {
            return new CreateWorkParamReq(in);
        }

        @Override
        public CreateWorkParamReq[] newArray(int size) {
            return new CreateWorkParamReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Map<String, String> getArguments() {
        return arguments;
    }

    public String getOrigin() {
        return origin;
    }

    public String getStartPhase() {
        return startPhase;
    }

    public void setArguments(Map<String, String> arguments) {
        this.arguments = arguments;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setStartPhase(String startPhase) {
        this.startPhase = startPhase;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startPhase);
        dest.writeString(origin);
        dest.writeMap(arguments);
    }
}
