package cash.payment.zhiduojin.base.Activity;

import android.app.Activity;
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

/** Sends the customer's feedback to the server; an empty text is refused. */
public class FeedBackActivity extends Activity implements View.OnClickListener {
    private EditText content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.feedback_activity);
        ((TextView) findViewById(R.id.title)).setText("意见反馈");
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.feedback_submit).setOnClickListener(this);
        content = (EditText) findViewById(R.id.feedback_content);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.feedback_submit && Utils.isFastClick()) {
            String text = content.getText().toString().trim();
            if (text.isEmpty()) {
                new PublicBankDialog().myfeedBankDialog(this, "提示", "请输入反馈内容", "确定");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("customerId", getSharedPreferences("data", MODE_PRIVATE).getString("customerId", ""));
            map.put("content", text);
            HttpManager.getManager().postRequest(map, "https://203.0.113.17:7011/customer/api/addFeedback", new PublicBankDialog.AlertOnError(this) {
                @Override
                public void requestSuccess(JSONObject obj) {
                    Toast.makeText(FeedBackActivity.this, "反馈已提交,感谢您的建议", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }
}
