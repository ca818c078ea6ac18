package com.velletix.bigdata.view;

import android.os.Message;

import com.velletix.bigdata.R;
import com.velletix.bigdata.VelleTixSDK;
import com.velletix.bigdata.base.BaseMVPActivity;
import com.velletix.bigdata.base.businessbase.BaseWebViewFragment;
import com.velletix.bigdata.bean.ParseParam;
import com.velletix.bigdata.bean.StartParams;
import com.velletix.bigdata.bean.TitleConfig;
import com.velletix.bigdata.view.fragment.carrier.BankFragment;
import com.velletix.bigdata.view.fragment.carrier.ByH5WayFragment;
import com.velletix.bigdata.view.fragment.carrier.TwoInputFragment;
import com.velletix.bigdata.view.fragment.result.ParsingFragment;

/**
 * Hosts the login screen of the start type (taobao, bank, or an account and password), swaps in the parsing screen
 * once the login is submitted, and back again.
 */
public class MainActivity extends BaseMVPActivity {
    private StartParams startParams;
    private TitleConfig titleConfig;
    private ParseParam parseParam;
    private BaseWebViewFragment loginFragment;
    private ParsingFragment parsingFragment;

    @Override
    public int getLayoutId() {
        return R.layout.velletix_main_activity;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        startParams = getIntent().getParcelableExtra(VelleTixSDK.EXTRA_START_PARAMS);
        if (startParams == null) {
            startParams = new StartParams();
        }
        // the host's choices on StartParams travel in the TitleConfig that the screens read
        titleConfig = startParams.getTitleConfig() != null ? startParams.getTitleConfig() : new TitleConfig();
        titleConfig.setLoginSuccessQuit(startParams.getLoginSuccessQuit());
        titleConfig.setErrorBackType(startParams.getErrorBackType());
        startParams.setTitleConfig(titleConfig);
        if ("taobao".equals(startParams.getType())) {
            loginFragment = new ByH5WayFragment();
        } else if ("bank".equals(startParams.getType())) {
            loginFragment = new BankFragment();
        } else {
            loginFragment = new TwoInputFragment();
        }
        getSupportFragmentManager().beginTransaction().add(R.id.velletix_container, loginFragment).commit();
    }

    @Override
    public void handleMessage(Message msg) {
    }

    public StartParams getStartParams() {
        return startParams;
    }

    public TitleConfig getTitleConfig() {
        return titleConfig;
    }

    public ParseParam getParseParam() {
        return parseParam;
    }

    public void setParseParam(ParseParam parseParam) {
        this.parseParam = parseParam;
    }

    public void submitParseParam(ParseParam parseParam) {
        setParseParam(parseParam);
    }

    /** Shows the parsing screen over the login screen, which keeps what was typed. */
    public void startParse() {
        parsingFragment = new ParsingFragment();
        getSupportFragmentManager().beginTransaction().hide(loginFragment).add(R.id.velletix_container, parsingFragment).commit();
    }

    public void onLoginSubmitted() {
        startParse();
    }

    /** Back from the parsing screen to the login screen. */
    public void backToMain() {
        if (parsingFragment != null && !isFinishing()) {
            getSupportFragmentManager().beginTransaction().remove(parsingFragment).show(loginFragment).commitAllowingStateLoss();
            parsingFragment = null;
        }
    }

    @Override
    public void onBackPressed() {
        BaseWebViewFragment current = parsingFragment != null ? parsingFragment : loginFragment;
        if (!current.isCacheEnabled()) {
            super.onBackPressed();
        }
    }
}
