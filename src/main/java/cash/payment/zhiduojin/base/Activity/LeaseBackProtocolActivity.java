package cash.payment.zhiduojin.base.Activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.R;

/** The lease-back protocol of one order, in a web view. */
public class LeaseBackProtocolActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.user_protocol_activity);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        ((TextView) findViewById(R.id.title)).setText(R.string.leaseback_protocol);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((WebView) findViewById(R.id.wed_html)).loadUrl(HttpManager.rebase("https://203.0.113.17:7011/protocol?type=2&customerId="
                + bundle.getString("customerId") + "&orderId=" + bundle.getInt("orderId")));
    }
}
