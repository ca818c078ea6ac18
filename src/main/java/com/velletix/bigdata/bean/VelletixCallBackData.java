/*
 * Carries the result of a task back to a caller: a status code, task type, task id and message,
 * parcelled in that order. A new instance starts with code -1 and empty strings, so a result that
 * was never filled in reports -1 with empty text.
 */
package com.velletix.bigdata.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VelletixCallBackData implements Parcelable {
    private int code = -1;//任务回调状态码
    private String taskType = "";//任务类型
    private String taskId = "";
    private String message = "";//任务回调信息

    public VelletixCallBackData() {
    }

    /**
     * Reads the int first and the three strings after it, in the same order writeToParcel uses. A
     * null string set by a sender comes back as null, not as the empty default.
     */
    protected VelletixCallBackData(Parcel in) {
        code = in.readInt();
        taskType = in.readString();
        taskId = in.readString();
        message = in.readString();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(taskType);
        dest.writeString(taskId);
        dest.writeString(message);
    }

    public static final Creator<VelletixCallBackData> CREATOR = new Creator<VelletixCallBackData>() {
        @Override
        public VelletixCallBackData createFromParcel(Parcel in) {
            return new VelletixCallBackData(in);
        }

        @Override
        public VelletixCallBackData[] newArray(int size) {
            return new VelletixCallBackData[size];
        }
    };
}
