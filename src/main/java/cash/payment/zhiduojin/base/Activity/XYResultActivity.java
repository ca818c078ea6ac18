/*
 * Shows the outcome of a verification step and sends the user back to MyDataActivity. onCreate
 * reads an integer code and a message from the launching Intent, then initView picks the icon from
 * the code and shows the message. Both the back icon and the action button lead to the same
 * MyDataActivity navigation in onClick.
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
import android.widget.TextView;

import cash.payment.zhiduojin.base.R;

public class XYResultActivity extends Activity implements View.OnClickListener {

    public static String TAG = "XYResultActivity";

    private ImageView imageView;
    private TextView order_record_text;
    private ImageView img_back;
    private Button btn_application;
    private String resultMsg;
    private int errorCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_result);
        // A missing "XYCode" extra yields 0, which takes the else branch in initView.
        errorCode = getIntent().getIntExtra("XYCode", 0);
        resultMsg = getIntent().getStringExtra("resultMsg");
        Log.i(TAG, "VelletixActivity===taobaoVerify===" + errorCode);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.title)).setText("认证详情");
        btn_application = (Button) findViewById(R.id.btn_application);
        btn_application.setOnClickListener(this);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);

        imageView = (ImageView) findViewById(R.id.imageView);
        order_record_text = (TextView) findViewById(R.id.order_record_text);

        // Only a code of exactly 1 shows ic_cha; every other value, including the default 0, shows
        // ic_gou. The text is resultMsg in both branches, so only the icon depends on the code.
        if (errorCode == 1) {
            imageView.setBackgroundResource(R.drawable.ic_cha);//成功还是失败的图标
            order_record_text.setText(resultMsg);
        } else {
            imageView.setBackgroundResource(R.drawable.ic_gou);//成功还是失败的图标
            order_record_text.setText(resultMsg);
        }
    }

    @Override
    public void onClick(View view) {
        // Both handled ids start MyDataActivity with the same flag; any other view id is ignored.
        switch (view.getId()) {
            case R.id.img_back: {
                Intent intent = new Intent(this, MyDataActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清除栈中位于 MyDataActivity 之上的页面
                startActivity(intent);
                break;
            }
            case R.id.btn_application:
                Intent intentData = new Intent(this, MyDataActivity.class);
                intentData.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清除栈中位于 MyDataActivity 之上的页面
                startActivity(intentData);
                break;
        }
    }
}
