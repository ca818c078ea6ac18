/*
 * Shows the user agreement in a WebView under a fixed title, with the back icon closing the
 * screen. The page is the address that HttpManager.rebase returns for the protocol path, loaded
 * once when the views are set up.
 */
package cash.payment.zhiduojin.base.Activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.R;

/**
 * 用户协议
 */

public class UserProtocolActivity extends Activity implements View.OnClickListener {

    public static String TAG = "UserProtocolActivity";
    private String customerId;
    private String orderId,Url;
    private TextView title;
    private ImageView img_back;
    private WebView wed_html;
    private int protocolID;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Url = "http://protocol.example/protocol?type=1";
        setContentView(R.layout.user_protocol_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //  浅色状态栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        initView();
    }


    /**
     * 控件初始化
     */
    private void initView() {

        title = (TextView) findViewById(R.id.title);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        wed_html = (WebView) findViewById(R.id.wed_html);
        title.setText("用户协议");
        // The address passes through HttpManager.rebase before loading. No WebViewClient is set,
        // so link handling inside the page is left to the WebView's defaults.
        wed_html.loadUrl(HttpManager.rebase("https://203.0.113.1:7011/protocol?type=1"));
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_back:
                // Closing only finishes the screen; no result is set.
                finish();
                break;
            default:
                break;
        }
    }
}
