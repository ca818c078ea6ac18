/*
 * Part of the replacement server: stands in for the data SDK vendor's server (bank list, bank login channels,
 * create task, task status, code verification, phone location, the Taobao QR code, and the agreement page). Tasks are
 * kept by trade number; each status reply is computed from the task's state. SMS codes go to the server's log. For
 * Taobao, the QR code's text is a URL on this server: a request to it stands in for the Taobao app's scan.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VendorPaths {
    static final String API = "/data/api";
    static final String[][] BANKS = {{"ICBC", "工商银行"}, {"CMB", "招商银行"}, {"CIB", "兴业银行"}, {"CCB", "建设银行"}};
    static final int MAX_WRONG_CODES = 3;

    /** One authorisation task. */
    public static class Task {
        public String tradeNo, taskId, type, smsCode, qrText, description, xyToken;
        String phase = "LOGIN";
        String phaseStatus = "DOING";
        boolean finished;
        int polls, wrongCodes, pollsSinceScan = -1;
    }

    public final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private ReplacementServer server;

    void register(ReplacementServer server) {
        this.server = server;
        server.routes.put(API + "/bank/list", (req, path) -> {
            JSONArray data = new JSONArray();
            for (String cardType : new String[]{"CREDITCARD", "DEBITCARD"}) {
                JSONArray banks = new JSONArray();
                for (String[] bank : BANKS) {
                    JSONObject b = new JSONObject();
                    b.put("abbr", bank[0]);
                    b.put("name", bank[1]);
                    b.put("status", "1");
                    b.put("cardtype", cardType);
                    banks.add(b);
                }
                JSONObject group = new JSONObject();
                group.put("card_type", cardType);
                group.put("bank_list", banks);
                data.add(group);
            }
            return envelope(true, data, null);
        });
        server.routes.put(API + "/bank/login/", (req, path) -> {
            String[] parts = path.substring((API + "/bank/login/").length()).split("/");
            if (parts.length != 2 || bankName(parts[0]) == null) {
                return envelope(false, null, "不支持的银行");
            }
            String base = "http://" + req.getString("header.host") + "/data/page/bank?abbr=" + parts[0];
            JSONArray logins = new JSONArray();
            if ("CIB".equals(parts[0])) {
                logins.add(login("1", base, "身份证号", "卡号", "查询密码"));
            } else if ("CMB".equals(parts[0])) {
                logins.add(login("1", base, "卡号", null, "查询密码"));
                logins.add(login("2", base, "手机号", null, "登录密码"));
            } else {
                logins.add(login("1", base, "CREDITCARD".equals(parts[1]) ? "信用卡号" : "身份证号", null, "网银密码"));
            }
            JSONObject data = new JSONObject();
            data.put("logins", logins);
            return envelope(true, data, null);
        });
        server.routes.put("/data/page/bank", (req, path) ->
                ReplacementServer.Reply.html("<html><body><h3>" + bankName(req.getString("abbr")) + "</h3><p>" + req.getString("page") + "</p></body></html>"));
        server.routes.put("/blank/agreementH5", (req, path) ->
                ReplacementServer.Reply.html("<html><body><h3>授权协议</h3><p>您授权我们查询并使用您在所选机构的账户数据,仅用于本次借款审核。</p></body></html>"));
        server.routes.put(API + "/task/create", (req, path) -> {
            JSONObject arguments = req.getJSONObject("param") == null ? null : req.getJSONObject("param").getJSONObject("arguments");
            String error = createError(req.getString("type"), arguments);
            if (error != null) {
                return envelope(false, null, error);
            }
            Task task = new Task();
            task.tradeNo = arguments.getString("tradeNo");
            task.type = req.getString("type");
            task.taskId = "T" + server.newId();
            task.xyToken = arguments.getString("xy_token");
            if ("taobao".equals(task.type)) {
                task.phaseStatus = "WAIT_CODE";
                task.qrText = "http://" + req.getString("header.host") + "/data/taobao/scan/" + task.tradeNo;
                task.description = "请扫码授权";
            } else {
                task.description = "正在登录";
            }
            tasks.put(task.tradeNo, task);
            server.log("vendor task " + task.taskId + " (" + task.type + ") for " + task.tradeNo);
            JSONObject data = new JSONObject();
            data.put("task_id", task.taskId);
            return envelope(true, data, null);
        });
        server.routes.put(API + "/task/status/", (req, path) -> {
            Task task = tasks.get(path.substring(path.lastIndexOf('/') + 1));
            if (task == null) {
                return new ReplacementServer.Reply(404, "text/plain", "no such task".getBytes());
            }
            synchronized (task) {
                return ReplacementServer.Reply.json(status(task));
            }
        });
        server.routes.put(API + "/task/verify/", (req, path) -> {
            Task task = tasks.get(path.substring(path.lastIndexOf('/') + 1));
            if (task == null) {
                return new ReplacementServer.Reply(404, "text/plain", "no such task".getBytes());
            }
            JSONObject reply = new JSONObject();
            synchronized (task) {
                if ("WAIT_CODE".equals(task.phaseStatus) && task.smsCode != null && task.smsCode.equals(req.getString("input"))) {
                    done(task, "DONE_SUCC", "授权成功");
                    reply.put("value", "200");
                } else {
                    task.wrongCodes++;
                    if (task.wrongCodes >= MAX_WRONG_CODES) {
                        done(task, "DONE_FAIL", "验证码错误次数过多");
                    }
                    reply.put("value", "400");
                }
            }
            return ReplacementServer.Reply.json(reply);
        });
        server.routes.put(API + "/phone/location/", (req, path) -> {
            String phone = path.substring(path.lastIndexOf('/') + 1);
            if (!phone.matches("1\\d{10}")) {
                return envelope(false, null, "号码格式错误");
            }
            String prefix = phone.substring(0, 3);
            JSONObject data = new JSONObject();
            data.put("value", phone);
            data.put("mobile_h_code", phone.substring(0, 7));
            data.put("carrier_name", "133 153 173 177 180 181 189 199".contains(prefix) ? "dx"
                    : "130 131 132 155 156 166 175 176 185 186".contains(prefix) ? "lt" : "yd");
            return envelope(true, data, null);
        });
        server.routes.put("/data/taobao/scan/", (req, path) -> {
            Task task = tasks.get(path.substring(path.lastIndexOf('/') + 1));
            if (task == null || task.qrText == null) {
                return ReplacementServer.Reply.html("<html><body>二维码已失效</body></html>");
            }
            synchronized (task) {
                if (task.pollsSinceScan < 0) {
                    task.pollsSinceScan = 0;
                    task.phase = "CRAWL";
                    task.phaseStatus = "DOING";
                    task.description = "正在获取淘宝数据";
                }
            }
            server.log("taobao scan for " + task.tradeNo);
            return ReplacementServer.Reply.html("<html><body>已确认授权,请返回应用</body></html>");
        });
    }

    /** Whether the task of this trade number has finished with success. */
    public boolean succeeded(String tradeNo) {
        Task task = tasks.get(tradeNo);
        return task != null && task.finished && "DONE_SUCC".equals(task.phaseStatus);
    }

    private String createError(String type, JSONObject arguments) {
        if (ReplacementServer.isEmpty(type) || arguments == null || ReplacementServer.isEmpty(arguments.getString("tradeNo"))) {
            return "参数错误";
        }
        String token = arguments.getString("xy_token");
        if (token != null && !token.equals("") && !server.device.tokens.containsKey(token)) {
            return "设备信息无效";
        }
        if (succeeded(arguments.getString("tradeNo"))) {
            return "该订单已授权";
        }
        if ("taobao".equals(type)) {
            return null;
        }
        if (ReplacementServer.isEmpty(arguments.getString("password"))) {
            return "请输入密码";
        }
        String account = "bank".equals(type) ? arguments.getString("account") : arguments.getString("username");
        if (ReplacementServer.isEmpty(account) || account.startsWith(",")) {
            return "请输入账号";
        }
        if ("bank".equals(type) && (bankName(arguments.getString("bank_code")) == null || ReplacementServer.isEmpty(arguments.getString("login_type")))) {
            return "不支持的银行";
        }
        return null;
    }

    /** The task's status for this poll; a bank or account task asks for an SMS code after its first poll. */
    private JSONObject status(Task task) throws Exception {
        task.polls++;
        if (task.pollsSinceScan >= 0 && !task.finished && task.pollsSinceScan++ >= 1) {
            done(task, "DONE_SUCC", "授权成功");
        } else if (task.qrText == null && "DOING".equals(task.phaseStatus) && task.polls > 1) {
            task.phaseStatus = "WAIT_CODE";
            task.smsCode = server.code(6);
            task.description = "请输入短信验证码";
            server.log("vendor SMS for " + task.tradeNo + ": " + task.smsCode);
        }
        JSONObject o = new JSONObject();
        o.put("description", task.description);
        o.put("finished", task.finished);
        o.put("phase", task.phase);
        o.put("phase_status", task.phaseStatus);
        if ("WAIT_CODE".equals(task.phaseStatus)) {
            JSONObject input = new JSONObject();
            input.put("type", task.qrText != null ? "img" : "sms");
            input.put("value", task.qrText != null ? qrCode(task.qrText) : "");
            input.put("wait_seconds", 60);
            o.put("input", input);
        }
        return o;
    }

    private static void done(Task task, String phaseStatus, String description) {
        task.phase = "DONE";
        task.phaseStatus = phaseStatus;
        task.description = description;
        task.finished = true;
    }

    static String qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return Base64.getEncoder().encodeToString(Images.png(image));
    }

    static String bankName(String abbr) {
        for (String[] bank : BANKS) {
            if (bank[0].equals(abbr)) {
                return bank[1];
            }
        }
        return null;
    }

    static JSONObject login(String type, String base, String username, String username1, String password) {
        JSONObject o = new JSONObject();
        o.put("status", "1");
        o.put("login_type", type);
        o.put("login_url", base + "&page=login");
        o.put("forget_password_url", base + "&page=forget_password");
        o.put("forget_username_url", "");
        o.put("register_url", "");
        o.put("username_desc", username);
        o.put("username_tips", "请输入" + username);
        o.put("username1_desc", username1 == null ? "" : username1);
        o.put("username1_tips", username1 == null ? "" : "请输入" + username1);
        o.put("password_desc", password);
        o.put("password_tips", "请输入" + password);
        return o;
    }

    static ReplacementServer.Reply envelope(boolean success, Object data, String errorMsg) {
        JSONObject o = new JSONObject();
        o.put("success", success);
        o.put("data", data);
        o.put("errorMsg", errorMsg);
        return ReplacementServer.Reply.json(o);
    }
}
