/*
 * Holds a response that carries a message, a numeric code, a success flag and one order record in
 * DataBean. Only the nested DataBean is Parcelable, so a single order can be passed between
 * Android components in a Bundle or Intent extra while the wrapper cannot. DataBean writes its
 * fields in writeToParcel and CREATOR reads them back in the same order to rebuild an equal copy.
 * Apart from that round trip, every member is a plain getter or setter with no checks.
 */
package cash.payment.zhiduojin.base.BaseBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单list
 */

public class OrderListBean {

    /**
     * Fields with no value keep Java defaults: null for msg and data, 0 for code and false for
     * success. A caller should therefore check data for null before reading the order.
     */
    private String msg;

    private int code;
    private boolean success;
    /**
     * The single order record for this response. It is null until setData is called or a parser
     * fills it.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * One order record. Its Parcelable contract depends on writeToParcel and createFromParcel
     * agreeing on both the type and the position of each of the 19 fields.
     */
    public static class DataBean implements Parcelable {

        /**
         * accountAmount and sellPrice are double, while the other money-like fields are int, so
         * the parcel code must use writeDouble and readDouble for exactly these two fields.
         */
        private double accountAmount;
        private String bankNumber;
        /**
         * createTime and overdueTime are long and travel through writeLong and readLong. Using an
         * int call for either would shift every value read after it.
         */
        private long createTime;
        private String equipmentNumber;
        private int id;
        private int interest;
        private int leaseTime;
        private String orderNumber;
        private int overdue;
        private int rentMoney;
        private int serviceCharge;
        private int orderStatus;
        private long overdueTime;// 逾期时间
        private int buyBackPrice;//回购价格
        private String equipmentName;//设备名称
        private double sellPrice;//原价
        private String rejectReason;//拒绝原因
        private int rejectType;//拒绝类型
        private int detentionMoeny;//滞留金

        public int getDetentionMoeny() {
            return detentionMoeny;
        }

        public void setDetentionMoeny(int detentionMoeny) {
            this.detentionMoeny = detentionMoeny;
        }

        public int getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(int serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public int getOverdue() {
            return overdue;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getInterest() {
            return interest;
        }

        public void setInterest(int interest) {
            this.interest = interest;
        }

        public int getRejectType() {
            return rejectType;
        }

        public void setRejectType(int rejectType) {
            this.rejectType = rejectType;
        }

        public String getEquipmentName() {
            return equipmentName;
        }

        public void setEquipmentName(String equipmentName) {
            this.equipmentName = equipmentName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getOverdueTime() {
            return overdueTime;
        }

        public void setOverdueTime(long overdueTime) {
            this.overdueTime = overdueTime;
        }

        public int getLeaseTime() {
            return leaseTime;
        }

        public void setLeaseTime(int leaseTime) {
            this.leaseTime = leaseTime;
        }

        public double getAccountAmount() {
            return accountAmount;
        }

        public void setAccountAmount(double accountAmount) {
            this.accountAmount = accountAmount;
        }

        public String getBankNumber() {
            return bankNumber;
        }

        public void setBankNumber(String bankNumber) {
            this.bankNumber = bankNumber;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public int getRentMoney() {
            return rentMoney;
        }

        public void setRentMoney(int rentMoney) {
            this.rentMoney = rentMoney;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public double getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(double sellPrice) {
            this.sellPrice = sellPrice;
        }

        public int getBuyBackPrice() {
            return buyBackPrice;
        }

        public void setBuyBackPrice(int buyBackPrice) {
            this.buyBackPrice = buyBackPrice;
        }

        public String getEquipmentNumber() {
            return equipmentNumber;
        }

        public void setEquipmentNumber(String equipmentNumber) {
            this.equipmentNumber = equipmentNumber;
        }

        /**
         * Returns 0 because the parcel holds only strings and primitives and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 19 fields in a fixed sequence. The flags value is ignored. Any field added
         * here must be read at the same position in createFromParcel, or every later value will be
         * read from the wrong offset. Null strings go through writeString and come back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderNumber);
            dest.writeString(bankNumber);
            dest.writeLong(createTime);
            dest.writeString(equipmentName);
            dest.writeString(equipmentNumber);
            dest.writeDouble(sellPrice);
            dest.writeInt(leaseTime);
            dest.writeInt(serviceCharge);
            dest.writeInt(interest);
            dest.writeDouble(accountAmount);
            dest.writeString(rejectReason);
            dest.writeInt(rejectType);
            dest.writeLong(overdueTime);
            dest.writeInt(orderStatus);
            dest.writeInt(overdue);
            dest.writeInt(buyBackPrice);
            dest.writeInt(rentMoney);
            dest.writeInt(id);
            dest.writeInt(detentionMoeny);
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild DataBean objects from a
         * parcel.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {

            @Override
            public DataBean createFromParcel(Parcel source) {
                // Builds the object with the implicit no-argument constructor and assigns the
                // private fields directly. The reads mirror writeToParcel step by step, for
                // example orderNumber, bankNumber, then the long createTime. Reordering either
                // list without the other silently corrupts the values instead of throwing.
                DataBean info = new DataBean();
                info.orderNumber = source.readString();
                info.bankNumber = source.readString();
                info.createTime = source.readLong();
                info.equipmentName = source.readString();
                info.equipmentNumber = source.readString();
                info.sellPrice = source.readDouble();
                info.leaseTime = source.readInt();
                info.serviceCharge = source.readInt();
                info.interest = source.readInt();
                info.accountAmount = source.readDouble();
                info.rejectReason = source.readString();
                info.rejectType = source.readInt();
                info.overdueTime = source.readLong();
                info.orderStatus = source.readInt();
                info.overdue = source.readInt();
                info.buyBackPrice = source.readInt();
                info.rentMoney = source.readInt();
                info.id = source.readInt();
                info.detentionMoeny = source.readInt();
                return info;
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null; the framework
                // fills them while unparcelling.
                return new DataBean[size];
            }
        };

    }
}
