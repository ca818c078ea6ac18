package com.velletix.bigdata.net;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The SDK's one OkHttpClient; callbacks arrive on okhttp's threads. */
public class HttpClient {
    private static final HttpClient instance = new HttpClient();

    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            return chain.proceed(request.newBuilder().url(rebase(request.url().toString())).build());
        }
    }).build();

    /** The JVM property server.base, where set, replaces the scheme, host and port of every request and web page. */
    public static String rebase(String url) {
        String base = System.getProperty("server.base");
        if (base == null || base.isEmpty()) {
            return url;
        }
        HttpUrl to = HttpUrl.get(base);
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    public static HttpClient getInstance() {
        return instance;
    }

    public void enqueue(Request request, Callback callback) {
        client.newCall(request).enqueue(callback);
    }

    public void send(Request request, Callback callback) {
        enqueue(request, callback);
    }

    public void get(String url, Callback callback) {
        enqueue(new Request.Builder().url(url).get().build(), callback);
    }
}
