/*
 * Runs the carrier account check for the logged-in customer: the user enters the carrier service
 * password and, if the server asks for one, an SMS code. The first tap on the step button posts
 * customerId and password to the data request endpoint. If the server answers with an error that
 * carries a data object, its uuid is kept and mobileDataSing becomes 3. The next tap then posts
 * uuid, captcha and password to the SMS verify endpoint instead. Network callbacks only set fields
 * and post messages to handler, which closes the loading view, shows dialogs, or sets result 200
 * and finishes on success.
 */
package cash.payment.zhiduojin.base.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cash.payment.zhiduojin.base.BaseBean.MobileDataBean;
import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.HttpClient.RequestCallBack;
import cash.payment.zhiduojin.base.Loading.KyLoadingBuilder;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.CustomDialog;
import cash.payment.zhiduojin.base.Util.FeedBankDialog;
import cash.payment.zhiduojin.base.Util.Utils;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MobileDataActivity extends Activity implements View.OnClickListener {

    private TextView title;
    private ImageView img_back;
    private Button step_btn;

    public static String TAG = "MobileDataActivity";
    private Dialog mWeiboDialog;
    private KyLoadingBuilder builder;
    private SharedPreferences preferences;
    private String customerId;
    private TextView phoneCode;
    private EditText servicePassword,identifyingCode;
    private String phone;
    /**
     * Holds the "success" flag of the latest server reply; it is overwritten by both request
     * callbacks.
     */
    private boolean success;
    /**
     * Holds the top-level "code" of the last requestMobile reply; handler case 297 branches on
     * whether it equals 201.
     */
    private int codeOne;
    /**
     * Selects what the step button does: 0 at start, 3 once requestMobile got an error reply with
     * a data object (send the SMS code next), and 8 after requestMobile succeeded.
     */
    private int mobileDataSing = 0;
    /**
     * Keeps the uuid and inner code from the requestMobile error data; mobileData reads the uuid
     * from it, which is only reached after this bean has been created.
     */
    private MobileDataBean.DataBean mobileDataBean;
    /**
     * Server "msg" from the requestMobile error reply, shown by handler case 297.
     */
    private String requestMobileMsg;
    /**
     * The "data" object of the last requestMobile error reply, or null if it had none; case 297
     * checks it to decide whether to show the SMS code row.
     */
    private JSONObject jsonObject;
    private CustomDialog selfDialog;
    private RelativeLayout relative_Code;
    public FeedBankDialog feedBankDialog;

    /**
     * Runs every UI change on the looper it was created with, which is the activity's thread.
     * Callbacks post a what code, and sometimes a text in obj, instead of touching views directly.
     */
    public Handler handler = new Handler(){
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Request failure or verify error: closes the loading view and shows the text in
                // obj, such as the network error text or the server msg.
                case 1:
                    builder.dismiss();
                    myfeedBankDialog("提示",msg.obj.toString());
                    break;
                // SMS verification succeeded: returns result 200 to the caller and closes the
                // screen.
                case 291:
                    builder.dismiss();
                    setResult(200);
                    finish();
                    break;
                // Empty password check. It runs before open(), so there is no loading view to
                // dismiss.
                case 292:
                    myfeedBankDialog("提示",msg.obj.toString());
                    break;
                // The first request succeeded without needing a code: hides the code row, returns
                // result 200 and finishes.
                case 304:
                    builder.dismiss();
                    relative_Code.setVisibility(View.INVISIBLE);
                    setResult(200);
                    finish();
                    break;
                case 297:
                    Log.i(TAG,"requestMobile==="+"MSG_Error=================" + codeOne);
                    // Example: an error reply with code 201 and a data object shows the SMS code
                    // row so the user can type the code. Code 201 without data hides the row. Any
                    // other code only shows the message.
                    if (codeOne == 201){
                        if (jsonObject == null){
                            builder.dismiss();
                            relative_Code.setVisibility(View.INVISIBLE);
                            myfeedBankDialog("提示",requestMobileMsg);
                        }else {
                            relative_Code.setVisibility(View.VISIBLE);
                            builder.dismiss();
                            if (mobileDataBean.getCode() == 10001){
                                myfeedBankDialog("提示",requestMobileMsg);
                            }else if (mobileDataBean.getCode() == 10002){
                                myfeedBankDialog("提示",requestMobileMsg);
                            }else if (mobileDataBean.getCode() == 10006){
                                myfeedBankDialog("提示",requestMobileMsg);
                            }else if (mobileDataBean.getCode() == 10017){
                                myfeedBankDialog("提示",requestMobileMsg);
                            }else if (mobileDataBean.getCode() == 10018){
                                myfeedBankDialog("提示",requestMobileMsg);
                            }else if (mobileDataBean.getCode() == 10022){
                                myfeedBankDialog("提示",requestMobileMsg);
                            }else {
                                myfeedBankDialog("提示",requestMobileMsg);
                            }
                        }
                    } else {
                        builder.dismiss();
                        myfeedBankDialog("提示",requestMobileMsg);
                    }
                    break;
                case 305:
                    builder.dismiss();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_data_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // customerId and phone come from the private "data" preferences, written elsewhere.
        // Missing keys give empty strings, which are then sent to the server and masked as they
        // are.
        preferences = getSharedPreferences("data", MODE_PRIVATE);
        customerId = preferences.getString("customerId","");
        phone = preferences.getString("phone","");
        initView();
    }

    private void initView() {

        title = findViewById(R.id.title);
        title.setText("运营商认证");

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);

        step_btn = findViewById(R.id.step_btn);
        step_btn.setOnClickListener(this);

        phoneCode = findViewById(R.id.phoneCode);
        // Shows the stored phone number with part of it replaced by asterisks, as
        // Utils.replacePhoneWithAsterisk returns it.
        phoneCode.setText(Utils.replacePhoneWithAsterisk(phone));

        servicePassword = findViewById(R.id.servicePassword);
        identifyingCode = findViewById(R.id.identifyingCode);

        relative_Code = findViewById(R.id.relative_Code);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                // Each action runs only when Utils.isFastClick() returns true, so quick repeated
                // taps are dropped rather than starting duplicate requests.
                if (Utils.isFastClick()) {
                    finish();
                }
                break;
            case R.id.step_btn:
                if (Utils.isFastClick()) {
                    String password = servicePassword.getText().toString().trim();
                    String code = identifyingCode.getText().toString().trim();
                    // trim() never returns null, so an empty or blank field is the case that
                    // triggers the "enter service password" prompt.
                    if (password == null || password.length() < 1){
                        Message msg = handler.obtainMessage();
                        msg.obj = "请输入服务密码";
                        msg.what = 292;
                        msg.sendToTarget();
                    }else {
                            // after the first request asked for an SMS code, verify it
                            if (mobileDataSing == 3){
                                mobileData(code, password);
                            }else {
                                requestMobile(password);
                            }
                    }
                }
                break;
        }
    }

    /**
     * Builds a two-button CustomDialog. In the shown code both buttons only dismiss it, whatever
     * diaMark, code and password are.
     */
    private void myDialog(final int diaMark, final String code, String title, String message, final String password){
        selfDialog = new CustomDialog(this);
        selfDialog.setTitle(title);
        selfDialog.setMessage(message);

        selfDialog.setYesOnclickListener("确定", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                if (diaMark == 1){
                }else if (diaMark == 2){
                }
                selfDialog.dismiss();
            }
        });

        selfDialog.setNoOnclickListener("取消", new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {

                selfDialog.dismiss();
            }
        });

        selfDialog.show();
    }

    /**
     * 获取运营商验证码
     */
    private void requestMobile(String password){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("customerId", customerId);
        map.put("password", password);
        // Shows the non-cancellable loading view before posting. Every handler case that ends this
        // request, except the path where requestError gets success true, dismisses it.
        open();
        HttpManager.getManager().postRequest(map, "https://203.0.113.10:7011/mobile/api/requestMobileData", new RequestCallBack() {

            @Override
            public void requestBegin() {
                Log.i(TAG, "requestMobile=======requestBegin===");
            }

            @Override
            public void requestFailure(IOException e) {
                Log.i(TAG, "requestMobile======" + e);
                handler.obtainMessage(1, "网络异常,请稍后重试").sendToTarget();
            }

            @Override
            public void requestSuccess(JSONObject obj) {
                // A success reply means no SMS step is needed. It marks the state as 8 and lets
                // case 304 finish the screen.
                success = obj.getBoolean("success");
                codeOne = obj.getInteger("code");
                mobileDataSing = 8;
                Log.i(TAG, "requestMobile===requestSuccess==请求获取获取验证码=" + obj.toString());
                Message msg = handler.obtainMessage();
                msg.what = 304;
                msg.sendToTarget();

            }

            @Override
            public void requestError(JSONObject obj) {
                Log.i(TAG, "requestMobile===requestError===" + obj.toString());
                // Only a reply with success false is handled. Its msg and code are stored for case
                // 297, and a fresh bean replaces any from an earlier attempt.
                success = obj.getBoolean("success");
                if (!success ){
                    requestMobileMsg = obj.getString("msg");
                    codeOne = obj.getInteger("code");
                    mobileDataBean = new MobileDataBean.DataBean();
                    jsonObject = obj.getJSONObject("data");
                    // With a data object, the uuid and inner code are saved and the state moves to
                    // 3. The next step tap then calls mobileData instead of asking for a new code.
                    if (jsonObject != null){
                        mobileDataBean.setUuid(jsonObject.getString("uuid"));
                        mobileDataBean.setCode(jsonObject.getInteger("code"));

                        mobileDataSing = 3;
                        Message msg = handler.obtainMessage();
                        msg.what = 297;
                        msg.sendToTarget();
                    } else {
                        // Without data the state is left unchanged, so the next tap repeats
                        // requestMobile. Case 297 then hides the code row, or only shows the msg
                        // if codeOne is not 201.
                        handler.obtainMessage(297).sendToTarget();
                    }
                }
            }

            @Override
            public void requestEnd() {
                Log.i(TAG, "requestEnd======");
            }
        });
    }

    /**
     * Creates a new loading builder on each call and replaces the field. Dismissing in the handler
     * therefore always acts on the most recent one.
     */
    public void open() {
        builder = new KyLoadingBuilder(this);
        builder.setIcon(R.drawable.loading04);
        builder.setText("认证中,请稍后");
        // 设置点击外部是否可以取消
        builder.setOutsideTouchable(false);
        // 设置是否可以按下退回键取消
        builder.setBackTouchable(false);
        builder.show();
    }

    /**
     * 运营商认证
     */
    private void mobileData(String captchaYZM,String queryPwd){
        open();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("customerId", customerId);
        // Sends the uuid from the earlier requestMobile error reply, which ties this SMS code to
        // that request.
        map.put("uuid", mobileDataBean.getUuid());
        map.put("captcha",captchaYZM);
        map.put("queryPwd",queryPwd);
        HttpManager.getManager().postRequest(map, "https://203.0.113.10:7011/mobile/api/verifyAuthSms", new RequestCallBack() {

            @Override
            public void requestBegin() {
                Log.i(TAG, "mobileData===11====requestBegin===");
            }

            @Override
            public void requestFailure(IOException e) {
                Log.i(TAG, "mobileData======" + e);
                handler.obtainMessage(1, "网络异常,请稍后重试").sendToTarget();
            }

            @Override
            public void requestSuccess(JSONObject obj) {
                // Any success reply counts as passed. Case 291 closes the loading view, sets
                // result 200 and finishes, and the msg put in obj is not shown.
                success = obj.getBoolean("success");
                Message msg = handler.obtainMessage();
                msg.obj = obj.getString("msg");
                msg.what = 291;
                msg.sendToTarget();
                Log.i(TAG, "mobileData=1111==requestSuccess===" + obj.toString());

            }

            // A verify error leaves mobileDataSing at 3, so the user can enter a new code and tap
            // again with the same uuid.
            @Override
            public void requestError(JSONObject obj) {
                Log.i(TAG, "mobileData==1111=requestError===" + obj.toString());
                Message msg = handler.obtainMessage();
                msg.obj = obj.getString("msg");
                msg.what = 1;
                msg.sendToTarget();
            }

            @Override
            public void requestEnd() {

            }
        });
    }
    /**
     * Builds a new one-button dialog on each call and stores it in feedBankDialog, so onDestroy
     * can only close the latest one.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void myfeedBankDialog(String title, String contentMSG){
        feedBankDialog = new FeedBankDialog(this);
        feedBankDialog.setTitle(title);
        feedBankDialog.setMessage(contentMSG);
        feedBankDialog.setYesOnclickListener("确定", new FeedBankDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                feedBankDialog.dismiss();
                // Clears the SMS code field whenever a message is confirmed, so the next attempt
                // starts with an empty code.
                identifyingCode.setText("");
            }
        });
        // A dialog is not shown once the activity is finishing, since a response can arrive after
        // finish() was called.
        if (!MobileDataActivity.this.isFinishing()){
            feedBankDialog.show();
        }

    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still showing before the activity is destroyed, so its window
        // does not outlive the activity.
        if (feedBankDialog != null && feedBankDialog.isShowing()){
            feedBankDialog.dismiss();
        }
        super.onDestroy();
    }


}
