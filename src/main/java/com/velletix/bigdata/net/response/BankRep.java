/*
 * Pairs a card type string with a list of BankItem entries and makes both parcelable. The list is
 * written with writeTypedList and read back with createTypedArrayList using BankItem.CREATOR, so
 * each element travels through BankItem's own parcel methods.
 */
package com.velletix.bigdata.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BankRep implements Parcelable {
    private String card_type;
    private List<BankItem> bank_list;

    public BankRep() {
    }

    protected BankRep(Parcel in) {
        card_type = in.readString();
        // Must come after the card_type string to match writeToParcel. A null list written by
        // writeTypedList reads back as null.
        bank_list = in.createTypedArrayList(BankItem.CREATOR);
    }

    public static final Creator<BankRep> CREATOR = new Creator<BankRep>() {
        @Override
        public BankRep createFromParcel(Parcel in) {
            return new BankRep(in);
        }

        @Override
        public BankRep[] newArray(int size) {
            return new BankRep[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(card_type);
        dest.writeTypedList(bank_list);
    }

    public List<BankItem> getBank_list() {
        return bank_list;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setBank_list(List<BankItem> bank_list) {
        this.bank_list = bank_list;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }
}
