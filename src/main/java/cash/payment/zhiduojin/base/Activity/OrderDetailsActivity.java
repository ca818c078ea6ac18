/*
 * Shows the details of one order handed over in the launching Intent and asks the server whether
 * that order may be extended. onCreate reads the customer id from preferences and the order and
 * company parameters from the "bundle" extra. It then calls initView, which fills the fields and
 * picks the status text, colour and icon from the order's status code. After that getPersistFlag
 * sends the request. Its callbacks post message 291 or 292 to the handler, which shows the extend
 * button or an error dialog. Button clicks open XuqOrderActivity with repayment type 1 or 2, or
 * open the lease-back protocol screen.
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
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cash.payment.zhiduojin.base.BaseBean.CompanyParamsBean;
import cash.payment.zhiduojin.base.BaseBean.OrderFragmentBean;
import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.HttpClient.RequestCallBack;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.PublicBankDialog;
import cash.payment.zhiduojin.base.Util.Utils;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public class OrderDetailsActivity extends Activity implements View.OnClickListener {
    private TextView title;
    private ImageView img_back;
    private ImageView cue_img;
    private TextView audit_progress;
    private ImageView cue_rent;
    private TextView order_detail_orderStatus, order_apply_data, order_Detail_Number
            , phone_Detail_Name, detail_sellPrice, detail_bankName, detail_leaseTime, detail_accountAmount, lease_data, repurchase_amount;
    private Button btn_reviseData, xuqie_btn;
    private View payment_view;
    private LinearLayout lease_relativeLayout;
    /**
     * Holds the "data" integer from the persist-flag response; the extend button is shown only
     * when this is 1 and the order status is 5.
     */
    private int persistFlag;
    private RelativeLayout daozhang_amount_money;
    /**
     * Order parcelable read from the "user" key; every displayed value and the order id sent in
     * requests come from it.
     */
    private OrderFragmentBean.DataBean orderDataBean;
    private ImageView order_img;
    /**
     * Read from "companyParamsBean"; here it is only logged and passed on to XuqOrderActivity.
     */
    private CompanyParamsBean.DataBean companyParams;
    private TextView protocol;
    private ImageView order_overdue;
    private RelativeLayout aliPay_visibility;
    private LinearLayout xfPay_visibility;
    /**
     * Created in onCreate and used by message 292 to show the server's error text.
     */
    private PublicBankDialog dialog;
    private SharedPreferences preferences;
    /**
     * Loaded from the "data" preferences in onCreate and sent with the persist-flag request and to
     * the protocol screen.
     */
    private String customerId;
    public static String TAG = "OrderDetailsActivity";
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    public static final String APPID = "";

    public static final String PID = "";
    public static final String TARGET_ID = "";

    public static final String RSA_PRIVATE = "";

    public static final String RSA2_PRIVATE = "";

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * callbacks' messages change views there; 291 means the flag arrived and 292 carries an error
     * text in msg.obj.
     */
    public Handler handler = new Handler() {

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 291:
                    // Both conditions must hold: status 5 with persistFlag 0 leaves the button as
                    // it was.
                    if (orderDataBean.getOrderStatus() == 5) {//代表放款
                        if (persistFlag == 1)
                            xuqie_btn.setVisibility(View.VISIBLE);
                    }
                    break;
                case 292:
                    dialog.myfeedBankDialog(OrderDetailsActivity.this, "提示", msg.obj.toString(), "确定");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        preferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        customerId = preferences.getString("customerId", "");
        // The launching Intent must carry a Bundle under "bundle"; inside it "user" holds the
        // order and "companyParamsBean" the parameters.
        Bundle bundle = (Bundle) this.getIntent().getExtras().get("bundle");
        // When "user" is absent only the bare layout shows: no views are filled, no dialog is
        // created and no request is sent.
        if (bundle.getParcelable("user") != null) {
            orderDataBean = bundle.getParcelable("user");
            companyParams = bundle.getParcelable("companyParamsBean");
            Log.i(TAG, "OrderDetailsActivity==========helibaoPayFlag==" + companyParams.getHelibaoPayFlag());
            Log.i(TAG, "OrderDetailsActivity==========getAliPayFlag==" + companyParams.getAliPayFlag());
            Log.i(TAG, "OrderDetailsActivity==========getFuyouPayFlag==" + companyParams.getFuyouPayFlag());
            Log.i(TAG, "OrderDetailsActivity==========getXfPayFlag==" + companyParams.getXfPayFlag());
            dialog = new PublicBankDialog();
            // initView must run before getPersistFlag, because the handler reads orderDataBean and
            // xuqie_btn, which are set or bound here.
            initView();
            getPersistFlag();
        }
    }

    /**
     * Binds the views, sets the click listeners, copies the order fields into the text views, and
     * then branches on getOrderStatus() to choose the status presentation.
     */
    private void initView() {
        this.title = findViewById(R.id.leaseback_title);
        title.setText("订单详情");
        this.protocol = findViewById(R.id.leaseback_protocol);
        this.protocol.setOnClickListener(this);
        this.img_back = findViewById(R.id.img_back);
        this.img_back.setOnClickListener(this);
        this.order_detail_orderStatus = findViewById(R.id.order_detail_orderStatus);
        this.audit_progress = findViewById(R.id.audit_progress);
        this.order_Detail_Number = findViewById(R.id.order_Detail_Number);
        this.order_apply_data = findViewById(R.id.order_apply_data);
        this.phone_Detail_Name = findViewById(R.id.phone_Detail_Name);
        this.detail_sellPrice = findViewById(R.id.detail_sellPrice);
        this.detail_bankName = findViewById(R.id.detail_bankName);
        this.detail_leaseTime = findViewById(R.id.detail_leaseTime);
        this.detail_accountAmount = findViewById(R.id.detail_accountAmount);
        this.btn_reviseData = findViewById(R.id.btn_reviseData);
        this.btn_reviseData.setOnClickListener(this);
        this.xuqie_btn = findViewById(R.id.btn_revise);
        this.xuqie_btn.setOnClickListener(this);
        this.lease_relativeLayout = findViewById(R.id.lease_relativeLayout);
        this.order_img = findViewById(R.id.order_img);
        this.lease_data = findViewById(R.id.lease_data);
        this.repurchase_amount = findViewById(R.id.repurchase_amount);
        this.cue_img = findViewById(R.id.repurchase_amount_cue_img);
        this.cue_rent = findViewById(R.id.cue_rent_img);
        this.cue_img.setOnClickListener(this);
        this.payment_view = findViewById(R.id.payment_view);
        this.order_overdue = findViewById(R.id.order_overdue);
        this.aliPay_visibility = findViewById(R.id.aliPay_header);
        this.xfPay_visibility = findViewById(R.id.xf_linearLayout);
        this.order_Detail_Number.setText(orderDataBean.getOrderNumber());
        this.order_apply_data.setText(orderDataBean.getCreateTime());
        this.phone_Detail_Name.setText(orderDataBean.getEquipmentName());
        // Prices pass through Utils.formatDoubleReturnString and get the 元 suffix; leaseTime is
        // shown raw with 天.
        this.detail_sellPrice.setText(Utils.formatDoubleReturnString(orderDataBean.getSellPrice()) + "元");
        // The raw bank number goes through Utils.ChangeToBankCard before display, both here and in
        // the status-4 message.
        this.detail_bankName.setText(Utils.ChangeToBankCard(orderDataBean.getBankNumber()));
        this.detail_leaseTime.setText(orderDataBean.getLeaseTime() + "天");
        this.detail_accountAmount.setText(Utils.formatDoubleReturnString(orderDataBean.getAccountAmount()) + "元");
        this.lease_data.setText(orderDataBean.getOverdueTime());
        this.repurchase_amount.setText(Utils.formatDoubleReturnString(orderDataBean.getBuyBackPrice()) + "元");
        this.daozhang_amount_money = findViewById(R.id.daozhang_amount_money);
        // Statuses 0 and 1 produce the same under-review display; a status outside 0 to 7 matches
        // no branch and leaves the layout's defaults.
        if (orderDataBean.getOrderStatus() == 0) {
            this.order_detail_orderStatus.setText("审核中");
            this.order_detail_orderStatus.setTextColor(getResources().getColor(R.color.theme_Color));
            this.audit_progress.setText(R.string.audit_progress);
            this.order_img.setImageResource(R.drawable.ic_shenhe);
        } else if (orderDataBean.getOrderStatus() == 1) {
            this.order_detail_orderStatus.setText("审核中");
            this.order_detail_orderStatus.setTextColor(getResources().getColor(R.color.theme_Color));
            this.audit_progress.setText(R.string.audit_progress);
            this.order_img.setImageResource(R.drawable.ic_shenhe);
        } else if (orderDataBean.getOrderStatus() == 2) {//已驳回
            this.order_detail_orderStatus.setText("已驳回");
            this.order_detail_orderStatus.setTextColor(getResources().getColor(R.color.price));
            this.audit_progress.setText(orderDataBean.getRejectReason());
            this.order_img.setImageResource(R.drawable.ic_bohui);
            this.btn_reviseData.setVisibility(View.VISIBLE);
        } else if (orderDataBean.getOrderStatus() == 3) {//已拒绝
            // Statuses 3, 4 and 5 hide the credited-amount row.
            this.daozhang_amount_money.setVisibility(View.GONE);
            this.order_detail_orderStatus.setText("已拒绝");
            this.order_detail_orderStatus.setTextColor(getResources().getColor(R.color.price));
            this.audit_progress.setText("您的借款申请未通过审核");
            this.order_img.setImageResource(R.drawable.ic_yijujue);
        } else if (orderDataBean.getOrderStatus() == 4) {
            this.daozhang_amount_money.setVisibility(View.GONE);
            this.order_detail_orderStatus.setText("待放款");
            this.order_detail_orderStatus.setTextColor(getResources().getColor(R.color.theme_Color));
            this.order_img.setImageResource(R.drawable.ic_daifangkuan);
            this.audit_progress.setText("借款申请已审核通过,稍后会放款至银行账号" + Utils.ChangeToBankCard(orderDataBean.getBankNumber()) + "中,请耐心等待到账");
        } else if (orderDataBean.getOrderStatus() == 5) {
            this.daozhang_amount_money.setVisibility(View.GONE);
            if (orderDataBean.getOverdue() == 1) {
                this.order_overdue.setVisibility(View.VISIBLE);
            }
            this.protocol.setVisibility(View.VISIBLE);
            this.protocol.setText(R.string.leaseback_protocol);
            this.order_detail_orderStatus.setText(R.string.Loan);
            this.order_detail_orderStatus.setTextColor(getResources().getColor(R.color.theme_Color));
            this.audit_progress.setText(R.string.lease_progress);
            this.lease_relativeLayout.setVisibility(View.VISIBLE);
            this.btn_reviseData.setVisibility(View.VISIBLE);
            this.order_img.setImageResource(R.drawable.ic_zulinzhong);
            this.btn_reviseData.setText("我要全款");
        } else if (orderDataBean.getOrderStatus() == 6) {
            this.order_detail_orderStatus.setText(R.string.huankuan);
            this.order_detail_orderStatus.setTextColor(getResources().getColor(R.color.light_blue));
            this.audit_progress.setText(R.string.buyback_progress);
            this.order_img.setImageResource(R.drawable.ic_huigou);
        } else if (orderDataBean.getOrderStatus() == 7) {
            this.order_detail_orderStatus.setText("还款中");
            this.order_detail_orderStatus.setTextColor(getResources().getColor(R.color.theme_Color));
            this.audit_progress.setText("还款成功后,订单将自动结束。");
            this.order_img.setImageResource(R.drawable.ic_huankuan);
        }
    }

    /**
     * Routes taps from the back icon, the two order buttons and the protocol link; cue_img also
     * has this listener but no case here, so its taps do nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_reviseData:
                // Utils.isFastClick gates the launch, so a tap opens the next screen only when it
                // returns true.
                if (Utils.isFastClick()) {
                    intent = new Intent();
                    bundle = new Bundle();
                    bundle.putParcelable("companyParamsBean", companyParams);
                    // The two buttons differ only in repaymentType: 1 from btn_reviseData (shown
                    // for statuses 2 and 5) and 2 from the extend button; both pass the same order
                    // and parameters.
                    bundle.putInt("repaymentType", 1);
                    bundle.putParcelable("user", orderDataBean);
                    intent.setClass(OrderDetailsActivity.this, XuqOrderActivity.class);
                    intent.putExtra("bundle", bundle);
                    this.startActivity(intent);
                }
                break;
            case R.id.btn_revise:
                if (Utils.isFastClick()) {
                    Intent intentxqi = new Intent();
                    Bundle bundlexqi = new Bundle();
                    bundlexqi.putParcelable("companyParamsBean", companyParams);
                    bundlexqi.putInt("repaymentType", 2);
                    bundlexqi.putParcelable("user", orderDataBean);
                    intentxqi.setClass(OrderDetailsActivity.this, XuqOrderActivity.class);
                    intentxqi.putExtra("bundle", bundlexqi);
                    this.startActivity(intentxqi);
                }
                break;
            case R.id.leaseback_protocol:
                // Unlike the buttons, the protocol link is not throttled; it passes the customer
                // id and the order id in a "bundle" extra.
                Intent intentback = new Intent();
                Bundle bundleback = new Bundle();
                bundleback.putString("customerId", customerId);
                bundleback.putInt("orderId", orderDataBean.getId());
                intentback.setClass(OrderDetailsActivity.this, LeaseBackProtocolActivity.class);
                intentback.putExtra("bundle", bundleback);
                this.startActivity(intentback);
                break;
        }
    }

    /**
     * Posts customerId and orderId as a map. requestBegin, requestFailure and requestEnd do
     * nothing, so after an IO failure the screen stays unchanged and shows no dialog.
     */
    private void getPersistFlag() {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("orderId", orderDataBean.getId());
        HttpManager.getManager().postRequest(map, "https://203.0.113.17:7011/customer/api/getPersistFlag", new RequestCallBack() {
            @Override
            public void requestBegin() {

            }

            @Override
            public void requestFailure(IOException ioException) {

            }

            @Override
            public void requestSuccess(JSONObject obj) {
                Log.i(TAG, "getCompanyParams======" + obj.toString());
                // The response's "data" field is the flag itself, stored before the message is
                // sent so the handler sees the new value.
                persistFlag = obj.getInteger("data");
                // obtainMessage takes a pooled Message already aimed at handler, and sendToTarget
                // queues it there.
                Message msg = handler.obtainMessage();
                msg.what = 291;
                msg.sendToTarget();
            }

            @Override
            public void requestError(JSONObject obj) {
                Message msg = handler.obtainMessage();
                msg.what = 292;
                // the handler shows the server's message in the error dialog
                msg.obj = obj.getString("msg");
                msg.sendToTarget();

            }

            @Override
            public void requestEnd() {

            }
        });
    }
}
