/*
 * Shows one web page inside a fragment, with its toolbar styled from the PageParam it was created
 * with. onCreate takes the PageParam from the arguments key "data", and initView sets up the
 * WebView and its clients. initData loads the TitleConfig's agreement URL, applies the config's
 * colours and text, and shows the network error text when the device is offline. onBackClicked
 * finishes the hosting activity, and onDestroy tears the WebView down.
 */
package com.velletix.bigdata.view.lazy;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velletix.bigdata.R;
import com.velletix.bigdata.base.BaseMVPFragment;
import com.velletix.bigdata.bean.TitleConfig;
import com.velletix.bigdata.net.HttpClient;
import com.velletix.bigdata.utils.LogUtils;
import com.velletix.bigdata.utils.NetworkUtils;
import com.velletix.bigdata.utils.StatusBarUtils;

/**
 * 极其简单的WebView容器，只提供一个返回键，上下文用Activity
 */
public class SimpleWebViewFragment extends BaseMVPFragment {

    private WebView webView;

    private PageParam webParam;

    private TextView errorView;

    @Override
    protected int getLayoutId() {
        return R.layout.simplewebview_fragment;
    }

    @Override
    public void initView(View view) {
        webView = (WebView) view.findViewById(R.id.commentWebView);
        errorView = (TextView) view.findViewById(R.id.tvNeterror);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on, and cached copies are used whenever present,
        // even stale ones, before going to the network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView, and returning true tells
                // WebView the app has handled it.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Page titles replace the toolbar title only when the caller asked for the web
                // title in the PageParam read in onCreate.
                if (webParam.isUseWebViewTitle()) {
                    setTitle(title);
                }
            }
        });
        initToolbarButtons(1);
    }

    /**
     * 应用通信来的界面设置配置
     */
    @Override
    public void applyTitleConfig(TitleConfig titleConfig) {
        if (titleConfig != null) {
            if (!TextUtils.isEmpty(titleConfig.getTitleColor())) {
                initToolbarButtons(16);
                // Color.parseColor throws on a malformed string, and only the status-bar check
                // below is wrapped in try, so a bad titleColor or toolbar colour escapes this
                // method.
                setTitleColor(Color.parseColor(titleConfig.getTitleColor()));
                setLeftTextColor(Color.parseColor(titleConfig.getTitleColor()));
                backButton.setColorFilter(Color.parseColor(titleConfig.getTitleColor()));
                rightImage.setColorFilter(Color.parseColor(titleConfig.getTitleColor()));
            }
            if (!TextUtils.isEmpty(titleConfig.getLeftText())) {
                setLeftText(titleConfig.getLeftText());
            }
            if (!TextUtils.isEmpty(titleConfig.getToolbarbgcolor())) {
                setToolbarBackground(Color.parseColor(titleConfig.getToolbarbgcolor()));
                if (titleConfig.isRendererStatusbar()) {
                    boolean lightstatusbar = false;
                    try {//安全判断颜色
                        String str = titleConfig.getToolbarbgcolor();

                        // A string longer than seven characters is taken to carry alpha, and only
                        // its last six hex digits are kept: "#80ffffff" becomes "#ffffff", so both
                        // sides of the comparison below are opaque.
                        if (str.length() > 7) {
                            str = "#" + str.substring(str.length() - 6, str.length());
                        }
                        // Opaque colours compare as packed ints, so the larger value has the
                        // larger red byte, then green, then blue; "#ffffff" is larger than
                        // "#e5e5e5" and sets lightstatusbar.
                        if (Color.parseColor("#e5e5e5") < Color.parseColor(str)) {
                            lightstatusbar = true;
                        }
                    } catch (Exception e) {

                    }
                    StatusBarUtils.setStatusBarColor(getBaseActivity(),
                            Color.parseColor(titleConfig.getToolbarbgcolor()), lightstatusbar);
                } else {
                    // With status bar rendering off, a toolbar colour still resets the status bar
                    // to black with the light flag false.
                    StatusBarUtils.setStatusBarColor(getBaseActivity(),
                            Color.BLACK, false);
                }
            }
        }
    }

    @Override
    public void onBackClicked() {
        getBaseActivity().finish();
    }

    @Override
    public void initData() {
        if (webParam != null) {
            TitleConfig titleConfig = webParam.getTitleConfig();
            // The page load starts whatever the network state; the connectivity check below only
            // toggles the error text.
            webView.loadUrl(HttpClient.rebase(titleConfig.getAgreementUrl()));
            applyTitleConfig(titleConfig);

            if (!webParam.isUseWebViewTitle()) {
                if (!TextUtils.isEmpty(titleConfig.getAgreementEntryText())) {
                    setTitle(titleConfig.getAgreementEntryText());
                }
            }
        }
        if (!NetworkUtils.isConnected(getBaseActivity())) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            webParam = getArguments().getParcelable("data");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (webView != null) {
                // Child views are removed before destroy, and the field is nulled so this block
                // runs only once.
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }

    }
}
