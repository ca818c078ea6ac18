package cash.payment.zhiduojin.base.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.PublicBankDialog;
import cash.payment.zhiduojin.base.Util.Utils;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Log in with the phone number and an SMS code; stores customerId and phone, answers 800 with them. */
public class LoginActivity extends Activity implements View.OnClickListener {
    private EditText phoneText, codeText;
    private PublicBankDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.login_activity);
        ((TextView) findViewById(R.id.title)).setText("登录");
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.login_get_code).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.login_protocol).setOnClickListener(this);
        phoneText = (EditText) findViewById(R.id.login_phone);
        codeText = (EditText) findViewById(R.id.login_code);
        dialog = new PublicBankDialog();
    }

    @Override
    public void onClick(View v) {
        String phone = phoneText.getText().toString().trim();
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.login_protocol:
                startActivity(new Intent(this, UserProtocolActivity.class));
                break;
            case R.id.login_get_code:
                if (Utils.isFastClick()) {
                    if (!phone.matches("1\\d{10}")) {
                        dialog.myfeedBankDialog(this, "提示", "请输入正确的手机号", "确定");
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("phone", phone);
                        post(map, "https://203.0.113.17:7011/customer/api/sendLoginCode", false);
                    }
                }
                break;
            case R.id.login_btn:
                if (Utils.isFastClick()) {
                    String code = codeText.getText().toString().trim();
                    if (!phone.matches("1\\d{10}")) {
                        dialog.myfeedBankDialog(this, "提示", "请输入正确的手机号", "确定");
                    } else if (code.isEmpty()) {
                        dialog.myfeedBankDialog(this, "提示", "请输入验证码", "确定");
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("phone", phone);
                        map.put("code", code);
                        post(map, "https://203.0.113.17:7011/customer/api/login", true);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void post(Map<String, Object> map, String url, final boolean login) {
        HttpManager.getManager().postRequest(map, url, new PublicBankDialog.AlertOnError(LoginActivity.this) {
            @Override
            public void requestSuccess(JSONObject obj) {
                if (!login) {
                    Toast.makeText(LoginActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject data = obj.getJSONObject("data");
                getSharedPreferences("data", MODE_PRIVATE).edit()
                        .putString("customerId", data.getString("customerId"))
                        .putString("phone", data.getString("phone"))
                        .putString("name", data.getString("name"))
                        .commit();
                Intent result = new Intent();
                result.putExtra("customerId", data.getString("customerId"));
                result.putExtra("phone", data.getString("phone"));
                result.putExtra("userName", data.getString("name"));
                setResult(800, result);
                finish();
            }
        });
    }
}
