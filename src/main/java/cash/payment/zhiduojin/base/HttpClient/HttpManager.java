package cash.payment.zhiduojin.base.HttpClient;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Posts a map as JSON and hands the {success, code, msg, data} reply to the callback on the main thread. */
public class HttpManager {
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
    private static HttpManager manager;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpManager() {
    }

    public static synchronized HttpManager getManager() {
        if (manager == null) {
            manager = new HttpManager();
        }
        return manager;
    }

    /** The JVM property server.base, where set, replaces the scheme, host and port of every request and web page. */
    public static String rebase(String url) {
        String base = System.getProperty("server.base");
        if (base == null || base.isEmpty()) {
            return url;
        }
        HttpUrl to = HttpUrl.get(base);
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    public void postRequest(Map<String, Object> params, String url, final RequestCallBack callBack) {
        Request request = new Request.Builder().url(rebase(url))
                .post(RequestBody.create(JSON_TYPE, JSON.toJSONString(params))).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    deliver(JSON.parseObject(body), null, callBack);
                } catch (Exception e) {
                    deliver(null, e instanceof IOException ? (IOException) e : new IOException(e), callBack);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final JSONObject obj, final IOException e, final RequestCallBack callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.requestBegin();
                if (obj == null) {
                    callBack.requestFailure(e != null ? e : new IOException("empty reply"));
                } else if (obj.getBooleanValue("success")) {
                    callBack.requestSuccess(obj);
                } else {
                    callBack.requestError(obj);
                }
                callBack.requestEnd();
            }
        });
    }
}
