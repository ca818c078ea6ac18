/*
 * Builds the user tab. It reads the saved phone, customerId and name from the "data" preferences
 * and shows either a signed-in header or a login entry. Taps route to feedback, profile, orders,
 * questions, about and login screens; entries that need a customer ID show a prompt dialog instead
 * when it is empty. On creation it posts a service-configuration request whose callback parses the
 * "data" field into userdataBean and messages the main-thread handler, which fills in service
 * hours. The customer-service entry reads that bean to open a bottom sheet of contacts, and a
 * confirmed phone tap checks CALL_PHONE before opening the dialer.
 */
package cash.payment.zhiduojin.base.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cash.payment.zhiduojin.base.Activity.AboutActivity;
import cash.payment.zhiduojin.base.Activity.CommonQuestionsActivity;
import cash.payment.zhiduojin.base.Activity.FeedBackActivity;
import cash.payment.zhiduojin.base.Activity.LoginActivity;
import cash.payment.zhiduojin.base.Activity.MyDataActivity;
import cash.payment.zhiduojin.base.Activity.OrderActivity;
import cash.payment.zhiduojin.base.BaseBean.CompanyInfoBean;
import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.HttpClient.RequestCallBack;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.CustomDialog;
import cash.payment.zhiduojin.base.Util.DateUtil;
import cash.payment.zhiduojin.base.Util.PublicBankDialog;
import cash.payment.zhiduojin.base.Util.Utils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

//我的页面

public class UserFragent extends Fragment implements View.OnClickListener {
    private View view;
    public static String TAG = "UserFragent";
    /**
     * Opened once in onCreateView and read again in onResume, so onResume relies on onCreateView
     * having run first.
     */
    private SharedPreferences preferences;
    private String phone;
    private String userName;
    /**
     * An empty or null value is treated everywhere in this class as "not logged in" and gates the
     * feedback, profile and order entries.
     */
    private String customerId;
    private LinearLayout user_orderLayout;
    private TextView my_header_name;
    private ImageView my_header_image;
    private LinearLayout login_text;
    private LinearLayout user_content;
    private LinearLayout user_long;
    private LinearLayout feed_back;
    private LinearLayout user_customer_telephone;
    private LinearLayout user_about;
    private LinearLayout user_ll_wtin;
    private PublicBankDialog dialog;
    private TextView numberRentals;
    private TextView my_header_mobile;
    private TextView title;
    private TextView user_customer_time;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.userfragment, container, false);
        // 控制页面的返回逻辑
        preferences = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        // Missing keys default to an empty string, so a fresh install falls into the logged-out
        // branches rather than hitting null.
        phone = preferences.getString("phone", "");
        customerId = preferences.getString("customerId", "");
        userName = preferences.getString("name", "");

        // The root view must be focusable in touch mode to receive key events; without focus
        // backListener would never see the back key.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(backListener);
        Log.i(TAG, "UserFragent==========" + customerId);
        // initView has to run before the network check because the offline branch below uses the
        // dialog that initView creates.
        initView(view);
        if (DateUtil.isNetworkAvailable(getActivity())) {

            companyInfo();

        } else {
            dialog.myfeedBankDialog(getActivity(), "提示", "网络不可用!", "确定");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the name is re-read on resume; phone and customerId keep the values from creation
        // or from onActivityResult.
        userName = preferences.getString("name", "");
        // The customer ID alone decides which header is visible; a signed-in user with no saved
        // name sees the fallback label instead of a blank.
        if (customerId != null && !customerId.equals("")) {

            user_long.setVisibility(View.VISIBLE);
            login_text.setVisibility(View.GONE);
            if (userName != null && !userName.equals("")) {
                my_header_name.setText(userName);
            } else {
                my_header_name.setText("未认证");
            }

            // The phone is passed through Utils.replacePhoneWithAsterisk before display, so the
            // header never shows the raw stored number.
            my_header_mobile.setText(Utils.replacePhoneWithAsterisk(phone));
        } else {
            user_long.setVisibility(View.GONE);
            login_text.setVisibility(View.VISIBLE);
        }
    }

    private void initView(View view) {
        user_about = view.findViewById(R.id.user_user_about);
        user_about.setOnClickListener(this);
        user_ll_wtin = view.findViewById(R.id.user_ll_wtin);
        user_ll_wtin.setOnClickListener(this);

        feed_back = view.findViewById(R.id.feed_back);
        feed_back.setOnClickListener(this);
        my_header_image = view.findViewById(R.id.my_header_image);

        my_header_image.setOnClickListener(this);
        user_content = view.findViewById(R.id.user_content);
        user_content.setOnClickListener(this);

        title = view.findViewById(R.id.title);
        title.setText("我的");
        login_text = view.findViewById(R.id.login_text);
        login_text.setOnClickListener(this);
        user_long = view.findViewById(R.id.user_long);
        my_header_mobile = view.findViewById(R.id.my_header_mobile);
        my_header_name = view.findViewById(R.id.my_header_name);
        numberRentals = view.findViewById(R.id.my_header_settings);
        user_orderLayout = view.findViewById(R.id.user_orderLayout);
        user_orderLayout.setOnClickListener(this);

        // Created here and reused for every prompt, so onClick and the offline branch in
        // onCreateView depend on initView having run.
        dialog = new PublicBankDialog();
        // Bound here so the handler can write the service hours once the configuration response
        // arrives.
        service_time = view.findViewById(R.id.service_time);
        user_customer_telephone = view.findViewById(R.id.user_customer_telephone);
        user_customer_telephone.setOnClickListener(this);


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 800 copies the login result; the onResume that follows replaces
        // userName with the stored preference, while customerId and phone keep these values.
        if (resultCode == 800) {
            customerId = data.getStringExtra("customerId");
            phone = data.getStringExtra("phone");
            userName = data.getStringExtra("userName");
        }
    }


    @Override
    public void onClick(View v) {
        // Every branch is gated by Utils.isFastClick, so a rejected rapid tap does nothing at all.
        switch (v.getId()) {
            case R.id.feed_back:
                if (Utils.isFastClick()) {
                    if (customerId != null && !customerId.equals("")) {
                        Intent feed_back = new Intent(getActivity(), FeedBackActivity.class);
                        startActivity(feed_back);
                    } else {
                        dialog.myfeedBankDialog(getActivity(), "提示", "您还没登录请先登录!", "确定");
                    }
                }
                break;
            case R.id.login_text:
                if (Utils.isFastClick()) {
                    Intent login = new Intent(getActivity(), LoginActivity.class);
                    // Started for a result so that onActivityResult can pick up the new customer
                    // ID when the login screen returns code 800.
                    startActivityForResult(login, 100);
                }
                break;

            case R.id.user_content:
                if (Utils.isFastClick()) {
                    if (customerId != null && !customerId.equals("")) {
                        Intent intent_repayment = new Intent(getActivity(), MyDataActivity.class);
                        startActivity(intent_repayment);
                    } else {
                        dialog.myfeedBankDialog(getActivity(), "提示", "您还没登录请先登录!", "确定");
                    }


                }
                break;

            case R.id.user_customer_telephone:

                // 客服信息尚未加载时不处理
                if (Utils.isFastClick() && userdataBean != null) {
                    serviceWx = userdataBean.getServiceWx();
                    serviceKhuQq = userdataBean.getServiceQq();
                    servicePhone = userdataBean.getServicePhone();

                    // When all three contacts are null nothing opens; an empty string still opens
                    // the sheet, where that row is hidden and shown as a dash.
                    if (serviceWx == null && serviceKhuQq == null && servicePhone == null) {


                    } else {

                        showShareDialogOnBottom();
                    }


                }

                break;

            case R.id.user_ll_wtin:
                if (Utils.isFastClick()) {
                    Intent CommonQuestions = new Intent(getActivity(), CommonQuestionsActivity.class);
                    startActivity(CommonQuestions);


                }

                break;


            case R.id.user_orderLayout:


                if (Utils.isFastClick()) {


                    if (customerId != null && !customerId.equals("")) {
                        Intent order = new Intent(getActivity(), OrderActivity.class);
                        startActivity(order);
                    } else {
                        dialog.myfeedBankDialog(getActivity(), "提示", "您还没登录请先登录!", "确定");
                    }


                }


                break;

            case R.id.user_user_about:

                if (Utils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), AboutActivity.class);
                    startActivity(intent);
                }
                break;


        }
    }

    //弹出分享的相关的dialog
    private Dialog showSharedialog;
    /**
     * Copied from userdataBean on each customer-service tap; servicePhone is also read later by
     * requestPermission and the permission callback, so it must hold the last shown number.
     */
    private String serviceWx = null;
    private String serviceKhuQq = null;
    private String servicePhone = null;

    @SuppressLint("ResourceAsColor")
    public void showShareDialogOnBottom() {
        showSharedialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View shareView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_main_share_bottom, null);
        RelativeLayout close = shareView.findViewById(R.id.iv_dismiss);
        TextView serviceQq = shareView.findViewById(R.id.serviceQq);
        TextView phone = shareView.findViewById(R.id.servicePhone);
        TextView wechat = shareView.findViewById(R.id.wechatID);
        LinearLayout layoutPhone = shareView.findViewById(R.id.layout_servicePhone);
        LinearLayout layoutcircleQQ = shareView.findViewById(R.id.circleQQ);
        LinearLayout layoutserviceWx = shareView.findViewById(R.id.serviceWx);


        // QQ and WeChat values are trimmed before the blank check, but the phone check below is
        // not, so a phone of only spaces still shows its row.
        if (serviceKhuQq == null || serviceKhuQq.trim().equals("")) {
            serviceQq.setText("          —          ");
            serviceQq.setTextColor(getResources().getColor(R.color.color_hui));
            layoutcircleQQ.setVisibility(View.GONE);
        } else {
            layoutcircleQQ.setVisibility(View.VISIBLE);

            serviceQq.setText(serviceKhuQq);
        }
        if (servicePhone == null || servicePhone.equals("")) {
            phone.setText("          —          ");
            phone.setTextColor(getResources().getColor(R.color.color_hui));
            layoutPhone.setVisibility(View.GONE);
        } else {

            layoutPhone.setVisibility(View.VISIBLE);

            phone.setText(servicePhone);
            // Tapping the phone row only asks for confirmation; dialing starts from the
            // confirmation dialog.
            layoutPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastClick()) {
                        myDialog(servicePhone);
                    }


                }
            });


        }
        if (serviceWx == null || serviceWx.trim().equals("")) {
            wechat.setText("          —          ");
            wechat.setTextColor(getResources().getColor(R.color.color_hui));
            layoutserviceWx.setVisibility(View.GONE);
        } else {

            layoutserviceWx.setVisibility(View.VISIBLE);


            wechat.setText(serviceWx);
        }


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSharedialog.dismiss();
            }
        });
        // Content is set before the window is adjusted; the window is then pinned to the bottom at
        // full screen width so it appears as a bottom sheet.
        showSharedialog.setContentView(shareView);
        Window dialogWindow = showSharedialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        showSharedialog.show();
    }


    private CustomDialog selfDialog;

    //提示框
    private void myDialog(final String servicePhone) {
        // A new dialog is built on each call, and the field keeps the latest one so its own button
        // listeners can dismiss it.
        selfDialog = new CustomDialog(getActivity());
        selfDialog.setTitle("提示");
        selfDialog.setMessage("您确定拨打" + servicePhone + "吗?");
        selfDialog.setYesOnclickListener("确定", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Dialing or the permission request starts before the confirmation closes; both
                // read the servicePhone field rather than this method's parameter.
                requestPermission();


                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener("取消", new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }

    /**
     * Below Android M, CALL_PHONE is granted at install time, so the number is dialed directly;
     * from M on it is checked at runtime.
     */
    private void requestPermission() {
//判断当前Android版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);

            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // Dialing then waits for onRequestPermissionsResult, which matches this request
                // code 100.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 100);

            } else {
                diallPhone(servicePhone);
            }
        } else {
            diallPhone(servicePhone);
        }
    }


    //再次获取到拨打电话权限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 100:
                // An empty grantResults array, as delivered for a cancelled request, is treated
                // the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //拨打电话
                    diallPhone(servicePhone);
                } else {
                    Toast.makeText(getContext(), "CALL_PHONE Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    //点击打开拨号界面
    public void diallPhone(String phoneNum) {


        Intent intent = new Intent(Intent.ACTION_DIAL);
        // For a stored number such as 12345 the URI becomes "tel:12345"; ACTION_DIAL opens the
        // dialer with it filled in and leaves the call to the user.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);

    }


    /**
     * Starting at zero makes the first back press always exceed the two-second window, so one
     * press never exits.
     */
    private long exitTime = 0L;

    public View.OnKeyListener backListener = new View.OnKeyListener() {

        @Override

        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

            // Only ACTION_DOWN is counted, so each physical press is measured once rather than
            // twice with its ACTION_UP. Example: a press at 10000 ms finds 10000 - 0 > 2000 and
            // stores 10000; a press at 11500 ms gives 1500 and exits, while one at 13000 ms gives
            // 3000 and restarts the window.
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {


                // 如果两次按键时间间隔大于2秒，则不退出

                if (System.currentTimeMillis() - exitTime > 2000) {

                    //把当前的系统时间赋值给exitTime

                    exitTime = System.currentTimeMillis();

                } else {

                    //否则退出程序

                    getActivity().finish();

                    System.exit(0);

                }

                // Returning true consumes the back key, so the activity's own back handling never
                // runs for it.
                return true;

            }

            return false;

        }

    };


    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so
     * network callbacks post here to touch views on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 296:
                    // If either time is missing the label keeps its layout text.
                    if (userdataBean.getServiceStartTime()==null||userdataBean.getServiceEndTime()==null){
                        
                    }
                    else {
                        // With a start of 09:00 and an end of 18:00 the label reads the prefix
                        // followed by "09:00-18:00" inside parentheses.
                        service_time.setText("(在线时间"+userdataBean.getServiceStartTime()+"-"+userdataBean.getServiceEndTime()+")");
                    }
                   
                    break;

                case 291:


                    break;
                case 292:
                    // Code 292 skips the toast when the fragment is detached; the default branch
                    // makes no such check.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                    }
                    break;

                default:
                    // Codes other than 291, 292 and 296 fall through here and show msg.obj as
                    // text.
                    Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * Stays null until the configuration request succeeds, which is why the customer-service tap
     * ignores clicks before then.
     */
    private CompanyInfoBean.DataBean userdataBean;
    private TextView service_time;

    private void companyInfo() {

        // The request carries an empty body.
        Map<String, Object> map = new HashMap<String, Object>();

        HttpManager.getManager().postRequest(map, "https://203.0.113.17:7011/mainConfig/api/getMainConfigInfo",

                new RequestCallBack() {
                    @Override
                    public void requestBegin() {
                        Log.i(TAG, "UserFragent==========");


                    }

                    @Override
                    public void requestSuccess(JSONObject obj) {
                        Log.i(TAG, "UserFragent====companyInfo==" + obj.toString());
                        // The "data" field is read as a string and trimmed before Gson maps it
                        // onto CompanyInfoBean.DataBean.
                        String Data = obj.getString("data");
                        Data = Data.trim();

                        Log.i(TAG, "OrderFragment====Data==" + Data);
                        userdataBean = new Gson().fromJson(Data, CompanyInfoBean.DataBean.class);




                        // obtainMessage takes a pooled message already targeted at handler, so
                        // sendToTarget queues it to run on the handler's thread; the attached
                        // response text is not read for code 296.
                        Message msg = handler.obtainMessage();

                        msg.obj = obj.toString();
                        msg.what = 296;
                        msg.sendToTarget();

                    }

                    @Override
                    public void requestError(JSONObject obj) {
                        Log.i(TAG, "UserFragent===companyInfo===" + obj.toString());
                        // The server's "msg" text becomes the toast for code 292.
                        handler.obtainMessage(292, obj.getString("msg")).sendToTarget();




                    }

                    @Override
                    public void requestFailure(IOException e) {
                        Log.i(TAG, "requestFailure======" + e);
                        // Transport failures reuse code 292 with a fixed message, so the user sees
                        // the same kind of toast as for a server error.
                        handler.obtainMessage(292, "网络异常,请稍后重试").sendToTarget();

                    }

                    @Override
                    public void requestEnd() {
                        Log.i(TAG, "UserFragent======");

                    }
                }

        );
    }


}
