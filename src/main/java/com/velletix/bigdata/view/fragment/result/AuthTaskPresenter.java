/*
 * Runs one authorization task against a backend and reports its outcome to a parsing view. The
 * constructor sends a create-task request, and for carrier tasks it also starts a phone-location
 * lookup. A successful create starts a Timer that polls the status endpoint, and each status reply
 * goes through handleQueryStatus. That method asks the view for an SMS or image code, reports
 * success or failure, or lets polling continue; a submitted code is posted and polling restarts
 * when it is accepted. The HTTP callbacks and the timer thread share stopped, pollTimer,
 * pollCount, isDxProvince and callBackData, and resetView stops the timer and view animations
 * before most outcomes are shown.
 */
package com.velletix.bigdata.view.fragment.result;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.velletix.android.device.sdk.crawler.VelletixDeviceSDK;
import com.velletix.bigdata.bean.ParseParam;
import com.velletix.bigdata.bean.StartParams;
import com.velletix.bigdata.bean.TitleConfig;
import com.velletix.bigdata.bean.VelletixCallBackData;
import com.velletix.bigdata.net.HttpClient;
import com.velletix.bigdata.net.RequestFactory;
import com.velletix.bigdata.net.UrlConfiguration;
import com.velletix.bigdata.net.request.CreateWorkParamReq;
import com.velletix.bigdata.net.request.CreateWorkReq;
import com.velletix.bigdata.net.request.HttpRequest;
import com.velletix.bigdata.net.request.VerificationReq;
import com.velletix.bigdata.net.response.CommonRsp;
import com.velletix.bigdata.net.response.CreateWorkRsp;
import com.velletix.bigdata.net.response.HttpResponse;
import com.velletix.bigdata.net.response.QuerystatusInputRsp;
import com.velletix.bigdata.net.response.QuerystatusRsp;
import com.velletix.bigdata.utils.BitmapUtils;
import com.velletix.bigdata.utils.CryptoUtils;
import com.velletix.bigdata.utils.GsonHelper;
import com.velletix.bigdata.utils.LogUtils;
import com.velletix.bigdata.utils.StringUtils;
import com.velletix.bigdata.widget.ParseResultView;
import com.velletix.bigdata.widget.ParseResultView.MODE;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One instance follows a single task from creation to its result, and network work starts from the
 * constructor itself.
 */
public class AuthTaskPresenter {
    /**
     * Cleared to "" before each create response is parsed, so a failed parse cannot leave an
     * earlier id behind; the status and verify URLs are filled from tradeNo, not from this id.
     */
    private String taskId;
    /**
     * Set to true by stopPolling, and so by resetView, and back to false by startPolling; while it
     * is true, handleQueryStatus drops replies, so a late reply from a cancelled poll does not
     * change the view.
     */
    private boolean stopped;

    private ParsingContract.ParsingView resultView;
    private ParseParam parseParam;
    private StartParams startParams;

    private Gson gson;
    private VelletixCallBackData callBackData;
    private String taskType;
    private Timer pollTimer; // 轮询
    private Request currentRequest;// 当前请求
    /**
     * Compared with "YES" in handleQueryStatus; the constructor always gives it a value, so that
     * comparison cannot hit null.
     */
    private String loginSuccessQuit;// 登录成功是否直接退出
    private int pollDelayMs = 1000;// 创建成功返回后查询信息延迟时间
    private int pollPeriodMs = 3000;// 查询信息间隔时间
    /**
     * Incremented once per timer tick while the network is up. Nothing shown resets it, so ticks
     * from polling restarted after a code submission count toward maxPollCount too.
     */
    private int pollCount;
    private int maxPollCount = 200;//最大10分钟 则停止  设为200次 200*3=600s=10分钟
    /**
     * Written only by phoneLocationCallback and read only for carrier tasks; it stays false if the
     * lookup fails or has not answered by the time a code is requested.
     */
    private boolean isDxProvince;// 号码归属地返回码431且运营商为dx时，提示发送CXXD获取验证码

    /**
     * Resolves loginSuccessQuit and seeds callBackData before createTask, because the create
     * callbacks read both. The location lookup is fired right after, and the two requests answer
     * in either order.
     */
    public AuthTaskPresenter(ParsingContract.ParsingView resultView, StartParams params,
                             ParseParam parseParam) {
        this.resultView = resultView;
        this.startParams = params;
        this.parseParam = parseParam;
        TitleConfig titleConfig = startParams.getTitleConfig();
        if (titleConfig != null && !TextUtils.isEmpty(titleConfig.getLoginSuccessQuit())) {//已判空
            this.loginSuccessQuit = titleConfig.getLoginSuccessQuit();
        } else {
            loginSuccessQuit = "NO";//不传默认为NO  成功后不退出
        }

        this.gson = GsonHelper.getGson();
        this.callBackData = new VelletixCallBackData();
        this.taskType = startParams.getType();
        this.callBackData.setTaskType(startParams.getType());
        createTask();
        if ("carrier".equals(startParams.getType())) {
            queryPhoneLocation(this.parseParam.getUsername());
        }
    }

    // 创建任务回调
    private Callback createWorkCallback = new Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            LogUtils.log(e);
            onNetworkError();
        }

        // Only HTTP 200 is parsed. On success the returned task_id is stored and polling starts. A
        // business error stops polling, sends code 0 with the server message and schedules the
        // back callback, while an unparsable or empty body only shows an error.
        @Override
        public void onResponse(Call call, Response response)
                throws IOException {
            if (response.code() == 200) {
                String resp = new String(response.body().bytes());
                LogUtils.log("创建任务response" + resp);
                taskId = "";
                if (!TextUtils.isEmpty(resp)) {
                    Type type = new TypeToken<HttpResponse<CreateWorkRsp>>() {
                    }.getType();
                    HttpResponse<CreateWorkRsp> httpResponse = gson.fromJson(resp, type);
                    if (httpResponse != null) {
                        if (httpResponse.isSuccess()) {
                            CreateWorkRsp data = httpResponse.getData();
                            taskId = data.getTask_id();
                            callBackData.setTaskId(taskId);

                            // An exception here is logged and swallowed, so the task exists on the
                            // server but nothing polls it.
                            try {
                                startPolling();
                            } catch (Exception e) {
                                LogUtils.log("发起轮询异常", e);
                            }

                        } else {
                            resetView();
                            callBackData.setCode(0);
                            callBackData.setMessage(httpResponse.getErrorMsg());
                            resultView.showToast2(httpResponse.getErrorMsg());
                            resultView.scheduleBackCallback(callBackData);
                        }
                    } else {
                        resultView.showError("创建任务失败");
                    }
                } else {
                    resultView.showError("创建任务失败");
                }
            } else {
                // The body is never read on this path, so the response is closed here to release
                // its connection.
                response.close();
                onNetworkError();
            }
        }
    };

    /**
     * 查询状态返回
     */
    private Callback statusCallback = new Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            LogUtils.log(e);
            // 网络异常
            onNetworkError();
        }

        // An empty body is ignored and the timer keeps running, but any exception while parsing or
        // handling the body, such as malformed JSON, stops polling through resetView.
        @Override
        public void onResponse(Call call, Response response)
                throws IOException {
            if (response.code() == 200) {
                String resp = new String(response.body().bytes());
                LogUtils.log("轮询返回 response" + pollCount + resp);
                try {
                    if (!TextUtils.isEmpty(resp)) {
                        QuerystatusRsp statusRsp = gson.fromJson(resp, QuerystatusRsp.class);
                        handleQueryStatus(statusRsp);
                    }
                } catch (Exception e) {
                    LogUtils.log("轮询异常:", e);
                    resetView();
                }
            } else {
                // A non-200 status stops polling at once and shows an error; it does not change
                // callBackData.
                response.close();
                resultView.showError("轮询返回异常");
                resetView();
            }
        }
    };

    /**
     * 提交验证码返回
     */
    private Callback verifyCallback = new Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            LogUtils.log(e);
            onNetworkError();
        }

        // The code counts as accepted only when the value field equals the string "200". The
        // animation then restarts with an empty label and polling resumes to pick up the next
        // phase; any other value is treated as a wrong code and ends the task with code 0.
        @Override
        public void onResponse(Call call, Response response)
                throws IOException {
            if (response.code() == 200) {
                String resp = new String(response.body().bytes());
                LogUtils.log("response" + resp);
                try {
                    if (!TextUtils.isEmpty(resp)) {
                        CommonRsp commonRsp = gson.fromJson(resp, CommonRsp.class);
                        if (commonRsp != null && "200".equals(commonRsp.getValue())) {
                            resultView.startAnimations("");
                            // 成功后直接发起轮询
                            try {
                                startPolling();
                            } catch (Exception e) {
                                LogUtils.log("发起轮询异常", e);
                            }

                        } else {
                            resetView();
                            resultView.setResultMode("授权失败", ParseResultView.MODE.PAUSE);
                            callBackData.setMessage("验证码错误");
                            callBackData.setCode(0);
                            resultView.scheduleBackCallback(callBackData);
                            resultView.showToast2("验证码错误");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.log("号码归属地返回异常", e);
                    resetView();
                }
            } else {
                response.close();
                onNetworkError();
            }
        }
    };

    /**
     * 根据号码获取归属地信息
     */
    private Callback phoneLocationCallback = new Callback() {
        // A failed lookup is only logged, so isDxProvince keeps its last value and the task goes
        // on.
        @Override
        public void onFailure(Call call, IOException e) {
            LogUtils.log(e);
        }

        // isDxProvince is updated only from a successful wrapped reply, and it becomes true only
        // when the province code is "431" and the carrier name is "dx". A non-200 reply goes
        // through onNetworkError, which also stops any polling already running.
        @Override
        public void onResponse(Call call, Response response)
                throws IOException {
            if (response.code() == 200) {
                String resp = new String(response.body().bytes());
                LogUtils.log("号码归属地返回response" + resp);
                try {
                    if (!TextUtils.isEmpty(resp)) {
                        Type type = new TypeToken<HttpResponse<CommonRsp>>() {
                        }.getType();
                        HttpResponse<CommonRsp> httpResponse = gson.fromJson(resp, type);
                        if (httpResponse != null && httpResponse.isSuccess()) {
                            CommonRsp data = httpResponse.getData();
                            if (data != null && "431".equals(data.getProv_tel_code())
                                    && "dx".equals(data.getCarrier_name())) {
                                isDxProvince = true;
                            } else {
                                isDxProvince = false;//走普通的手机提示
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.log("号码归属地返回异常", e);
                }
            } else {
                response.close();
                onNetworkError();
            }
        }
    };

    /**
     * The outer test is false only when phase is LOGIN, phase_status is DONE_SUCC and
     * loginSuccessQuit is "YES", and that case ends early as success. Otherwise WAIT_CODE asks for
     * a code, a finished DONE/DONE_SUCC reports success, DONE_FAIL reports failure, and any other
     * status leaves the timer running for the next tick.
     */
    private void handleQueryStatus(QuerystatusRsp statusRsp) {
        if (statusRsp != null && !stopped) {
            if ((!"LOGIN".equals(statusRsp.getPhase())
                    || !"DONE_SUCC".equals(statusRsp.getPhase_status()))
                    || !loginSuccessQuit.equals("YES")) {
                // Polling stops while the user types a code; verifyCallback restarts it after an
                // accepted submission.
                if ("WAIT_CODE".equals(statusRsp.getPhase_status())) {
                    resetView();
                    QuerystatusInputRsp input = statusRsp.getInput();
                    if (input != null && "sms".equals(input.getType())) {
                        // The formatted number is used both in the text and in the indexOf search,
                        // so the red span covers exactly what is displayed.
                        String phone = StringUtils.formatPhone(parseParam.getUsername());
                        SpannableStringBuilder ssb = null;
                        if (TextUtils.equals(taskType, "carrier")) {
                            if (isDxProvince) {
                                //请用 xxxxxxx \n发送CXXD至10001,获取验证码
                                String msg = "请用 " + phone + "\n发送CXXD至10001,获取验证码";
                                // The prefix "请用 " is three characters, so indexStart is 3 and
                                // indexEnd is 3 plus the formatted phone length; the second span
                                // is found the same way by searching for its own fixed text.
                                int indexStart = msg.indexOf(phone);
                                int indexEnd = indexStart + phone.length();
                                int indexOf10001Start = msg.indexOf("CXXD至10001");
                                int indexOf10001End = indexOf10001Start + "CXXD至10001".length();
                                ssb = new SpannableStringBuilder(msg);
                                // SPAN_EXCLUSIVE_INCLUSIVE keeps text typed just before the span
                                // uncoloured but colours text added at its end.
                                ssb.setSpan(new ForegroundColorSpan(Color.RED), indexStart,
                                        indexEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                                ssb.setSpan(new ForegroundColorSpan(Color.RED), indexOf10001Start,
                                        indexOf10001End, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                            } else {
                                // The prefix "验证码已发送至 " is eight characters and holds no digits,
                                // so indexStart is 8 and the span runs over the whole phone.
                                String msg = "验证码已发送至 " + phone;
                                int indexStart = msg.indexOf(phone);
                                int indexEnd = indexStart + phone.length();
                                ssb = new SpannableStringBuilder(msg);
                                ssb.setSpan(new ForegroundColorSpan(Color.RED), indexStart,
                                        indexEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                        } else if (TextUtils.equals(taskType, "didi")) {
                            // The voice-call wording is chosen only when the description matches
                            // this text exactly; any other wording falls back to the plain SMS
                            // message.
                            if (TextUtils.equals("请输入语音播报短信验证码", statusRsp.getDescription())) {
                                String msg = "验证码将通过语音电话发送至\n" + phone;
                                int indexStart = msg.indexOf(phone);
                                int indexEnd = indexStart + phone.length();
                                ssb = new SpannableStringBuilder(msg);
                                ssb.setSpan(new ForegroundColorSpan(Color.RED), indexStart,
                                        indexEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                            } else {
                                String msg = "验证码已发送至 " + phone;
                                int indexStart = msg.indexOf(phone);
                                int indexEnd = indexStart + phone.length();
                                ssb = new SpannableStringBuilder(msg);
                                ssb.setSpan(new ForegroundColorSpan(Color.RED), indexStart,
                                        indexEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                            }

                        } else if (TextUtils.equals(taskType, "chsi")) {
                            String msg = "验证码已发送至 " + phone;
                            int indexStart = msg.indexOf(phone);
                            int indexEnd = indexStart + phone.length();
                            ssb = new SpannableStringBuilder(msg);
                            ssb.setSpan(new ForegroundColorSpan(Color.RED), indexStart,
                                    indexEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                        } else {
                            // Task types not listed above show the server's description as plain
                            // text, with no highlighted phone.
                            String des = statusRsp.getDescription();
                            ssb = new SpannableStringBuilder(des);
                        }
                        resultView.showVerifyDialog(ssb);
                    } else if (input != null && "img".equals(input.getType())) {
                        // The input value is turned into a Bitmap by BitmapUtils and shown in the
                        // captcha dialog instead of the SMS dialog.
                        Bitmap bitmap = BitmapUtils.toBitmap(input.getValue());
                        resultView.showCaptchaDialog(bitmap);
                    } else {
                        // A WAIT_CODE reply with no input or an unknown input type still opens the
                        // code dialog, with a retry message, and polling is already stopped.
                        SpannableStringBuilder sb = new SpannableStringBuilder("验证码获取异常，请稍后重试");
                        resultView.showVerifyDialog(sb);
                    }
                } else if ((statusRsp.isFinished()) && "DONE".equals(statusRsp.getPhase())
                        && "DONE_SUCC".equals(statusRsp.getPhase_status())) {
                    resetView();
                    MODE success = ParseResultView.MODE.MODESUCCESS;
                    resultView.setResultMode("授权成功", success);
                    callBackData.setMessage(statusRsp.getDescription());
                    callBackData.setCode(1);
                    resultView.showSuccess(callBackData);
                } else if ("DONE_FAIL".equals(statusRsp.getPhase_status())) {
                    resetView();
                    MODE fail = ParseResultView.MODE.PAUSE;
                    resultView.setResultMode(statusRsp.getDescription(), fail);
                    callBackData.setMessage(statusRsp.getDescription());
                    resultView.showToast2(statusRsp.getDescription());
                    callBackData.setCode(0);
                    resultView.scheduleBackCallback(callBackData);
                }
            } else {
                // The early-exit case sends a fixed success message instead of the server
                // description, so the caller can leave after login without waiting for later
                // phases.
                resetView();
                MODE success = ParseResultView.MODE.MODESUCCESS;
                resultView.setResultMode("授权成功", success);
                callBackData.setMessage("授权成功");
                callBackData.setCode(1);
                resultView.showSuccess(callBackData);
            }
        } else if (!stopped) {
            resultView.showError("轮询返回异常");
        }
    }

    /**
     * 查询手机号码归属地
     */
    private void queryPhoneLocation(String phone) {
        // Only an 11-character number is looked up. Every {…} segment of the URL template is
        // replaced by the number, so a template with one {tel} segment gets the 11 digits in its
        // place.
        if (StringUtils.isNotEmpty(phone) && phone.length() == 11) {
            String url = UrlConfiguration.getInstance().getPhoneLocationUrl();
            String regex = "\\{[^}]*\\}";
            url = url.replaceAll(regex, phone);
            LogUtils.log("getphonelocationUrl" + url);
            HttpClient.getInstance().get(url, phoneLocationCallback);
        }
    }

    // 重置页面状态
    private void resetView() {
        // Stopping the timer first means no new status query starts while the view is being reset.
        stopPolling();
        resultView.stopAnimations();
    }

    private Callback noopCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            LogUtils.log(e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (response.code() == 200) {
                String resp = new String(response.body().bytes());
                LogUtils.log("response" + resp);
                try {
                    if (!TextUtils.isEmpty(resp)) {
                        if (resp.contains("200")) {
                        }
                    }
                } catch (Exception e) {
                    LogUtils.log(e);
                }
            }
        }
    };

    /**
     * Runs on the Timer's own thread, first after pollDelayMs and then every pollPeriodMs. With
     * the defaults, tick n runs at 1000 + (n−1)·3000 ms, so the 201st tick, at about 601 s,
     * exceeds maxPollCount and fails the task instead of querying.
     */
    private class StatusPollTask extends TimerTask {
        @Override
        public void run() {
            // When the view reports no network, onNetworkError stops the timer, so polling does
            // not resume by itself when the network returns.
            if (!resultView.isNetworkAvailable()) {
                onNetworkError();
            } else {
                pollCount++;
                if (pollCount > maxPollCount) {
                    resetView();
                    callBackData.setMessage("授权失败");
                    resultView.setResultMode("授权失败", ParseResultView.MODE.PAUSE);
                    callBackData.setCode(0);
                    resultView.scheduleBackCallback(callBackData);
                    resultView.showToast2("授权失败");
                } else {
                    queryStatus();
                }
            }
        }
    }

    /**
     * 开启轮询验证状态
     */
    private synchronized void startPolling() {
        // Cleared first so handleQueryStatus accepts replies again, including the immediate query
        // below.
        stopped = false;
        if (pollTimer == null) {
            queryStatus();
        }

        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer.purge();
            pollTimer = null;
        }

        pollTimer = new Timer();
        pollTimer.schedule(new StatusPollTask(), pollDelayMs, pollPeriodMs);
    }

    /**
     * 网络错误时的处理
     */
    private void onNetworkError() {
        resetView();
        callBackData.setCode(0);
        callBackData.setMessage("网络异常");
        resultView.setResultMode("网络异常", ParseResultView.MODE.PAUSE);
        resultView.showToast2("网络异常，请稍后重试");
    }

    /**
     * Builds a nested body: HttpRequest wraps CreateWorkReq, whose param holds start phase NEW and
     * a flat argument map. The request is built per task type by RequestFactory and sent with
     * createWorkCallback.
     */
    public void createTask() {
        String url = UrlConfiguration.getInstance().getCreateTaskUrl();
        LogUtils.log(url);
        String password = "";
        String realName = "";
        String idCard = "";
        HttpRequest<CreateWorkReq> request = new HttpRequest<>();
        CreateWorkReq createWorkReq = new CreateWorkReq();
        createWorkReq.setUser_id(startParams.getUser_id());
        createWorkReq.setType(startParams.getType());
        // Only jingdong tasks carry a subtype; the others leave it unset.
        if (TextUtils.equals(taskType, "jingdong")) {//京东相关加subtype
            createWorkReq.setSubtype("cookie");
        }
        createWorkReq.setMember_id(startParams.getmMemberId());
        createWorkReq.setTerminal_id(startParams.getmTerminaId());
        CreateWorkParamReq param = new CreateWorkParamReq();
        param.setStartPhase("NEW");// 默认NEW

        Map<String, String> arguments = new HashMap<String, String>();
        arguments.put("accessType", "ANDROID-SDK");
        arguments.put("version", "1.7.5");
        arguments.put("xy_token", VelletixDeviceSDK.getInstents().getToken());
        arguments.put("xy_id", VelletixDeviceSDK.getInstents().getSign());

        // Cookie login with a null cookie fails back with code 0 before any request is sent, and
        // createWorkCallback never runs.
        if (TextUtils.equals(parseParam.getLoginType(), "cookie")) {
            if (parseParam.getCookie() == null) {//cookie时要传cookie
                resetView();
                callBackData.setCode(0);
                callBackData.setMessage("登录异常，请重新登录");
                resultView.showToast2("登录异常，请重新登录");
                resultView.scheduleBackCallback(callBackData);
                return;
            }
            arguments.put("cookie", gson.toJson(parseParam.getCookie()));
        } else {
            // 非cookie登录 cookie传空
            arguments.put("cookie", "");
        }
        arguments.put("username", parseParam.getUsername());
        arguments.put("tradeNo", parseParam.getTradeNo());

        // If encryption throws, the error is logged and an empty string is sent for that field;
        // the same holds for real_name and id_card below.
        try {
            password = CryptoUtils.encrypt(parseParam.getPassword(), "YOUR_3DES_KEY");
        } catch (Exception e1) {
            LogUtils.log(e1);
        }

        try {
            realName = CryptoUtils.encrypt(parseParam.getReal_name(), "YOUR_3DES_KEY");
        } catch (Exception e1) {
            LogUtils.log(e1);
        }

        try {
            idCard = CryptoUtils.encrypt(parseParam.getId_card(), "YOUR_3DES_KEY");
        } catch (Exception e1) {
            LogUtils.log(e1);
        }
        //动态添加一些参数
        Map<String, String> map = parseParam.getActivityParam();
        Set<Entry<String, String>> mapSet = map.entrySet();
        for (Map.Entry<String, String> entry : mapSet) {
            arguments.put(entry.getKey(), entry.getValue());
        }

        arguments.put("password", password);
        arguments.put("real_name", realName);
        arguments.put("id_card", idCard);
        param.setArguments(arguments);
        createWorkReq.setParam(param);
        request.setParam(createWorkReq);
        // Kept in currentRequest so the last create or verify request stays reachable; queryStatus
        // builds its own request and does not touch this field.
        currentRequest = RequestFactory.createRequest(startParams.getType(), url, request);
        HttpClient.getInstance().send(currentRequest, createWorkCallback);
    }

    /**
     * 提交验证码
     *
     * @param vcode 验证码
     */
    public void submitVerifyCode(String vcode) {
        String url = UrlConfiguration.getInstance().getVerifyUrl();
        String regex = "\\{[^}]*\\}";
        // Every {…} placeholder in the verify URL is filled with tradeNo, the same key the status
        // URL uses.
        url = url.replaceAll(regex, parseParam.getTradeNo());
        HttpRequest<VerificationReq> request = new HttpRequest<>();
        VerificationReq verificationReq = new VerificationReq();
        verificationReq.setInput(vcode);
        verificationReq.setTerminal_id(startParams.getmTerminaId());
        verificationReq.setMember_id(startParams.getmMemberId());
        request.setParam(verificationReq);

        currentRequest = RequestFactory.createRequest(startParams.getType(), url, request);
        HttpClient.getInstance().send(currentRequest, verifyCallback);
    }

    /**
     * 查询状态
     */
    public void queryStatus() {
        // Sends a GET with memberId and terminalId headers through enqueue. It is called both by
        // each timer tick and once directly by startPolling, and every reply goes to
        // statusCallback.
        String url = UrlConfiguration.getInstance().getStatusUrl();
        String regex = "\\{[^}]*\\}";
        url = url.replaceAll(regex, parseParam.getTradeNo());
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("memberId", startParams.getmMemberId())
                .addHeader("terminalId", startParams.getmTerminaId())
                .get()
                .build();
        LogUtils.log("getStatusUrl" + url);
        HttpClient.getInstance().enqueue(request, statusCallback);
    }

    /**
     * Returns the live object that the callbacks keep writing to, not a snapshot.
     */
    public VelletixCallBackData getResult() {
        return callBackData;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Safe to call repeatedly. Setting pollTimer to null makes the next startPolling send its
     * immediate query again.
     */
    public synchronized void stopPolling() {
        stopped = true;
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer.purge();
            pollTimer = null;
        }
    }
}
