/*
 * Carries a login request: a trade number, account credentials, an optional cookie string and
 * identity fields, plus an access type and client version preset on construction. It can be passed
 * between Android components through a Parcel. The Parcel constructor and writeToParcel list the
 * eight fields in one fixed order, which both sides rely on because Parcel data is read back by
 * position.
 */
package com.velletix.bigdata.net.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateWorkPAReq implements Parcelable {

    private String tradeNo = "";
    private String username = "";
    private String password = "";
    /**
     * cookie, id_card and real_name start as null, unlike the other strings; writeString accepts
     * null and readString returns it, so null survives a round trip.
     */
    private String cookie;
    private String id_card;
    private String real_name;
    /**
     * These defaults apply to every object built with the no-argument constructor, so callers need
     * only set the account fields; the setters can still replace them.
     */
    private String accessType = "ANDROID-SDK";
    private String version = "1.7.5";

    public CreateWorkPAReq() {
    }

    protected CreateWorkPAReq(Parcel in) {
        tradeNo = in.readString();
        username = in.readString();
        password = in.readString();
        cookie = in.readString();
        id_card = in.readString();
        real_name = in.readString();
        // These two reads overwrite the field defaults, so an object rebuilt from a parcel keeps
        // the sender's accessType and version, not this class's initial values.
        accessType = in.readString();
        version = in.readString();
    }

    public static final Creator<CreateWorkPAReq> CREATOR = new Creator<CreateWorkPAReq>() {
        @Override
        public CreateWorkPAReq createFromParcel(Parcel in) {
            return new CreateWorkPAReq(in);
        }

        @Override
        public CreateWorkPAReq[] newArray(int size) {
            return new CreateWorkPAReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return accessType
     */
    public String getAccessType() {
        return accessType;
    }

    /**
     * @return cookie
     */
    public String getCookie() {
        return cookie;
    }

    /**
     * @return id_card
     */
    public String getId_card() {
        return id_card;
    }

    /**
     * @return password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @return real_name
     */
    public String getReal_name() {
        return real_name;
    }

    /**
     * @return tradeNo
     */
    public String getTradeNo() {
        return tradeNo;
    }

    /**
     * @return username
     */
    public String getUsername() {
        return username;
    }

    /**
     * @return version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param accessType 要设置的 accessType
     */
    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    /**
     * @param cookie 要设置的 cookie
     */
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    /**
     * @param id_card 要设置的 id_card
     */
    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    /**
     * @param password 要设置的 password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @param real_name 要设置的 real_name
     */
    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * @param tradeNo 要设置的 tradeNo
     */
    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * @param username 要设置的 username
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @param version 要设置的 version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay tradeNo, username, password, cookie, id_card, real_name,
        // accessType, version to match the Parcel constructor read for read.
        dest.writeString(tradeNo);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(cookie);
        dest.writeString(id_card);
        dest.writeString(real_name);
        dest.writeString(accessType);
        dest.writeString(version);
    }
}
