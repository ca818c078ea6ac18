/*
 * Carries seven string fields of a response and makes them parcelable. An instance is built empty
 * and filled through setters, or rebuilt from a Parcel via CREATOR. The Parcel constructor and
 * writeToParcel form a pair that must list the fields in the same order, value first and
 * prov_tel_code last. No field is validated, so any field left unset is null.
 */
package com.velletix.bigdata.net.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonRsp implements Parcelable{

    private String value;
    private String id;
    private String mobile_h_code;
    private String tel_code;
    private String city_name;
    private String carrier_name;
    private String prov_tel_code;

    public CommonRsp() {
    }

    /**
     * Reads seven strings by position. Adding a field here without adding it at the same position
     * in writeToParcel shifts every later field by one.
     */
    protected CommonRsp(Parcel in) {
        value = in.readString();
        id = in.readString();
        mobile_h_code = in.readString();
        tel_code = in.readString();
        city_name = in.readString();
        carrier_name = in.readString();
        prov_tel_code = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(id);
        dest.writeString(mobile_h_code);
        dest.writeString(tel_code);
        dest.writeString(city_name);
        dest.writeString(carrier_name);
        dest.writeString(prov_tel_code);
    }

    /**
     * Used by Parcel readers such as readParcelable and createTypedArrayList to rebuild instances
     * from the stream.
     */
    public static final Creator<CommonRsp> CREATOR = new Creator<CommonRsp>() {
        @Override
        public CommonRsp createFromParcel(Parcel in) {
            return new CommonRsp(in);
        }

        @Override
        public CommonRsp[] newArray(int size) {
            return new CommonRsp[size];
        }
    };

    public String getCarrier_name() {
        return carrier_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getId() {
        return id;
    }

    public String getMobile_h_code() {
        return mobile_h_code;
    }

    public String getProv_tel_code() {
        return prov_tel_code;
    }

    public String getTel_code() {
        return tel_code;
    }

    public String getValue() {
        return value;
    }

    public void setCarrier_name(String carrier_name) {
        this.carrier_name = carrier_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile_h_code(String mobile_h_code) {
        this.mobile_h_code = mobile_h_code;
    }

    public void setProv_tel_code(String prov_tel_code) {
        this.prov_tel_code = prov_tel_code;
    }

    public void setTel_code(String tel_code) {
        this.tel_code = tel_code;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
