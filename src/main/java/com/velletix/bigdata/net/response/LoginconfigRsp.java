/*
 * Holds a login type, a label and a list of LoginconfigFieldRsp fields, is parcelable, and reports
 * its label as its ChannelRsp channel. writeToParcel writes login_type, label and then the typed
 * field list. The Parcel constructor reads them back in that order and rebuilds each field through
 * LoginconfigFieldRsp.CREATOR.
 */
package com.velletix.bigdata.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LoginconfigRsp extends ChannelRsp implements Parcelable{
    private String login_type;

    public LoginconfigRsp() {
    }

    /**
     * label and fields are declared further down, but as instance fields they are already
     * available here.
     */
    protected LoginconfigRsp(Parcel in) {
        login_type = in.readString();
        label = in.readString();
        fields = in.createTypedArrayList(LoginconfigFieldRsp.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(login_type);
        dest.writeString(label);
        dest.writeTypedList(fields);
    }

    public static final Creator<LoginconfigRsp> CREATOR = new Creator<LoginconfigRsp>() {
        @Override
        public LoginconfigRsp createFromParcel(Parcel in) {
            return new LoginconfigRsp(in);
        }

        @Override
        public LoginconfigRsp[] newArray(int size) {
            return new LoginconfigRsp[size];
        }
    };

    private String label;
    private List<LoginconfigFieldRsp> fields;

    public List<LoginconfigFieldRsp> getFields() {
        return fields;
    }

    public String getLabel() {
        return label;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setFields(List<LoginconfigFieldRsp> fields) {
        this.fields = fields;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    @Override
    public String getChannel() {
        // The channel is the label, so setLabel also changes what getChannel returns.
        return getLabel();
    }
}
