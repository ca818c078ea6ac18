/*
 * Drives the home screen. It reads the saved customerId, then, when the network is up, starts two
 * POST requests and a background IP lookup. The response callbacks store a verification code in
 * the static verifyCodeBean and the parsed account data in userInfoBean, and send some outcomes to
 * the handler. When the apply button is pressed, onClick reads those two results to choose between
 * a login prompt, a data-completion dialog, an information dialog or the apply screen. A login
 * result with code 800 runs both requests again with the new customerId.
 */
package cash.payment.zhiduojin.base.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cash.payment.zhiduojin.base.Activity.LeaseBackApplyForActivity;
import cash.payment.zhiduojin.base.Activity.LoginActivity;
import cash.payment.zhiduojin.base.Activity.MyDataActivity;
import cash.payment.zhiduojin.base.BaseBean.VerifyCodeBean;
import cash.payment.zhiduojin.base.BaseBean.userVerificationInfoBean;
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

/**
 * <p>
 * 主页面
 */

public class CusFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "CusFragment";
    /**
     * This field is static, so every instance shares it, and it is replaced by each verifyUserinfo
     * response. It stays null until the first response arrives.
     */
    public static VerifyCodeBean verifyCodeBean;
    private String customerId;
    private TextView title;
    private View view;
    /**
     * Starts as an empty string and is overwritten by the background thread in getNetIp. Code that
     * reads it before that thread finishes sees the empty value.
     */
    public static String IP = "";// 设备IP
    private SharedPreferences preferences;
    private CustomDialog selfDialog;
    private PublicBankDialog publicBankDialog;
    private int datamemory;
    private Button btn_application;

    /**
     * Filled only when the userVerificationInfo response reports success. Until then onClick does
     * nothing past the login check.
     */
    private userVerificationInfoBean.DataBean userInfoBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cusfragment_activity, container, false);
        preferences = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        // An empty string means no user is logged in. verifyUserinfo, userVerificationInfo and
        // onClick all treat null and empty the same way.
        customerId = preferences.getString("customerId", "");
        // 判断当前版本是否不低于19;把状态栏文字颜色变黑
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initView(view);
        // Created before the network check because the offline branch below and the handler both
        // use it.
        publicBankDialog = new PublicBankDialog();
        if (DateUtil.isNetworkAvailable(getActivity())) {
            // The two requests run independently and may complete in either order. onClick needs
            // both of their results before it can do more than show the login prompt.
            verifyUserinfo(customerId);
            userVerificationInfo();
            getNetIp();
        } else {
            publicBankDialog.myfeedBankDialog(getActivity(), "提示", "网络不可用!", "确定");
        }
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 800登录
        if (resultCode == 800) {

            customerId = data.getStringExtra("customerId");
            verifyUserinfo(customerId);
            userVerificationInfo();
        }
    }

    // 获取设备的ip地址
    public void getNetIp() {
        // Runs on a separate thread so the network lookup in Utils.GetNetIp stays off the main
        // thread.
        new Thread() {
            @Override
            public void run() {
                IP = Utils.GetNetIp();
                Log.i(TAG, "ip==" + IP);
            }
        }.start();
    }

    private void initView(View view) {
        title = (TextView) view.findViewById(R.id.title);
        title.setText("首页");
        btn_application = (Button) view.findViewById(R.id.btn_application);
        btn_application.setOnClickListener(this);

    }

    // 验证信息是否完善
    private void verifyUserinfo(String customerId) {
        // With no customerId, no request is sent and verifyCodeBean keeps its previous value,
        // which may be null.
        if (customerId == null || customerId.equals("")) {
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("customerId", customerId);
            HttpManager.getManager().postRequest(map, "https://203.0.113.17:7011/order/api/verifyingUserInfo", new RequestCallBack() {
                @Override
                public void requestBegin() {
                }

                @Override
                public void requestFailure(IOException e) {
                    // The handler turns this message into a dialog that shows the text passed as
                    // obj.
                    handler.obtainMessage(292, "网络异常,请稍后重试").sendToTarget();
                }

                @Override
                public void requestSuccess(JSONObject obj) {
                    Log.i(TAG, "verifyUserinfo=====requestSuccess=" + obj.toString());
                    verifyCodeBean = new VerifyCodeBean();
                    // Only the code is stored on success. Message 296 below reaches the handler's
                    // default case, so nothing is shown yet; the stored code is only read when the
                    // apply button is clicked.
                    verifyCodeBean.setVerifyCode(obj.getInteger("code"));
                    Message msg = handler.obtainMessage();
                    msg.what = 296;
                    msg.sendToTarget();
                }

                @Override
                public void requestError(JSONObject obj) {
                    Log.i(TAG, "verifyUserinfo---requestError==========验证用户信息是否完善============" + obj.toString());
                    Log.i(TAG, "verifyUserinfo---requestError=======验证用户信息是否完善===============" + obj.getInteger("code"));
                    // Unlike the other paths, the error path stores both code and msg and sends no
                    // handler message, so the user sees this message only on the next button
                    // click.
                    verifyCodeBean = new VerifyCodeBean();
                    verifyCodeBean.setVerifyCode(obj.getInteger("code"));
                    verifyCodeBean.setVerifyMsg(obj.getString("msg"));
                }

                @Override
                public void requestEnd() {
                    Log.i(TAG, "requestEnd======");
                }
            });

        }
    }

    // 获取用户认证相关资料
    private void userVerificationInfo() {
        // Reads the customerId field rather than taking a parameter, so in onActivityResult the
        // field must be updated before this method is called.
        if (customerId == null || customerId.equals("")) {
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("customerId", customerId);
            HttpManager.getManager().postRequest(map, "https://203.0.113.17:7011/order/api/userVerificationInfo", new RequestCallBack() {
                @Override
                public void requestBegin() {
                    Log.i(TAG, "userVerificationInfo_URL" + "=====" + "HomeFragment" + "=====");
                }

                @Override
                public void requestFailure(IOException e) {
                    Log.i(TAG, "userVerificationInfo_URL" + "===" + "HomeFragment" + "===" + e);
                }

                @Override
                public void requestSuccess(JSONObject obj) {
                    Log.i(TAG, "userVerificationInfo_URL" + "==" + "HomeFragment" + "=requestSuccess===" + obj.toString());
                    boolean success = obj.getBoolean("success");
                    // When success is false, userInfoBean keeps its old value. Message 304 is
                    // still sent, but the handler ignores it.
                    if (success) {
                        Gson gson = new Gson();
                        userInfoBean = gson.fromJson(obj.getString("data"), userVerificationInfoBean.DataBean.class);

                    }
                    Message msg = handler.obtainMessage();
                    msg.what = 304;
                    msg.sendToTarget();
                }

                @Override
                public void requestError(JSONObject obj) {
                    Log.i(TAG, "userVerificationInfo_URL" + "===requestError===" + obj.toString());
                    Message msg = handler.obtainMessage();
                    // The server's msg text is passed as obj, and the handler's 292 case shows it
                    // in a dialog.
                    msg.obj = obj.getString("msg");
                    msg.what = 292;
                    msg.sendToTarget();
                }

                @Override
                public void requestEnd() {
                    Log.i(TAG, "requestError======");
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_application:
                // Nothing happens unless Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    if (customerId == null || customerId.equals("")) {
                        myDialog("login", "提示", "您目前还没登录,请前往登录?");
                    } else {
                        if (userInfoBean != null) {
                            // The realName dialog appears only when all five items report isHave()
                            // as false. If even one item is present, the code falls through to the
                            // server's verification code.
                            if (!userInfoBean.getRealName().isHave() && !userInfoBean.getContacts().isHave() && !userInfoBean.getMobileData().isHave() && !userInfoBean.getTaobaoInfo().isHave() && !userInfoBean.getBankNumber().isHave()) {
                                realNameDialog("提示", "您还未认证,请前往认证!");
                                return;
                            }
                            // When verifyCodeBean is null or its code is 0 or below, the click
                            // does nothing. For example, a click made before the verifyUserinfo
                            // response arrives is ignored.
                            if (verifyCodeBean != null && !verifyCodeBean.equals("") && verifyCodeBean.getVerifyCode() > 0) {
                                Log.i(TAG, "getVerifyCode" + "========" + verifyCodeBean.getVerifyCode());
                                // Codes 300, 302, 303, 304 and 307 open myDialog with a mark that
                                // leads to the data screen. Code 200 opens the apply activity.
                                // Codes 305, 306 and any other positive value only show the server
                                // message.
                                if (verifyCodeBean.getVerifyCode() == 306) {
                                    publicBankDialog.myfeedBankDialog(getActivity(), "提示", verifyCodeBean.getVerifyMsg(), "确定");
                                } else if (verifyCodeBean.getVerifyCode() == 300) {
                                    myDialog("realName", "提示", verifyCodeBean.getVerifyMsg());
                                } else if (verifyCodeBean.getVerifyCode() == 307) {
                                    myDialog("Sesame", "提示", verifyCodeBean.getVerifyMsg());
                                } else if (verifyCodeBean.getVerifyCode() == 302) {
                                    myDialog("contacts", "提示", verifyCodeBean.getVerifyMsg());
                                } else if (verifyCodeBean.getVerifyCode() == 303) {
                                    myDialog("Bank", "提示", verifyCodeBean.getVerifyMsg());
                                } else if (verifyCodeBean.getVerifyCode() == 304) {
                                    myDialog("operator", "提示", verifyCodeBean.getVerifyMsg());
                                } else if (verifyCodeBean.getVerifyCode() == 305) {
                                    publicBankDialog.myfeedBankDialog(getActivity(), "提示", verifyCodeBean.getVerifyMsg(), "确定");
                                } else if (verifyCodeBean.getVerifyCode() == 200) {
                                    Intent applyIntent = new Intent(getActivity(), LeaseBackApplyForActivity.class);
                                    startActivity(applyIntent);
                                } else {
                                    publicBankDialog.myfeedBankDialog(getActivity(), "提示", verifyCodeBean.getVerifyMsg(), "确定");
                                }

                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, which
     * lets the network callbacks send messages that are then handled on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 291:
                    Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_LONG).show();
                    break;
                case 292:
                    // A response can arrive after the fragment is detached, when getActivity()
                    // returns null. In that case the dialog is skipped.
                    if (getActivity() != null) {
                        publicBankDialog.myfeedBankDialog(getActivity(), "提示", msg.obj.toString(), "确定");
                    }
                    break;

                default:
                    break;

            }
        }

    };

    // 未认证 需要前往认证
    private void realNameDialog(String title, String message) {
        // Each call replaces the selfDialog field, and both button listeners dismiss whatever
        // dialog the field holds at click time.
        selfDialog = new CustomDialog(getActivity());
        selfDialog.setTitle(title);
        selfDialog.setMessage(message);
        selfDialog.setYesOnclickListener("确定", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // 点击确定 前往数据页面
                Intent dataIntent = new Intent(getActivity(), MyDataActivity.class);
                startActivity(dataIntent);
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
     * diaMark selects what happens when the user confirms. "login" starts LoginActivity for a
     * result so onActivityResult can pick up the new customerId. "realName", "Sesame", "Bank",
     * "contacts" and "operator" each open MyDataActivity with extra mark 297. Any other mark only
     * dismisses the dialog.
     */
    private void myDialog(final String diaMark, String title, String message) {
        selfDialog = new CustomDialog(getActivity());
        selfDialog.setTitle(title);
        selfDialog.setMessage(message);
        selfDialog.setYesOnclickListener("确定", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // 点击确定 前往登录或数据页面
                if (diaMark.equals("login")) {
                    Intent loginInt = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(loginInt, 100);
                } else if (diaMark.equals("realName")) {
                    Intent dataIntent = new Intent(getActivity(), MyDataActivity.class);
                    dataIntent.putExtra("mark", 297);
                    startActivity(dataIntent);
                } else if (diaMark.equals("Sesame")) {
                    // This branch reads userInfoBean, which onClick has already checked for null
                    // before it calls this method with this mark.
                    if (userInfoBean.getTaobaoInfo().isNeedUpdate()) {
                        Intent dataIntent = new Intent(getActivity(), MyDataActivity.class);
                        dataIntent.putExtra("mark", 297);
                        startActivity(dataIntent);
                    } else {
                        Intent dataIntent = new Intent(getActivity(), MyDataActivity.class);
                        dataIntent.putExtra("mark", 297);
                        startActivity(dataIntent);
                    }
                } else if (diaMark.equals("Bank")) {
                    Intent dataIntent = new Intent(getActivity(), MyDataActivity.class);
                    dataIntent.putExtra("mark", 297);
                    startActivity(dataIntent);
                } else if (diaMark.equals("contacts")) {
                    Intent dataIntent = new Intent(getActivity(), MyDataActivity.class);
                    dataIntent.putExtra("mark", 297);
                    startActivity(dataIntent);
                } else if (diaMark.equals("operator")) {
                    Intent dataIntent = new Intent(getActivity(), MyDataActivity.class);
                    dataIntent.putExtra("mark", 297);
                    startActivity(dataIntent);
                }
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

}
