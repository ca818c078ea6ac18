/*
 * Holds interception settings for a login flow: a type string, a list of InteceptItem entries and
 * four maps keyed by string. Only inteceptType and inteceptConf pass through a Parcel. The four
 * maps exist in memory only and are null on any instance built by the Parcel constructor.
 */
package com.velletix.bigdata.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class LoginIntecept implements Parcelable {

    private String inteceptType;
    private List<InteceptItem> inteceptConf;
    /**
     * secures, hTTPOnlybooleans, mathUrl and domainMapping have getters and setters but are not
     * written in writeToParcel. Anything that relies on them must use the same in-memory instance,
     * not a copy rebuilt from a Parcel.
     */
    private Map<String, List<String>> secures;
    private Map<String, List<String>> hTTPOnlybooleans;//httpOnly
    private Map<String, String> mathUrl;//urlEquals
    private Map<String, Map<String, String>> domainMapping;

    public LoginIntecept() { // Empty constructor
    }

    /**
     * Reads the two parcelled fields in the order writeToParcel writes them, the string first and
     * then the typed list. The list is null if a null list was written.
     */
    protected LoginIntecept(Parcel in) {
        inteceptType = in.readString();
        inteceptConf = in.createTypedArrayList(InteceptItem.CREATOR);
    }

    public Map<String, Map<String, String>> getDomainMapping() {
        return domainMapping;
    }

    public List<InteceptItem> getInteceptConf() {
        return inteceptConf;
    }

    public String getInteceptType() {
        return inteceptType;
    }

    public Map<String, String> getMathUrl() {
        return mathUrl;
    }

    public Map<String, List<String>> getSecures() {
        return secures;
    }

    public Map<String, List<String>> gethTTPOnlybooleans() {
        return hTTPOnlybooleans;
    }

    public void setDomainMapping(Map<String, Map<String, String>> domainMapping) {
        this.domainMapping = domainMapping;
    }

    public void setInteceptConf(List<InteceptItem> inteceptConf) {
        this.inteceptConf = inteceptConf;
    }

    public void setInteceptType(String inteceptType) {
        this.inteceptType = inteceptType;
    }

    public void setMathUrl(Map<String, String> mathUrl) {
        this.mathUrl = mathUrl;
    }

    public void setSecures(Map<String, List<String>> secures) {
        this.secures = secures;
    }

    public void sethTTPOnlybooleans(Map<String, List<String>> hTTPOnlybooleans) {
        this.hTTPOnlybooleans = hTTPOnlybooleans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(inteceptType);
        dest.writeTypedList(inteceptConf);
    }

    public static final Creator<LoginIntecept> CREATOR = new Creator<LoginIntecept>() {
        @Override
        public LoginIntecept createFromParcel(Parcel in) {
            return new LoginIntecept(in);
        }

        @Override
        public LoginIntecept[] newArray(int size) {
            return new LoginIntecept[size];
        }
    };
}
