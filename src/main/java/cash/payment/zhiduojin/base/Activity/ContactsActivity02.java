package cash.payment.zhiduojin.base.Activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.PublicBankDialog;
import cash.payment.zhiduojin.base.Util.Utils;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The emergency contact: name and phone, both required, sent to the server. */
public class ContactsActivity02 extends Activity implements View.OnClickListener {
    private EditText nameText, phoneText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.contacts_activity);
        ((TextView) findViewById(R.id.title)).setText("紧急联系人");
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.contact_submit).setOnClickListener(this);
        nameText = (EditText) findViewById(R.id.contact_name);
        phoneText = (EditText) findViewById(R.id.contact_phone);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.contact_submit && Utils.isFastClick()) {
            String name = nameText.getText().toString().trim();
            String phone = phoneText.getText().toString().trim();
            if (name.isEmpty() || phone.isEmpty()) {
                new PublicBankDialog().myfeedBankDialog(this, "提示", "请填写联系人姓名和手机号", "确定");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("customerId", getSharedPreferences("data", MODE_PRIVATE).getString("customerId", ""));
            map.put("name", name);
            map.put("phone", phone);
            HttpManager.getManager().postRequest(map, "https://203.0.113.1:7011/customer/api/saveContacts", new PublicBankDialog.AlertOnError(this) {
                @Override
                public void requestSuccess(JSONObject obj) {
                    setResult(200);
                    finish();
                }
            });
        }
    }
}
