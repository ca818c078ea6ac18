package com.velletix.bigdata.net;

import com.velletix.bigdata.net.request.HttpRequest;
import com.velletix.bigdata.utils.GsonHelper;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestFactory {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /** A JSON POST of the request's param, tagged with the business type. */
    public static Request createRequest(String type, String url, HttpRequest<?> request) {
        return new Request.Builder().url(url)
                .addHeader("bizType", type == null ? "" : type)
                .post(RequestBody.create(JSON, GsonHelper.getGson().toJson(request.getParam())))
                .build();
    }
}
