/*
 * Shows a QR code supplied by the presenter, decodes it and opens the decoded address in an
 * external app through a custom URI scheme, then animates the wait until the presenter reports a
 * result. The presenter calls the AuthView methods, and those methods post their view changes to
 * the main thread through the MessageHandler or runOnUiThread. The next button is enabled only
 * when both qrReady and agreed are true. authStarted, the progress bar value and handler message
 * 101 together drive a timed progress loop that runs after the user returns from the external app.
 * Every exit path hands a VelletixCallBackData to the SDK result callback and then finishes the
 * host activity.
 */
package com.velletix.bigdata.view.fragment.carrier;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velletix.bigdata.R;
import com.velletix.bigdata.VelleTixSDK;
import com.velletix.bigdata.base.businessbase.BaseWebViewFragment;
import com.velletix.bigdata.bean.StartParams;
import com.velletix.bigdata.bean.TitleConfig;
import com.velletix.bigdata.bean.VelletixCallBackData;
import com.velletix.bigdata.common.MessageHandler;
import com.velletix.bigdata.utils.BitmapUtils;
import com.velletix.bigdata.utils.LogUtils;
import com.velletix.bigdata.utils.NetworkUtils;
import com.velletix.bigdata.utils.StringUtils;
import com.velletix.bigdata.utils.ToastUtils;
import com.velletix.bigdata.view.MainActivity;
import com.velletix.bigdata.view.lazy.PageParam;
import com.velletix.bigdata.view.lazy.SimpleFragmentActivity;
import com.velletix.bigdata.view.lazy.SimpleWebViewFragment;
import com.velletix.bigdata.widget.BigSectorView;
import com.velletix.bigdata.widget.FocusLineView;
import com.velletix.bigdata.widget.ImportantButton;
import com.velletix.bigdata.widget.MyCheckBox;
import com.velletix.bigdata.widget.ParseResultView;
import com.velletix.bigdata.widget.PointView;
import com.velletix.bigdata.widget.SingleSectorView;
import com.velletix.bigdata.widget.SuccessView;

/**
 * 备注：通过H5来授权的客户端方式
 */

public class ByH5WayFragment extends BaseWebViewFragment implements View.OnClickListener, MessageHandler.Callback2,ByH5WayContract.AuthView {

    private ImageView qrImageView;
    private RelativeLayout loadingLayout;
    private ProgressBar progressBar;
    private ImportantButton nextButton;
    private TextView noteView;
    private TextView agreementView;
    private MyCheckBox agreeCheckBox;
    private TextView toastView;
    private TextView successTextView;
    private TextView errorView;
    private RelativeLayout parsingLoadingLayout;
    private SingleSectorView singleSectorView;
    private BigSectorView bigSectorView;
    private PointView pointView;
    private ParseResultView parseResultView;
    private FocusLineView focusLineView;
    private SuccessView successView;
    private RelativeLayout successLayout;
    private RelativeLayout backgroundLayout;
    private ScrollView authScrollView;
    private ProgressBar loadingProgressBar;

    /**
     * Created in initData; it posts view updates from presenter callbacks and carries the
     * repeating message 101 that advances progressBar.
     */
    private MessageHandler handler;
    private StartParams startParams;
    private TitleConfig titleConfig;
    /**
     * Built in initData with this fragment as its view, so presenter callbacks before initData
     * runs have nowhere to go.
     */
    private ByH5WayPresenter controller;
    private String errorBackType;

    /**
     * Starts true, so before the user touches the checkbox only qrReady decides whether the next
     * button is enabled.
     */
    private boolean agreed=true;
    private boolean qrReady=false;
    /**
     * Set when the next button launches the external app and cleared by startParsing; onResume
     * reads it to decide whether to start the progress loop.
     */
    private boolean authStarted;
    /**
     * Kept from onQrCodeLoaded so launchTaobao can decode the same image later.
     */
    private Bitmap qrBitmap;
    private VelletixCallBackData callBackData;

    /**
     * Delay in milliseconds between ticks of message 101; at 3 per tick, 40 ticks take progress
     * from 0 to 120, about 8 seconds.
     */
    private long progressDelay = 200L;

    @Override
    protected int getLayoutId() {
        return R.layout.velletix_taobaopay_fragment;
    }

    @Override
    public void onBackClicked() {
        // Back presses share the cancel-and-report path in isCacheEnabled.
        isCacheEnabled();
    }

    @Override
    public boolean isCacheEnabled() {
        // Cancels the presenter's pending work before reporting, so a late result is not delivered
        // after the activity finishes.
        controller.cancel();
        VelletixCallBackData data = new VelletixCallBackData();
        // Code 0 together with the interruption message tells the SDK caller that the user left
        // the flow.
        data.setCode(0);
        data.setMessage("用户中断");
        VelleTixSDK.getInstance().getXybdResultCallback().onCallBack(data);
        getHostActivity().finish();
        return true;
    }

    @Override
    public void initData() {
        handler = new MessageHandler(this);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        startParams = ((MainActivity) getBaseActivity()).getStartParams();
        titleConfig = ((MainActivity) getBaseActivity()).getTitleConfig();
        applyTitleConfig(titleConfig);
        if (titleConfig!=null&&!TextUtils.isEmpty(titleConfig.getErrorBackType())) {
            errorBackType = titleConfig.getErrorBackType();
        } else {
            // Default used when the title config gives no error-back type.
            errorBackType = "backhome";
        }
        // Color.parseColor throws if that string is not a valid colour.
        if (titleConfig!=null&&!TextUtils.isEmpty(titleConfig.getThemecolor())) {
            agreeCheckBox.setColorFilter(Color.parseColor(titleConfig.getThemecolor()));
            nextButton.setEnabledDrawable(Color.parseColor(titleConfig.getThemecolor()));
        }
        if (!TextUtils.isEmpty(titleConfig.getThemecolor()))
            agreementView.setTextColor(Color.parseColor(titleConfig.getThemecolor()));
        agreementView.setText("《" + titleConfig.getAgreementEntryText() + "》");
        // Created after the views are themed, so the presenter gets a fully set-up view.
        controller = new ByH5WayPresenter(this, startParams);

        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setColor(Color.parseColor("#FF2D55"));
        // ProgressBar sets the drawable level from its progress; the ClipDrawable shows only that
        // share of its colour, growing from the left.
        ClipDrawable clipDrawable = new ClipDrawable(colorDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(224, 224, 224));
        // The grey layer is drawn whole underneath as the track, and the clipped colour layer is
        // drawn on top of it.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, clipDrawable});
        progressBar.setProgressDrawable(layerDrawable);
    }

    @Override
    public void initView(View view) {
        qrImageView = (ImageView) view.findViewById(R.id.ivQr);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rlLoading);
        nextButton = (ImportantButton) view.findViewById(R.id.next);
        noteView = (TextView) view.findViewById(R.id.tvNote);
        toastView = (TextView) findView(R.id.velletix_toast);
        successTextView = (TextView) findView(R.id.velletix_success);
        progressBar = (ProgressBar) findView(R.id.pbStart);
        errorView = (TextView) findView(R.id.tvError);
        agreeCheckBox = (MyCheckBox) findView(R.id.cbchose);
        agreementView = (TextView) findView(R.id.tv_agreement);


        nextButton.setOnClickListener(this);

        loadingProgressBar = (ProgressBar) view.findViewById(R.id.velletix_rl_loading);
        toastView = (TextView) findView(R.id.velletix_toast);
        successTextView = (TextView) findView(R.id.velletix_success);
        errorView = (TextView) findView(R.id.tvError);
        parsingLoadingLayout = (RelativeLayout) findView(R.id.rl_parsingLoading);
        singleSectorView = (SingleSectorView) findView(R.id.velletixSingleSectorView);
        bigSectorView = (BigSectorView) findView(R.id.velletixBigSectorView);
        pointView = (PointView) findView(R.id.velletixPointView);
        focusLineView = (FocusLineView) findView(R.id.velletixFocusLineView);
        successView = (SuccessView) findView(R.id.velletixSuccessView);
        successLayout = (RelativeLayout) findView(R.id.xinayan_rl_sucess);
        backgroundLayout = (RelativeLayout) findView(R.id.velletix_rlbacg);
        authScrollView = (ScrollView) findView(R.id.llAuth);
        loadingLayout=(RelativeLayout)findView(R.id.rlLoading);

        parseResultView=(ParseResultView)findView(R.id.velletixPV);
        // The listener may be called off the main thread, so the text update is posted with
        // runOnUiThread.
        parseResultView.setOnProcessListener(new ParseResultView.OnProcessListener() {
            @Override
            public void onProgress(final String text, int progress) {
                getHostActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ByH5WayFragment.this.toastView.setText(text);
                    }
                });
            }
        });
        agreeCheckBox.setOnCheckedChangeListener(new MyCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyCheckBox checkBox, boolean isChecked) {
                agreed=isChecked;
                // Both the QR being loaded and the agreement being checked are required before the
                // user can continue.
                nextButton.setEnabled(qrReady&&agreed);
                if (agreed){
                    qrImageView.setVisibility(View.VISIBLE);
                }else {
                    ToastUtils.showToast(ByH5WayFragment.this.getHostActivity(), ByH5WayFragment.this.getResString(R.string.velletix_please_agree));
                    // INVISIBLE rather than GONE keeps the QR's space in the layout, so the page
                    // does not shift when the box is toggled.
                    qrImageView.setVisibility(View.INVISIBLE);
                }
            }
        });
        agreementView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v==nextButton){
            ToastUtils.showToast(getHostActivity(), getResString(R.string.velletix_byh5auth_note));
            // Decoding and launching happen in the callback; the two lines below run at once and
            // prepare onResume to start the progress loop when the user comes back.
            launchTaobao();
            authStarted = true;
            // onResume starts the loop only if progress is exactly 0, so this reset re-arms it for
            // every new attempt.
            progressBar.setProgress(0);

        }else if (v==agreementView){
            // Opens the agreement page in a separate activity, passing titleConfig so that page
            // can read its agreement settings.
            SimpleFragmentActivity.SimpleFIntentdata data = new SimpleFragmentActivity.SimpleFIntentdata();
            PageParam pageParam = new PageParam();
            pageParam.setHasParam(true);
            pageParam.setTitleConfig(titleConfig);
            data.setToClazz(SimpleWebViewFragment.class);
            data.setParcelableParam(pageParam);
            startActivity(SimpleFragmentActivity.createIntent(getHostActivity(), data));
        }
    }

    private void launchTaobao() {
        // qrBitmap is set in onQrCodeLoaded, and the button that calls this method is enabled only
        // after that.
        BitmapUtils.decodeQrCode(BitmapUtils.DECODE_OPTION, qrBitmap, new BitmapUtils.Callback() {
            @Override
            public void onResult(String s) {
                // An empty decode result means no usable address was found, and no app is
                // launched.
                if (StringUtils.isEmpty(s)){
                    ToastUtils.showToast(getHostActivity(), getResString(R.string.velletix_fastauthfailure));
                }else {
                    LogUtils.log(s);

                    String replace = s.replace("http:","").replace("https:","");

                    try{
                        String uri=String.format("taobao:%s", replace);
                        Intent intent=new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri u=Uri.parse(uri);
                        intent.setData(u);
                        startActivity(intent);
                    }catch(Exception e){
                        ToastUtils.showToast(getHostActivity(), getResString(R.string.velletix_please_install_taobao));
                    }
                }
            }
        });
    }

    @Override
    public void onQrCodeLoaded(final Bitmap bitmap) {
        // A null bitmap is ignored, so the loading spinner stays visible and the button stays
        // disabled.
        if (bitmap!=null){
            // The callback may arrive off the main thread, so view changes are posted to handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadingProgressBar.setVisibility(View.GONE);
                    qrReady=true;
                    nextButton.setEnabled(qrReady&&agreed);
                    qrImageView.setImageBitmap(bitmap);
                    noteView.setVisibility(View.VISIBLE);
                    qrBitmap=bitmap;
                }
            });
        }
    }

    @Override
    public void showError(final String error) {
        // Posted through the handler because the presenter may call this from a worker thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                errorView.setText(error);
                errorView.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public boolean isNetworkConnected() {
        // Lets the presenter check connectivity through the host activity without holding a
        // Context of its own.
        return NetworkUtils.isNetworkAvailable(getHostActivity());
    }

    @Override
    public void showProgressMessage(final String info) {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toastView.setText(info);
            }
        });
    }

    @Override
    public void startParsing(String msg) {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.VISIBLE);
                authScrollView.setVisibility(View.GONE);

                focusLineView.start();
                singleSectorView.start();
                bigSectorView.startRotation();
                pointView.startRotation();
                parseResultView.resumeProgress();
                // Stops the progress loop; setting progress to 120 and clearing authStarted also
                // keep onResume from starting it again.
                handler.removeMessages(101);
                progressBar.setProgress(120);
                progressBar.setVisibility(View.GONE);
                authStarted=false;
            }
        });

    }

    @Override
    public void stopParsing() {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                focusLineView.stop();
                singleSectorView.stop();
                bigSectorView.stop();
                pointView.stopAnimation();

                // Pauses rather than resets, so a later resumeProgress in startParsing continues
                // from the same point.
                parseResultView.pauseProgress();
            }
        });
    }

    @Override
    public void onParseResult(final String message, ParseResultView.MODE mode) {
    }

    @Override
    public void onAuthSuccess(final VelletixCallBackData callBackData) {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Keeps the result on the fragment; the delayed callback below uses the captured
                // parameter.
                ByH5WayFragment.this.callBackData=callBackData;

                parseResultView.setMode(ParseResultView.MODE.MODESUCCESS);
                toastView.setVisibility(View.GONE);
                parsingLoadingLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                successView.play();
                // The 1500 ms delay lets the success animation play before the host activity
                // closes.
                getHostActivity().uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VelleTixSDK.getInstance().getXybdResultCallback().onCallBack(callBackData);
                        getHostActivity().finish();
                    }
                },1500);
            }
        });
    }

    @Override
    public void finishWithResult(final VelletixCallBackData data) {
        // Delivers the result after 2000 ms, leaving any message shown on screen visible until the
        // activity finishes.
        getHostActivity().uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                VelleTixSDK.getInstance().getXybdResultCallback().onCallBack(data);
                getHostActivity().finish();
            }
        },2000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a launch from onClick and before any tick, so returning from the
        // external app starts the loop once; later resumes see progress above 0 and skip it.
        if (authStarted&&progressBar.getProgress() == 0) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            handler.sendEmptyMessage(101);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so onHandleMessage does not touch the views after the fragment is
        // destroyed.
        handler.removeMessages(101);
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                int progress = progressBar.getProgress();
                // Each tick adds 3 and schedules the next one; the loop stops once getProgress
                // returns 120 or more, or when startParsing or onDestroy removes message 101.
                if (progress < 120) {
                    progressBar.setProgress(progress + 3);
                    handler.sendEmptyMessageDelayed(101, progressDelay);
                }
                break;
        }
    }
}
