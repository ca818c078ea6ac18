/*
 * Shows the details of one message. onCreate reads the saved "customerId" and the "msgID" extra,
 * builds the views, then posts two requests keyed by both ids: one fetches the message and one
 * marks it read. The network callbacks never touch views. They post codes to the handler field:
 * 293 fills the title, time and WebView from dataBean, 292 toasts an error text, and 296 sets the
 * activity result. The two requests go out back to back, so their replies can arrive in either
 * order.
 */
package cash.payment.zhiduojin.base.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cash.payment.zhiduojin.base.BaseBean.MymsgBean;
import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.HttpClient.RequestCallBack;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.DateUtil;
import cash.payment.zhiduojin.base.Util.Utils;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class myMsgDetailsActivity extends Activity implements View.OnClickListener {
    public static String TAG = "MsgDetailsActivity";
    private ImageView img_back ;
    private TextView title, msg_details_title, msg_details_startTime, msg_details_content;
    private int msgDetaID;
    private String msgID, customerId;
    private SharedPreferences preferences;
    private WebView webView;
    /**
     * Written by the fetch callback just before code 293 is posted. The handler reads it only
     * under 293, so it is always set by the time it is used.
     */
    private MymsgBean.DataBean dataBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//浅色状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.msg_details_activity);
        preferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        // Falls back to an empty string when nothing is saved, and that empty id is still sent
        // with both requests.
        customerId = preferences.getString("customerId", "");
        String msgID= getIntent().getStringExtra("msgID");
        // Integer.parseInt throws NumberFormatException when the extra is absent (null) or not
        // numeric, so the launcher must pass a numeric string.
        msgDetaID = Integer.parseInt(msgID);
        Log.i(TAG, "我的消息详情=msgDetaID====="  + msgID);
        // Views are bound before either request is sent, so they exist when the handler later
        // writes to them.
        initView();
        initData();
        setMessageRead();
    }
    private void initView() {
        title = (TextView) findViewById(R.id.title);
        img_back = (ImageView)findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        title.setText(R.string.msg_detail);
        msg_details_title = (TextView)findViewById(R.id.msg_details_title);//标题
        msg_details_startTime = (TextView)findViewById(R.id.msg_details_startTime);//时间
        webView = (WebView) findViewById(R.id.wed_html);
    }
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("messageId", msgDetaID);
        map.put("customerId", customerId);
        Log.i(TAG, "我的消息详情=initData01====="  + map);
        HttpManager.getManager().postRequest(map, "https://203.0.113.17:7011/message/api/getMessageInfo", new RequestCallBack() {
            @Override
            public void requestBegin() {

            }
            @Override
            public void requestSuccess(JSONObject obj) {
                Log.i(TAG, "requestSuccess======" + obj.toString());
                // When success is false nothing is posted, so the screen stays blank and no toast
                // appears.
                boolean success = obj.getBoolean("success");
                if (success) {
                    dataBean = new MymsgBean.DataBean();
                    JSONObject jsonObject=obj.getJSONObject("data");
                    dataBean.setTitle(jsonObject.getString("title"));
                    dataBean.setContent(jsonObject.getString("content"));
                    // The time is converted through DateUtil at parse time, so the handler
                    // displays the stored string as it is.
                    dataBean.setCreateTime(DateUtil.strChangeNormalStrMsg(jsonObject.getString("createTime")));
                    dataBean.setIsRead(jsonObject.getInteger("isRead"));
                    // The handler was built with no Looper argument while the activity was being
                    // constructed, so it runs on the main thread. This lets the view updates in
                    // case 293 happen safely from a network callback.
                    Message msg = handler.obtainMessage();
                    msg.what=293;
                    msg.sendToTarget();
                }
            }
            @Override
            public void requestError(JSONObject obj) {
                Log.i(TAG, "requestError======" + obj.toString());
                Message msg = handler.obtainMessage();
                // The toast text comes from the server's "msg" field of the error body.
                msg.obj=obj.getString("msg");
                msg.what=292;
                msg.sendToTarget();
            }

            @Override
            public void requestFailure(IOException e) {
                // A transport failure reuses code 292 with a fixed network-error text, so it shows
                // the same kind of toast as a server error.
                handler.obtainMessage(292, "网络异常,请稍后重试").sendToTarget();
            }

            @Override
            public void requestEnd() {

            }
        });
    }
    private void setMessageRead() {
        Map<String, Object> map = new HashMap<>();
        map.put("messageId", msgDetaID);
        map.put("customerId", customerId);
        HttpManager.getManager().postRequest(map, "https://203.0.113.17:7011/message/api/setMessageRead", new RequestCallBack() {
            @Override
            public void requestBegin() {

            }
            @Override
            public void requestSuccess(JSONObject obj) {
                // Any successful reply posts 296; the body is not inspected.
                Message msg = handler.obtainMessage();
                msg.what=296;
                msg.sendToTarget();
            }
            // Errors and failures when marking the message read are silently dropped, so the
            // result code stays unset.
            @Override
            public void requestError(JSONObject obj) {

            }
            @Override
            public void requestFailure(IOException e) {
            }

            @Override
            public void requestEnd() {

            }
        });
    }
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 292:
                    Toast.makeText(myMsgDetailsActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
                    break;
                case 293:
                    msg_details_title.setText(dataBean.getTitle());
                    msg_details_startTime.setText(dataBean.getCreateTime());
                    // The content is wrapped by Utils.getHtmlData and loaded as UTF-8 HTML with a
                    // null base URL, so relative links in it have no base to resolve against.
                    webView.loadDataWithBaseURL(null, Utils.getHtmlData(dataBean.getContent()), "text/html","utf-8", null);
                    break;
                case 296:
                    // Result code 200 reaches the launching activity when this one finishes. It is
                    // set only after the read request succeeds.
                    setResult(200);
                    break;
                default:
                    // Any other code is toasted using msg.obj, the same way as 292.
                    Toast.makeText(myMsgDetailsActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
                    break;
            }
        }

    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }
}
