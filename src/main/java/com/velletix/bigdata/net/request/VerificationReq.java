/*
 * Parcelable request carrying a member id, a terminal id and an input string, each defaulting to
 * an empty string. writeToParcel and the Parcel constructor both use the order member_id,
 * terminal_id, input, because Parcel reads by position.
 */
package com.velletix.bigdata.net.request;

import android.os.Parcel;
import android.os.Parcelable;

public class VerificationReq implements Parcelable {

    private String member_id = "";
    private String terminal_id = "";
    /**
     * Set through setInput; nothing in this class checks or trims it, so it is parcelled exactly
     * as given, null included.
     */
    private String input = "";

    public VerificationReq() {
    }

    protected VerificationReq(Parcel in) {
        member_id = in.readString();
        terminal_id = in.readString();
        input = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances; newArray supports
     * parcelling arrays of this type.
     */
    public static final Creator<VerificationReq> CREATOR = new Creator<VerificationReq>() {
        @Override
        public VerificationReq createFromParcel(Parcel in) {
            return new VerificationReq(in);
        }

        @Override
        public VerificationReq[] newArray(int size) {
            return new VerificationReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return input
     */
    public String getInput() {
        return input;
    }

    /**
     * @return member_id
     */
    public String getMember_id() {
        return member_id;
    }

    /**
     * @return terminal_id
     */
    public String getTerminal_id() {
        return terminal_id;
    }

    /**
     * @param input 要设置的 input
     */
    public void setInput(String input) {
        this.input = input;
    }

    /**
     * @param member_id 要设置的 member_id
     */
    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    /**
     * @param terminal_id 要设置的 terminal_id
     */
    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(member_id);
        dest.writeString(terminal_id);
        dest.writeString(input);
    }
}
