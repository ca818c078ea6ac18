/*
 * Shows a lease-back detail screen for an order passed under "orderData". It binds the views but
 * sets only the title text. Tapping either info icon opens an OrderDialog with fixed fee figures,
 * and tapping the Alipay icon marks it checked.
 */
package cash.payment.zhiduojin.base.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cash.payment.zhiduojin.base.BaseBean.OrderListBean;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.OrderDialog;

public class OrderLeaseDetailsActivity extends Activity implements View.OnClickListener {
    private TextView title, protocol;
    private ImageView img_back;
    private ImageView cue_img, cue_rent, alipay_payment, yibao_payment;
    private OrderListBean.DataBean orderDataBean;
    /**
     * Payment choice: 0 at start, and set to 1 with the checked drawable when the Alipay icon is
     * tapped.
     */
    private int position = 0;
    private TextView order_detail_orderStatus, order_apply_data, order_Detail_Number, audit_progress
            , phone_Detail_Name, phone_Detail_stringCode, detail_sellPrice, detail_rentMoney, detail_bankName, detail_leaseTime, detail_accountAmount;
    private OrderDialog orderDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_lease_detail_activity);
        // Requires a Bundle extra named "bundle" that holds the order parcelable under
        // "orderData".
        Bundle bundle = (Bundle) this.getIntent().getExtras().get("bundle");
        orderDataBean = bundle.getParcelable("orderData");
        initView();
    }

    /**
     * Only binds the views and listeners and sets the title; the detail text views are looked up
     * but given no content.
     */
    private void initView() {
        this.title = findViewById(R.id.leaseback_title);
        title.setText("回租详情");
        this.protocol = findViewById(R.id.leaseback_protocol);
        this.img_back = findViewById(R.id.img_back);
        this.img_back.setOnClickListener(this);
        this.cue_img = findViewById(R.id.repurchase_amount_cue_img);
        this.cue_rent = findViewById(R.id.cue_rent_img);
        this.cue_img.setOnClickListener(this);
        this.cue_rent.setOnClickListener(this);
        this.alipay_payment = findViewById(R.id.alipay_payment);
        this.yibao_payment = findViewById(R.id.yibao_payment);
        this.yibao_payment.setOnClickListener(this);
        this.alipay_payment.setOnClickListener(this);
        this.order_detail_orderStatus = findViewById(R.id.order_detail_orderStatus);
        this.audit_progress = findViewById(R.id.audit_progress);
        this.order_Detail_Number = findViewById(R.id.order_Detail_Number);
        this.order_apply_data = findViewById(R.id.order_apply_data);
        this.phone_Detail_Name = findViewById(R.id.phone_Detail_Name);
        this.detail_sellPrice = findViewById(R.id.detail_sellPrice);
        this.detail_bankName = findViewById(R.id.detail_bankName);
        this.detail_leaseTime = findViewById(R.id.detail_leaseTime);
        this.detail_accountAmount = findViewById(R.id.detail_accountAmount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            // Both info icons open the same dialog with the same figures.
            case R.id.repurchase_amount_cue_img:
                myfeedBankDialog();
                break;
            case R.id.cue_rent_img:
                myfeedBankDialog();
                break;
            case R.id.alipay_payment:
                position = 1;
                this.alipay_payment.setBackgroundResource(R.drawable.ic_gouxuan);
                break;

        }
    }
    /**
     * Builds a new OrderDialog on each call, with constant figures: service fee 200, interest 100,
     * overdue days 200 and late fee 300, each formatted into a labelled string. The confirm button
     * only dismisses the dialog.
     */
    private void myfeedBankDialog() {
        orderDialog = new OrderDialog(this);
        orderDialog.setServiceCharge("服务费：" + 200 + "(元)");
        orderDialog.setInterest("利息：" + 100 + "(元)");
        orderDialog.setOverdueDays("逾期天数：" + 200 + "(天)");
        orderDialog.setDetentionMoney("滞纳金：" + 300 + "(元)");
        orderDialog.setYesOnclickListener("确定", new OrderDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                orderDialog.dismiss();
            }
        });
        orderDialog.show();
    }
}
