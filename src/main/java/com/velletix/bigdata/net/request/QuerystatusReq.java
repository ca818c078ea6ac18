/*
 * Parcelable query for a task's status that holds a task id and a trade number, written to and
 * read from the parcel in that order.
 */
package com.velletix.bigdata.net.request;

import android.os.Parcel;
import android.os.Parcelable;

public class QuerystatusReq implements Parcelable {

    private String taskid = "";
    /**
     * Only the Parcel constructor assigns tradeNo, so it stays empty for objects built with the
     * no-argument constructor and otherwise carries the value read from the parcel.
     */
    private String tradeNo = "";

    public QuerystatusReq() {
    }

    protected QuerystatusReq(Parcel in) {
        taskid = in.readString();
        tradeNo = in.readString();
    }

    public static final Creator<QuerystatusReq> CREATOR = new Creator<QuerystatusReq>() {
        @Override
        public QuerystatusReq createFromParcel(Parcel in) {
            return new QuerystatusReq(in);
        }

        @Override
        public QuerystatusReq[] newArray(int size) {
            return new QuerystatusReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return taskid
     */
    public String getTaskid() {
        return taskid;
    }

    /**
     * @param taskid 要设置的 taskid
     */
    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskid);
        dest.writeString(tradeNo);
    }
}
