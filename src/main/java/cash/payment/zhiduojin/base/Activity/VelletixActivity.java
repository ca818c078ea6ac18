/*
 * Runs a two-step verification screen. A first POST sends the stored customer id and gets back an
 * order number, a third-party SDK then runs its own flow with that number, and a second POST
 * confirms the result before a result screen opens. Control goes from the button click to
 * preTaobaoVerify, through the handler's message 291 to startSDK, from the SDK callback to
 * taobaoVerify, and on to openResultActivity. The fields customerId, pretaobaoBean and builder
 * carry state between these steps. Failures from either request are shown in a dialog through
 * message 297.
 */
package cash.payment.zhiduojin.base.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cash.payment.zhiduojin.base.BaseBean.PretaobaoBean;
import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.HttpClient.RequestCallBack;
import cash.payment.zhiduojin.base.Loading.KyLoadingBuilder;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.ParamConstents;
import cash.payment.zhiduojin.base.Util.PublicBankDialog;
import cash.payment.zhiduojin.base.Util.Utils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.velletix.bigdata.VelleTixSDK;
import com.velletix.bigdata.bean.StartParams;
import com.velletix.bigdata.bean.VelletixCallBackData;
import com.velletix.bigdata.callback.XYBDResultCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VelletixActivity extends Activity implements View.OnClickListener {
    public static String TAG = "VelletixActivity";
    /**
     * Read once in onCreate from the "data" preferences; it is an empty string if nothing was
     * stored, and both requests send it as is.
     */
    private String customerId;
    private Button button;
    private ImageView img_back;
    /**
     * Passed to the SDK as its environment setting on each start.
     */
    private String orderEn = "product";
    private SharedPreferences preferences;
    private PublicBankDialog publicBankDialog;
    private KyLoadingBuilder builder;
    /**
     * Filled by the first request's success callback and read by the handler on message 291, so it
     * must be assigned before that message is sent.
     */
    private PretaobaoBean.DataBean pretaobaoBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The SDK is initialised here because startSDK later calls start on the same singleton and
        // relies on this having run first.
        VelleTixSDK.getInstance().init(this, "merchantNo");
        preferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        customerId = preferences.getString("customerId", "");
        setContentView(R.layout.sesame_authorization_activity);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("淘宝认证");
        button = (Button) findViewById(R.id.next_step_btn);
        img_back = (ImageView) findViewById(R.id.img_back);
        button.setOnClickListener(this);
        img_back.setOnClickListener(this);
        publicBankDialog = new PublicBankDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.next_step_btn:
                // The first request is sent only when Utils.isFastClick() returns true, so taps it
                // rejects do nothing.
                if (Utils.isFastClick()) {
                    preTaobaoVerify();
                }
                break;
        }
    }

    private void preTaobaoVerify() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("customerId", customerId);
        Log.i(TAG, "=====XinyanActivity==preTaobaoVerify===" + stringObjectMap);
        // Only the success path moves the flow forward; failure and error both end in the 297
        // dialog and leave the user on this screen to try again.
        HttpManager.getManager().postRequest(stringObjectMap, "https://203.0.113.1:7011/customer/api/preTaobaoVerify", new RequestCallBack() {
            @Override
            public void requestBegin() {
            }

            @Override
            public void requestFailure(IOException e) {
                Log.i(TAG, "requestFailure==VelletixActivity=preTaobaoVerify===" + e);
                // A transport failure has no server message, so a fixed network-error text is sent
                // as the dialog body.
                handler.obtainMessage(297, "网络异常,请稍后重试").sendToTarget();
            }

            @Override
            public void requestSuccess(JSONObject jsonObject) {
                Log.i(TAG, "VelletixActivity====preTaobaoVerify=preTaobaoVerify=" + jsonObject.toString());
                Gson gson = new Gson();
                // The "data" member of the response is parsed into the order bean and stored in
                // the field before message 291 is sent, which keeps the handler's read of
                // pretaobaoBean in order.
                pretaobaoBean = gson.fromJson(jsonObject.getString("data"), PretaobaoBean.DataBean.class);
                Message message = handler.obtainMessage();
                message.what = 291;
                message.sendToTarget();
            }

            @Override
            public void requestError(JSONObject jsonObject) {
                Log.i(TAG, "VelletixActivity===preTaobaoVerify===" + jsonObject.toString());
                Message message = handler.obtainMessage();
                message.what = 297;
                // The server's "msg" text becomes msg.obj, which the 297 case turns into the
                // dialog body.
                message.obj = jsonObject.getString("msg");
                message.sendToTarget();
            }

            @Override
            public void requestEnd() {
            }
        });
    }

    /**
     * 跳转信颜sdk
     */
    private void startSDK(final String orderNo) {
        // With a null order number nothing is started and no message is shown, so the screen
        // simply stays as it was.
        if (orderNo != null) {
            StartParams mStartParams = new StartParams();
            mStartParams.setEnvironment(orderEn);
            mStartParams.setType("taobao");
            mStartParams.setmMemberId(ParamConstents.mMemberId);
            mStartParams.setmTerminaId(ParamConstents.mTerMinalId);
            // The same order number is used as both user id and trade number, and the callback
            // below passes it on unchanged to the confirming request.
            mStartParams.setUser_id(orderNo);
            mStartParams.setTradeNo(orderNo);
            mStartParams.setLoginSuccessQuit("YES");
            VelleTixSDK.getInstance().start(this, mStartParams, new XYBDResultCallback() {
                @Override
                public void onCallBack(VelletixCallBackData velletixCallBackData) {
                    Log.i(TAG, "XinyanActivity========code==" + velletixCallBackData.getCode());
                    Log.i(TAG, "XinyanActivity========getMessage==" + velletixCallBackData.getMessage());
                    Log.i(TAG, "XinyanActivity========getTaskId==" + velletixCallBackData.getTaskId());
                    Log.i(TAG, "XinyanActivity========getTaskType==" + velletixCallBackData.getTaskType());
                    // Only code 1 leads to the second request; any other code is just logged, and
                    // onError shows the throwable's message in a toast.
                    if (velletixCallBackData.getCode() == 1) {
                        taobaoVerify(orderNo);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    Toast.makeText(VelletixActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "XinyanActivity==========" + throwable.getMessage());
                }
            });
        }


    }

    /**
     * Built with no Looper argument, so it uses the looper of the thread that creates the
     * activity. The dialog and the SDK start therefore run there, whichever thread the HTTP
     * callbacks post from.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 297:
                    publicBankDialog.myfeedBankDialog(VelletixActivity.this, "提示", msg.obj.toString(), "确定");
                    break;
                case 291:
                    startSDK(pretaobaoBean.getOrderNo());
                    break;
            }
        }
    };

    /**
     * Shows a modal loading indicator that blocks outside touches and the back key; each
     * taobaoVerify callback that ends the request dismisses it through the builder field.
     */
    public void open() {
        builder = new KyLoadingBuilder(this);
        builder.setIcon(R.drawable.loading04);
        builder.setText("认证中,请稍后");
        builder.setOutsideTouchable(false);
        builder.setBackTouchable(false);
        builder.show();
    }

    /**
     * 验证信颜接口
     */
    private void taobaoVerify(final String orderNo) {
        // The indicator is opened before the request so builder is already set when any callback
        // calls dismiss.
        open();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("customerId", customerId);
        stringObjectMap.put("orderNo", orderNo);
        Log.i(TAG, "XinyanActivity======taobaoVerify====" + stringObjectMap);
        HttpManager.getManager().postRequest(stringObjectMap, "https://203.0.113.1:7011/customer/api/taobaoVerify", new RequestCallBack() {
            @Override
            public void requestBegin() {
                Log.i(TAG, "XinyanActivity==========");
            }

            @Override
            public void requestFailure(IOException e) {
                builder.dismiss();
                Log.i(TAG, "requestFailure===taobaoVerify===" + e);
                handler.obtainMessage(297, "网络异常,请稍后重试").sendToTarget();
            }

            @Override
            public void requestSuccess(JSONObject jsonObject) {
                Log.i(TAG, "VelletixActivity====taobaoVerify==" + jsonObject.toString());
                builder.dismiss();
                // On success the result screen gets code 2 and the server's "msg" text; this
                // activity is not finished, so going back returns here.
                openResultActivity(VelletixActivity.this, 2, jsonObject.getString("msg"));
            }

            @Override
            public void requestError(JSONObject jsonObject) {
                builder.dismiss();
                Log.i(TAG, "VelletixActivity===taobaoVerify===" + jsonObject.toString());
                handler.obtainMessage(297, jsonObject.getString("msg")).sendToTarget();
            }

            @Override
            public void requestEnd() {
            }
        });
    }

    /**
     * Static, so any context can open the result screen; it passes the code under "XYCode" and the
     * message under "resultMsg" as intent extras.
     */
    public static void openResultActivity(Context context, int code, String resultMsg) {
        Intent intent = new Intent(context, XYResultActivity.class);
        intent.putExtra("XYCode", code);
        intent.putExtra("resultMsg", resultMsg);
        context.startActivity(intent);
    }
}
