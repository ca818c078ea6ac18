package cash.payment.zhiduojin.base.HttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cash.payment.zhiduojin.base.TestServer;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    /** Records the callbacks in order. */
    static class Recorder implements RequestCallBack {
        final List<String> calls = new ArrayList<>();
        JSONObject obj;

        public void requestBegin() {
            calls.add("begin");
        }

        public void requestSuccess(JSONObject o) {
            calls.add("success");
            obj = o;
        }

        public void requestError(JSONObject o) {
            calls.add("error");
            obj = o;
        }

        public void requestFailure(IOException e) {
            calls.add("failure");
        }

        public void requestEnd() {
            calls.add("end");
        }
    }

    private Recorder post(Map<String, Object> params, String url) {
        Recorder r = new Recorder();
        HttpManager.getManager().postRequest(params, url, r);
        TestServer.await(() -> r.calls.contains("end"));
        return r;
    }

    @Test
    public void repliesReachSuccessErrorOrFailure() throws IOException {
        TestServer.start();
        Recorder ok = post(new HashMap<>(), "http://203.0.113.1:7011/decision/api/getDesicionCompanyConfig");
        assertEquals(List.of("begin", "success", "end"), ok.calls);
        assertEquals(1, ok.obj.getJSONObject("data").getIntValue("mobileThirdPartyType"));

        Map<String, Object> unknown = new HashMap<>();
        unknown.put("customerId", "nobody");
        Recorder error = post(unknown, "http://203.0.113.17:7011/order/api/verifyingUserInfo");
        assertEquals(List.of("begin", "error", "end"), error.calls);
        assertEquals("用户不存在,请重新登录", error.obj.getString("msg"));

        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        String base = System.getProperty("server.base");
        System.setProperty("server.base", "http://127.0.0.1:" + closed);
        try {
            Recorder refused = post(new HashMap<>(), "http://203.0.113.1:7011/decision/api/getDesicionCompanyConfig");
            assertEquals(List.of("begin", "failure", "end"), refused.calls);
        } finally {
            System.setProperty("server.base", base);
        }
        Recorder notJson = post(new HashMap<>(), "http://203.0.113.1:7011/protocol?type=1");
        assertTrue(notJson.calls.contains("failure"));
    }
}
