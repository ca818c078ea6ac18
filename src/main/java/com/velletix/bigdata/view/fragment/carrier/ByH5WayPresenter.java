package com.velletix.bigdata.view.fragment.carrier;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velletix.android.device.sdk.crawler.VelletixDeviceSDK;
import com.velletix.bigdata.bean.StartParams;
import com.velletix.bigdata.bean.VelletixCallBackData;
import com.velletix.bigdata.net.HttpClient;
import com.velletix.bigdata.net.RequestFactory;
import com.velletix.bigdata.net.UrlConfiguration;
import com.velletix.bigdata.net.request.CreateWorkParamReq;
import com.velletix.bigdata.net.request.CreateWorkReq;
import com.velletix.bigdata.net.request.HttpRequest;
import com.velletix.bigdata.net.response.CreateWorkRsp;
import com.velletix.bigdata.net.response.HttpResponse;
import com.velletix.bigdata.net.response.QuerystatusRsp;
import com.velletix.bigdata.utils.BitmapUtils;
import com.velletix.bigdata.utils.GsonHelper;
import com.velletix.bigdata.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Drives the H5 (Taobao) screen through the same create-task and status protocol as AuthTaskPresenter: the status's
 * image input carries the QR code to scan, and polling goes on until the task is done or failed.
 */
public class ByH5WayPresenter {
    private final ByH5WayContract.AuthView view;
    private final StartParams startParams;
    private final Gson gson = GsonHelper.getGson();
    private final VelletixCallBackData callBackData = new VelletixCallBackData();
    private final int pollPeriodMs = 3000;
    private final int maxPollCount = 200;
    private Timer pollTimer;
    private int pollCount;
    private boolean stopped;
    private boolean qrShown;
    private boolean parsing;

    public ByH5WayPresenter(ByH5WayContract.AuthView view, StartParams startParams) {
        this.view = view;
        this.startParams = startParams;
        callBackData.setTaskType(startParams.getType());
        createTask();
    }

    private void createTask() {
        CreateWorkReq createWorkReq = new CreateWorkReq();
        createWorkReq.setUser_id(startParams.getUser_id());
        createWorkReq.setType(startParams.getType());
        createWorkReq.setMember_id(startParams.getmMemberId());
        createWorkReq.setTerminal_id(startParams.getmTerminaId());
        CreateWorkParamReq param = new CreateWorkParamReq();
        param.setStartPhase("NEW");
        Map<String, String> arguments = new HashMap<>();
        arguments.put("accessType", "ANDROID-SDK");
        arguments.put("version", "1.7.5");
        arguments.put("xy_token", VelletixDeviceSDK.getInstents().getToken());
        arguments.put("xy_id", VelletixDeviceSDK.getInstents().getSign());
        arguments.put("tradeNo", startParams.getTradeNo());
        param.setArguments(arguments);
        createWorkReq.setParam(param);
        HttpRequest<CreateWorkReq> request = new HttpRequest<>();
        request.setParam(createWorkReq);
        HttpClient.getInstance().send(RequestFactory.createRequest(startParams.getType(),
                UrlConfiguration.getInstance().getCreateTaskUrl(), request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.log(e);
                fail("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                HttpResponse<CreateWorkRsp> rsp = response.code() == 200 ? gson.<HttpResponse<CreateWorkRsp>>fromJson(
                        response.body().string(), new TypeToken<HttpResponse<CreateWorkRsp>>() {
                        }.getType()) : null;
                if (rsp != null && rsp.isSuccess()) {
                    callBackData.setTaskId(rsp.getData().getTask_id());
                    startPolling();
                } else {
                    fail(rsp != null ? rsp.getErrorMsg() : "创建任务失败");
                }
            }
        });
    }

    private synchronized void startPolling() {
        if (stopped) {
            return;
        }
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (++pollCount > maxPollCount) {
                    fail("授权超时");
                } else if (!view.isNetworkConnected()) {
                    fail("网络异常，请稍后重试");
                } else {
                    queryStatus();
                }
            }
        }, 0, pollPeriodMs);
    }

    private void queryStatus() {
        String url = UrlConfiguration.getInstance().getStatusUrl().replaceAll("\\{[^}]*\\}", startParams.getTradeNo());
        Request request = new Request.Builder().url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("memberId", startParams.getmMemberId())
                .addHeader("terminalId", startParams.getmTerminaId())
                .get().build();
        HttpClient.getInstance().enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.log(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    handleStatus(gson.fromJson(response.body().string(), QuerystatusRsp.class));
                }
            }
        });
    }

    private synchronized void handleStatus(QuerystatusRsp status) {
        if (stopped || status == null) {
            return;
        }
        if ("WAIT_CODE".equals(status.getPhase_status())) {
            if (!qrShown && status.getInput() != null && "img".equals(status.getInput().getType())) {
                qrShown = true;
                view.onQrCodeLoaded(BitmapUtils.toBitmap(status.getInput().getValue()));
            }
        } else if (status.isFinished() && "DONE".equals(status.getPhase()) && "DONE_SUCC".equals(status.getPhase_status())) {
            cancel();
            view.stopParsing();
            callBackData.setCode(1);
            callBackData.setMessage(status.getDescription());
            view.onAuthSuccess(callBackData);
        } else if ("DONE_FAIL".equals(status.getPhase_status())) {
            fail(status.getDescription());
        } else if (qrShown) {
            if (!parsing) {
                parsing = true;
                view.startParsing(status.getDescription());
            }
            if (!TextUtils.isEmpty(status.getDescription())) {
                view.showProgressMessage(status.getDescription());
            }
        }
    }

    private synchronized void fail(String message) {
        if (stopped) {
            return;
        }
        cancel();
        view.stopParsing();
        view.showError(message);
        callBackData.setCode(0);
        callBackData.setMessage(message);
        view.finishWithResult(callBackData);
    }

    /** Stops polling; nothing more reaches the view. */
    public synchronized void cancel() {
        stopped = true;
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }
}
