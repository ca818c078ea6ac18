package cash.payment.zhiduojin.base;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ReplacementServer;

/** Starts the replacement server once per sandbox, points server.base at it, and waits for replies. */
public final class TestServer {
    private static ReplacementServer server;

    private TestServer() {
    }

    public static synchronized ReplacementServer start() throws IOException {
        if (server == null) {
            server = new ReplacementServer(0).start();
        }
        System.setProperty("server.base", server.base());
        return server;
    }

    public static ReplacementServer server() {
        return server;
    }

    /** A call to the replacement server, as the app's screens make it; answers the reply. */
    public static JSONObject call(String path, Object... keysAndValues) throws IOException {
        JSONObject body = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.base() + path).openConnection();
        connection.setDoOutput(body.size() > 0);
        if (body.size() > 0) {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return reply.startsWith("{") ? JSON.parseObject(reply) : null;
        }
    }

    /** Logs a customer in through the server's login paths and stores what LoginActivity stores; answers the id. */
    public static String login(String phone) throws IOException {
        call("/customer/api/sendLoginCode", "phone", phone);
        String id = call("/customer/api/login", "phone", phone, "code", code("login SMS to " + phone + ":"))
                .getJSONObject("data").getString("customerId");
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putString("customerId", id).putString("phone", phone).commit();
        return id;
    }

    /** Completes the customer's first verification steps, in the app's order, through the server's paths. */
    public static void verify(String id, int steps) throws IOException {
        if (steps > 0) {
            call("/customer/api/updateIdInfoByUd", "customerId", id, "udResult", "{\"result_auth\":\"T\",\"id_name\":\"张三\",\"id_no\":\"110101199001011234\"}");
        }
        if (steps > 1) {
            call("/customer/api/saveContacts", "customerId", id, "name", "李四", "phone", "13900139000");
        }
        if (steps > 2) {
            String uuid = call("/mobile/api/requestMobileData", "customerId", id, "password", "123456").getJSONObject("data").getString("uuid");
            call("/mobile/api/verifyAuthSms", "customerId", id, "uuid", uuid, "captcha", code("carrier SMS to"));
        }
        if (steps > 3) {
            String orderNo = call("/customer/api/preTaobaoVerify", "customerId", id).getJSONObject("data").getString("orderNo");
            call("/data/api/task/create", "type", "taobao", "param", JSON.parseObject("{\"arguments\":{\"tradeNo\":\"" + orderNo + "\"}}"));
            call("/data/taobao/scan/" + orderNo);
            call("/data/api/task/status/" + orderNo);
            call("/data/api/task/status/" + orderNo);
            call("/customer/api/taobaoVerify", "customerId", id, "orderNo", orderNo);
        }
        if (steps > 4) {
            call("/customer/api/bindBankCard", "customerId", id, "bankCardNumber", "6222020000001234567");
        }
    }

    /** Clicks the view as a person would, past the app's half-second guard against double clicks. */
    public static void tap(View view) {
        try {
            Field last = Class.forName("cash.payment.zhiduojin.base.Util.Utils").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** Taps the view until the condition holds: a screen ignores taps until its server data are in. */
    public static void tapUntil(View view, BooleanSupplier condition) {
        await(() -> {
            tap(view);
            return condition.getAsBoolean();
        });
    }

    /** The message of the newest alert, once one is showing. */
    public static String alert() {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.dismiss();
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** The code of the newest line of the server's log that starts with the prefix, once there is one. */
    public static String code(String prefix) {
        String[] code = new String[1];
        await(() -> {
            synchronized (server.log) {
                for (String line : server.log) {
                    if (line.startsWith(prefix)) {
                        code[0] = line.substring(line.lastIndexOf(' ') + 1);
                    }
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    /**
     * Runs the main looper, its clock 100 ms a turn so that delayed posts come due, until the condition holds
     * (replies arrive on okhttp's threads); at most 20 s.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
