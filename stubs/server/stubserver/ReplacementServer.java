/*
 * Replacement server: a small stand-in for the servers the app talks to (the loan server here; the data SDK
 * vendor's and the device gather's paths are added by VendorPaths and DevicePaths). Its answers are computed from
 * the requests it has had; all state is in memory. Not the real servers' code. SMS codes it "sends" go to its log.
 * Start alone: java -cp ... stubserver.ReplacementServer [port]   (binds 127.0.0.1, port 7011 by default)
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ReplacementServer {

    /** One reply: status, content type and body. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(Object o) {
            return new Reply(200, "application/json; charset=utf-8", JSON.toJSONString(o).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String s) {
            return new Reply(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A path's answer to a request: the JSON body of a POST, or the query of a GET, as one object. */
    public interface Route {
        Reply answer(JSONObject req, String path) throws Exception;
    }

    static class Customer {
        String id, phone, name, idNumber, contactName, contactPhone;
        boolean realName, contacts, mobileData, taobao, sesame;
        String carrierUuid, carrierCode, taobaoOrderNo, bankName, bankNumber, loginCode;
        Order order;
        final List<Message> messages = new ArrayList<>();
        final Set<Integer> readSystemMessages = ConcurrentHashMap.newKeySet();
    }

    /** An order as getOrderInfo answers it (its public fields are the JSON keys). */
    public static class Order {
        public int id, orderStatus, leaseTime, overdue, rejectType;
        public boolean todayOverdue;
        public String orderNumber, equipmentName, bankNumber, createTime, overdueTime, rejectReason;
        public double sellPrice, accountAmount, buyBackPrice, interest, serviceCharge, detentionMoeny;
    }

    static class Message {
        int id;
        String title, content, createTime;
        boolean read;
    }

    static class Repayment {
        String orderNumber, customerId, verifyNo, smsCode;
        int orderId, repaymentType, payChannel, verifyCode;
        double amount;
        boolean done;
    }

    final HttpServer http;
    final Map<String, Route> routes = new HashMap<>();
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    final Map<String, Customer> customers = new ConcurrentHashMap<>();
    final List<Message> systemMessages = new ArrayList<>();
    public final List<String> feedback = Collections.synchronizedList(new ArrayList<String>());
    final Map<String, Repayment> repayments = new ConcurrentHashMap<>();
    final Random random = new Random();
    public final DevicePaths device = new DevicePaths();
    public final VendorPaths vendor = new VendorPaths();
    int nextId = 1000;

    public static void main(String[] args) throws IOException {
        ReplacementServer server = new ReplacementServer(args.length > 0 ? Integer.parseInt(args[0]) : 7011);
        server.start();
        System.out.println("replacement server on " + server.base());
    }

    public ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        systemMessages.add(message("系统维护通知", "本周日 02:00-04:00 系统维护,期间暂停借款和还款服务。"));
        systemMessages.add(message("还款提醒", "请在还款日前完成还款,逾期将产生滞纳金并影响信用。"));
        loanRoutes();
        userRoutes();
        device.register(this);
        vendor.register(this);
    }

    public ReplacementServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    void log(String line) {
        log.add(line);
        System.out.println("[server] " + line);
    }

    synchronized int newId() {
        return ++nextId;
    }

    String code(int digits) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    static String now(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    // ---- the envelope {success, code, msg, data} ----

    static Reply ok(Object data, String msg) {
        JSONObject o = new JSONObject();
        o.put("success", true);
        o.put("code", 200);
        o.put("msg", msg);
        o.put("data", data);
        return Reply.json(o);
    }

    static Reply ok(Object data) {
        return ok(data, "成功");
    }

    static Reply fail(int code, String msg) {
        return fail(code, msg, null);
    }

    static Reply fail(int code, String msg, Object data) {
        JSONObject o = new JSONObject();
        o.put("success", false);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return Reply.json(o);
    }

    static final Reply NO_CUSTOMER = fail(400, "用户不存在,请重新登录");

    Customer customer(JSONObject req) {
        String id = req.getString("customerId");
        return id == null ? null : customers.get(id);
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            Route route = routes.get(path);
            if (route == null) {
                String prefix = "";
                for (String key : routes.keySet()) {
                    if (key.endsWith("/") && path.startsWith(key) && key.length() > prefix.length()) {
                        prefix = key;
                    }
                }
                route = routes.get(prefix);
            }
            JSONObject req = new JSONObject();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        req.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            if (body.length > 0) {
                req.putAll(JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
            }
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                req.put("header." + h.getKey().toLowerCase(), h.getValue().get(0));
            }
            reply = route == null ? new Reply(404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8))
                    : route.answer(req, path);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    // ---- the loan server's paths ----

    void loanRoutes() {
        routes.put("/order/api/userVerificationInfo", (req, path) -> {
            Customer c = customer(req);
            if (c == null) {
                return NO_CUSTOMER;
            }
            JSONObject data = new JSONObject();
            data.put("realName", step(c.realName));
            data.put("contacts", step(c.contacts));
            data.put("mobileData", step(c.mobileData));
            JSONObject taobao = step(c.taobao);
            taobao.put("needUpdate", false);
            data.put("taobaoInfo", taobao);
            data.put("bankNumber", step(c.bankNumber != null));
            return ok(data);
        });
        routes.put("/order/api/verifyingUserInfo", (req, path) -> {
            Customer c = customer(req);
            Reply refused = c == null ? NO_CUSTOMER : applyRefused(c);
            return refused != null ? refused : ok(null);
        });
        routes.put("/decision/api/getDesicionCompanyConfig", (req, path) -> {
            JSONObject data = new JSONObject();
            data.put("mobileThirdPartyType", 1);
            data.put("taoBaoThirdPartyType", 1);
            return ok(data);
        });
        routes.put("/customer/api/updateIdInfoByUd", (req, path) -> {
            Customer c = customer(req);
            if (c == null) {
                return NO_CUSTOMER;
            }
            JSONObject ud = JSON.parseObject(req.getString("udResult"));
            if (ud == null || !"T".equals(ud.getString("result_auth")) || isEmpty(ud.getString("id_name")) || isEmpty(ud.getString("id_no"))) {
                return fail(500, "实名认证结果无效");
            }
            c.name = ud.getString("id_name");
            c.idNumber = ud.getString("id_no");
            c.realName = true;
            return ok(null, "实名认证成功");
        });
        routes.put("/zmxy/api/generateAuthInfoUrl", (req, path) -> {
            Customer c = customer(req);
            if (c == null) {
                return NO_CUSTOMER;
            }
            return ok(req.getString("header.host") == null ? null
                    : "http://" + req.getString("header.host") + "/zmxy/authPage?customerId=" + c.id + "&appSchemes=" + req.getString("appSchemes"));
        });
        routes.put("/zmxy/authPage", (req, path) -> {
            Customer c = customer(req);
            if (c == null) {
                return Reply.html("<html><body>用户不存在</body></html>");
            }
            c.sesame = true;
            return Reply.html("<html><body><p>芝麻信用授权</p><a href=\"" + req.getString("appSchemes") + "?customerId=" + c.id
                    + "\">同意授权</a></body></html>");
        });
        routes.put("/zmxy/api/getScore", (req, path) -> {
            Customer c = customer(req);
            if (c == null) {
                return NO_CUSTOMER;
            }
            return c.sesame ? ok(600 + Math.abs(c.id.hashCode()) % 200) : fail(500, "芝麻信用未授权");
        });
        routes.put("/customer/api/preTaobaoVerify", (req, path) -> {
            Customer c = customer(req);
            if (c == null) {
                return NO_CUSTOMER;
            }
            c.taobaoOrderNo = "TB" + c.id + "_" + newId();
            JSONObject data = new JSONObject();
            data.put("orderNo", c.taobaoOrderNo);
            return ok(data);
        });
        routes.put("/customer/api/taobaoVerify", (req, path) -> {
            Customer c = customer(req);
            if (c == null) {
                return NO_CUSTOMER;
            }
            String orderNo = req.getString("orderNo");
            if (orderNo == null || !orderNo.equals(c.taobaoOrderNo) || !vendor.succeeded(orderNo)) {
                return fail(500, "淘宝授权未完成");
            }
            c.taobao = true;
            return ok(null, "淘宝认证成功");
        });
        routes.put("/protocol", (req, path) -> {
            if (!"2".equals(req.getString("type"))) {
                return Reply.html("<html><body><h3>用户协议</h3><p>请仔细阅读本协议。</p></body></html>");
            }
            Customer c = customer(req);
            Order o = c == null ? null : c.order;
            if (o == null || o.id != req.getIntValue("orderId")) {
                return Reply.html("<html><body>订单不存在</body></html>");
            }
            return Reply.html("<html><body><h3>回租协议</h3><p>订单编号:" + o.orderNumber + "</p><p>出租人:" + c.name + "</p><p>回租设备:"
                    + o.equipmentName + "</p><p>回租金额:" + String.format("%.2f", o.sellPrice) + "元,期限" + o.leaseTime + "天,到期日" + o.overdueTime
                    + ",到期回购金额" + String.format("%.2f", o.buyBackPrice) + "元。</p></body></html>");
        });
        routes.put("/mobile/api/requestMobileData", (req, path) -> {
            Customer c = customer(req);
            if (c == null) {
                return NO_CUSTOMER;
            }
            if (isEmpty(req.getString("password"))) {
                return fail(500, "请输入服务密码");
            }
            c.carrierUuid = "M" + newId();
            c.carrierCode = code(6);
            log("carrier SMS to " + c.phone + ": " + c.carrierCode);
            JSONObject data = new JSONObject();
            data.put("uuid", c.carrierUuid);
            data.put("code", 10002);
            return fail(201, "验证码已发送至" + c.phone + ",请输入短信验证码", data);
        });
        routes.put("/mobile/api/verifyAuthSms", (req, path) -> {
            Customer c = customer(req);
            if (c == null) {
                return NO_CUSTOMER;
            }
            if (c.carrierUuid == null || !c.carrierUuid.equals(req.getString("uuid")) || !c.carrierCode.equals(req.getString("captcha"))) {
                return fail(500, "验证码错误");
            }
            c.mobileData = true;
            return ok(null, "运营商认证成功");
        });
        routes.put("/news/api/getBanners", (req, path) -> {
            JSONArray data = new JSONArray();
            for (int i = 1; i <= 3; i++) {
                JSONObject b = new JSONObject();
                b.put("imageUrl", "http://" + req.getString("header.host") + "/news/banner/" + i + ".png");
                data.add(b);
            }
            return ok(data);
        });
        routes.put("/news/banner/", (req, path) -> new Reply(200, "image/png", Images.banner(path)));
        routes.put("/order/api/getOrderInfo", (req, path) -> {
            Customer c = customer(req);
            if (c == null) {
                return NO_CUSTOMER;
            }
            return c.order == null ? fail(500, "暂无借款记录") : ok(JSON.toJSON(c.order));
        });
        routes.put("/mainConfig/api/getPayChannelFlag", (req, path) -> {
            JSONObject data = new JSONObject();
            data.put("aliPayFlag", 1);
            data.put("xfPayFlag", 1);
            data.put("fuyouPayFlag", 1);
            data.put("helibaoPayFlag", 1);
            return ok(data);
        });
        routes.put("/customer/api/getPersistFlag", (req, path) -> {
            Customer c = customer(req);
            if (c == null) {
                return NO_CUSTOMER;
            }
            Order o = c.order;
            return ok(o != null && o.id == req.getIntValue("orderId") && o.orderStatus == 5 ? 1 : 0);
        });
        routes.put("/customer/api/getCustomerBankInfo", (req, path) -> {
            Customer c = customer(req);
            if (c == null) {
                return NO_CUSTOMER;
            }
            if (c.bankNumber == null) {
                return fail(500, "请先绑定银行卡");
            }
            JSONObject data = new JSONObject();
            data.put("name", c.name);
            data.put("idNumber", c.idNumber);
            data.put("bankNumber", c.bankNumber);
            data.put("phone", c.phone);
            return ok(data);
        });
        routes.put("/pay/api/createRepaymentOrder", (req, path) -> {
            Customer c = customer(req);
            if (c == null) {
                return NO_CUSTOMER;
            }
            Order o = c.order;
            if (o == null || o.id != req.getIntValue("orderId") || o.orderStatus != 5) {
                return fail(500, "订单当前不可还款");
            }
            Repayment r = new Repayment();
            r.orderNumber = "R" + newId();
            r.customerId = c.id;
            r.orderId = o.id;
            r.repaymentType = req.getIntValue("repaymentType");
            r.payChannel = req.getIntValue("payChannel");
            r.amount = r.repaymentType == 1 ? o.buyBackPrice : o.interest + o.serviceCharge + o.detentionMoeny;
            String amount = String.format("%.2f", r.amount);
            repayments.put(r.orderNumber, r);
            if (r.payChannel == 1) {
                return ok("out_trade_no=" + r.orderNumber + "&total_amount=" + amount + "&subject=" + (r.repaymentType == 1 ? "还款" : "续期"));
            }
            if (isEmpty(req.getString("bankNumber")) || !req.getString("bankNumber").equals(c.bankNumber)
                    || !req.getString("idNumber").equals(c.idNumber)) {
                return fail(500, "银行卡信息与实名信息不符");
            }
            r.verifyCode = r.payChannel == 2 ? 1 : 0;
            JSONObject data = new JSONObject();
            if (r.verifyCode == 1) {
                r.verifyNo = "V" + newId();
                r.smsCode = code(6);
                log("repayment SMS to " + req.getString("mobile") + ": " + r.smsCode);
                data.put("verifyNo", r.verifyNo);
            }
            data.put("verifyCode", r.verifyCode);
            data.put("orderNumber", r.orderNumber);
            data.put("amount", amount);
            return ok(data);
        });
        routes.put("/pay/api/confirmRepaymentOrder", (req, path) -> {
            Customer c = customer(req);
            if (c == null) {
                return NO_CUSTOMER;
            }
            Repayment r = repayments.get(String.valueOf(req.getString("orderNumber")));
            if (r == null || !r.customerId.equals(c.id) || r.done || c.order == null || c.order.id != r.orderId) {
                return fail(500, "还款订单不存在");
            }
            if (r.verifyCode == 1) {
                JSONObject extent = req.getJSONObject("extentParams");
                if (extent == null || !r.verifyNo.equals(extent.getString("verifyNo")) || !r.smsCode.equals(extent.getString("msgCode"))) {
                    return fail(500, "验证码错误");
                }
            }
            r.done = true;
            Order o = c.order;
            if (r.repaymentType == 1) {
                o.orderStatus = 6;
                addMessage(c, "还款成功", "您的订单" + o.orderNumber + "已全款还清。");
                return ok(o.overdueTime, "还款成功");
            }
            try {
                long due = new SimpleDateFormat("yyyy-MM-dd").parse(o.overdueTime).getTime();
                o.overdueTime = now("yyyy-MM-dd", due + o.leaseTime * 86400000L);
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            addMessage(c, "续期成功", "您的订单" + o.orderNumber + "还款日已延长至" + o.overdueTime + "。");
            return ok(o.overdueTime, "续期成功");
        });
        routes.put("/message/api/getMessageInfo", (req, path) -> {
            Customer c = customer(req);
            Message m = c == null ? null : message(c, req.getIntValue("messageId"));
            if (m == null) {
                return fail(500, "消息不存在");
            }
            return ok(messageJson(c, m));
        });
        routes.put("/message/api/setMessageRead", (req, path) -> {
            Customer c = customer(req);
            Message m = c == null ? null : message(c, req.getIntValue("messageId"));
            if (m == null) {
                return fail(500, "消息不存在");
            }
            if (systemMessages.contains(m)) {
                c.readSystemMessages.add(m.id);
            } else {
                m.read = true;
            }
            return ok(null);
        });
        routes.put("/mainConfig/api/getMainConfigInfo", (req, path) -> {
            JSONObject data = new JSONObject();
            data.put("serviceWx", "zhiduojin_kefu");
            data.put("serviceQq", "800012345");
            data.put("servicePhone", "4000123456");
            data.put("serviceStartTime", "09:00");
            data.put("serviceEndTime", "18:00");
            return ok(data);
        });
    }

    /** Why the customer may not apply yet, in the order the app checks the steps; null when they may. */
    static Reply applyRefused(Customer c) {
        if (!c.realName) {
            return fail(300, "请先完成实名认证");
        }
        if (!c.contacts) {
            return fail(302, "请先完成联系人认证");
        }
        if (!c.mobileData) {
            return fail(304, "请先完成运营商认证");
        }
        if (!c.taobao) {
            return fail(307, "请先完成淘宝认证");
        }
        if (c.bankNumber == null) {
            return fail(303, "请先绑定银行卡");
        }
        if (c.order != null && c.order.orderStatus != 6) {
            return fail(305, "您有未完成的借款订单");
        }
        return null;
    }

    // ---- the paths of the screens the first commit lacks: login, messages, feedback, apply, contacts, bank cards ----

    void userRoutes() {
        routes.put("/customer/api/sendLoginCode", (req, path) -> {
            String phone = req.getString("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return fail(500, "手机号格式错误");
            }
            Customer c = customerByPhone(phone);
            c.loginCode = code(6);
            log("login SMS to " + phone + ": " + c.loginCode);
            return ok(null, "验证码已发送");
        });
        routes.put("/customer/api/login", (req, path) -> {
            String phone = req.getString("phone");
            Customer c = phone == null ? null : customerByPhone(phone);
            if (c == null || c.loginCode == null || !c.loginCode.equals(req.getString("code"))) {
                return fail(500, "验证码错误");
            }
            c.loginCode = null;
            JSONObject data = new JSONObject();
            data.put("customerId", c.id);
            data.put("phone", c.phone);
            data.put("name", c.name);
            return ok(data, "登录成功");
        });
        routes.put("/message/api/getMyMessageList", (req, path) -> {
            Customer c = customer(req);
            return c == null ? NO_CUSTOMER : ok(messagesJson(c, c.messages));
        });
        routes.put("/message/api/getSystemMessageList", (req, path) -> ok(messagesJson(customer(req), systemMessages)));
        routes.put("/customer/api/addFeedback", (req, path) -> {
            Customer c = customer(req);
            if (c == null) {
                return NO_CUSTOMER;
            }
            if (isEmpty(req.getString("content"))) {
                return fail(500, "反馈内容不能为空");
            }
            feedback.add(c.id + ": " + req.getString("content"));
            return ok(null, "提交成功");
        });
        routes.put("/order/api/applyLeaseBack", (req, path) -> {
            Customer c = customer(req);
            Reply refused = c == null ? NO_CUSTOMER : applyRefused(c);
            if (refused != null) {
                return refused;
            }
            // the replacement approves and lends at once: the order starts as lent (5), due after its lease time
            long now = System.currentTimeMillis();
            Order o = new Order();
            o.id = newId();
            o.orderNumber = "ZDJ" + now("yyyyMMdd", now) + o.id;
            o.orderStatus = 5;
            o.equipmentName = isEmpty(req.getString("equipmentName")) ? "手机" : req.getString("equipmentName");
            o.bankNumber = c.bankNumber;
            o.leaseTime = 7;
            o.sellPrice = 1000;
            o.serviceCharge = 50;
            o.accountAmount = o.sellPrice - o.serviceCharge;
            o.interest = o.sellPrice * 0.001 * o.leaseTime;
            o.buyBackPrice = o.sellPrice + o.interest;
            o.createTime = now("yyyy-MM-dd HH:mm:ss", now);
            o.overdueTime = now("yyyy-MM-dd", now + o.leaseTime * 86400000L);
            c.order = o;
            addMessage(c, "借款成功", "您的订单" + o.orderNumber + "已放款" + String.format("%.2f", o.accountAmount) + "元,请于" + o.overdueTime + "前还款。");
            return ok(JSON.toJSON(o), "申请成功");
        });
        routes.put("/customer/api/saveContacts", (req, path) -> {
            Customer c = customer(req);
            if (c == null) {
                return NO_CUSTOMER;
            }
            if (!c.realName) {
                return fail(500, "请先完成实名认证");
            }
            if (isEmpty(req.getString("name")) || isEmpty(req.getString("phone"))) {
                return fail(500, "请填写联系人姓名和手机号");
            }
            c.contactName = req.getString("name");
            c.contactPhone = req.getString("phone");
            c.contacts = true;
            return ok(null, "保存成功");
        });
        routes.put("/customer/api/getBankCardList", (req, path) -> {
            Customer c = customer(req);
            if (c == null) {
                return NO_CUSTOMER;
            }
            JSONObject card = new JSONObject();
            card.put("bankName", c.bankNumber == null ? "还款银行卡" : c.bankName);
            card.put("bankCardNumber", c.bankNumber == null ? "" : c.bankNumber);
            JSONArray data = new JSONArray();
            data.add(card);
            return ok(data);
        });
        routes.put("/customer/api/bindBankCard", (req, path) -> {
            Customer c = customer(req);
            if (c == null) {
                return NO_CUSTOMER;
            }
            String number = req.getString("bankCardNumber");
            if (!c.realName) {
                return fail(500, "请先完成实名认证");
            }
            if (number == null || !number.matches("\\d{16,19}")) {
                return fail(500, "银行卡号格式错误");
            }
            c.bankNumber = number;
            c.bankName = bankName(number);
            return ok(null, "绑定成功");
        });
    }

    Customer customerByPhone(String phone) {
        synchronized (customers) {
            for (Customer c : customers.values()) {
                if (phone.equals(c.phone)) {
                    return c;
                }
            }
            Customer c = new Customer();
            c.id = String.valueOf(newId());
            c.phone = phone;
            customers.put(c.id, c);
            addMessage(c, "欢迎使用智多金", "完成资料认证后即可申请借款。");
            return c;
        }
    }

    /** The bank of a card number, by its first digits. */
    static String bankName(String number) {
        String[][] bins = {{"622202", "工商银行"}, {"622588", "招商银行"}, {"621700", "建设银行"}, {"622848", "农业银行"}, {"621661", "中国银行"}};
        for (String[] bin : bins) {
            if (number.startsWith(bin[0])) {
                return bin[1];
            }
        }
        return "银行卡";
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A verification step: done or not; the replacement verifies at once, so none is ever "being verified" (1). */
    static JSONObject step(boolean have) {
        JSONObject o = new JSONObject();
        o.put("have", have);
        o.put("status", 0);
        return o;
    }

    /** A message of the customer's, or a system message, by id. */
    Message message(Customer c, int id) {
        for (List<Message> list : List.of(c.messages, systemMessages)) {
            synchronized (list) {
                for (Message m : list) {
                    if (m.id == id) {
                        return m;
                    }
                }
            }
        }
        return null;
    }

    Message message(String title, String content) {
        Message m = new Message();
        m.id = newId();
        m.title = title;
        m.content = content;
        m.createTime = now("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
        return m;
    }

    void addMessage(Customer c, String title, String content) {
        synchronized (c.messages) {
            c.messages.add(0, message(title, content));
        }
    }

    JSONObject messageJson(Customer c, Message m) {
        JSONObject o = new JSONObject();
        o.put("id", m.id);
        o.put("title", m.title);
        o.put("content", m.content);
        o.put("createTime", m.createTime);
        o.put("isRead", m.read || c != null && c.readSystemMessages.contains(m.id) ? 1 : 0);
        return o;
    }

    JSONArray messagesJson(Customer c, List<Message> list) {
        JSONArray data = new JSONArray();
        synchronized (list) {
            for (Message m : list) {
                data.add(messageJson(c, m));
            }
        }
        return data;
    }
}
