/*
 * Holds one HTTP cookie's attributes as a mutable bean that can travel through Android Parcels,
 * for example in Intent extras. writeToParcel and the Parcel constructor must handle the six
 * fields in the same order (domain, HTTPOnly, name, path, secure, value) because a Parcel is read
 * back by position, with no field names.
 */
package com.velletix.bigdata.net.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CookieItem implements Parcelable {

    /**
     * Every String field starts as an empty string, so a freshly built cookie has no null
     * attributes; a setter or a parcel that carried null can still make them null.
     */
    private String domain = "";
    private boolean HTTPOnly = false;
    private String name = "";
    private String path = "";
    private boolean secure = false;
    private String value = "";

    public CookieItem() {
    }

    protected CookieItem(Parcel in) {
        domain = in.readString();
        // Each flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        HTTPOnly = in.readByte() != 0;
        name = in.readString();
        path = in.readString();
        secure = in.readByte() != 0;
        value = in.readString();
    }

    public static final Creator<CookieItem> CREATOR = new Creator<CookieItem>() {
        @Override
        public CookieItem createFromParcel(Parcel in) {
            return new CookieItem(in);
        }

        @Override
        public CookieItem[] newArray(int size) {
            return new CookieItem[size];
        }
    };

    /**
     * Zero signals that the parcelled form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return domain
     */
    public String getDomain() {
        return domain;
    }

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * @return path
     */
    public String getPath() {
        return path;
    }

    /**
     * @return value
     */
    public String getValue() {
        return value;
    }

    /**
     * @return HTTPOnly
     */
    public boolean isHTTPOnly() {
        return HTTPOnly;
    }

    /**
     * @return secure
     */
    public boolean isSecure() {
        return secure;
    }

    /**
     * @param domain 要设置的 domain
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * @param HTTPOnly 要设置的 HTTPOnly
     */
    public void setHTTPOnly(boolean HTTPOnly) {
        this.HTTPOnly = HTTPOnly;
    }

    /**
     * @param name 要设置的 name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param path 要设置的 path
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * @param secure 要设置的 secure
     */
    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    /**
     * @param value 要设置的 value
     */
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format; adding, removing or reordering a write without the same
        // change in the Parcel constructor misaligns every later read.
        dest.writeString(domain);
        dest.writeByte((byte) (HTTPOnly ? 1 : 0));
        dest.writeString(name);
        dest.writeString(path);
        dest.writeByte((byte) (secure ? 1 : 0));
        dest.writeString(value);
    }
}
