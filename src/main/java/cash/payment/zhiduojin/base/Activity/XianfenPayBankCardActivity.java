/*
 * Runs a two-step bank-card repayment for one order. onCreate loads the customer id from the
 * "data" preferences and the order, card and payment values from a nested Bundle, and setView
 * prefills the form. A valid submit posts createRepaymentOrder. Its result arrives as message 296,
 * which opens either a plain amount dialog or a code-entry dialog. Confirming either one shows the
 * loading dialog and posts confirmRepaymentOrder. Success (291) opens xfRepaymentActivity, and
 * errors (292, 294) show a prompt dialog. Network callbacks reach the UI only by sending message
 * codes to the shared handler.
 */
package cash.payment.zhiduojin.base.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cash.payment.zhiduojin.base.BaseBean.CreatexfOrder;
import cash.payment.zhiduojin.base.BaseBean.OrderFragmentBean;
import cash.payment.zhiduojin.base.BaseBean.PayBankCard;
import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.HttpClient.RequestCallBack;
import cash.payment.zhiduojin.base.Loading.KyLoadingBuilder;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.ClearEditText;
import cash.payment.zhiduojin.base.Util.CustomDialog;
import cash.payment.zhiduojin.base.Util.EditDialog;
import cash.payment.zhiduojin.base.Util.PublicBankDialog;
import cash.payment.zhiduojin.base.Util.Utils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class XianfenPayBankCardActivity extends Activity implements View.OnClickListener {
    public static String TAG = "XianfenPayBankCardActivity";
    private TextView title;

    private ImageView img_back;
    private ClearEditText userNametext;
    private ClearEditText idNumbertext;
    private ClearEditText bankNumbertext;
    private TextView bankNametext;
    private ClearEditText phonetext;
    private Button btn_repayment;

    private SharedPreferences preferences;
    private CustomDialog selfDialog;

    private EditDialog custoomEditTextDialog;
    private LinearLayout apy_bankName;
    /**
     * Parcelable from the "paydata" extra, used by setView to prefill name, ID number, card number
     * and phone; it must not be null.
     */
    private PayBankCard.DataBean dataBean;
    /**
     * Parcelable from the "orderData" extra; only its id is sent, as orderId when creating the
     * repayment order.
     */
    private OrderFragmentBean.DataBean orderDataBean;
    /**
     * Set only when createRepaymentOrder succeeds. Message 296, confirmRepayment, both dialogs and
     * message 291 all read it, so none of them may run before that response.
     */
    private CreatexfOrder.DataBean createxfOrder;
    private KyLoadingBuilder builder;
    private PublicBankDialog dialog;
    /**
     * Holds the "data" string from a successful confirmation, forwarded to xfRepaymentActivity as
     * the "data" extra.
     */
    public String dataTime;
    private int paySing;
    private static Dialog Sharedialog;
    private int repaymentType;
    private double serviceMoney;
    private int payChannel;
    private String customerId;
    private String payCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.xianfeng_activity);

        preferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        // An empty string is used when no customerId was saved, and that value is sent as is.
        customerId= preferences.getString("customerId","");

        // The caller must put a Bundle under the "bundle" key. If the Intent has no extras at all,
        // getExtras() returns null and this line throws a NullPointerException.
        Bundle bundle = (Bundle) getIntent().getExtras().get("bundle");
        paySing = bundle.getInt("paySing");
        payChannel = bundle.getInt("payChannel");
        dataBean = bundle.getParcelable("paydata");
        orderDataBean = bundle.getParcelable("orderData");
        repaymentType = bundle.getInt("repaymentType");
        serviceMoney = bundle.getDouble("serviceMoney");

        Log.i(TAG, "XianfenPayBankCardActivity=====payChannel=====" + payChannel);

        setView();
    }

    @SuppressLint("WrongViewCast")
    public void setView() {
        Log.i(TAG, "XianfenPayBankCardActivity=====paySing=====" + paySing);
        title = (TextView) findViewById(R.id.title);
        // The title depends on the channel: 3 shows fuyou_alipay, 4 shows helibao, and any other
        // value, 0 included, shows xianfang_payment.
        if (payChannel == 3) {
            title.setText(R.string.fuyou_alipay);
        } else if (payChannel == 4) {
            title.setText(R.string.helibao);
        } else {
            title.setText(R.string.xianfang_payment);
        }
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);

        userNametext = findViewById(R.id.CardName);
        idNumbertext = findViewById(R.id.idNumber);
        bankNumbertext = findViewById(R.id.bankNumber);
        bankNametext = findViewById(R.id.bankName);
        phonetext = findViewById(R.id.phone);

        userNametext.setText(dataBean.getName());
        idNumbertext.setText(dataBean.getIdNumber());
        bankNumbertext.setText(dataBean.getBankNumber());
        phonetext.setText(dataBean.getPhone());

        apy_bankName = (LinearLayout) findViewById(R.id.apy_bankName);
        apy_bankName.setOnClickListener(this);
        btn_repayment = (Button) findViewById(R.id.btn_repayment);
        btn_repayment.setOnClickListener(this);

        dialog = new PublicBankDialog();
        // A repaymentType of 1 labels the button Immediate_repayment; every other value shows the
        // "立即续期" text. The same value is also sent with both requests.
        if (repaymentType == 1) {
            btn_repayment.setText(R.string.Immediate_repayment);
        } else {
            btn_repayment.setText("立即续期");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * First network step. It sends the order id, channel, repayment type and the card details as
     * typed, including any edits to the prefilled fields. No loading dialog is shown yet, which is
     * why failures here use message 292, which leaves the loading dialog alone.
     */
    private void createxfOrder(String userName, String idNumber, String bankNumber, String phone) {

        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("orderId", orderDataBean.getId());
        map.put("payChannel", payChannel);
        map.put("name", userName);
        map.put("idNumber", idNumber);
        map.put("bankNumber", bankNumber);
        // The platform value is a fixed 2 on every request.
        map.put("platform", 2);
        map.put("mobile", phone);
        map.put("repaymentType", repaymentType);

        Log.i(TAG, "XianfenPayBankCardActivity====createxfOrder创建先锋还款订单==" + map);
        HttpManager.getManager().postRequest(map, "https://203.0.113.10:7011/pay/api/createRepaymentOrder", new RequestCallBack() {
            @Override
            public void requestBegin() {
            }

            @Override
            public void requestFailure(IOException e) {
                handler.obtainMessage(292, "网络异常,请稍后重试").sendToTarget();
            }

            @Override
            public void requestSuccess(JSONObject obj) {
                Log.i(TAG, "XianfenPayBankCardActivity====createxfOrder requestSuccess==" + obj.toString());
                // The response is parsed into the field before message 296 is sent, so the handler
                // and dialogs see the new order data.
                createxfOrder = new Gson().fromJson(obj.getString("data"), CreatexfOrder.DataBean.class);
                Message msg = handler.obtainMessage();
                msg.what = 296;
                msg.sendToTarget();
            }

            @Override
            public void requestError(JSONObject obj) {
                Log.i(TAG, "XianfenPayBankCardActivity==createxfOrder=requestError===" + obj.toString());
                Message msg = handler.obtainMessage();
                msg.obj = obj.getString("msg");
                msg.what = 292;
                msg.sendToTarget();

            }

            @Override
            public void requestEnd() {
            }
        });
    }

    /**
     * Creates a new loading dialog on each call and replaces the builder reference. It cannot be
     * dismissed by Back or an outside touch, so only the handler's dismiss calls in 291 and 294
     * close it.
     */
    public void open() {
        builder = new KyLoadingBuilder(this);
        builder.setIcon(R.drawable.loading04);
        builder.setText("还款中,请稍后");
        builder.setOutsideTouchable(false);
        //设置是否可以通过点击Back键取消
        builder.setBackTouchable(false);
        builder.show();
    }

    /**
     * Second network step, keyed by the orderNumber from the create response. Every outcome
     * reaches the handler as 291 or 294, and both close the loading dialog that open() showed
     * before this call.
     */
    private void confirmRepayment(String payCode) {

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> extentParams = new HashMap<>();
        extentParams.put("verifyNo", createxfOrder.getVerifyNo());
        extentParams.put("msgCode", payCode);
        // The verifyNo and code are attached only when verifyCode is 1. For any other value
        // extentParams is built but not sent, so the payCode argument is ignored. For example,
        // with verifyCode 0 the request carries only customerId, orderNumber, repaymentType and
        // payChannel.
        if (createxfOrder.getVerifyCode() == 1) {
            map.put("extentParams", extentParams);
            map.put("customerId", customerId);
            map.put("orderNumber", createxfOrder.getOrderNumber());
            map.put("repaymentType", repaymentType);
            map.put("payChannel", payChannel);
        } else {
            map.put("customerId", customerId);
            map.put("orderNumber", createxfOrder.getOrderNumber());
            map.put("repaymentType", repaymentType);
            map.put("payChannel", payChannel);
        }

        Log.i(TAG, "XianfenPayBankCardActivity==confirmRepayment==还款订单确认==" + map);
        HttpManager.getManager().postRequest(map, "https://203.0.113.10:7011/pay/api/confirmRepaymentOrder", new RequestCallBack() {
            @Override
            public void requestBegin() {
            }

            @Override
            public void requestFailure(IOException e) {
                handler.obtainMessage(294, "网络异常,请稍后重试").sendToTarget();
            }

            @Override
            public void requestSuccess(JSONObject obj) {
                Log.i(TAG, "XianfenPayBankCardActivity==confirmRepayment=requestSuccess=还款订单确认==" + obj.toString());
                Message msg = handler.obtainMessage();
                // Saved before message 291 is sent so the result page receives it.
                dataTime = obj.getString("data");
                msg.what = 291;
                msg.sendToTarget();
            }

            @Override
            public void requestError(JSONObject obj) {
                Log.i(TAG, "XianfenPayBankCardActivity=confirmRepayment=requestError=还款订单确认===" + obj.toString());
                Message msg = handler.obtainMessage();
                msg.obj = obj.getString("msg");
                msg.what = 294;
                msg.sendToTarget();
            }

            @Override
            public void requestEnd() {
                Log.i(TAG, "XianfenPayBankCardActivity======");
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 291:// 还款确认成功，进入还款结果页面
                    // The loading dialog must be closed before leaving, and this activity stays on
                    // the stack under the result page.
                    builder.dismiss();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(XianfenPayBankCardActivity.this, xfRepaymentActivity.class);
                    bundle.putInt("paySing", paySing);
                    // The amount comes from the create response, not from the order bean passed
                    // in.
                    bundle.putString("amount", createxfOrder.getAmount());
                    bundle.putInt("repaymentType", repaymentType);
                    bundle.putDouble("serviceMoney", serviceMoney);
                    bundle.putString("data", dataTime);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                // Create-order failures arrive before open() has ever run, so builder may still be
                // null here and is not dismissed.
                case 292:
                    dialog.myfeedBankDialog(XianfenPayBankCardActivity.this, "提示", msg.obj.toString(), "确定");
                    break;
                case 294:
                    builder.dismiss();
                    dialog.myfeedBankDialog(XianfenPayBankCardActivity.this, "提示", msg.obj.toString(), "确定");
                    break;
                case 296:
                    // A verifyCode of 0 only asks the user to confirm the amount; any other value
                    // asks for a code first.
                    if (createxfOrder.getVerifyCode() == 0) {
                        myDialog();
                    } else {
                        custoomEditTextDialog();
                    }
                    break;

                default:
                    // Reached only for codes other than 291, 292, 294 and 296; msg.obj must be set
                    // or toString() throws.
                    Toast.makeText(XianfenPayBankCardActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
                    break;
            }

        }
    };

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_repayment:
                // The submit continues only when Utils.isFastClick() returns true; otherwise the
                // tap does nothing.
                if (Utils.isFastClick()) {
                    String userName = userNametext.getText().toString();
                    String idNumber = idNumbertext.getText().toString();
                    String bankNumber = bankNumbertext.getText().toString();
                    String phone = phonetext.getText().toString();
                    // Fields are checked in form order, and only the first empty one is reported.
                    // Text made only of spaces passes these checks.
                    if (userName.equals("")) {
                        dialog.myfeedBankDialog(XianfenPayBankCardActivity.this, "提示", "持卡人姓名不能为空！", "确定");

                    } else if (idNumber.equals("")) {
                        dialog.myfeedBankDialog(XianfenPayBankCardActivity.this, "提示", "身份证不能为空！", "确定");

                    } else if (bankNumber.equals("")) {
                        dialog.myfeedBankDialog(XianfenPayBankCardActivity.this, "提示", "卡号不能为空！", "确定");
                    } else if (phone.equals("")) {
                        dialog.myfeedBankDialog(XianfenPayBankCardActivity.this, "提示", "手机号不能为空！", "确定");
                    } else {
                        createxfOrder(userName, idNumber, bankNumber, phone);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Used when verifyCode is 0. The payCode field it passes is not sent, because confirmRepayment
     * drops extentParams unless verifyCode is 1.
     */
    private void myDialog() {
        selfDialog = new CustomDialog(this);
        selfDialog.setTitle("还款");
        // The amount string goes through Utils.convertToDouble with 0.00 as its second argument,
        // and the result is formatted with a leading "￥".
        selfDialog.setMessage("￥" + Utils.formatDoubleReturnString(Utils.convertToDouble(createxfOrder.getAmount(), 0.00)));
        //确定按钮
        selfDialog.setYesOnclickListener("确定", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // open() must come before confirmRepayment so that builder exists when the 291 or
                // 294 handler dismisses it.
                open();
                confirmRepayment(payCode);

                selfDialog.dismiss();
            }
        });
        //取消按钮
        selfDialog.setNoOnclickListener("取消", new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }

    /**
     * Used for any verifyCode other than 0. The typed text is sent as msgCode, but only when
     * verifyCode is 1.
     */
    private void custoomEditTextDialog() {
        EditDialog editDialog = new EditDialog(this);
        editDialog.setTitle("还款");
        editDialog.setMessage("￥" + Utils.formatDoubleReturnString(Utils.convertToDouble(createxfOrder.getAmount(), 0.00)));
        //确定按钮
        editDialog.setYesOnclickListener("确定", new EditDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String s) {
                if (Utils.isFastClick()) {
                    // An empty or null entry shows a prompt and leaves this dialog open so the
                    // user can type again.
                    if (s == null || s.equals("")) {
                        dialog.myfeedBankDialog(XianfenPayBankCardActivity.this, "提示", "请输入验证码！", "确定");
                    } else {
                        open();
                        confirmRepayment(s);
                        // The dialog closes only after the request has been sent; a tap rejected
                        // by isFastClick leaves it open with nothing sent.
                        editDialog.dismiss();
                    }
                }
            }
        });
        //取消按钮
        editDialog.setNoOnclickListener("取消", new EditDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

}
