/*
 * Drives the repayment screen for one loan order, either full repayment (repaymentType 1) or
 * renewal (any other value). onCreate reads the order and the company's channel flags from the
 * launching intent, and initView shows only the enabled channels and preselects one. The action
 * button then takes one of two routes. Channel 1 creates a repayment order on the server, runs the
 * Alipay PayTask on a worker thread, and confirms the order through mHandler. Any other channel
 * fetches the customer's bank info and opens XianfenPayBankCardActivity. Both routes end in the
 * main-thread handler through message codes, sharing payChannel, repaymentType, serviceMoney,
 * dataTime and paydataBean.
 */
package cash.payment.zhiduojin.base.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cash.payment.zhiduojin.base.AlipayPayment.AuthResult;
import cash.payment.zhiduojin.base.AlipayPayment.PayResult;
import cash.payment.zhiduojin.base.BaseBean.CompanyParamsBean;
import cash.payment.zhiduojin.base.BaseBean.OrderFragmentBean;
import cash.payment.zhiduojin.base.BaseBean.PayBankCard;
import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.HttpClient.RequestCallBack;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.CustomDialog;
import cash.payment.zhiduojin.base.Util.PublicBankDialog;
import cash.payment.zhiduojin.base.Util.Utils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class XuqOrderActivity extends Activity implements View.OnClickListener {
    public static String TAG = XuqOrderActivity.class.getSimpleName();
    private ImageView img_back;
    /**
     * Shows every failure and notice raised through handler. It is only created in onCreate when
     * the "user" order is present, so error messages assume that branch ran.
     */
    private PublicBankDialog dialog;
    private OrderFragmentBean.DataBean orderDataBean;
    private CompanyParamsBean.DataBean companyParams;
    private int xfPayFlag = 0;
    private int fuyouPayFlag = 0;
    private int helibaoPayFlag = 0;
    private int aliPayFlag = 0;
    private ImageView yibao_payment;
    private ImageView alipay_payment, fuyou_selectImg, alipay_helibaoImg;
    private TextView title;
    private TextView prompt_text, serviceMoneytext;
    private Button btn_reviseData;
    private SharedPreferences preferences;
    private String customerId;
    private CustomDialog selfDialog;
    //					支付方式 （1支付宝，2先锋支付，3付友支付，4合利宝）
    private int payChannel;
    /**
     * 1 means full repayment and anything else renewal, as passed in by the caller. initView
     * overwrites it with 3 when no channel flag is 1, and handler then refuses the bank-card
     * route.
     */
    private int repaymentType;
    private int payChannelSing;
    /**
     * Renewal fee, summed once in initView and forwarded to the next screen on both routes.
     */
    private double serviceMoney;
    /**
     * Holds the "data" string from the confirm response. Handler forwards it under the key "data"
     * when it handles 0x123.
     */
    public String dataTime;
    /**
     * Bank info parsed from the getCustomerBankInfo reply. It must be set before 0x128 is handled,
     * which xfapayCreateOrder guarantees by sending 0x128 only after assigning it.
     */
    public PayBankCard.DataBean paydataBean;
    private TextView qunakuanMoney;
    private LinearLayout renewal_linear, quankuan_linear;
    private RelativeLayout aliPay_visibility, fuyou_visibility, helibao_visibility;
    private LinearLayout xfPay_visibility;
    /**
     * 支付宝支付业务：入参app_id
     */
    public static final String APPID = "";
    /**
     * 支付宝账户登录授权业务：入参pid值
     */
    public static final String PID = "";
    /**
     * 支付宝账户登录授权业务：入参target_id值
     */
    public static final String TARGET_ID = "";
    /**
     * 商户私钥，pkcs8格式
     */
    public static final String RSA_PRIVATE = "";
    /**
     * 商户私钥，pkcs8格式
     */
    public static final String RSA2_PRIVATE = "";
    /**
     * What values for mHandler; payV2 posts SDK_PAY_FLAG with the SDK's result map as obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Receives results from the Alipay SDK. It is built during construction on the main thread, so
     * its messages run there. Outcomes meant for the user are passed on to handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.i(TAG, "resultInfo=====resultInfo=====" + msg.obj);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        //跟新订单成功
                        JSONObject jsonObject = JSONObject.parseObject(payResult.getResult());
                        // The synchronous result text is JSON whose nested
                        // alipay_trade_app_pay_response object carries out_trade_no, which is used
                        // as the order number to confirm.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("alipay_trade_app_pay_response");
                        final String orderID = jsonObject1.getString("out_trade_no");
                        // mHandler already runs on the main thread, so runOnUiThread runs
                        // confirmOrder at once rather than queueing it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                confirmOrder(orderID);
                            }
                        });

                    } else {
                        //支付失败
                        Message msg1 = handler.obtainMessage();
                        // Any status other than "9000" is routed to handler as code 0x124, which
                        // opens the error dialog with this text.
                        msg1.obj = "支付失败！";     //反馈数据
                        msg1.what = 0x124;            //判断操作
                        msg1.sendToTarget();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // The true argument is passed through to AuthResult. A success toast appears
                    // only when both the status and the result code match; anything else shows the
                    // failure toast with whatever auth code came back.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户
                        Toast.makeText(XuqOrderActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(XuqOrderActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up in initView, since each view is used without
        // a null check.
        setContentView(R.layout.xuqipayment_include);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {   //兼容
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Both create-order methods stop silently if this customerId is null or empty, so the
        // button does nothing for a customer who was never stored under "data".
        preferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        customerId = preferences.getString("customerId", "");
        // The caller must pass a nested Bundle under the extra "bundle"; a missing one makes this
        // line throw.
        Bundle bundle = (Bundle) getIntent().getExtras().get("bundle");    //获取传递数据
        repaymentType = bundle.getInt("repaymentType");
        // Without the "user" parcelable, neither initView nor the dialog is set up. companyParams
        // is read right away in the logs, so it must come with the order.
        if (bundle.getParcelable("user") != null) {
            orderDataBean = bundle.getParcelable("user");
            companyParams = bundle.getParcelable("companyParamsBean");
            Log.i(TAG, "XuqOrderActivity==========helibaoPayFlag==" + companyParams.getHelibaoPayFlag());
            Log.i(TAG, "XuqOrderActivity==========getAliPayFlag==" + companyParams.getAliPayFlag());
            Log.i(TAG, "XuqOrderActivity==========getFuyouPayFlag==" + companyParams.getFuyouPayFlag());
            Log.i(TAG, "XuqOrderActivity==========getXfPayFlag==" + companyParams.getXfPayFlag());
            dialog = new PublicBankDialog();
            initView();
        }
    }

    private void initView() {
        title = findViewById(R.id.title);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        yibao_payment = findViewById(R.id.yibao_payment);
        alipay_payment = findViewById(R.id.alipay_payment);
        fuyou_selectImg = findViewById(R.id.fuyou_selectImg);
        alipay_helibaoImg = findViewById(R.id.alipay_helibaoImg);
        btn_reviseData = findViewById(R.id.btn_reviseData);
        btn_reviseData.setOnClickListener(this);
        yibao_payment.setOnClickListener(this);
        alipay_payment.setOnClickListener(this);

        fuyou_selectImg.setOnClickListener(this);
        alipay_helibaoImg.setOnClickListener(this);

        aliPay_visibility = findViewById(R.id.aliPay_header);
        xfPay_visibility = findViewById(R.id.xf_linearLayout);

        fuyou_visibility = findViewById(R.id.fuyou_visibility);
        helibao_visibility = findViewById(R.id.helibao_visibility);
        prompt_text = findViewById(R.id.prompt_text);
        serviceMoneytext = findViewById(R.id.serviceMoney);

        renewal_linear = findViewById(R.id.renewal_linear);
        quankuan_linear = findViewById(R.id.quankuan_linear);
        qunakuanMoney = findViewById(R.id.qunakuanMoney);

        String interest = orderDataBean.getInterest();
        String serviceCharge = orderDataBean.getServiceCharge();
        // Unparseable interest or service charge strings are converted with 0.00 passed as the
        // default.
        final double interestMoney = Utils.convertToDouble(interest, 0.00);
        final double serviceChargeMoney = Utils.convertToDouble(serviceCharge, 0.00);
        final double detentionMoney = orderDataBean.getDetentionMoeny();
        // Example: interest "12.50", service charge "3.00" and detention 2.0 give serviceMoney
        // 17.5, shown as the renewal fee.
        serviceMoney = interestMoney + serviceChargeMoney + detentionMoney;
        // Only the value 1 shows the full-repayment panel with buyBackPrice; every other value
        // shows the renewal panel and fee.
        if (repaymentType == 1) {
            quankuan_linear.setVisibility(View.VISIBLE);
            renewal_linear.setVisibility(View.GONE);
            title.setText("我要全款");
            prompt_text.setText("");
            qunakuanMoney.setText("￥" + Utils.formatDoubleReturnString(orderDataBean.getBuyBackPrice()));
            btn_reviseData.setText("立即还款");         //1全款
        } else {
            quankuan_linear.setVisibility(View.GONE);
            renewal_linear.setVisibility(View.VISIBLE);
            title.setText("我要续期");
            prompt_text.setText("请先结清当前借款产生的费用(利息,手续费,滞纳金)");
            serviceMoneytext.setText("￥" + Utils.formatDoubleReturnString(serviceMoney));
            btn_reviseData.setText("立即续期");      //2续期
        }
        // This runs after the title and panels are set, so the screen still reads as full or
        // renewal while repaymentType becomes 3.
        if (companyParams.getAliPayFlag() == 0 && companyParams.getXfPayFlag() == 0 && companyParams.getFuyouPayFlag() == 0 && companyParams.getHelibaoPayFlag() == 0) {
            repaymentType = 3;          //暂无还款方式
        }
        //判断是否显示隐藏
        //支付宝支付
        if (companyParams.getAliPayFlag() == 1) {
            aliPay_visibility.setVisibility(View.VISIBLE);
        } else {
            aliPay_visibility.setVisibility(View.GONE);
        }
        //先锋支付
        if (companyParams.getXfPayFlag() == 1) {
            xfPay_visibility.setVisibility(View.VISIBLE);
        } else {
            xfPay_visibility.setVisibility(View.GONE);
        }
        //付友支付
        if (companyParams.getFuyouPayFlag() == 1) {
            fuyou_visibility.setVisibility(View.VISIBLE);
        } else {
            fuyou_visibility.setVisibility(View.GONE);
        }
        //合利宝
        if (companyParams.getHelibaoPayFlag() == 1) {
            helibao_visibility.setVisibility(View.VISIBLE);
        } else {
            helibao_visibility.setVisibility(View.GONE);
        }
        //隐藏按钮
        if (companyParams.getXfPayFlag() == 0 && companyParams.getFuyouPayFlag() == 0 && companyParams.getHelibaoPayFlag() == 0 && companyParams.getAliPayFlag() == 0) {
            // With no enabled channel the button is hidden, payChannel stays 0 and no order can be
            // started from this screen.
            btn_reviseData.setVisibility(View.GONE);
        } else {
            //编辑默认
            if (companyParams.getXfPayFlag() == 0 && companyParams.getFuyouPayFlag() == 0 && companyParams.getHelibaoPayFlag() == 0 && companyParams.getAliPayFlag() == 1) {
                // Default preference, from the checks: the channel-2 flag wins, then channel 3,
                // then channel 4, and channel 1 only when it is the sole flag. For example, ali=1,
                // xf=0, fuyou=1, helibao=1 selects channel 3.
                alipay_payment.setBackgroundResource(R.drawable.ic_gouxuan);
                payChannel = 1;
            } else if (companyParams.getXfPayFlag() == 0 && companyParams.getFuyouPayFlag() == 0 && companyParams.getHelibaoPayFlag() == 1) {
                alipay_helibaoImg.setBackgroundResource(R.drawable.ic_gouxuan);
                payChannel = 4;
            } else if (companyParams.getXfPayFlag() == 0 && companyParams.getFuyouPayFlag() == 1) {
                fuyou_selectImg.setBackgroundResource(R.drawable.ic_gouxuan);
                payChannel = 3;
            } else {
                yibao_payment.setBackgroundResource(R.drawable.ic_gouxuan);
                payChannel = 2;
            }
        }
        Log.i(TAG, "XuqOrderActivity==========payChannelSing==" + payChannelSing);
    }

    /**
     * Each selector click sets payChannel and redraws all four images so exactly one shows the
     * ticked drawable. The action button reads whatever payChannel holds at that moment.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.yibao_payment://易宝
                payChannel = 2;
                yibao_payment.setBackgroundResource(R.drawable.ic_gouxuan);
                alipay_payment.setBackgroundResource(R.drawable.ic_noselect);
                fuyou_selectImg.setBackgroundResource(R.drawable.ic_noselect);
                alipay_helibaoImg.setBackgroundResource(R.drawable.ic_noselect);
                break;
            case R.id.alipay_payment://支付宝
                payChannel = 1;
                alipay_payment.setBackgroundResource(R.drawable.ic_gouxuan);
                yibao_payment.setBackgroundResource(R.drawable.ic_noselect);
                fuyou_selectImg.setBackgroundResource(R.drawable.ic_noselect);
                alipay_helibaoImg.setBackgroundResource(R.drawable.ic_noselect);
                break;
            case R.id.alipay_helibaoImg://合利宝
                payChannel = 4;
                alipay_helibaoImg.setBackgroundResource(R.drawable.ic_gouxuan);
                alipay_payment.setBackgroundResource(R.drawable.ic_noselect);
                yibao_payment.setBackgroundResource(R.drawable.ic_noselect);
                fuyou_selectImg.setBackgroundResource(R.drawable.ic_noselect);
                break;

            case R.id.fuyou_selectImg://付友
                payChannel = 3;
                fuyou_selectImg.setBackgroundResource(R.drawable.ic_gouxuan);
                alipay_payment.setBackgroundResource(R.drawable.ic_noselect);
                yibao_payment.setBackgroundResource(R.drawable.ic_noselect);
                alipay_helibaoImg.setBackgroundResource(R.drawable.ic_noselect);
                break;

            case R.id.btn_reviseData: // 立即还款/续期
                // Nothing happens unless Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    // Only channel 1 takes the Alipay route. Channels 2, 3 and 4, and 0 when
                    // nothing is selected, all take the bank-info route below.
                    if (payChannel == 1) {
                        // Orders are only created when orderStatus is 5; any other status opens
                        // MyDataActivity instead.
                        if (orderDataBean.getOrderStatus() == 5) {
                            alipayCreateOrder(repaymentType);
                        } else {
                            if (orderDataBean.getRejectType() == 1) {
                                Intent intent = new Intent(this, MyDataActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(this, MyDataActivity.class);
                                startActivity(intent);
                            }
                        }
                    } else {
                        if (orderDataBean.getOrderStatus() == 5) {
                            xfapayCreateOrder(repaymentType);
                        } else {
                            if (orderDataBean.getRejectType() == 1) {
                                Intent intent = new Intent(this, MyDataActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(this, MyDataActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 支付宝生成订单成功，
     */
    private void confirmOrder(String orderID) {
        // Second step of the Alipay route, reached only after the SDK reports "9000". It sends the
        // trade number with the current repaymentType and payChannel, so those fields must not
        // change while payment is in progress.
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("repaymentType", repaymentType);
        map.put("orderNumber", orderID);
        map.put("payChannel", payChannel);
        Log.i(TAG, "confirmOrder====支付宝确认订单==" + map);
        // Success stores the "data" string and sends 0x123 to open xfRepaymentActivity. Network
        // failure and server errors both become 0x124 dialogs, the latter with the server's "msg".
        HttpManager.getManager().postRequest(map, "https://203.0.113.17:7011/pay/api/confirmRepaymentOrder",
                new RequestCallBack() {
                    @Override
                    public void requestBegin() {
                        Log.i(TAG, "confirmOrder==========");
                    }

                    @Override
                    public void requestFailure(IOException e) {
                        Log.i(TAG, "confirmOrder===IOException===" + e);
                        handler.obtainMessage(0x124, "网络异常,请稍后重试").sendToTarget();
                    }

                    @Override
                    public void requestSuccess(JSONObject obj) {
                        Log.i(TAG, "confirmOrder===requestSuccess=支付宝确认订单==" + obj.toString());
                        //跟新订单
                        dataTime = obj.getString("data");
                        // The message carries no obj; handler reads dataTime from the field
                        // instead.
                        Message msg = handler.obtainMessage();
                        msg.what = 0x123;
                        msg.sendToTarget();
                    }

                    @Override
                    public void requestError(JSONObject obj) {
                        Log.i(TAG, "confirmOrder===支付宝确认订单==requestError=" + obj.toString());
                        handler.obtainMessage(0x124, obj.getString("msg")).sendToTarget();
                    }

                    @Override
                    public void requestEnd() {

                    }
                });
    }

    /**
     * 支付宝支付生成订单
     */
    private void alipayCreateOrder(int repaymentType) {
        // The repaymentType parameter shadows the field, but onClick passes the field, so both
        // hold the same value.
        if (customerId == null || customerId.equals("")) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("orderId", orderDataBean.getId());
        map.put("platform", 2);
        map.put("repaymentType", repaymentType);
        map.put("payChannel", payChannel);
        Log.i(TAG, "XuqOrderActivity =====alipayCreateOrder=====" + map);
        HttpManager.getManager().postRequest(map, "https://203.0.113.17:7011/pay/api/createRepaymentOrder",
                new RequestCallBack() {
                    @Override
                    public void requestBegin() {
                    }

                    @Override
                    public void requestFailure(IOException e) {
                        handler.obtainMessage(0x124, "网络异常,请稍后重试").sendToTarget();
                    }

                    @Override
                    public void requestSuccess(JSONObject obj) {
                        // The server's "data" string is used unchanged as the signed order info
                        // for the Alipay SDK.
                        payV2(obj.getString("data"));
                    }

                    @Override
                    public void requestError(JSONObject obj) {
                        Log.i(TAG, "XuqOrderActivity =====requestError=====" + obj.toString());
                        Message msg = handler.obtainMessage();
                        msg.obj = obj.getString("msg");     //反馈数据
                        msg.what = 0x124;            //判断操作
                        msg.sendToTarget();
                    }

                    @Override
                    public void requestEnd() {
                    }
                });
    }

    /**
     * 先锋支付生成订单
     */
    private void xfapayCreateOrder(int repaymentType) {
        // Only customerId and repaymentType are sent here. payChannel travels later in the bundle
        // built for 0x128.
        if (customerId == null || customerId.equals("")) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("repaymentType", repaymentType);
        Log.i(TAG, "OrderDetailsActivity=====alipayCreateOrder=====" + map);
        HttpManager.getManager().postRequest(map, "https://203.0.113.17:7011/customer/api/getCustomerBankInfo",
                new RequestCallBack() {
                    @Override
                    public void requestBegin() {
                    }

                    @Override
                    public void requestFailure(IOException e) {
                        handler.obtainMessage(0x124, "网络异常,请稍后重试").sendToTarget();
                    }

                    @Override
                    public void requestSuccess(JSONObject obj) {
                        Log.i(TAG, "OrderDetailsActivity=====requestSuccess=====" + obj.toString());
                        // The reply's "data" must be JSON that Gson can map to
                        // PayBankCard.DataBean; it is stored before 0x128 is sent so handler finds
                        // it set.
                        Gson gson = new Gson();
                        paydataBean = gson.fromJson(obj.getString("data"), PayBankCard.DataBean.class);
                        //转账支付页面
                        Message msg = handler.obtainMessage();
                        msg.what = 0x128;            //判断操作
                        msg.sendToTarget();
                    }

                    @Override
                    public void requestError(JSONObject obj) {
                        Log.i(TAG, "OrderDetailsActivity=====requestError=====" + obj.toString());
                        Message msg = handler.obtainMessage();
                        msg.obj = obj.getString("msg");     //反馈数据
                        msg.what = 0x124;            //判断操作
                        msg.sendToTarget();
                    }

                    @Override
                    public void requestEnd() {
                    }
                });
    }

    /**
     * Main-thread dispatcher for the outcomes of all three requests and the SDK: 0x124 shows an
     * error dialog, 0x123 opens the post-confirmation screen, and 0x128 opens the bank-card
     * screen.
     */
    public Handler handler = new Handler() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x124:                    //失败
                    // msg.obj must be non-null; every sender shown sets it to a message string.
                    dialog.myfeedBankDialog(XuqOrderActivity.this, "提示", msg.obj.toString(), "确定");
                    break;
                case 0x123:                      //用绑定的银行卡还款和续期 （全款、续期）
                    // The Alipay route ends here with paySing 1, after the server confirmed the
                    // trade.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(XuqOrderActivity.this, xfRepaymentActivity.class);
                    bundle.putInt("paySing", 1);            //订单处理
                    bundle.putInt("repaymentType", repaymentType);
                    bundle.putDouble("buyBackPrice", orderDataBean.getBuyBackPrice());
                    bundle.putString("data", dataTime);
                    bundle.putDouble("serviceMoney", serviceMoney);
                    // These extras go directly on the intent, unlike 0x128, which nests its bundle
                    // under "bundle"; each target screen must read its own layout.
                    intent.putExtras(bundle);
                    XuqOrderActivity.this.startActivity(intent);
                    break;
                case 0x128:                      //先锋支付
                    // This catches the case where initView forced repaymentType to 3 because no
                    // channel was enabled.
                    if (repaymentType == 3) {
                        dialog.myfeedBankDialog(XuqOrderActivity.this, "提示", "暂无还款方式！", "确定");
                    } else {
                        //续期扣款请求入参
                        Intent intent01 = new Intent();
                        Bundle bundle01 = new Bundle();
                        // paySing 2 marks the bank-card route. The order and the parsed bank info
                        // both travel as parcelables, so both types must stay Parcelable.
                        bundle01.putInt("paySing", 2);
                        bundle01.putInt("payChannel", payChannel);
                        bundle01.putParcelable("paydata", paydataBean);
                        bundle01.putParcelable("orderData", orderDataBean);
                        bundle01.putInt("repaymentType", repaymentType);
                        bundle01.putDouble("serviceMoney", serviceMoney);
                        intent01.setClass(XuqOrderActivity.this, XianfenPayBankCardActivity.class);
                        // Nested under "bundle", the same way this activity itself expects its
                        // input.
                        intent01.putExtra("bundle", bundle01);
                        XuqOrderActivity.this.startActivity(intent01);
                    }
                    break;
            }
        }
    };


    /**
     * 支付宝支付业务
     * @param orderInfo 订单信息
     */
    public void payV2(String orderInfo) {
        Log.i(TAG, "OrderDetailsActivity=====payV2=====" + orderInfo);

        // PayTask.payV2 blocks until the user finishes in the payment UI, so it must not run on
        // the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(XuqOrderActivity.this);
                // true asks the SDK to show its loading view while the payment starts.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map is handed back to the main thread through mHandler, which casts
                // obj to Map<String, String> under SDK_PAY_FLAG.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // A new plain thread is started for each payment attempt and is not tracked or cancelled
        // if the activity finishes.
        payThread.start();
    }


}
