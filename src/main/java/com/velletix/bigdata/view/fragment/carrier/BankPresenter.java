/*
 * Fetches the login configurations for a chosen bank card and turns the user's filled-in fields
 * into login parameters. requestBankLogin sends a GET whose path ends in the bank abbreviation and
 * card type. The shared callback parses the JSON reply into LoginconfigGroupRsp groups, each
 * holding up to three field items, and passes them to the listener through onLoginList, or shows a
 * toast on any failure. After the user fills those fields, fillParseParam merges their values with
 * the start parameters into a ParseParam and delivers it through onParamReady. The listener and
 * startParams are fixed at construction and used by both paths.
 */
package com.velletix.bigdata.view.fragment.carrier;

import com.velletix.bigdata.bean.ParseParam;
import com.velletix.bigdata.bean.StartParams;
import com.velletix.bigdata.net.HttpClient;
import com.velletix.bigdata.net.UrlConfiguration;
import com.velletix.bigdata.net.response.BankItem;
import com.velletix.bigdata.net.response.LoginconfigFieldItemRsp2;
import com.velletix.bigdata.net.response.LoginconfigGroupRsp;
import com.velletix.bigdata.utils.LogUtils;
import com.velletix.bigdata.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankPresenter {

    /**
     * Supplies the type and trade number for ParseParam and the memberId and terminalId request
     * headers, so it must be non-null.
     */
    private StartParams startParams;
    private CarrierCallbacks.ResultCallback listener;

    public BankPresenter(CarrierCallbacks.ResultCallback listener, StartParams startParams) {
        this.listener = listener;
        this.startParams = startParams;
    }

    /**
     * 请求所选银行卡类型的登录配置
     */
    public void requestBankLogin(BankItem itemRsp) {

        // For example, abbreviation CIB and card type CREDITCARD append CIB/CREDITCARD to the
        // configured bank login URL.
        String url = UrlConfiguration.getInstance().getBankLoginUrl() + itemRsp.getAbbr() + "/" + itemRsp.getCardtype();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("memberId", startParams.getmMemberId())
                .addHeader("terminalId", startParams.getmTerminaId())
                .get()
                .build();
        // Runs asynchronously; the result arrives in callback, not as a return value.
        HttpClient.getInstance().enqueue(request, callback);
    }

    /**
     * One callback instance serves every request from this presenter, so each reply is reported to
     * the same listener.
     */
    private Callback callback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            LogUtils.logException(e);
            // On a network failure the exception is logged and a network-error toast is shown;
            // onLoginList is not called.
            listener.showToast("网络异常");
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Reads the whole body as bytes and decodes them with the platform default charset.
            String responseStr = new String(response.body().bytes());
            LogUtils.log("onResponse" + responseStr);
            List<LoginconfigGroupRsp> loginConfigs;
            try {
                loginConfigs = new ArrayList<>();
                // An empty body is reported as a data error and is not parsed.
                if (!StringUtils.isNotEmpty(responseStr)) {
                    listener.showToast("数据返回异常");
                } else {
                    JSONObject jsonResponse = new JSONObject(responseStr);
                    // optString turns a JSON boolean true into the string true, so this check
                    // passes for either a boolean or a string flag.
                    if ("true".equals(jsonResponse.optString("success"))) {
                        // getJSONObject and getJSONArray throw when data or logins is missing,
                        // which falls through to the catch and the data-error toast.
                        JSONObject data = jsonResponse.getJSONObject("data");
                        JSONArray objArray = data.getJSONArray("logins");
                        for (int i = 0; i < objArray.length(); i++) {
                            JSONObject jsonObject = objArray.getJSONObject(i);
                            // Only entries whose status is 1 become groups and the rest are
                            // dropped, so a list with no active entries still calls onLoginList
                            // with an empty list.
                            if ("1".equals(jsonObject.optString("status"))) {
                                LoginconfigGroupRsp group = new LoginconfigGroupRsp();
                                String login_type = jsonObject.optString("login_type");
                                String username_desc = jsonObject.optString("username_desc");
                                // The group label falls back to username1_desc when username_desc
                                // is empty.
                                if (StringUtils.isEmpty(username_desc)) {
                                    username_desc = jsonObject.optString("username1_desc");
                                }
                                // The group reuses its generic setters. login_type goes into
                                // inputvalue, which buildLoginParams later reads back as
                                // login_type, and the login, register and two forgotten-credential
                                // URLs go into name, type, require and label.
                                group.setInputvalue(login_type);
                                group.setSelectSubarea(username_desc);
                                group.setName(jsonObject.optString("login_url"));
                                group.setType(jsonObject.optString("register_url"));
                                group.setRequire(jsonObject.optString("forget_password_url"));
                                group.setLabel(jsonObject.optString("forget_username_url"));

                                // Each non-empty description adds one field, in the order
                                // username, username1, password. The name set on each field
                                // becomes its key in buildLoginParams, while the regex, tips and
                                // input type are carried in type, require and selectSubarea.
                                List<LoginconfigFieldItemRsp2> fieldItems = new ArrayList<>();
                                if (StringUtils.isNotEmpty(jsonObject.optString("username_desc"))) {
                                    LoginconfigFieldItemRsp2 field = new LoginconfigFieldItemRsp2();
                                    field.setLabel(jsonObject.optString("username_desc"));
                                    field.setType(jsonObject.optString("username_regex"));
                                    field.setRequire(jsonObject.optString("username_tips"));
                                    field.setSelectSubarea(jsonObject.optString("username_input_type"));
                                    field.setName("username");
                                    fieldItems.add(field);
                                }
                                if (StringUtils.isNotEmpty(jsonObject.optString("username1_desc"))) {
                                    LoginconfigFieldItemRsp2 field1 = new LoginconfigFieldItemRsp2();
                                    field1.setLabel(jsonObject.optString("username1_desc"));
                                    field1.setType(jsonObject.optString("username1_regex"));
                                    field1.setRequire(jsonObject.optString("username1_tips"));
                                    field1.setSelectSubarea(jsonObject.optString("username1_input_type"));
                                    field1.setName("username1");
                                    fieldItems.add(field1);
                                }
                                if (StringUtils.isNotEmpty(jsonObject.optString("password_desc"))) {
                                    LoginconfigFieldItemRsp2 passwordField = new LoginconfigFieldItemRsp2();
                                    passwordField.setLabel(jsonObject.optString("password_desc"));
                                    passwordField.setType(jsonObject.optString("password_regex"));
                                    passwordField.setRequire(jsonObject.optString("password_tips"));
                                    passwordField.setSelectSubarea(jsonObject.optString("password_input_type"));
                                    passwordField.setName("password");
                                    fieldItems.add(passwordField);
                                }
                                group.setFields(fieldItems);
                                loginConfigs.add(group);
                            }
                        }

                        listener.onLoginList(loginConfigs);
                    } else {
                        listener.showToast("数据返回异常");
                    }
                }
            } catch (Exception e) {
                LogUtils.logError("异常:", e);
                listener.showToast("数据返回异常");
            }
        }
    };

    /**
     * 填充登陆中的参数
     */
    public void fillParseParam(List<LoginconfigFieldItemRsp2> itemRspList, LoginconfigGroupRsp loginConfig, BankItem itemRsp) {
        ParseParam parseParam = new ParseParam();
        parseParam.setBizType(startParams.getType());
        parseParam.setTradeNo(startParams.getTradeNo());
        // Values are keyed by field name, so the map holds username, username1 and password as
        // entered, plus login_type.
        Map<String, String> map = buildLoginParams(itemRspList, loginConfig);
        if (map.containsKey("password")) {
            parseParam.setPassword(map.get("password"));
        }

        //银行需要，传2个参数
        if (("BEIJING".equals(itemRsp.getAbbr()) && "CREDITCARD".equals(itemRsp.getCardtype()))
                || (itemRsp.getAbbr().equals("CIB"))) {
            map.put("account", String.format("%s,%s", map.get("username"), map.get("username1")));
        } else {
            // In all other cases the account is the username, with username1 appended after a
            // comma when present. For example, a and b give a,b, while only b gives ,b.
            String account = "";
            if (map.containsKey("username")) {
                account = map.get("username");
                map.remove("username");
            }
            if (map.containsKey("username1")) {
                account = String.format("%s,%s", account, map.get("username1"));
                map.remove("username1");
            }
            map.put("account", account);
        }
        if (map.containsKey("password")) {
            parseParam.setPassword(map.get("password"));
        }
        // The card type and bank abbreviation are added last, so they are always present in the
        // activity parameters.
        map.put("login_target", itemRsp.getCardtype());
        map.put("bank_code", itemRsp.getAbbr());
        parseParam.setActivityParam(map);

        listener.onParamReady(parseParam);
    }

    /**
     * 填充登陆中的参数
     */
    private Map<String, String> buildLoginParams(List<LoginconfigFieldItemRsp2> itemRspList, LoginconfigGroupRsp loginConfig) {
        // A later item with the same name overwrites an earlier one, and login_type is put last,
        // so it overrides any field also named login_type.
        Map<String, String> paramsMap = new HashMap<>();
        for (LoginconfigFieldItemRsp2 item : itemRspList) {
            paramsMap.put(item.getName(), item.getInputvalue());
        }
        paramsMap.put("login_type", loginConfig.getInputvalue());
        return paramsMap;
    }
}
