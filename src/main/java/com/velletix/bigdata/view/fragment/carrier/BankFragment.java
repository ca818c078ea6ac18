/*
 * Shows the bank login form. The user picks a bank from a BankListFragment dialog, the presenter
 * is asked for that bank's login channels, and the chosen channel's fields fill an
 * AccountFieldAdapter list. Channel lists arrive in onLoginList, which selects the first channel,
 * shows the navigation bar only when there are several channels, and refreshes the agreement
 * links. onChannelSelected swaps the fields when another channel is tapped. The next button is
 * enabled only while bankReady (reported by the adapter through messageHandler) and
 * agreementChecked (from the checkbox) are both true.
 */
package com.velletix.bigdata.view.fragment.carrier;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velletix.bigdata.R;
import com.velletix.bigdata.VelleTixSDK;
import com.velletix.bigdata.base.businessbase.BaseWebViewFragment;
import com.velletix.bigdata.bean.ParseParam;
import com.velletix.bigdata.bean.StartParams;
import com.velletix.bigdata.bean.TitleConfig;
import com.velletix.bigdata.bean.VelletixCallBackData;
import com.velletix.bigdata.net.response.BankItem;
import com.velletix.bigdata.net.response.LoginconfigFieldItemRsp2;
import com.velletix.bigdata.net.response.LoginconfigGroupRsp;
import com.velletix.bigdata.utils.KeyboardWatcher;
import com.velletix.bigdata.utils.StringUtils;
import com.velletix.bigdata.utils.ToastUtils;
import com.velletix.bigdata.view.MainActivity;
import com.velletix.bigdata.view.adapter.AccountFieldAdapter;
import com.velletix.bigdata.view.lazy.PageParam;
import com.velletix.bigdata.view.lazy.SimpleFragmentActivity;
import com.velletix.bigdata.view.lazy.SimpleWebViewFragment;
import com.velletix.bigdata.widget.BankHorizontalNavigationBar;
import com.velletix.bigdata.widget.HorizontalNavigationBar;
import com.velletix.bigdata.widget.ImportantButton;
import com.velletix.bigdata.widget.MyCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every tappable view, as the presenter's result callback and as
 * the channel bar's listener, so all three paths read and write the same fields below.
 */
public class BankFragment extends BaseWebViewFragment implements View.OnClickListener, CarrierCallbacks.ResultCallback, HorizontalNavigationBar.ChannelSelectListener {


    private LinearLayout locationLayout;

    private TextView bankNameView;

    private ImportantButton nextButton;

    private MyCheckBox checkBox;

    private TextView secondLinkView;
    private TextView thirdLinkView;
    private TextView agreementView;
    private TextView firstLinkView;


    /**
     * Starts true, so field readiness alone gates the next button until the user unchecks the
     * agreement box.
     */
    private boolean agreementChecked = true;
    /**
     * Set from the adapter's messages and reset to false whenever a new bank is picked. Together
     * with agreementChecked it decides whether next is enabled.
     */
    private boolean bankReady = false;

    private RecyclerView bankRecyclerView;

    private StartParams startParams;

    private TitleConfig titleConfig;

    private BankPresenter presenter;

    private ProgressBar progressBar;

    private final String channelKeyFirst = "0";
    private final String channelKeySecond = "1";
    private final String channelKeyThird = "2";

    /**
     * Backing list of the form adapter. It is cleared and refilled in place rather than replaced,
     * because the adapter was given this exact list in initView.
     */
    private List<LoginconfigFieldItemRsp2> bankItems;
    /**
     * Channels of the selected bank, in the order handed to the navigation bar, so a bar index
     * maps straight to an entry here. The list is created in initData.
     */
    private List<LoginconfigGroupRsp> bankChannels;

    private BankHorizontalNavigationBar channelNavigationBar;

    /**
     * Channel whose fields are shown. Its name, label and require values also serve as the page
     * URLs opened by the three links.
     */
    private LoginconfigGroupRsp currentChannel;

    private AccountFieldAdapter bankAdapter;

    private LinearLayout agreementLayout;

    private int animStyle = R.style.DefaultCityPickerAnimation;

    /**
     * Null until the user picks a bank. messageHandler ignores readiness updates while it is null.
     */
    private BankItem selectedBank;

    /**
     * These card type strings are the same ones BankListFragment stamps onto the chosen item. Any
     * other value leaves the bank label unchanged.
     */
    private static String CREDIT_CARD_TYPE = "CREDITCARD";

    private static String DEBIT_CARD_TYPE = "DEBITCARD";

    /**
     * Label pattern for a picked debit card: for a bank named X it yields X储蓄卡.
     */
    private static String DEBIT_CARD_FORMAT = "%s储蓄卡";
    
    private static String CREDIT_CARD_FORMAT = "%s信用卡";

    private ImageView iconView;

    /**
     * 切换协议按钮显示
     */
    private void updateLinkVisibility() {
        // Hides every link and the icon first, then shows each one only when its channel value is
        // non-empty, so links from a previous channel never linger. With no current channel
        // nothing changes.
        if (currentChannel != null) {
            firstLinkView.setVisibility(View.GONE);
            thirdLinkView.setVisibility(View.GONE);
            secondLinkView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            // The name value backs the first link and its icon, require backs the third link and
            // label backs the second, matching the URLs the click handlers open.
            if (StringUtils.isNotEmpty(currentChannel.getName())) {
                firstLinkView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isNotEmpty(currentChannel.getRequire())) {
                thirdLinkView.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isNotEmpty(currentChannel.getLabel())) {
                secondLinkView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initView(View view) {
        locationLayout = (LinearLayout) view.findViewById(R.id.velletix_ll_location);
        bankNameView = (TextView) view.findViewById(R.id.velletix_btn_location);
        agreementLayout = (LinearLayout) view.findViewById(R.id.velletix_ll_agreement);
        agreementView = (TextView) view.findViewById(R.id.tv_agreement);
        channelNavigationBar = (BankHorizontalNavigationBar) view.findViewById(R.id.scrollTab);
        progressBar = (ProgressBar) view.findViewById(R.id.xinyanpb);
        iconView = (ImageView) view.findViewById(R.id.iv_gv_icon);
        channelNavigationBar.setChannelSplit(true);
        channelNavigationBar.setOnChannelSelectListener(this);
        checkBox = (MyCheckBox) view.findViewById(R.id.cbchose);
        nextButton = (ImportantButton) view.findViewById(R.id.next);
        firstLinkView = (TextView) view.findViewById(R.id.tv_gv);
        secondLinkView = (TextView) view.findViewById(R.id.tv_getname);
        thirdLinkView = (TextView) view.findViewById(R.id.tv_getpwd);
        nextButton.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        bankNameView.setOnClickListener(this);
        firstLinkView.setOnClickListener(this);
        secondLinkView.setOnClickListener(this);
        thirdLinkView.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        bankItems = new ArrayList<>();
        // messageHandler is a field initialized at construction, so it already exists when it is
        // passed here. The adapter reports field readiness through it.
        bankAdapter = new AccountFieldAdapter(getHostActivity(), bankItems, messageHandler);

        bankRecyclerView = (RecyclerView) view.findViewById(R.id.fundrecyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        bankRecyclerView.setLayoutManager(layoutManager);
        bankRecyclerView.setHasFixedSize(true);
        bankRecyclerView.setNestedScrollingEnabled(false);
        bankRecyclerView.setAdapter(bankAdapter);

        checkBox.setOnCheckedChangeListener(new MyCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyCheckBox cb, boolean isChecked) {
                //注意在这个地方根据复选框的状态做状态统一和下一步按钮按钮可用性运算
                agreementChecked = isChecked;
                // Example: with the box checked but bankReady still false, next stays disabled. It
                // turns on only once both are true.
                nextButton.setEnabled(bankReady && agreementChecked);
            }
        });
    }

    @Override
    public void onParamReady(final ParseParam param) {
        // Moves to the UI thread before touching MainActivity, so the presenter may report from
        // any thread.
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getBaseActivity()).setParseParam(param);
                ((MainActivity) getBaseActivity()).startParse();
            }
        });
    }

    @Override
    public void onLoginList(final List<LoginconfigGroupRsp> banks) {
        // A null list is ignored, which leaves the progress bar visible.
        if (banks != null) {
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // bankChannels is the same list the navigation bar was given, so it is
                    // refilled in place. It only exists once initData has run.
                    bankChannels.clear();
                    bankChannels.addAll(banks);
                    // The first channel is the default, matching setCurrentChannelItem(0) below.
                    currentChannel = banks.get(0);
                    updateLinkVisibility();
                    // With a single channel the bar is emptied and hidden, because there is
                    // nothing to switch between.
                    if (banks.size() > 1) {
                        channelNavigationBar.setVisibility(View.VISIBLE);
                        channelNavigationBar.setItems(bankChannels);
                        channelNavigationBar.setCurrentChannelItem(0);
                    } else {
                        channelNavigationBar.clearChannels();
                        channelNavigationBar.setVisibility(View.GONE);
                    }
                    progressBar.setVisibility(View.GONE);
                    bankItems.clear();
                    // Replaces the placeholder or previous fields with the default channel's
                    // fields. The progress bar shown on bank selection has just been hidden above.
                    bankItems.addAll(currentChannel.getFields());
                    bankAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void initData() {
        // Start parameters and title settings come from the hosting activity, which is cast to
        // MainActivity here and in onParamReady.
        startParams = ((MainActivity) getBaseActivity()).getStartParams();
        titleConfig = ((MainActivity) getBaseActivity()).getTitleConfig();

        applyTitleConfig(titleConfig);


        // When present, the theme color tints the checkbox, next button, agreement and link texts,
        // the icon and the channel split line.
        if (titleConfig != null && !TextUtils.isEmpty(titleConfig.getThemecolor())) {
            checkBox.setColorFilter(Color.parseColor(titleConfig.getThemecolor()));
        }
        if (titleConfig != null && !TextUtils.isEmpty(titleConfig.getThemecolor())) {
            nextButton.setEnabledDrawable(Color.parseColor(titleConfig.getThemecolor()));
            agreementView.setTextColor(Color.parseColor(titleConfig.getThemecolor()));
            firstLinkView.setTextColor(Color.parseColor(titleConfig.getThemecolor()));
            secondLinkView.setTextColor(Color.parseColor(titleConfig.getThemecolor()));
            thirdLinkView.setTextColor(Color.parseColor(titleConfig.getThemecolor()));

            iconView.setColorFilter(Color.parseColor(titleConfig.getThemecolor()));
        }
        if (titleConfig != null) {
            // Wraps the agreement entry text in Chinese title brackets; for example, entry text X
            // shows as 《X》.
            agreementView.setText("《" + titleConfig.getAgreementEntryText() + "》");
        }
        // The presenter needs startParams, so it is built only after they have been read.
        presenter = new BankPresenter(this, startParams);
        bankChannels = new ArrayList<LoginconfigGroupRsp>();
        if (!TextUtils.isEmpty(titleConfig.getThemecolor())) {
            channelNavigationBar.setSplitColor(Color.parseColor(titleConfig.getThemecolor()));
        }

        // Placeholder username and password fields shown before any bank is picked. Picking a bank
        // clears them, and onLoginList refills the list with channel fields.
        LoginconfigFieldItemRsp2 usernameField = new LoginconfigFieldItemRsp2();
        usernameField.setName("username");
        usernameField.setLabel("用户名");
        usernameField.setRequire("用户名");
        LoginconfigFieldItemRsp2 passwordField = new LoginconfigFieldItemRsp2();
        passwordField.setName("password");
        passwordField.setLabel("密码");
        passwordField.setRequire("密码");
        bankItems.add(usernameField);
        bankItems.add(passwordField);
        bankAdapter.notifyDataSetChanged();

        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(getHostActivity());
        // The agreement row is hidden while the keyboard reports a change (ischanged true) and
        // shown again otherwise.
        keyboardWatcher.setOnKeyboardChangeListener(new KeyboardWatcher.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChange(boolean ischanged, int commonkeyboardheight) {
                if (ischanged) {
                    hideAgreement();
                } else {
                    showAgreement();
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.velletix_bank_fragment;
    }

    /**
     * Receives readiness messages from AccountFieldAdapter, and the cast requires message.obj to
     * be a Boolean. The no-argument Handler binds to the looper of the thread that constructs the
     * fragment.
     */
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Without a picked bank, a message only prompts the user to choose one and leaves
            // bankReady and the button untouched.
            if (selectedBank == null) {
                ToastUtils.showToast(getHostActivity(), getResString(R.string.velletix_please_select_city));
            } else {
                bankReady = (Boolean) message.obj;
                nextButton.setEnabled(bankReady && agreementChecked);
            }
        }
    };

    @Override
    public void onChannelSelected(int index) {

        // index comes from the navigation bar, whose items are bankChannels in the same order.
        currentChannel = bankChannels.get(index);
        bankItems.clear();
        // Fields are cleared before the null checks, so a channel with no fields shows an empty
        // form.
        if (currentChannel != null) {
            updateLinkVisibility();
            if (currentChannel.getFields() != null) {
                bankItems.addAll(currentChannel.getFields());
            }
        }
        bankAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackClicked() {
        // Back is handled by isCacheEnabled, which reports a user interruption and closes the host
        // activity.
        isCacheEnabled();
    }

    @Override
    public boolean isCacheEnabled() {
        // Sends the task type from startParams, code 0 and the message 用户中断 to the SDK result
        // callback, then finishes the host activity. It returns true in every case.
        VelletixCallBackData velletixCallBackData = new VelletixCallBackData();
        velletixCallBackData.setTaskType(startParams.getType());
        velletixCallBackData.setCode(0);
        velletixCallBackData.setMessage("用户中断");
        VelleTixSDK.getInstance().getXybdResultCallback().onCallBack(velletixCallBackData);
        getHostActivity().finish();
        return true;
    }


    /**
     * 隐藏协议
     */
    public void hideAgreement() {
        agreementLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示协议
     */
    public void showAgreement() {
        agreementLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

        // Next hands the current fields, the channel and the picked bank to the presenter's
        // fillParseParam.
        if (v == nextButton) {
            presenter.fillParseParam(bankItems, currentChannel, selectedBank);
        } else if (v == agreementView) {
            // The agreement entry opens SimpleWebViewFragment inside SimpleFragmentActivity with
            // the title config as it stands.
            SimpleFragmentActivity.SimpleFIntentdata data = new SimpleFragmentActivity.SimpleFIntentdata();
            PageParam params = new PageParam();
            params.setHasParam(true);
            params.setTitleConfig(titleConfig);
            data.setToClazz(SimpleWebViewFragment.class);
            data.setParcelableParam(params);
            startActivity(SimpleFragmentActivity.createIntent(getHostActivity(), data));
        } else if (v == locationLayout || v == bankNameView) {
            // Any earlier bank list dialog under the same tag is removed first, so repeated taps
            // never stack two dialogs. A committed transaction cannot be reused, hence the fresh
            // one that follows.
            final Fragment prev = getFragmentManager().findFragmentByTag("BankListFragment");
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (prev != null) {
                ft.remove(prev).commit();
                ft = getFragmentManager().beginTransaction();
            }
            BankListFragment bankListFragment = new BankListFragment();
            bankListFragment.setSelectListener(new BankListFragment.OnBankSelectedListener() {
                @Override
                public void onBankSelected(BankItem item) {
                    //清除原数据

                    bankItems.clear();
                    // The old fields are cleared and next is disabled at once, so the form cannot
                    // be submitted with the previous bank's fields while the new channels load.
                    bankAdapter.notifyDataSetChanged();
                    bankReady = false; // next waits for the new bank's fields
                    nextButton.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    selectedBank = item;
                    // For a credit card named X the label reads X信用卡, and for a debit card X储蓄卡.
                    // Other card types keep the old label.
                    if(CREDIT_CARD_TYPE.equals(selectedBank.getCardtype())){
                    	bankNameView.setText(String.format(CREDIT_CARD_FORMAT, selectedBank.getName()));
                    }else if(DEBIT_CARD_TYPE.equals(selectedBank.getCardtype())){
                    	bankNameView.setText(String.format(DEBIT_CARD_FORMAT, selectedBank.getName()));
                    }
                    // The progress bar shown above is hidden again in onLoginList.
                    presenter.requestBankLogin(selectedBank);
                }
            });
            // The dialog reads its title config and its member id header from these parameters, so
            // they are set before show.
            bankListFragment.setStartParams(startParams);
            bankListFragment.show(ft, "BankListFragment");
        } else if (v == firstLinkView) {
            SimpleFragmentActivity.SimpleFIntentdata data = new SimpleFragmentActivity.SimpleFIntentdata();
            PageParam params = new PageParam();
            params.setHasParam(true);
            params.setUseWebViewTitle(true);
            if (StringUtils.isNotEmpty(currentChannel.getName())) {
                firstLinkView.setVisibility(View.VISIBLE);
            } else if (StringUtils.isNotEmpty(currentChannel.getRequire())) {
                thirdLinkView.setVisibility(View.VISIBLE);
            } else if (StringUtils.isNotEmpty(currentChannel.getLabel())) {
                secondLinkView.setVisibility(View.VISIBLE);
            }
            // The page receives a clone of the title config whose agreement URL is the channel's
            // name value.
            TitleConfig config = titleConfig.clone();
            config.setAgreementUrl(currentChannel.getName());
            params.setTitleConfig(config);
            data.setToClazz(SimpleWebViewFragment.class);
            data.setParcelableParam(params);
            startActivity(SimpleFragmentActivity.createIntent(getHostActivity(), data));
        } else if (v == secondLinkView) {
            // Works like the first link, but the page URL is the channel's label value.
            SimpleFragmentActivity.SimpleFIntentdata data = new SimpleFragmentActivity.SimpleFIntentdata();
            TitleConfig config = titleConfig.clone();
            config.setAgreementUrl(currentChannel.getLabel());
            PageParam params = new PageParam();
            params.setHasParam(true);
            params.setUseWebViewTitle(true);
            params.setTitleConfig(config);
            data.setToClazz(SimpleWebViewFragment.class);
            data.setParcelableParam(params);
            startActivity(SimpleFragmentActivity.createIntent(getHostActivity(), data));
        } else if (v == thirdLinkView) {
            // Works like the first link, but the page URL is the channel's require value.
            SimpleFragmentActivity.SimpleFIntentdata data = new SimpleFragmentActivity.SimpleFIntentdata();
            TitleConfig config = titleConfig.clone();
            config.setAgreementUrl(currentChannel.getRequire());
            PageParam params = new PageParam();
            params.setHasParam(true);
            params.setUseWebViewTitle(true);
            params.setTitleConfig(config);
            data.setToClazz(SimpleWebViewFragment.class);
            data.setParcelableParam(params);
            startActivity(SimpleFragmentActivity.createIntent(getHostActivity(), data));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
