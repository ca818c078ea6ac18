/*
 * Fetches an authorization page address from the server, opens it in SesameAuthorizationWebView,
 * and closes once that screen reports success. onCreate wires the views, reads customerId from the
 * "data" preferences and calls setContData, whose success stores the address in dataUrl. The next
 * button starts the web view with request code 101 only after dataUrl is set, and onActivityResult
 * finishes this screen when that request returns 200. Network callbacks post Messages to handler,
 * which shows toasts or, for code 295, opens MyDataActivity.
 */
package cash.payment.zhiduojin.base.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TaskStackBuilder;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.HttpClient.RequestCallBack;
import cash.payment.zhiduojin.base.R;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 芝麻授权
 */
public class SesameAuthorizationActivity extends Activity implements View.OnClickListener {

    public static String TAG = "SesameAuthorizationActivity";
    private String customerId;
    private SharedPreferences preferences;
    private TextView title;
    private ImageView image_back;
    private Button next_step_btn;
    /**
     * Null until setContData succeeds; the next button ignores taps while it is null.
     */
    private String dataUrl;
    private boolean mark;
    private int agesum;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sesame_authorization_activity);
        initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //  浅色状态栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        preferences = getSharedPreferences("data", MODE_PRIVATE);
        customerId = preferences.getString("customerId", "");
        // The address request is sent on every onCreate, so recreating the screen fetches a new
        // link.
        setContData(customerId);
    }
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 matches the startActivityForResult call in onClick, and 200 is what the web view
        // sets after its score request succeeds. The web view's back icon finishes without a
        // result, so this screen gets RESULT_CANCELED (0) and stays open.
        if (requestCode == 101 && resultCode == 200) {
            finish();
        }
    }
    /**
     * 控件初始化
     */
    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("芝麻授权");
        image_back = (ImageView) findViewById(R.id.img_back);
        image_back.setOnClickListener(this);
        next_step_btn = (Button) findViewById(R.id.next_step_btn);
        next_step_btn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "SesameAuthorizationActivity======onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "SesameAuthorizationActivity======onStart");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.next_step_btn:
                // Taps before the response arrives, or after the request failed, do nothing.
                if (dataUrl != null) {
                    Intent intent = new Intent();
                    Bundle bundle=new Bundle();
                    intent.setClass(SesameAuthorizationActivity.this,SesameAuthorizationWebView.class);
                    //bundleUrl键值  自定义
                    bundle.putString("bundleUrl",dataUrl);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 101); //请求code可自定义
                    }


                break;
            default:
                break;
        }
    }

    private void setContData(String customerId) {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        // The web view watches redirects for this same scheme string to know the authorization
        // finished, so the two must stay identical.
        map.put("appSchemes", "share://elephantwallet/auth");
        Log.i(TAG, "SesameAuthorizationActivity=====  Constant.zifuzmxy====="+"share://elephantwallet/auth");

        HttpManager.getManager().postRequest(map, "https://203.0.113.1:7011/zmxy/api/generateAuthInfoUrl", new RequestCallBack() {
            @Override
            public void requestBegin() {
                Log.i(TAG, "SesameAuthorizationActivity==========");
            }

            @Override
            public void requestFailure(IOException e) {
                Log.i(TAG, "SesameAuthorizationActivity======" + e);
                handler.obtainMessage(292, "网络异常,请稍后重试").sendToTarget();
            }

            @Override
            public void requestSuccess(JSONObject mJSONObject) {
                Log.i(TAG, "SesameAuthorizationActivity======" + mJSONObject.getString("data"));
                // The "data" field is the page address; it is stored directly here, so the 291
                // message needs no further work.
                dataUrl = mJSONObject.getString("data");
                Message msg = handler.obtainMessage();
                msg.obj = mJSONObject.getString("data");
                msg.what = 291;
                msg.sendToTarget();
            }

            @Override
            public void requestError(JSONObject mJSONObject) {
                Log.i(TAG, "SesameAuthorizationActivity======" + mJSONObject.toString());
                // The server's "msg" text is shown as a toast through code 292.
                handler.obtainMessage(292, mJSONObject.getString("msg")).sendToTarget();
            }

            @Override
            public void requestEnd() {
                Log.i(TAG, "SesameAuthorizationActivity======");
            }
        });
    }

    /**
     * 获取芝麻分
     */
    private void setSesameSeed(String customerId) {
        // Posts only customerId to the score endpoint. Success posts 295 without reading the body,
        // and both failure paths post 292 with a text.
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);

        HttpManager.getManager().postRequest(map, "https://203.0.113.1:7011/zmxy/api/getScore", new RequestCallBack() {
            @Override
            public void requestBegin() {
                Log.i(TAG, "SesameAuthorizationActivity==========");
            }

            @Override
            public void requestFailure(IOException e) {
                Log.i(TAG, "SesameAuthorizationActivity======" + e);
                handler.obtainMessage(292, "网络异常,请稍后重试").sendToTarget();

            }

            @Override
            public void requestSuccess(JSONObject mJSONObject) {
                Log.i(TAG, "SesameAuthorizationActivity======" + mJSONObject.toString());
                Message msg = handler.obtainMessage();
                msg.what = 295;
                msg.sendToTarget();
            }

            @Override
            public void requestError(JSONObject mJSONObject) {
                Log.i(TAG, "SesameAuthorizationActivity======" + mJSONObject.toString());
                Message msg = handler.obtainMessage();
                msg.obj = mJSONObject.getString("msg");
                msg.what = 292;
                msg.sendToTarget();
            }

            @Override
            public void requestEnd() {
                Log.i(TAG, "SesameAuthorizationActivity======");
            }
        });
    }

    /**
     * Bound to the main thread's Looper because the activity is built there, so callbacks from
     * HttpManager reach the UI thread through it.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 291:
                    // 291 is posted after the address arrives but needs no UI change, because
                    // dataUrl was already set.
                    break;

                case 292:
                    Toast.makeText(SesameAuthorizationActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
                    break;

                case 295:
                    Intent intent = new Intent(SesameAuthorizationActivity.this, MyDataActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
                    // MyDataActivity in the task and brings it forward instead of stacking a
                    // second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                // Other codes show obj as a toast, so a sender must set obj.
                default:
                    Toast.makeText(SesameAuthorizationActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
            }
        }


    };
    /**
     * Navigates toward the parent declared for this activity before the default back handling.
     * getParentActivityIntent returns null when no parent is declared, leaving only the normal
     * back. If the parent belongs to another task, shouldUpRecreateTask is true and a fresh parent
     * stack is started; otherwise navigateUpTo returns to the existing parent with CLEAR_TOP.
     */
    @Override
    public void onBackPressed() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (upIntent != null) {
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
                Toast.makeText(SesameAuthorizationActivity.this, "MainActivity===00", Toast.LENGTH_LONG).show();
            } else {
                upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NavUtils.navigateUpTo(SesameAuthorizationActivity.this, upIntent);
                Toast.makeText(SesameAuthorizationActivity.this, "MainActivity===111", Toast.LENGTH_LONG).show();
            }
        }
        // Runs in every case, so this activity also finishes after the up navigation.
        super.onBackPressed();
    }

    /**
     * 通过授权链接跳转支付宝完成认证
     */
    private void doVerify(String url) {
        // Opens the authorization link through an external app when one handles the scheme that
        // hasApplication checks. Otherwise it asks whether to open a download page in the browser.
        if (hasApplication()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipay" + "s://platformapi/startapp?appId=20000067&url=" + url + URLEncoder.encode(url)));
            SesameAuthorizationActivity.this.startActivity(intent);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The positive button only opens the download page; it does not run
                            // the check again afterwards.
                            intent.setData(Uri.parse("https://m.alipay.com"));
                            SesameAuthorizationActivity.this.startActivity(intent);
                        }
                    }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The negative button only closes the dialog.
                    dialog.dismiss();
                }
            }).show();
        }

    }

    /**
     * Asks PackageManager for activities that can view a URI with that scheme. It returns true
     * when at least one matches, and false for a null or empty list.
     */
    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }


}
