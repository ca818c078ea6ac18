/*
 * Confirms a submitted repayment or renewal. It reads amounts, a date and two mode flags from the
 * launching intent, and initView picks the title, the amount shown and the notice text from those
 * flags. Both the confirm button and the back icon reopen MainActivity with "OrderConfirm" set to
 * 0x104 and finish this screen, so the user never returns here.
 */
package cash.payment.zhiduojin.base.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cash.payment.zhiduojin.base.MainActivity;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.Utils;

public class xfRepaymentActivity extends Activity implements View.OnClickListener {
    public static String TAG=xfRepaymentActivity.class.getSimpleName();

    private TextView title,qunakuanMoneytxet,text_tsMSg;
    private ImageView img_back;
    private Button btn_leaseback;
    private String amount,dataTime;
    private LinearLayout xuqie_layout;
    /**
     * Selects which amount source is shown when repaymentType is 1; 1 picks buyBackPrice, and any
     * other value parses the amount string.
     */
    private int paySing;
    /**
     * 1 selects the repayment texts; any other value selects the renewal texts, which show
     * serviceMoney and the new due date.
     */
    private int repaymentType;

    private double serviceMoney, buyBackPrice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//浅色状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.xfpayment_activity);
        // getExtras returns null when the intent carries no extras, so the launcher must always
        // supply them. Bundle getters return 0 or 0.0 for absent numeric keys and null for absent
        // strings.
        Bundle bundle = getIntent().getExtras();
        paySing = bundle.getInt("paySing");
        amount = bundle.getString("amount");
        repaymentType = bundle.getInt("repaymentType");
        serviceMoney = bundle.getDouble("serviceMoney");
        buyBackPrice = bundle.getDouble("buyBackPrice");
        dataTime = bundle.getString("data");
        Log.i(TAG, "xfRepaymentActivity=====dataTime=====" + dataTime);
        Log.i(TAG, "xfRepaymentActivity=====serviceMoney=====" + serviceMoney);
        initView();
    }
    private void initView() {
        title = (TextView)findViewById(R.id.title);
        img_back = (ImageView)findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        btn_leaseback = (Button)findViewById(R.id.btn_leaseback);
        btn_leaseback.setOnClickListener(this);
        xuqie_layout = (LinearLayout)findViewById(R.id.xuqie_layout);
        qunakuanMoneytxet = (TextView)findViewById(R.id.qunakuanMoney);
        text_tsMSg = (TextView)findViewById(R.id.text_ts);
        // With repaymentType 1, paySing decides the amount. For example, paySing 1 and
        // buyBackPrice 500.0 shows "￥" plus the formatted 500, while any other paySing parses the
        // amount string instead. The renewal branches are the same under both paySing values.
        if (paySing == 1) {
            if (repaymentType == 1) {
                title.setText(R.string.xfrepayment);
                qunakuanMoneytxet.setText("￥" + Utils.formatDoubleReturnString(buyBackPrice));
                text_tsMSg.setText(R.string.xfjingdu);
            } else {
                qunakuanMoneytxet.setText("￥" + Utils.formatDoubleReturnString(serviceMoney));
                title.setText(R.string.xfre_xuqiepayment);
                // If the "data" extra is missing, dataTime is null and the text ends in the
                // literal "null".
                text_tsMSg.setText("续期已提交,订单还款日延长至" + dataTime);
            }
        } else {
            if (repaymentType == 1) {
                title.setText(R.string.xfrepayment);
                // The amount extra is a string; 0.00 is passed to convertToDouble as the fallback
                // value.
                qunakuanMoneytxet.setText("￥" + Utils.formatDoubleReturnString(Utils.convertToDouble(amount, 0.00)));
                text_tsMSg.setText(R.string.xfjingdu);
            } else {
                qunakuanMoneytxet.setText("￥" + Utils.formatDoubleReturnString(serviceMoney));
                title.setText(R.string.xfre_xuqiepayment);
                text_tsMSg.setText("续期已提交,订单还款日延长至" + dataTime);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both cases run the same code: they start MainActivity with the same extra and
            // finish, so the hardware-free back icon and the button behave alike.
            case R.id.btn_leaseback:
                Intent OrderConfirm = new Intent(this, MainActivity.class);
                OrderConfirm.putExtra("OrderConfirm", 0x104);
                startActivity(OrderConfirm);
                finish();
                break;
            case R.id.img_back:
                Intent OrderCon = new Intent(this, MainActivity.class);
                OrderCon.putExtra("OrderConfirm", 0x104);
                startActivity(OrderCon);
                finish();
                break;
            default:
                break;
        }
    }
}
