/*
 * Shows the authorization page handed over by SesameAuthorizationActivity and reports success back
 * to it. onCreate reads customerId and the "bundleUrl" extra, and initView loads the page in a
 * ProgressWebView whose client keeps links inside the view. When a redirect contains the app's
 * callback scheme, setSesameSeed requests the score. Handler code 295 then sets result 200 and
 * finishes, which makes the caller finish as well.
 */
package cash.payment.zhiduojin.base.Activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.HttpClient.RequestCallBack;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.WaveView.ProgressWebView;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SesameAuthorizationWebView extends Activity implements View.OnClickListener {

    public static String TAG = "SesameAuthorizationWebView";
    private ImageView img_back;
    private SharedPreferences preferences;
    private TextView title;
    private ProgressWebView wed_html;
    private String dataUrl;
    private String customerId;


    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //  浅色状态栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setContentView(R.layout.sesame_webview_activity);
        preferences = getSharedPreferences("data", MODE_PRIVATE);
        customerId = preferences.getString("customerId", "");
        //获取Bundle数据
        dataUrl =this.getIntent().getExtras().getString("bundleUrl");
        Log.i(TAG, "SesameAuthorizationWebView======onResume"+ dataUrl);
        initView();
    }



    /**
     * 控件初始化
     */
    private void initView() {

        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        wed_html = (ProgressWebView) findViewById(R.id.wed_html);
        title.setText("芝麻授权");
        wed_html.loadUrl(dataUrl);
        wed_html.getSettings().setJavaScriptEnabled(true);
        // Overriding shouldOverrideUrlLoading keeps navigation inside this view and lets the
        // callback redirect be caught.
        wed_html.setWebViewClient(new WebViewClient(){
// 在webView内部加载新页面（而不是直接调用手机浏览器），遇到授权回调地址时获取芝麻分
public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Both branches return true, which tells the WebView the app handled the URL. A normal link,
    // such as the next page of the form, is loaded again with loadUrl. A URL containing the
    // callback scheme is never loaded; the score request starts instead. contains() also matches
    // when parameters follow the scheme.
    boolean refresh = false;

    if (url != null && url.contains("share://elephantwallet/auth")) {
        refresh = true;
        setSesameSeed(customerId);
    } else {
        view.loadUrl(url);
        refresh = true;
    }
    return refresh;
}
    });
        }
        @Override
        public void onClick(View v){
            switch (v.getId()) {
                case R.id.img_back:
                    // finish without setResult leaves RESULT_CANCELED for the caller, which
                    // therefore stays open.
                    finish();
                    break;
                default:
                    break;
            }
        }
        /**
         * 获取芝麻分
         */
        private void setSesameSeed(String customerId) {
        // Posts customerId to the score endpoint; the response body is only logged.
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);

        HttpManager.getManager().postRequest(map, "https://203.0.113.1:7011/zmxy/api/getScore", new RequestCallBack() {
            @Override
            public void requestBegin() {
                Log.i(TAG, "SesameAuthorizationWebView====setSesameSeed======");

            }
            @Override
            public void requestFailure(IOException e) {
                Log.i(TAG, "SesameAuthorizationWebView===setSesameSeed===" + e);
                handler.obtainMessage(292, "网络异常,请稍后重试").sendToTarget();

            }

            @Override
            public void requestSuccess(JSONObject mJSONObject) {
                Log.i(TAG, "SesameAuthorizationWebView====setSesameSeed==" + mJSONObject.toString());
                Message msg = handler.obtainMessage();
                // Code 295 ends this screen with result 200.
                msg.what = 295;
                msg.sendToTarget();

            }

            @Override
            public void requestError(JSONObject mJSONObject) {
                Log.i(TAG, "SesameAuthorizationWebView====setSesameSeed==" + mJSONObject.toString());
                Message msg = handler.obtainMessage();
                // The server's "msg" text is shown as a toast through code 292.
                msg.obj = mJSONObject.getString("msg");
                msg.what = 292;
                msg.sendToTarget();
            }

            @Override
            public void requestEnd() {
                Log.i(TAG, "SesameAuthorizationWebView====setSesameSeed==");

            }
        });
    }
        /**
         * Created on the main thread, so messages from the HTTP callbacks are handled on the UI
         * thread.
         */
        public Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 291:
                        break;
                    case 292:
                        Toast.makeText(SesameAuthorizationWebView.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
                        break;

                    case 295:
                        // 200 is the code SesameAuthorizationActivity checks for request 101
                        // before finishing itself.
                        setResult(200);
                        finish();
                        break;
                    default:
                        Toast.makeText(SesameAuthorizationWebView.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
                }

            }
        };
}
