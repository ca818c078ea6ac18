/*
 * Describes a work-creation request: user, type, subtype, member and terminal identifiers, a
 * data_content value defaulting to "0", and a nested CreateWorkParamReq. It parcels as six strings
 * followed by the nested object, and the Parcel constructor reads them back in that same order.
 * The fields are public as well as having accessors, so callers may set them either way.
 */
package com.velletix.bigdata.net.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateWorkReq implements Parcelable {

    public String user_id = "";
    public String type = "";
    public String subtype = "";
    public String member_id = "";
    public String terminal_id = "";
    public String data_content = "0";
    /**
     * param has no default and stays null until set; writeParcelable and readParcelable both
     * accept null, so an unset param is written and restored as null.
     */
    public CreateWorkParamReq param;

    public CreateWorkReq() {
    }

    protected CreateWorkReq(Parcel in) {
        user_id = in.readString();
        type = in.readString();
        subtype = in.readString();
        member_id = in.readString();
        terminal_id = in.readString();
        data_content = in.readString();
        // The class loader lets Parcel resolve CreateWorkParamReq from the class name that
        // writeParcelable stored, and reach its CREATOR to rebuild the nested object.
        param = in.readParcelable(CreateWorkParamReq.class.getClassLoader());
    }

    public static final Creator<CreateWorkReq> CREATOR = new Creator<CreateWorkReq>() {
        @Override
        public CreateWorkReq createFromParcel(Parcel in) {
            return new CreateWorkReq(in);
        }

        @Override
        public CreateWorkReq[] newArray(int size) {
            return new CreateWorkReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return data_content
     */
    public String getData_content() {
        return data_content;
    }

    /**
     * @return member_id
     */
    public String getMember_id() {
        return member_id;
    }

    /**
     * @return param
     */
    public CreateWorkParamReq getParam() {
        // Returns the nested object by reference, so changes made through it show up in this
        // request and in any later parcel.
        return param;
    }

    /**
     * @return subtype
     */
    public String getSubtype() {
        return subtype;
    }

    /**
     * @return terminal_id
     */
    public String getTerminal_id() {
        return terminal_id;
    }

    /**
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * @return user_id
     */
    public String getUser_id() {
        return user_id;
    }

    /**
     * @param data_content 要设置的 data_content
     */
    public void setData_content(String data_content) {
        this.data_content = data_content;
    }

    /**
     * @param member_id 要设置的 member_id
     */
    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    /**
     * @param param 要设置的 param
     */
    public void setParam(CreateWorkParamReq param) {
        this.param = param;
    }

    /**
     * @param subtype 要设置的 subtype
     */
    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    /**
     * @param terminal_id 要设置的 terminal_id
     */
    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }

    /**
     * @param type 要设置的 type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @param user_id 要设置的 user_id
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(type);
        dest.writeString(subtype);
        dest.writeString(member_id);
        dest.writeString(terminal_id);
        dest.writeString(data_content);
        // Written last so it lines up with the final read in the Parcel constructor; flags are
        // passed on to the nested object's writeToParcel.
        dest.writeParcelable(param, flags);
    }
}
