/*
 * Describes one input field, including a nested list of LoginconfigFieldItemRsp entries, and makes
 * it parcelable. writeToParcel writes name, label, type, require, the typed list, inputvalue and
 * selectSubarea, then showClear as one byte. The Parcel constructor must read them in that exact
 * sequence, and it rebuilds the list through LoginconfigFieldItemRsp.CREATOR. LoginconfigRsp
 * stores a list of these and parcels them through this class's CREATOR.
 */
package com.velletix.bigdata.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LoginconfigFieldRsp implements Parcelable {

    private String name;
    private String label;
    private String type;
    private String require;
    private List<LoginconfigFieldItemRsp> list;
    /**
     * Initialized to an empty string, but the Parcel constructor overwrites it with whatever was
     * written, which may be null.
     */
    private String inputvalue = "";
    private String selectSubarea;
    private boolean showClear;

    public LoginconfigFieldRsp() {
    }

    protected LoginconfigFieldRsp(Parcel in) {
        name = in.readString();
        label = in.readString();
        type = in.readString();
        require = in.readString();
        // A null list written by writeTypedList comes back as null, and an empty one comes back as
        // an empty ArrayList.
        list = in.createTypedArrayList(LoginconfigFieldItemRsp.CREATOR);
        inputvalue = in.readString();
        selectSubarea = in.readString();
        // Booleans travel as a single byte. writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        showClear = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(type);
        dest.writeString(require);
        dest.writeTypedList(list);
        dest.writeString(inputvalue);
        dest.writeString(selectSubarea);
        dest.writeByte((byte) (showClear ? 1 : 0));
    }

    public static final Creator<LoginconfigFieldRsp> CREATOR = new Creator<LoginconfigFieldRsp>() {
        @Override
        public LoginconfigFieldRsp createFromParcel(Parcel in) {
            return new LoginconfigFieldRsp(in);
        }

        @Override
        public LoginconfigFieldRsp[] newArray(int size) {
            return new LoginconfigFieldRsp[size];
        }
    };

    public void setShowClear(boolean showClear) {
        this.showClear = showClear;
    }

    public boolean isShowClear() {
        return showClear;
    }

    public void setInputvalue(String inputvalue) {
        this.inputvalue = inputvalue;
    }

    public String getInputvalue() {
        return inputvalue;
    }

    public List<LoginconfigFieldItemRsp> getList() {
        return list;
    }

    public void setList(List<LoginconfigFieldItemRsp> list) {
        this.list = list;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getRequire() {
        return require;
    }

    public String getType() {
        return type;
    }

    public String getSelectSubarea() {
        return selectSubarea;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSelectSubarea(String selectSubarea) {
        this.selectSubarea = selectSubarea;
    }
}
