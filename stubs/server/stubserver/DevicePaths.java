/*
 * Part of the replacement server: stands in for the device SDK's gather server (the report and the gyroscope reading).
 * It checks that a report carries the device fields, keeps it, and answers a token (fresh per report) and a sign
 * (stable per device, from its uniqueId; androidId may be missing, as a host without Settings.System's android_id sends).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class DevicePaths {
    static final String[] DEVICE_FIELDS = {"merchantNo", "uniqueId", "deviceName", "sysVer", "brand", "screenRes", "timeZone"};

    /** Reports as received, newest last. */
    public final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<JSONObject>());
    /** Gyroscope readings as received. */
    public final List<JSONObject> gyros = Collections.synchronizedList(new ArrayList<JSONObject>());
    /** token -> sign of every token handed out. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    void register(ReplacementServer server) {
        server.routes.put("/gateway/device-engine-client/android/v2/gather", (req, path) -> {
            for (String field : DEVICE_FIELDS) {
                if (ReplacementServer.isEmpty(req.getString(field))) {
                    return ReplacementServer.Reply.json(error("missing " + field));
                }
            }
            reports.add(req);
            String sign = sign(req.getString("uniqueId"));
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, sign);
            server.log("device report from " + sign + " (" + req.getString("deviceName") + "), token " + token);
            JSONObject reply = new JSONObject();
            reply.put("success", true);
            reply.put("token", token);
            reply.put("sign", sign);
            return ReplacementServer.Reply.json(reply);
        });
        server.routes.put("/gateway/device-core/core/v1/sendGyro", (req, path) -> {
            if (ReplacementServer.isEmpty(req.getString("angle")) || ReplacementServer.isEmpty(req.getString("xyz"))) {
                return ReplacementServer.Reply.json(error("missing angle or xyz"));
            }
            gyros.add(req);
            JSONObject reply = new JSONObject();
            reply.put("success", true);
            return ReplacementServer.Reply.json(reply);
        });
    }

    static JSONObject error(String msg) {
        JSONObject o = new JSONObject();
        o.put("success", false);
        o.put("msg", msg);
        return o;
    }

    static String sign(String device) {
        return "XY" + Integer.toHexString(device.hashCode()).toUpperCase();
    }
}
