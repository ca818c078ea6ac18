package cash.payment.zhiduojin.base.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.PublicBankDialog;
import cash.payment.zhiduojin.base.Util.Utils;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Applies for the lease-back of this phone; on success the loan record opens. */
public class LeaseBackApplyForActivity extends Activity implements View.OnClickListener {
    private String customerId;
    private String equipmentName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.leaseback_apply_activity);
        customerId = getSharedPreferences("data", MODE_PRIVATE).getString("customerId", "");
        equipmentName = Build.BRAND + " " + Build.MODEL;
        ((TextView) findViewById(R.id.title)).setText("申请回租");
        ((TextView) findViewById(R.id.apply_equipment)).setText(equipmentName);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.btn_apply).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.btn_apply && Utils.isFastClick()) {
            Map<String, Object> map = new HashMap<>();
            map.put("customerId", customerId);
            map.put("equipmentName", equipmentName);
            HttpManager.getManager().postRequest(map, "https://203.0.113.17:7011/order/api/applyLeaseBack", new PublicBankDialog.AlertOnError(LeaseBackApplyForActivity.this) {
                @Override
                public void requestSuccess(JSONObject obj) {
                    Intent order = new Intent(LeaseBackApplyForActivity.this, OrderActivity.class);
                    order.putExtra("OrderID", 1);
                    startActivity(order);
                    finish();
                }
            });
        }
    }
}
