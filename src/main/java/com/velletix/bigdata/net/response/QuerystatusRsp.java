/*
 * Reports the state of a query and makes that state parcelable: a description, a finished flag,
 * progress, phase and phase_status strings, and an optional nested QuerystatusInputRsp.
 * writeToParcel and the Parcel constructor handle these six values in the same order. The nested
 * object is written through writeParcelable and rebuilt using its class loader.
 */
package com.velletix.bigdata.net.response;

import android.os.Parcel;
import android.os.Parcelable;

public class QuerystatusRsp implements Parcelable {
    /**
     * Starts as "" rather than null. setDescription(null), or a null read from a Parcel, can still
     * make it null.
     */
    private String description = "";
    private boolean finished;
    private String progress = "";
    private String phase = "";
    /**
     * Has no initializer, so unlike phase it is null on a new instance.
     */
    private String phase_status;
    private QuerystatusInputRsp input;

    private String timestamp = "";
    private String status = "";
    private String message = "";
    private String exception = "";
    private String path = "";

    public QuerystatusRsp() {
    }

    protected QuerystatusRsp(Parcel in) {
        description = in.readString();
        finished = in.readByte() != 0;
        progress = in.readString();
        phase = in.readString();
        phase_status = in.readString();
        // readParcelable needs a class loader that can find QuerystatusInputRsp. A null input
        // written by writeParcelable reads back as null.
        input = in.readParcelable(QuerystatusInputRsp.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeByte((byte) (finished ? 1 : 0));
        dest.writeString(progress);
        dest.writeString(phase);
        dest.writeString(phase_status);
        // Passes the flags through so the nested object sees the same write context.
        dest.writeParcelable(input, flags);
    }

    public static final Creator<QuerystatusRsp> CREATOR = new Creator<QuerystatusRsp>() {
        @Override
        public QuerystatusRsp createFromParcel(Parcel in) {
            return new QuerystatusRsp(in);
        }

        @Override
        public QuerystatusRsp[] newArray(int size) {
            return new QuerystatusRsp[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getPhase() {
        return phase;
    }

    public String getPhase_status() {
        return phase_status;
    }

    public String getProgress() {
        return progress;
    }

    public boolean isFinished() {
        return finished;
    }

    public QuerystatusInputRsp getInput() {
        return input;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setInput(QuerystatusInputRsp input) {
        this.input = input;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setPhase_status(String phase_status) {
        this.phase_status = phase_status;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
