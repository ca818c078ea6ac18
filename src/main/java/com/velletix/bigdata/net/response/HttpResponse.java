package com.velletix.bigdata.net.response;

/** The vendor's reply envelope: {success, data, errorMsg}. */
public class HttpResponse<T> {
    private boolean success;
    private T data;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
