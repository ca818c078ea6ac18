/*
 * Runs a face-based real-name check through the AuthBuilder SDK and reports a passing result to
 * the server. onCreate loads customerId from the "data" preferences and wires the back icon and
 * the start button. The button calls myAuthBuilder, whose listener parses the SDK's JSON into
 * realNameBean. A pass saves the name locally and hands the raw JSON to uploadAuthResult. Outcomes
 * are posted as Messages to handler, which shows a dialog or finishes with a result, and the
 * listener must set realNameBean before handler case 291 reads the name from it.
 */
package cash.payment.zhiduojin.base.Activity;

import android.app.Activity;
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

import cash.payment.zhiduojin.base.BaseBean.RealNameBean;
import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.HttpClient.RequestCallBack;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.PublicBankDialog;

import com.alibaba.fastjson.JSONObject;
import com.authreal.api.AuthBuilder;
import com.authreal.api.OnResultListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证
 */
public class RealNameAuthenticationActivity extends Activity implements View.OnClickListener {

    public static String TAG = "RealNameAuthenticationActivity";
    /**
     * Read once in onCreate, and an empty string when no customerId was saved; it is the user key
     * that uploadAuthResult sends.
     */
    private String customerId;
    private SharedPreferences preferences;
    private TextView title;
    private ImageView image_back;
    private Button next_identification_btn;
    private int realName;

    /**
     * One dialog helper that handler cases 292, 293 and 297 share to show their prompts.
     */
    private PublicBankDialog dialog;

    //约定的密钥
    private String authKey ="YOUR_AUTH_KEY";
    //回调地址
    private String urlNotify = null;


    /**
     * Filled by the SDK listener on each attempt and read later by handler case 291, so it holds
     * the latest parsed result.
     */
    private RealNameBean realNameBean;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.realname_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //  浅色状态栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The same "data" preferences file that the pass branch in myAuthBuilder writes the name
        // into.
        preferences = getSharedPreferences("data", MODE_PRIVATE);
        customerId = preferences.getString("customerId", "");
        // Defaults to 0 when the caller passes no realName extra.
        realName = getIntent().getIntExtra("realName",0);
        dialog = new PublicBankDialog();
        initView();
    }
    /**
     * 控件初始化
     */
    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("实名认证");
        image_back = (ImageView) findViewById(R.id.img_back);
        image_back.setOnClickListener(this);
        next_identification_btn = (Button) findViewById(R.id.identification_btn);
        next_identification_btn.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Result 200 reaches the caller's onActivityResult when the caller started this
                // screen for a result.
                setResult(200);
                finish();
                break;
            case R.id.identification_btn:
                myAuthBuilder();
                break;
            default:
                break;
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread. SDK and HTTP callbacks can therefore post here, and the UI work below runs
     * on the main thread.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent only after the upload succeeds; it reads realNameBean, which the SDK
                // listener set before the upload started.
                case 291:
                    Intent intent =new Intent();
                    //把返回数据存入Intent
                    intent.putExtra("userName",realNameBean.getId_name());
                    setResult(800,intent);
                    setResult(200);
                    finish();
                    break;
                case 292:
                    // 292 carries a network or server error text from uploadAuthResult, while 293
                    // and 297 come from the SDK listener; all three show the same prompt dialog
                    // with the text in obj.
                    dialog.myfeedBankDialog(RealNameAuthenticationActivity.this,"提示",msg.obj.toString(),"确定");
                    break;
                case 293:
                    dialog.myfeedBankDialog(RealNameAuthenticationActivity.this,"提示",msg.obj.toString(),"确定");

                    break;
                case 297:
                    dialog.myfeedBankDialog(RealNameAuthenticationActivity.this,"提示",msg.obj.toString(),"确定");
                    break;
                // Any other code shows obj as a long toast, so a sender must set obj.
                default:
                    Toast.makeText(RealNameAuthenticationActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
            }
        }
    };
    //认证
    private void myAuthBuilder() {
        //自定义一个唯一标识，用于和sdk沟通，之后有异常可以唯一追查
        //你可以知道什么时哪个用户发起的请求获取回调
        String id="demo_"+ new Date().getTime();

        // The id, the agreed key and a null notify address go to the SDK, and onResult receives
        // the check result as a JSON string.
        AuthBuilder mAuthBuilder = new AuthBuilder(id, authKey, urlNotify, new OnResultListener() {
            @Override
            public void onResult(String s) {
                // Gson maps the JSON fields onto RealNameBean, including result_auth, ret_code,
                // ret_msg and id_name.
                Gson gson =new Gson();

                //重要参数 成功就是T
                realNameBean =gson.fromJson(s, RealNameBean.class);


                Log.i(TAG, "RealNameAuthenticationActivity=========="+s);


                // There are three branches: a missing or empty result_auth means the SDK gave no
                // verdict, "T" means pass, and any other value means fail. For example,
                // result_auth "F" goes to the last branch and posts 293.
                if(realNameBean.getResult_auth()==null||realNameBean.getResult_auth().equals("")){

                    // With no result_auth, only ret_code 900001 produces feedback, showing ret_msg
                    // through code 297; any other code leaves the screen unchanged.
                    if (realNameBean.getRet_code() == "900001"||realNameBean.getRet_code().equals("900001")){

                        Message msg = handler.obtainMessage();
                        msg.obj =realNameBean.getRet_msg();
                        msg.what = 297;
                        msg.sendToTarget();

                    }
                }else
                if (realNameBean.getResult_auth().equals("T")){
                    Log.i(TAG, "RealNameAuthenticationActivity===认证通过"+s);
                    // commit writes synchronously, so the name is stored before the upload starts.
                    SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                    editor.putString("name", realNameBean.getId_name());
                    editor.commit();

                    // The unparsed JSON string is sent, so the server receives every field the SDK
                    // returned.
                    uploadAuthResult(s);

                }
                else {
                    Message msg = handler.obtainMessage();
                    // The text is fixed; the actual similarity value from the result is not shown.
                    msg.obj ="认证未通过,相似度<0.7";
                    msg.what = 293;
                    msg.sendToTarget();
                    Log.i(TAG, "RealNameAuthenticationActivity===认证未通过");
                }




            }
        });

        //开始认证  传入上下文对象
        mAuthBuilder.faceAuth(this);

    }


    /**
     * 上传实名认证结果
     */
    private void uploadAuthResult(String s){

        // The request body has two keys: customerId from preferences and udResult holding the raw
        // SDK JSON.
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("udResult",s);
        Log.i(TAG, "RealNameAuthenticationActivity=========="+s);


        HttpManager.getManager().postRequest(map, "https://203.0.113.1:7011/customer/api/updateIdInfoByUd", new RequestCallBack() {
            @Override
            public void requestBegin() {
                Log.i(TAG, "RealNameAuthenticationActivity==========");
            }

            @Override
            public void requestFailure(IOException e) {
                Log.i(TAG,"requestFailure======" + e);
                // obtainMessage(what, obj) sets both fields in one call, so a fixed network text
                // reaches the dialog.
                handler.obtainMessage(292, "网络异常,请稍后重试").sendToTarget();
            }

            @Override
            public void requestSuccess(JSONObject mJSONObject) {
                Log.i(TAG, "RealNameAuthenticationActivity======" + mJSONObject.toString());

                // Any success callback posts 291 without inspecting the response body.
                Message msg1 = handler.obtainMessage();
                msg1.what = 291;
                msg1.sendToTarget();
            }

            @Override
            public void requestError(JSONObject mJSONObject) {
                Log.i(TAG, "RealNameAuthenticationActivity======" + mJSONObject.toString());
                Message msg1 = handler.obtainMessage();
                // The server's "msg" field becomes the dialog text.
                msg1.obj = mJSONObject.getString("msg");
                msg1.what = 292;
                msg1.sendToTarget();
            }
            @Override
            public void requestEnd() {
                Log.i(TAG, "RealNameAuthenticationActivity======");
            }
        });
    }

}
