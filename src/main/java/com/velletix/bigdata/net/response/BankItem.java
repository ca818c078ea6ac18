/*
 * Holds one bank entry made of four strings and lets Android pass it between components as a
 * Parcel. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them. CREATOR is what Parcel-based code calls to rebuild an instance or allocate an array.
 */
package com.velletix.bigdata.net.response;

import android.os.Parcel;
import android.os.Parcelable;

public class BankItem implements Parcelable{
    private String abbr;
    private String name;
    private String status;
    private String cardtype;

    public BankItem() {
    }

    /**
     * Reads abbr, name, status and cardtype in exactly the order writeToParcel writes them.
     * Swapping any two would put values into the wrong fields without any error.
     */
    protected BankItem(Parcel in) {
        abbr = in.readString();
        name = in.readString();
        status = in.readString();
        cardtype = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(abbr);
        dest.writeString(name);
        dest.writeString(status);
        dest.writeString(cardtype);
    }

    public static final Creator<BankItem> CREATOR = new Creator<BankItem>() {
        @Override
        public BankItem createFromParcel(Parcel in) {
            return new BankItem(in);
        }

        @Override
        public BankItem[] newArray(int size) {
            return new BankItem[size];
        }
    };

    public String getAbbr() {
        return abbr;
    }

    public String getCardtype() {
        return cardtype;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
