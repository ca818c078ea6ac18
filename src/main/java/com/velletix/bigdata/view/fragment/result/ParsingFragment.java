/*
 * Runs the parsing screen while an AuthTaskPresenter polls the task, and implements ParsingView so
 * the presenter can drive the animations, dialogs and result display. initView binds the widgets,
 * and initData then builds the handler and presenter, so it relies on those views already being
 * bound. The screen leaves in one of two ways, chosen by errorBackType. With "finish" it passes
 * the result to the SDK callback and finishes the activity; with "backhome" it returns to the main
 * screen. A delayed message 1301 also returns to the main screen, so the other exit paths remove
 * it before they leave.
 */
package com.velletix.bigdata.view.fragment.result;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velletix.bigdata.R;
import com.velletix.bigdata.VelleTixSDK;
import com.velletix.bigdata.base.businessbase.BaseWebViewFragment;
import com.velletix.bigdata.bean.ParseParam;
import com.velletix.bigdata.bean.StartParams;
import com.velletix.bigdata.bean.TitleConfig;
import com.velletix.bigdata.bean.VelletixCallBackData;
import com.velletix.bigdata.common.MessageHandler;
import com.velletix.bigdata.utils.FragmentHelper;
import com.velletix.bigdata.utils.NetworkUtils;
import com.velletix.bigdata.utils.StringUtils;
import com.velletix.bigdata.utils.ToastUtils;
import com.velletix.bigdata.view.MainActivity;
import com.velletix.bigdata.widget.BigSectorView;
import com.velletix.bigdata.widget.FocusLineView;
import com.velletix.bigdata.widget.ParseResultView;
import com.velletix.bigdata.widget.PointView;
import com.velletix.bigdata.widget.SingleSectorView;
import com.velletix.bigdata.widget.SuccessView;

/**
 * 解析验证界面
 *
 */
public final class ParsingFragment extends BaseWebViewFragment
implements MessageHandler.Callback2, ParsingContract.ParsingView {

    /**
     * Delivers message 1301 to onHandleMessage. It is created in initData.
     */
    private MessageHandler handler;
    /**
     * Created only when MainActivity supplies a ParseParam.
     */
    private AuthTaskPresenter presenter;
    /**
     * Holds the most recent captcha or code dialog. scheduleBackCallback dismisses it if it is
     * still showing when the delayed exit runs.
     */
    private Dialog dialog; //验证码弹框
    private VelletixCallBackData resultData;
    private StartParams startParams;
    private TitleConfig titleConfig;
    /**
     * Either "finish" or "backhome". initData falls back to "backhome" when TitleConfig gives no
     * value.
     */
    private String errorBackType;

    private ParseResultView parseResultView; //解析数据动画
    private FocusLineView focusLineView; //聚焦线
    private SingleSectorView singleSectorView; //单扇形
    private BigSectorView bigSectorView; //大扇形
    private PointView pointView; //定位点
    private SuccessView successView; //解析成功图标

    private TextView toastText;
    private TextView successText;
    private TextView errorText;
    private RelativeLayout loadingLayout;
    private RelativeLayout successLayout;
    private RelativeLayout backgroundLayout;

    private long timeoutDelay = 4000;

    /**
     * 出错后返回或结束前的延时
     */
    private long finishDelay = 2000;

    @Override
    protected int getLayoutId() {
        return R.layout.xinayan_parsing_fragment;
    }

    /**
     * Handles the back action. It stops polling, then reports an interruption (code 0) to the SDK
     * and finishes the activity if the presenter had already stopped or the mode is "finish".
     * Otherwise, in "backhome" mode, it returns to the main screen. It always returns true.
     */
    @Override
    public boolean isCacheEnabled() {
        // Read before stopPolling, so the value reflects the state before this call.
        boolean stopped = presenter.isStopped();
        presenter.stopPolling();
        VelletixCallBackData data = presenter.getResult();
        if (stopped || "finish".equals(errorBackType)) { //已停止或返回方式为finish时结束并回调
            errorText.setVisibility(View.GONE);
            data.setCode(0);
            data.setMessage("用户中断");
            VelleTixSDK.getInstance().getXybdResultCallback().onCallBack(data);
            getHostActivity().finish();
        } else { //返回方式为backhome时回到主界面
            if ("backhome".equals(errorBackType)) {
                errorText.setVisibility(View.GONE);
                // Cancels a pending 1301 from showError so backToMain does not run a second time.
                handler.removeMessages(1301);
                ((MainActivity) getBaseActivity()).backToMain();
            }
        }
        return true;
    }

    @Override
    public void onBackClicked() {
        // Back clicks take the same path as the back action.
        isCacheEnabled();
    }

    /**
     * 用户取消手动输入验证码
     */
    private void onUserCancelCaptcha() {
        VelletixCallBackData data = presenter.getResult();
        data.setCode(0);
        data.setMessage("用户取消验证码输入");
        errorText.setText("用户取消验证码输入");
        errorText.setVisibility(View.VISIBLE);
        scheduleBackCallback(data);
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending message and runnable, including 1301. This keeps
        // backToMain from firing after the fragment is destroyed.
        releaseResources();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void releaseResources() {
        stopAnimations();
        presenter.stopPolling();
    }

    @Override
    public void initData() {
        handler = new MessageHandler(this);
        startParams = ((MainActivity)getBaseActivity()).getStartParams();
        ParseParam param = ((MainActivity)getBaseActivity()).getParseParam();
        // Without a ParseParam there is no presenter, so the method returns early. The title
        // settings, colours and animations are then never applied.
        if (param == null)  {
            ToastUtils.show(getHostActivity(), "解析参数为空");
            return;
        } else {
            presenter = new AuthTaskPresenter(this, startParams, param);
        }
        titleConfig = ((MainActivity)getBaseActivity()).getTitleConfig();
        if (titleConfig!=null && !TextUtils.isEmpty(titleConfig.getErrorBackType())) {
            errorBackType = titleConfig.getErrorBackType();
        } else {
            errorBackType = "backhome";
        }
        applyTitleConfig(titleConfig);
        // Color.parseColor turns a string such as "#FF0000" into one ARGB int, and that int is
        // applied to every animated widget and to both texts. It throws IllegalArgumentException
        // for a string it cannot parse.
        if (titleConfig != null && !StringUtils.isEmpty(titleConfig.getAnimViewColor())) {
            int tColor = Color.parseColor(titleConfig.getAnimViewColor());
            focusLineView.setColor(tColor);
            singleSectorView.setColors(tColor,tColor);
            bigSectorView.setColor(tColor);
            successView.setColors(tColor,tColor);
            pointView.setColor(tColor);
            parseResultView.setColor(tColor);
            toastText.setTextColor(tColor);
            successText.setTextColor(tColor);
        }
        if(titleConfig != null && !TextUtils.isEmpty(titleConfig.getResultPageBackColor())){//设置界面背景
            int b_color = Color.parseColor(titleConfig.getResultPageBackColor());
            backgroundLayout.setBackgroundColor(b_color);
        }
        // Starts the loading animations once the colours are set.
        resetAnimations("");
    }

    @Override
    public void initView(View view) {
        toastText = (TextView) findView(R.id.velletix_toast);
        successText = (TextView) findView(R.id.velletix_success);
        errorText = (TextView) findView(R.id.tvError);
        loadingLayout = (RelativeLayout) findView(R.id.rl_parsingLoading);
        singleSectorView = (SingleSectorView) findView(R.id.velletixSingleSectorView);
        bigSectorView = (BigSectorView) findView(R.id.velletixBigSectorView);
        pointView = (PointView) findView(R.id.velletixPointView);
        focusLineView = (FocusLineView)findView(R.id.velletixFocusLineView);
        successView = (SuccessView)findView(R.id.velletixSuccessView);
        successLayout = (RelativeLayout)findView(R.id.xinayan_rl_sucess);
        backgroundLayout = (RelativeLayout) findView(R.id.velletix_rlbacg);
        parseResultView = (ParseResultView) findView(R.id.velletixPV);
        // Each progress update from ParseResultView is posted to the UI thread before it changes
        // toastText.
        parseResultView.setOnProcessListener(new ParseResultView.OnProcessListener() {
            @Override
            public void onProgress(final String text, int progress) {
                getHostActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toastText.setText(text);
                    }
                });
            }
        });
        parseResultView.scheduleUpdate();
    }

    /**
     * 重新初始化动画
     */
    public void resetAnimations(final String text) {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                focusLineView.start();
                singleSectorView.start();
                bigSectorView.restart();
                pointView.startRotation();
            }
        });
    }

    @Override
    public void startAnimations(final String text) {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                focusLineView.restartRotation();//聚焦线重启播放
                singleSectorView.restartRotation();//单扇形重启
                bigSectorView.restartRotation();//大扇形重启
                pointView.startRotationNow();//定位点重启
                parseResultView.resumeProgress();//解析进度动画重启
            }
        });
    }

    @Override
    public void stopAnimations() {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                focusLineView.stop();
                singleSectorView.stop();
                bigSectorView.stop();
                pointView.stopAnimation();
                parseResultView.pauseProgress();
            }
        });
    }

    @Override
    public void showSuccess(final VelletixCallBackData data) {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resultData = data;
                parseResultView.setMode(ParseResultView.MODE.MODESUCCESS);
                toastText.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                successView.play();
                getHostActivity().uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VelleTixSDK.getInstance().getXybdResultCallback().onCallBack(data);
                        getHostActivity().finish();
                    }
                }, 1500l);
            }
        });
    }

    @Override
    public void scheduleBackCallback(final VelletixCallBackData data) {
        if ("backhome".equals(errorBackType))
            getHostActivity().uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Drops a pending 1301 so the main screen is not entered twice.
                    handler.removeMessages(1301);
                ((MainActivity) getBaseActivity()).backToMain();
                }
            }, finishDelay);

        if ("finish".equals(errorBackType))
            getHostActivity().uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    VelleTixSDK.getInstance().getXybdResultCallback().onCallBack(data);
                    getHostActivity().finish();
                }
            }, finishDelay);
    }

    @Override
    public void showVerifyDialog(final SpannableStringBuilder message) {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog = getHelper().createCodeDialog(message, startParams.getType(),
                        new FragmentHelper.VerifyListener() {

                            @Override
                            public void onConfirm(String code) {
                                // Spaces are stripped, so "12 34" is submitted as "1234". A code
                                // that is empty after stripping only shows a toast and leaves the
                                // dialog open.
                                code = code.replace(" ", "");
                                if (StringUtils.isEmpty(code)) {
                                    ToastUtils.show(getHostActivity(),
                                            getResString(R.string.velletix_verification_error));
                                    return;
                                }
                                dialog.dismiss();
                                presenter.submitVerifyCode(code);
                            }

                            @Override
                            public void onCancel() {
                                // Cancelling closes the dialog and starts the delayed exit through
                                // onUserCancelCaptcha.
                                dialog.dismiss();
                                onUserCancelCaptcha();
                            }
                        });
            }
        });
    }

    @Override
    public void showCaptchaDialog(final Bitmap image) {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog = getHelper().createCaptchaDialog("(字母区分大小写)", image,
                        new FragmentHelper.VerifyListener() {

                            @Override
                            public void onConfirm(String code) {
                                code = code.replace(" ", "");
                                if (StringUtils.isEmpty(code)) {
                                    ToastUtils.show(getHostActivity(),
                                            getResString(R.string.velletix_verification_error));
                                } else {
                                    dialog.dismiss();
                                    presenter.submitVerifyCode(code);
                                }
                            }

                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                                onUserCancelCaptcha();
                            }
                        });
            }
        });
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isAvailable(getHostActivity());
    }

    @Override
    public void setResultMode(final String s, final ParseResultView.MODE mode) {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                parseResultView.setMode(mode);
            }
        });
    }

    @Override
    public void showError(final String s) {
        // Schedules 1301 after finishDelay whatever errorBackType is, so onHandleMessage returns
        // to the main screen about 2000 ms later.
        handler.sendEmptyMessageDelayed(1301, finishDelay);
        // The text is set through handler so it runs on the handler's thread even when showError
        // is called from a background callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                errorText.setText(s);
                errorText.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 1301:
                presenter.stopPolling();
                errorText.setVisibility(View.GONE);
                ((MainActivity) getBaseActivity()).backToMain();//回到主界面
                break;
        }
    }

    @Override
    public void showToast2(final String s) { //text toast
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toastText.setText(s);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
