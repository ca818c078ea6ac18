/*
 * Shows a profile screen of verification steps (real name, contacts, mobile carrier data, the
 * getTaobaoInfo step, bank card) and lets a tap on each row act only when the earlier steps allow
 * it. Each resume fires three independent asynchronous POSTs through HttpManager. One loads
 * channel settings into channelBean. One loads per-step status into userInfoBean and then posts
 * message 293 to handler, which repaints the status labels. One stores an apply-eligibility code
 * in the static verifyCodeBean. onClick reads only these fields, so before the responses arrive,
 * taps on step rows return early and the apply button does nothing. A non-empty customerId from
 * the "data" preferences is needed both for the views to be bound and for the two customer
 * requests to be sent.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cash.payment.zhiduojin.base.BaseBean.ChannelBean;
import cash.payment.zhiduojin.base.BaseBean.VerifyCodeBean;
import cash.payment.zhiduojin.base.BaseBean.userVerificationInfoBean;
import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.HttpClient.RequestCallBack;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.PublicBankDialog;
import cash.payment.zhiduojin.base.Util.Utils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MyDataActivity extends Activity implements View.OnClickListener {


    /**
     * Log tag shared by every Log.i call in this class.
     */
    public static String TAG = "MyDataActivity";
    Button btn_application;
    private TextView title;
    private ImageView image_back;

    /**
     * Clickable step rows; initView registers this activity as their listener, so all their taps
     * arrive in onClick.
     */
    private LinearLayout realName, bankCard, carrierOperator, Sesameseed, contacts_telephone;
    /**
     * Status labels, filled only by handler case 293; sesameInfo_update is written only when the
     * getTaobaoInfo step reports isNeedUpdate.
     */
    private TextView realTextName, contacts, sesameInfo, bankNumber, mobileData,sesameInfo_update;
    /**
     * Prompt helper created in initView and reused for every notice dialog on this screen.
     */
    private PublicBankDialog dialog;

    /**
     * Read from preferences in onCreate, with "" as the default when no id is stored.
     */
    private String customerId;
    /**
     * Static, so the value outlives this activity instance; it stays null until the first
     * verifyUserinfo response and is replaced with a new bean by each later one.
     */
    public static VerifyCodeBean verifyCodeBean;
    private SharedPreferences preferences;
    /**
     * Stays null until a response with success true is parsed; a response with success false
     * leaves the previous value in place.
     */
    private userVerificationInfoBean.DataBean userInfoBean;
    /**
     * Taken from the "mark" intent extra, with 0 when the extra is absent.
     */
    private int markID;

    /**
     * Filled by getDesicionCompanyConfig; while it is null, taps on the carrier row and the
     * getTaobaoInfo row do nothing.
     */
    private ChannelBean.DataBean channelBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mydata_activity);
        // getIntExtra falls back to 0 when the launching intent carries no "mark".
        markID = getIntent().getIntExtra("mark",0);
        // Private preferences file "data", the same file name used when reading customerId on the
        // next line.
        preferences = this.getSharedPreferences("data",MODE_PRIVATE);
        customerId = preferences.getString("customerId","");

        Log.i(TAG,"======customerId======"+customerId);
        // Sets the light status bar flag so the status bar icons are drawn in a dark colour over
        // this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Views are looked up and listeners attached only with a non-empty id; otherwise every
        // view field remains null.
        if (customerId != null && !customerId.equals("")) {
            initView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-querying on each resume refreshes state after returning from a step screen; the three
        // requests do not wait for one another, so their responses may arrive in any order.
        getDesicionCompanyConfig();

        userVerificationInfo();

        //调用接口查询客户信息
        verifyUserinfo(customerId);

    }

    /**
     * Binds the labels and registers this activity as click listener for the back image, the five
     * step rows and the apply button.
     */
    private void initView() {

        title = findViewById(R.id.title);
        title.setText("我的资料");

        image_back = (ImageView) findViewById(R.id.img_back);
        image_back.setOnClickListener(this);

        bankCard = (LinearLayout) findViewById(R.id.user_feed_bank);
        bankCard.setOnClickListener(this);

        contacts_telephone = (LinearLayout) findViewById(R.id.user_customer_telephone);
        contacts_telephone.setOnClickListener(this);

        realName = (LinearLayout) findViewById(R.id.user_realName);
        realName.setOnClickListener(this);

        Sesameseed = (LinearLayout) findViewById(R.id.Sesameseed);
        Sesameseed.setOnClickListener(this);

        carrierOperator = (LinearLayout) findViewById(R.id.user_yuyingshang);
        carrierOperator.setOnClickListener(this);

        realTextName = (TextView) findViewById(R.id.realTextName);
        contacts = (TextView) findViewById(R.id.contacts);
        sesameInfo = (TextView) findViewById(R.id.sesameInfo);
        bankNumber = (TextView) findViewById(R.id.bankNumber);
        mobileData = (TextView) findViewById(R.id.mobileData);
        sesameInfo_update = (TextView) findViewById(R.id.sesameInfo_update);

        // One dialog helper serves every prompt on this screen.
        dialog = new PublicBankDialog();

        btn_application = (Button)findViewById(R.id.btn_application);
        btn_application.setOnClickListener(this);
    }


    /**
     * 获取用户验证资料
     */
    private void userVerificationInfo() {
        // With no id, no request is sent, so handler never receives 293 and the labels keep their
        // layout text.
        if (customerId != null && !customerId.equals("")) {
            Map<String, Object> map = new HashMap<>();
            map.put("customerId", customerId);
            HttpManager.getManager().postRequest(map, "https://203.0.113.1:7011/order/api/userVerificationInfo", new RequestCallBack() {
                @Override
                public void requestBegin() {
                    Log.i(TAG, "userVerificationInfo_URL==========");
                }

                @Override
                public void requestFailure(IOException e) {
                    Log.i(TAG, "userVerificationInfo_URL======" + e);
                }

                @Override
                public void requestSuccess(JSONObject obj) {
                    Log.i(TAG, "userVerificationInfo_URL===requestSuccess===" +obj.toString());
                    // The "success" flag decides whether "data" is parsed; message 293 below is
                    // sent in both cases.
                    boolean success = obj.getBoolean("success");
                    if (success) {
                        Gson gson = new Gson();
                        // Gson maps the "data" JSON text onto userVerificationInfoBean.DataBean,
                        // replacing the previous snapshot.
                        userInfoBean = gson.fromJson(obj.getString("data"), userVerificationInfoBean.DataBean.class);

                    }
                    // Routing the repaint through handler means the label updates run on the
                    // thread that created the activity.
                    Message msg = handler.obtainMessage();
                    msg.what = 293;
                    msg.sendToTarget();
                }

                @Override
                public void requestError(JSONObject obj) {
                    Log.i(TAG, "userVerificationInfo_URL===requestError===" +obj.toString());
                    // The server's "msg" text rides in msg.obj under code 292, but handler's case
                    // 292 does nothing with it.
                    Message msg = handler.obtainMessage();
                    msg.obj = obj.getString("msg");
                    msg.what = 292;
                    msg.sendToTarget();
                }

                @Override
                public void requestEnd() {
                    Log.i(TAG, "requestError======");
                }
            });
        }
    }

    /**
     * 查询渠道，决定跳转魔蝎还是其他认证页面
     */
    private void getDesicionCompanyConfig() {
        // Posts an empty body; the request does not depend on customerId.
        Map<String, Object> map = new HashMap<>();
        HttpManager.getManager().postRequest(map, "https://203.0.113.1:7011/decision/api/getDesicionCompanyConfig", new RequestCallBack() {
            @Override
            public void requestBegin() {
                Log.i(TAG, "getDesicionCompanyConfig==========");
            }

            @Override
            public void requestFailure(IOException e) {
                Log.i(TAG, "getDesicionCompanyConfig======" + e);
            }

            @Override
            public void requestSuccess(JSONObject obj) {
                Log.i(TAG, "UserFragent====getDesicionCompanyConfig==" + obj.toString());
                Gson gson = new Gson();
                // Replaces channelBean on every success callback without checking a success flag
                // in the response.
                channelBean = gson.fromJson(obj.getString("data"), ChannelBean.DataBean.class);

            }

            @Override
            public void requestError(JSONObject obj) {
                Log.i(TAG, "UserFragent===getDesicionCompanyConfig===" + obj.toString());
            }

            @Override
            public void requestEnd() {
                Log.i(TAG, "getDesicionCompanyConfig======");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; ids not matched here fall through to the
        // default case and are ignored.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.user_customer_telephone://联系人
                // A tap acts only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    // Returns early while userInfoBean is still null, i.e. before the first
                    // successful verification response.
                    if ((customerId == null && customerId.equals("")) || userInfoBean == null) {
                        return;
                    }
                    //判断是否实名认证
                    boolean realNameHave = userInfoBean.getRealName().isHave();
                    if (realNameHave) {
                        boolean contactsHave = userInfoBean.getContacts().isHave();
                        if (contactsHave) {
                            dialog.myfeedBankDialog(MyDataActivity.this, "提示", "信息已认证,暂时无法继续认证!", "确定");
                        } else {
                            Intent Contacts = new Intent(MyDataActivity.this, ContactsActivity02.class);
                            startActivityForResult(Contacts, 100);
                        }
                    } else {
                        dialog.myfeedBankDialog(MyDataActivity.this, "提示", "暂未实名认证,请先实名认证!", "确定");
                    }
                }
                break;
            case R.id.user_realName://实名认证
                if (Utils.isFastClick()) {
                    if ((customerId == null && customerId.equals("")) || userInfoBean == null) {
                        return;
                    }
                    // A completed real-name step only shows the already-verified prompt; otherwise
                    // RealNameAuthenticationActivity opens with request code 100.
                    boolean realNameHave = userInfoBean.getRealName().isHave();
                    if (realNameHave) {
                        dialog.myfeedBankDialog(MyDataActivity.this, "提示", "信息已认证,暂时无法继续认证!", "确定");
                    } else {
                        Intent RealName = new Intent(MyDataActivity.this, RealNameAuthenticationActivity.class);
                        startActivityForResult(RealName, 100);
                    }

                }

                break;
            case R.id.user_yuyingshang://运营商
                if (Utils.isFastClick()) {
                    if ((customerId == null && customerId.equals("")) || userInfoBean == null) {
                        return;
                    }
                    // The carrier step needs contacts completed; an in-progress contacts status
                    // does not count here.
                    if (userInfoBean.getContacts().isHave()) {
                        if (userInfoBean.getMobileData().isHave()) {
                            dialog.myfeedBankDialog(MyDataActivity.this, "提示", "信息已认证,暂时无法继续认证", "确定");
                        } else {
                            // Status 1 means the carrier check is still running, so the user is
                            // asked to wait instead of restarting it.
                            if (userInfoBean.getMobileData().getStatus() == 1) {//认证中
                                dialog.myfeedBankDialog(MyDataActivity.this, "提示", "运营商认证中,请稍后查看结果", "确定");
                            } else {
                                // Once channelBean has loaded, MobileDataActivity is opened with
                                // request code 100; without it the tap has no effect.
                                if (channelBean != null){
                                    Log.i(TAG, "userVerificationInfo_URL===mobileChannel===" + channelBean.getMobileThirdPartyType() + "taobaoChannel===" + channelBean.getTaoBaoThirdPartyType());
                                    if (channelBean.getMobileThirdPartyType() == 2) {//移动端跳转魔蝎
                                        Intent intent = new Intent(MyDataActivity.this, MobileDataActivity.class);
                                        startActivityForResult(intent, 100);
                                    } else {
                                        Intent intent = new Intent(MyDataActivity.this, MobileDataActivity.class);
                                        startActivityForResult(intent, 100);
                                    }

                                }
                            }
                        }
                    } else {
                        dialog.myfeedBankDialog(MyDataActivity.this, "提示", "暂未认证联系人,请先进行联系人认证!", "确定");
                    }
                }
                break;
            case R.id.Sesameseed://淘宝
                if (Utils.isFastClick()) {
                    if ((customerId == null && customerId.equals("")) || userInfoBean == null) {
                        return;
                    }
                    boolean mobileDataHave = userInfoBean.getMobileData().isHave();
                    // The getTaobaoInfo step accepts the carrier step either done or in progress;
                    // e.g. mobileData with isHave false and status 1 still lets this row open.
                    if (mobileDataHave || userInfoBean.getMobileData().getStatus() == 1) {
                        boolean taobaoHave = userInfoBean.getTaobaoInfo().isHave();
                        if (taobaoHave) {
                            // A completed step may be redone only when isNeedUpdate is true; that
                            // opens VelletixActivity with plain startActivity, so no result comes
                            // back to onActivityResult.
                            boolean needUpdate = userInfoBean.getTaobaoInfo().isNeedUpdate();
                            if (needUpdate) {
                                if (channelBean != null){
                                    if (channelBean.getTaoBaoThirdPartyType() == 2) {
                                        Intent intentxqi = new Intent(MyDataActivity.this, VelletixActivity.class);
                                        startActivity(intentxqi);
                                    } else {
                                        Intent intentxqi = new Intent(MyDataActivity.this, VelletixActivity.class);
                                        startActivity(intentxqi);
                                    }
                                }
                            } else {
                                dialog.myfeedBankDialog(MyDataActivity.this, "提示", "信息已认证,暂时无法继续认证", "确定");
                            }
                        } else {
                            // Status 1 means this step is in progress, so it is not started again.
                            if (userInfoBean.getTaobaoInfo().getStatus() == 1) {//认证中
                                dialog.myfeedBankDialog(MyDataActivity.this, "提示", "淘宝认证中,请稍后查看结果", "确定");
                            } else {
                                if (channelBean != null){
                                    if (channelBean.getTaoBaoThirdPartyType() == 2) {
                                        Intent intentxqi = new Intent(MyDataActivity.this, VelletixActivity.class);
                                        startActivity(intentxqi);
                                    } else {
                                        Intent intentxqi = new Intent(MyDataActivity.this, VelletixActivity.class);
                                        startActivity(intentxqi);
                                    }
                                }
                            }
                        }
                    } else {
                        dialog.myfeedBankDialog(MyDataActivity.this, "提示", "暂未认证运营商,请先进行运营商认证!", "确定");
                    }
                }
                break;
            case R.id.user_feed_bank://银行卡
                if (Utils.isFastClick()) {
                    // Nothing happens while userInfoBean is null; otherwise the bank card list
                    // needs the getTaobaoInfo step done or in progress (status 1).
                    if ((customerId != null || !customerId.equals("")) && userInfoBean != null){

                        boolean taobaoInfoHave = userInfoBean.getTaobaoInfo().isHave();
                        if (taobaoInfoHave || userInfoBean.getTaobaoInfo().getStatus() == 1) {

                            // BankCardListActivity opens with the same request code 100 as the
                            // other step screens.
                            Intent bank = new Intent(MyDataActivity.this, BankCardListActivity.class);
                            startActivityForResult(bank,100);

                        }else{

                            dialog.myfeedBankDialog(MyDataActivity.this, "提示", "暂未认证淘宝,请先进行淘宝认证!", "确定");

                        }

                    }

                }
                break;
            case R.id.btn_application://申请

                if (Utils.isFastClick()) {

                    // With no verifyCodeBean yet, the apply tap does nothing.
                    if (verifyCodeBean != null && !verifyCodeBean.equals("")){

                        // A code of 0 or below does nothing; code 200 opens
                        // LeaseBackApplyForActivity; every other positive code shows verifyMsg.
                        // For example, 306 shows the message, 200 opens the apply screen and 0 is
                        // ignored.
                        if (verifyCodeBean.getVerifyCode() > 0) {
                            if (verifyCodeBean.getVerifyCode() == 306){
                                dialog.myfeedBankDialog(MyDataActivity.this, "提示", verifyCodeBean.getVerifyMsg(), "确定");
                            }else if (verifyCodeBean.getVerifyCode() == 300){
                                dialog.myfeedBankDialog(MyDataActivity.this, "提示", verifyCodeBean.getVerifyMsg(), "确定");
                            }else if (verifyCodeBean.getVerifyCode() == 307){
                                dialog.myfeedBankDialog(MyDataActivity.this,"提示",verifyCodeBean.getVerifyMsg(),"确定");
                            }else if (verifyCodeBean.getVerifyCode() == 302){
                                dialog.myfeedBankDialog(MyDataActivity.this,"提示",verifyCodeBean.getVerifyMsg(),"确定");
                            }else if (verifyCodeBean.getVerifyCode() == 303) {
                                dialog.myfeedBankDialog(MyDataActivity.this,"提示",verifyCodeBean.getVerifyMsg(),"确定");
                            }else if (verifyCodeBean.getVerifyCode() == 304) {
                                dialog.myfeedBankDialog(MyDataActivity.this,"提示",verifyCodeBean.getVerifyMsg(),"确定");
                            }else if (verifyCodeBean.getVerifyCode() == 305) {
                                dialog.myfeedBankDialog(MyDataActivity.this,"提示",verifyCodeBean.getVerifyMsg(),"确定");
                            }else if (verifyCodeBean.getVerifyCode() == 200){
                                Intent applyIntent = new Intent(MyDataActivity.this,LeaseBackApplyForActivity.class);
                                MyDataActivity.this.startActivity(applyIntent);
                            }else {
                                dialog.myfeedBankDialog(MyDataActivity.this,"提示",verifyCodeBean.getVerifyMsg(),"确定");
                            }
                        }


                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the messages posted by userVerificationInfo, so its UI work runs on the thread that
     * created the activity.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Codes 292 and 295 are consumed silently, so they never reach the toast in the
                // default branch.
                case 292:
                case 295:
                    break;
                case 293://查询资料
                    // Each label reads "已认证" in login_hint_color when its step is done and "未认证"
                    // in light_blue otherwise; the getTaobaoInfo and mobileData labels also show
                    // "认证中" in the hint colour when status is 1.
                    if (userInfoBean.getRealName().isHave()) {//姓名认证信息
                        realTextName.setText("已认证");
                        realTextName.setTextColor(getResources().getColor(R.color.login_hint_color));
                    } else {
                        realTextName.setText("未认证");
                        realTextName.setTextColor(getResources().getColor(R.color.light_blue));
                    }

                    if (userInfoBean.getContacts().isHave()) {//联系人
                        contacts.setText("已认证");
                        contacts.setTextColor(getResources().getColor(R.color.login_hint_color));
                    } else {
                        contacts.setText("未认证");
                        contacts.setTextColor(getResources().getColor(R.color.light_blue));
                    }

                    if (userInfoBean.getTaobaoInfo().isHave()) {
                        sesameInfo.setText("已认证");
                        sesameInfo.setTextColor(getResources().getColor(R.color.login_hint_color));

                        // The periodic-update note is written only when isNeedUpdate is true, and
                        // this handler never clears it later.
                        if (userInfoBean.getTaobaoInfo().isNeedUpdate()) {
                            sesameInfo_update.setText("(定期更新)");
                            sesameInfo_update.setTextColor(getResources().getColor(R.color.login_hint_color));
                        }

                    } else {
                        if (userInfoBean.getTaobaoInfo().getStatus() == 1) {//认证中
                            sesameInfo.setText("认证中");
                            sesameInfo.setTextColor(getResources().getColor(R.color.login_hint_color));
                        } else {
                            sesameInfo.setText("未认证");
                            sesameInfo.setTextColor(getResources().getColor(R.color.light_blue));
                        }

                    }

                    if (userInfoBean.getBankNumber().isHave()) {
                        bankNumber.setText("已认证");
                        bankNumber.setTextColor(getResources().getColor(R.color.login_hint_color));
                    } else {
                        bankNumber.setText("未认证");
                        bankNumber.setTextColor(getResources().getColor(R.color.light_blue));
                    }
                    if (userInfoBean.getMobileData().isHave()) {//运营商
                        mobileData.setText("已认证");
                        mobileData.setTextColor(getResources().getColor(R.color.login_hint_color));
                    } else {
                        if (userInfoBean.getMobileData().getStatus() == 1) {//认证中
                            mobileData.setText("认证中");
                            mobileData.setTextColor(getResources().getColor(R.color.login_hint_color));
                        } else {
                            mobileData.setText("未认证");
                            mobileData.setTextColor(getResources().getColor(R.color.light_blue));
                        }
                    }
                    break;
                // Message code 304 closes the screen.
                case 304:
                    finish();
                    break;
                // Any other code is shown as a long toast of msg.obj, so senders of such codes
                // must set obj.
                default:
                    Toast.makeText(MyDataActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200 && requestCode == 600) {

            userVerificationInfo();
            //调用接口查询客户信息
            verifyUserinfo(customerId);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly and returns false instead of passing the
        // event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyDataActivity.this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 客户是否认证接口
     * <p>
     * customerId 用户id
     */
    private void verifyUserinfo(String customerId) {
        if (customerId != null && !customerId.equals("")) {
            Map<String, Object> map = new HashMap<>();
            map.put("customerId", customerId);

            HttpManager.getManager().postRequest(map, "https://203.0.113.1:7011/order/api/verifyingUserInfo", new RequestCallBack() {
                @Override
                public void requestBegin() {
                }

                @Override
                public void requestFailure(IOException e) {
                    // A network failure tells the user to retry and leaves verifyCodeBean
                    // unchanged.
                    dialog.myfeedBankDialog(MyDataActivity.this, "提示", "网络异常,请稍后重试", "确定");
                }

                @Override
                public void requestSuccess(JSONObject obj) {
                    Log.i(TAG, "verifyUserinfo=====requestSuccess=" + obj.toString());
                    // The success path stores only the response "code"; verifyMsg on this new bean
                    // is never set here.
                    verifyCodeBean = new VerifyCodeBean();
                    int verifyCode = obj.getInteger("code");
                    verifyCodeBean.setVerifyCode(verifyCode);

                }

                @Override
                public void requestError(JSONObject obj) {//错误操作
                    // The error path stores both "code" and "msg", so the apply button can show
                    // the server's message for a non-200 code.
                    verifyCodeBean = new VerifyCodeBean();
                    int verifyCode = obj.getInteger("code");
                    verifyCodeBean.setVerifyCode(verifyCode);

                    String verifyMsg = obj.getString("msg");
                    verifyCodeBean.setVerifyMsg(verifyMsg);
                }

                @Override
                public void requestEnd() {
                    Log.i(TAG, "requestEnd======");
                }
            });
        }
    }

}
