/*
 * Wraps one task_id string for Parcel transport. writeToParcel and the Parcel constructor each
 * handle only that string, and CREATOR rebuilds instances.
 */
package com.velletix.bigdata.net.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateWorkRsp implements Parcelable{

    public CreateWorkRsp() {
    }

    protected CreateWorkRsp(Parcel in) {
        task_id = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(task_id);
    }

    public static final Creator<CreateWorkRsp> CREATOR = new Creator<CreateWorkRsp>() {
        @Override
        public CreateWorkRsp createFromParcel(Parcel in) {
            return new CreateWorkRsp(in);
        }

        @Override
        public CreateWorkRsp[] newArray(int size) {
            return new CreateWorkRsp[size];
        }
    };

    /**
     * Java fields exist before any constructor runs, so declaring this field here still works for
     * the Parcel constructor above.
     */
    private String task_id;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }


}
