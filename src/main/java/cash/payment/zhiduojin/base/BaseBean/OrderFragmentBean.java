package cash.payment.zhiduojin.base.BaseBean;

import android.os.Parcel;
import android.os.Parcelable;

/** The customer's order, as getOrderInfo answers it and the order screens hand it on. */
public class OrderFragmentBean {

    public static class DataBean implements Parcelable {
        private int id;
        private String orderNumber;
        private int orderStatus;
        private int overdue;
        private boolean todayOverdue;
        private int rejectType;
        private String rejectReason;
        private double sellPrice;
        private double accountAmount;
        private double buyBackPrice;
        private double detentionMoeny;
        private String interest;
        private String serviceCharge;
        private int leaseTime;
        private String createTime;
        private String overdueTime;
        private String equipmentName;
        private String bankNumber;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            id = in.readInt();
            orderNumber = in.readString();
            orderStatus = in.readInt();
            overdue = in.readInt();
            todayOverdue = in.readByte() != 0;
            rejectType = in.readInt();
            rejectReason = in.readString();
            sellPrice = in.readDouble();
            accountAmount = in.readDouble();
            buyBackPrice = in.readDouble();
            detentionMoeny = in.readDouble();
            interest = in.readString();
            serviceCharge = in.readString();
            leaseTime = in.readInt();
            createTime = in.readString();
            overdueTime = in.readString();
            equipmentName = in.readString();
            bankNumber = in.readString();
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(orderNumber);
            dest.writeInt(orderStatus);
            dest.writeInt(overdue);
            dest.writeByte((byte) (todayOverdue ? 1 : 0));
            dest.writeInt(rejectType);
            dest.writeString(rejectReason);
            dest.writeDouble(sellPrice);
            dest.writeDouble(accountAmount);
            dest.writeDouble(buyBackPrice);
            dest.writeDouble(detentionMoeny);
            dest.writeString(interest);
            dest.writeString(serviceCharge);
            dest.writeInt(leaseTime);
            dest.writeString(createTime);
            dest.writeString(overdueTime);
            dest.writeString(equipmentName);
            dest.writeString(bankNumber);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getId() {
            return id;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getOverdue() {
            return overdue;
        }

        public boolean isTodayOverdue() {
            return todayOverdue;
        }

        public int getRejectType() {
            return rejectType;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public double getSellPrice() {
            return sellPrice;
        }

        public double getAccountAmount() {
            return accountAmount;
        }

        public double getBuyBackPrice() {
            return buyBackPrice;
        }

        public double getDetentionMoeny() {
            return detentionMoeny;
        }

        public String getInterest() {
            return interest;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public int getLeaseTime() {
            return leaseTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOverdueTime() {
            return overdueTime;
        }

        public String getEquipmentName() {
            return equipmentName;
        }

        public String getBankNumber() {
            return bankNumber;
        }
    }
}
