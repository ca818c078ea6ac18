package cash.payment.zhiduojin.base.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cash.payment.zhiduojin.base.BaseBean.CompanyParamsBean;
import cash.payment.zhiduojin.base.BaseBean.OrderFragmentBean;
import cash.payment.zhiduojin.base.BaseBean.VerifyCodeBean;
import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.HttpClient.RequestCallBack;
import cash.payment.zhiduojin.base.MainActivity;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.CustomDialog;
import cash.payment.zhiduojin.base.Util.DateUtil;
import cash.payment.zhiduojin.base.Util.PublicBankDialog;
import cash.payment.zhiduojin.base.Util.Utils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class OrderActivity extends Activity implements View.OnClickListener {

    private ImageView img_back;
    public static  String TAG = OrderActivity.class.getSimpleName() ;
    private LinearLayout layout_order_record;//无订单纪录
    private LinearLayout layout_order_Data;//上次订单纪录，有才显示
    //放款记录
    private TextView order_price;//放款金额
    private TextView order_fatalism;//放款时间
    private TextView order_data;//订单创建时间
    private ImageView StatusImg;//好多种状态。还需要确定
    private ImageView img_yuqi;
    private ImageView orderdaoqi_Img;//好多种状态。还需要确定
    private LinearLayout Immediate_repayment;//还款信息。
    private TextView order_record_repayment;//还款按钮（马上还款等）。

    //Handler变量
    private boolean success;
    private TextView title;
    private CustomDialog selfDialog;
    private String texts = "前去评估领款";
    private String customerId = null;
    private PublicBankDialog dialog;
    private Boolean errorSuccess;//请求失败是否是成功的
    private SharedPreferences preferences;//数据存储
    private OrderFragmentBean.DataBean orderfragmentBean;//改变状态判断
    private CompanyParamsBean.DataBean companyParamsBean;//公司相关类
    public VerifyCodeBean verifyCodeBean;
    private View view;
    private int OrderID;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appealfragment);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//23是6.0
        }
        preferences = this.getSharedPreferences("data", Context.MODE_PRIVATE);
        customerId = this.preferences.getString("customerId", "");
        OrderID = getIntent().getIntExtra("OrderID", 0);
        dialog = new PublicBankDialog();
        if (!DateUtil.isNetworkAvailable(this)) {//网路不可用情况
            dialog.myfeedBankDialog(this, "提示", "网络不可用!","确定");
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
        getCompanyParams();
    }

    private void initView() {
        title = (TextView)findViewById(R.id.title);
        title.setText(R.string.Loan_record);

        layout_order_record = (LinearLayout) findViewById(R.id.layout_order_record);
        layout_order_Data = (LinearLayout) findViewById(R.id.layout_order_Data);
        layout_order_Data.setOnClickListener(this);
        order_price = (TextView) findViewById(R.id.order_price) ;
        order_fatalism = (TextView) findViewById(R.id.order_fatalism) ;
        order_data = (TextView) findViewById(R.id.order_data) ;
        StatusImg = (ImageView) findViewById(R.id.order_Img);
        img_yuqi = (ImageView) findViewById(R.id.img_yuqi);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        orderdaoqi_Img = (ImageView) findViewById(R.id.orderdaoqi_Img);
        Immediate_repayment = (LinearLayout) findViewById(R.id.Immediate_repayment);//还款信息
        order_record_repayment = (TextView) findViewById(R.id.order_record_repayment);//还款按钮（马上还款等）
        order_record_repayment.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );//下划线
        order_record_repayment.setOnClickListener(this);
    }

    private void initData() {
        if (customerId != null && !customerId.equals("")) {//判断是否有登陆
            Map<String, Object> map = new HashMap<>();
            map.put("customerId",customerId);
            HttpManager.getManager().postRequest(map, "https://203.0.113.17:7011/order/api/getOrderInfo", new RequestCallBack() {

                @Override
                public void requestBegin() {

                }

                @Override
                public void requestFailure(IOException e) {

                }

                @Override
                public void requestSuccess(JSONObject obj) {
                    Log.i(TAG, "OrderFragment======" + obj.toString());
                    success = obj.getBoolean("success");
                    if (success){//true，成功
                        String Data = obj.getString("data").trim();
                        Log.i(TAG, "OrderFragment====Data==" + Data);
                        orderfragmentBean  = new Gson().fromJson(Data, OrderFragmentBean.DataBean.class);
                        Message msg = handler.obtainMessage();
                        msg.what = 293;
                        msg.sendToTarget();
                    }
                }

                @Override
                public void requestError(JSONObject obj) {
                    Log.i(TAG, "OrderFragment======" + obj.toString());
                    errorSuccess = obj.getBoolean("success");
                    Message msg = handler.obtainMessage();
                    msg.what = 292;
                    msg.sendToTarget();
                }

                @Override
                public void requestEnd() {
                }
            });
        }
    }

    private void getCompanyParams() {
        Map<String, Object> map = new HashMap<>();
        HttpManager.getManager().postRequest(map, "https://203.0.113.17:7011/mainConfig/api/getPayChannelFlag", new RequestCallBack() {

            @Override
            public void requestBegin() {

            }

            @Override
            public void requestFailure(IOException e) {

            }

            @Override
            public void requestSuccess(JSONObject obj) {
                Log.i(TAG, "getCompanyParams======" + obj.toString());
                success = obj.getBoolean("success");
                if (success){//true，成功
                    String Data = obj.getString("data").trim();
                    Log.i(TAG, "getCompanyParams==companyParamsBean==Data==" + Data);
                    companyParamsBean  = new Gson().fromJson(Data, CompanyParamsBean.DataBean.class);
                }
            }

            @Override
            public void requestError(JSONObject obj) {
                Message msg = handler.obtainMessage();
                msg.what = 292;
                msg.sendToTarget();
            }

            @Override
            public void requestEnd() {

            }
        });
    }

    //处理handler消息
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 293:
                    if (success) {
                        layout_order_Data.setVisibility(View.VISIBLE);
                        layout_order_record.setVisibility(View.GONE);
                        order_price.setText(Utils.formatDoubleReturnString(orderfragmentBean.getSellPrice()) + "元");
                        order_fatalism.setText(orderfragmentBean.getLeaseTime() + "天");//借款天数
                        order_data.setText(orderfragmentBean.getCreateTime() + "");//创建时间
                        if (orderfragmentBean.getOrderStatus() == 0) {//已申请
                            StatusImg.setImageResource(R.drawable.ic_img1);
                        }else if (orderfragmentBean.getOrderStatus() == 1) {//审核中
                            StatusImg.setImageResource(R.drawable.ic_img1);
                        }else if (orderfragmentBean.getOrderStatus() == 2) {//审核失败
                            StatusImg.setImageResource(R.drawable.ic_img2);
                        }else if (orderfragmentBean.getOrderStatus() == 3) {//放款成功，也就是未还款
                            StatusImg.setImageResource(R.drawable.ic_img3);
                        }else if (orderfragmentBean.getOrderStatus() == 4) {//已经还款
                            StatusImg.setImageResource(R.drawable.ic_img4);
                        } else if (orderfragmentBean.getOrderStatus() == 5) {//未还款
                            if (orderfragmentBean.isTodayOverdue()) {//当天到期
                                orderdaoqi_Img.setVisibility(View.VISIBLE);
                            } else {
                                if (orderfragmentBean.getOverdue() == 1 && !orderfragmentBean.isTodayOverdue()) {//已经逾期
                                    img_yuqi.setVisibility(View.VISIBLE);
                                    orderdaoqi_Img.setVisibility(View.GONE);
                                    StatusImg.setImageResource(R.drawable.ic_img5);
                                } else {
                                    StatusImg.setImageResource(R.drawable.ic_img5);//提示还款
                                }
                            }
                            Immediate_repayment.setVisibility(View.VISIBLE);//还款信息
                        } else if (orderfragmentBean.getOrderStatus() == 6) {//已经坏账
                            StatusImg.setImageResource(R.drawable.ic_img6);
                        }else if (orderfragmentBean.getOrderStatus() == 7) {//还款中
                            StatusImg.setImageResource(R.drawable.ic_huankuanzhong);
                        }
                    }
                    break;
                case 292:
                    layout_order_record.setVisibility(View.VISIBLE);
                    layout_order_Data.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                if (OrderID == 1) {
                    Intent OrderConfirm = new Intent(OrderActivity.this, MainActivity.class);
                    OrderConfirm.putExtra("OrderConfirm",260);
                    startActivity(OrderConfirm);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.layout_order_Data://订单详情

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                Log.i(TAG, "OrderActivity==onClick==Data==" + (companyParamsBean != null ? companyParamsBean.getAliPayFlag() : null));
                bundle.putParcelable("companyParamsBean", companyParamsBean);
                bundle.putParcelable("user", orderfragmentBean);
                intent.setClass(OrderActivity.this, OrderDetailsActivity.class);
                intent.putExtra("bundle", bundle);
                startActivity(intent);

                break;
            case R.id.order_record_repayment://还款信息
                Intent intent_repayment = new Intent();
                Bundle bundle_repayment = new Bundle();
                bundle_repayment.putParcelable("companyParamsBean", companyParamsBean);
                bundle_repayment.putParcelable("user", orderfragmentBean);
                intent_repayment.setClass(OrderActivity.this, OrderDetailsActivity.class);
                intent_repayment.putExtra("bundle", bundle_repayment);
                startActivity(intent_repayment);
                break;
         }
    }

    //点击返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//屏蔽系统自带的物理返回键，并且执行自己的操作
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (OrderID == 1) {
                Intent OrderConfirm = new Intent(OrderActivity.this, MainActivity.class);
                OrderConfirm.putExtra("OrderConfirm",260);
                startActivity(OrderConfirm);
                finish();
            } else {
                finish();
            }
            return false;

        }
        return super.onKeyDown(keyCode, event);
    }
}
