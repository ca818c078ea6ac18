package cash.payment.zhiduojin.base.BaseBean;

import android.os.Parcel;
import android.os.Parcelable;

/** The card a repayment is taken from, with its holder. */
public class PayBankCard {

    public static class DataBean implements Parcelable {
        private String name;
        private String idNumber;
        private String bankNumber;
        private String phone;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            name = in.readString();
            idNumber = in.readString();
            bankNumber = in.readString();
            phone = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getBankNumber() {
            return bankNumber;
        }

        public String getPhone() {
            return phone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(idNumber);
            dest.writeString(bankNumber);
            dest.writeString(phone);
        }
    }
}
