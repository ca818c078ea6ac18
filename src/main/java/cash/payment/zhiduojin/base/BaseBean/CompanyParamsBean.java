package cash.payment.zhiduojin.base.BaseBean;

import android.os.Parcel;
import android.os.Parcelable;

/** Which repayment channels are open (1 = shown). */
public class CompanyParamsBean {

    public static class DataBean implements Parcelable {
        private int aliPayFlag;
        private int xfPayFlag;
        private int fuyouPayFlag;
        private int helibaoPayFlag;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            aliPayFlag = in.readInt();
            xfPayFlag = in.readInt();
            fuyouPayFlag = in.readInt();
            helibaoPayFlag = in.readInt();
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

        public int getAliPayFlag() {
            return aliPayFlag;
        }

        public int getXfPayFlag() {
            return xfPayFlag;
        }

        public int getFuyouPayFlag() {
            return fuyouPayFlag;
        }

        public int getHelibaoPayFlag() {
            return helibaoPayFlag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(aliPayFlag);
            dest.writeInt(xfPayFlag);
            dest.writeInt(fuyouPayFlag);
            dest.writeInt(helibaoPayFlag);
        }
    }
}
