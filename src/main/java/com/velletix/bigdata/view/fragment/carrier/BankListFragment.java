/*
 * Full-screen dialog that lets the user pick a bank, split into credit card and debit card tabs.
 * On creation it binds the views, applies the title config from the start parameters, builds the
 * tabs and the list, and requests the bank list over OkHttp with the member id as a header. The
 * response is parsed off the UI thread into separate credit and debit lists, the credit list is
 * shown first, and switching tabs copies the matching list into the shown one. A tapped bank gets
 * the current card type stamped on it and is passed to the OnBankSelectedListener before the
 * dialog closes. setStartParams has to be called before the dialog shows, because the title config
 * and the member id both come from it.
 */
package com.velletix.bigdata.view.fragment.carrier;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velletix.bigdata.R;
import com.velletix.bigdata.adapter.BankAdapter;
import com.velletix.bigdata.bean.StartParams;
import com.velletix.bigdata.bean.TitleConfig;
import com.velletix.bigdata.net.HttpClient;
import com.velletix.bigdata.net.UrlConfiguration;
import com.velletix.bigdata.net.response.BankItem;
import com.velletix.bigdata.net.response.BankRep;
import com.velletix.bigdata.net.response.HttpResponse;
import com.velletix.bigdata.utils.GsonHelper;
import com.velletix.bigdata.utils.LogUtils;
import com.velletix.bigdata.utils.StatusBarUtils;
import com.velletix.bigdata.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class BankListFragment extends AppCompatDialogFragment {

    private Toolbar toolbar;

    private View rootView;

    private ProgressBar loadingBar;

    private ListView bankListView;

    private TextView noteView;

    private TabLayout tabLayout;

    private boolean hasAnimation = false;

    private int animStyle = R.style.DefaultCityPickerAnimation;

    private OnBankSelectedListener selectListener;

    private BankAdapter bankListAdapter;

    private StartParams startParams;

    private TitleConfig titleConfig;

    /**
     * The tab labels double as keys: onTabSelected compares the tapped tab's text against them to
     * decide which list to show.
     */
    private String creditTabLabel = "信用卡";
    
    private String debitTabLabel = "储蓄卡";
    
    /**
     * Card type stamped onto a tapped bank. It changes only when a tab is selected whose list has
     * already loaded.
     */
    private String currentCardType = CREDIT_CARD_TYPE;
    
    /**
     * List given to the adapter. It is always cleared and refilled in place, so the adapter keeps
     * seeing the same object.
     */
    private List<BankItem> displayedBanks;
    
    /**
     * Assigned on the OkHttp callback thread from the response and read on the UI thread. It is
     * null until the list loads, or when the response has no entry of that card type.
     */
    private List<BankItem> creditBanks;
    
    private List<BankItem> debitBanks;
    
    /**
     * Same card type strings that BankFragment compares against to build its bank label.
     */
    private static String CREDIT_CARD_TYPE = "CREDITCARD";
    
    private static String DEBIT_CARD_TYPE = "DEBITCARD";

    public void setSelectListener(OnBankSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * title 配置
     */
    public void applyTitleConfig(TitleConfig titleConfig) {
        // A null config leaves the toolbar as inflated. The title text is set only when a config
        // is present.
        if (titleConfig != null) {
            setTitleText(getString(R.string.velletix_select_city));
            if (!TextUtils.isEmpty(titleConfig.getTitleColor())) {
                TextView title = (TextView) toolbar.findViewById(R.id.velletix_title_id);
                title.setTextColor(Color.parseColor(titleConfig.getTitleColor()));
                TextView leftText = (TextView) toolbar.findViewById(R.id.velletix_toolbar_left_button2);
                leftText.setTextColor(Color.parseColor(titleConfig.getTitleColor()));
            }
            if (!TextUtils.isEmpty(titleConfig.getLeftText())) {
                TextView leftText = (TextView) toolbar.findViewById(R.id.velletix_toolbar_left_button2);
                leftText.setText(titleConfig.getLeftText());
            }
            if (!TextUtils.isEmpty(titleConfig.getToolbarbgcolor())) {
                toolbar.findViewById(R.id.velletix_toolbar).setBackgroundColor(Color.parseColor(titleConfig.getToolbarbgcolor()));
                if (titleConfig.isRendererStatusbar()) {
                    boolean needDark = false;

                    try {

                        String colorHex = titleConfig.getToolbarbgcolor();
                        // A color longer than seven characters, such as #FF112233, keeps its last
                        // six digits (#112233 here), so the alpha part is dropped.
                        if (colorHex.length() > 7) {
                            colorHex = "#" + colorHex.substring(colorHex.length() - 6, colorHex.length());
                        }

                        // Both values parse with full alpha, so comparing the signed ints orders
                        // them by RGB value. #FFFFFF exceeds #E5E5E5 and sets needDark, while
                        // #333333 does not. A color that fails to parse leaves needDark false.
                        int brightness = Color.parseColor("#e5e5e5");
                        int colorBrigness = Color.parseColor(colorHex);
                        if (brightness < colorBrigness) {
                            needDark = true;
                        }
                    } catch (Exception e) {
                    }

                    StatusBarUtils.setStatusBarColor(getActivity(), Color.parseColor(titleConfig.getToolbarbgcolor()), needDark);
                } else {
                    // Without status bar rendering, the bar is set to black with needDark false.
                    StatusBarUtils.setStatusBarColor(getActivity(), Color.BLACK, false);
                }
            }
        }
    }

    public void setStartParams(StartParams params) {
        startParams = params;
    }

    /**
     * 关闭弹窗
     */
    private void dismissDialog() {
        dismiss();
    }

    //设置标题
    public void setTitleText(String title) {
        TextView textView = (TextView) toolbar.findViewById(R.id.velletix_title_id);
        textView.setText(title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate so the no-title XYCityPickerStyle is in place before onCreateDialog
        // builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.XYCityPickerStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        if (window != null) {
            // The window loses its padding and background and is stretched to match the parent, so
            // the layout fills the display.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // A window animation is set only when hasAnimation is true.
            if (hasAnimation) {
                window.setWindowAnimations(animStyle);
            }
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.velletix_banklist_fragment, container, false);
        // bindViews runs first, because setupTabsAndList uses the tab layout and the titleConfig
        // that bindViews reads.
        bindViews(rootView);
        setupTabsAndList();
        return rootView;
    }

    public void setupTabsAndList(){
    	// Both tabs are added before the listener below is registered, so selection events raised
    	// while adding them never reach it before displayedBanks exists.
    	tabLayout.addTab(tabLayout.newTab().setText(creditTabLabel));
        tabLayout.addTab(tabLayout.newTab().setText(debitTabLabel));
        if (!TextUtils.isEmpty(titleConfig.getThemecolor())) {
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(titleConfig.getThemecolor()));
            tabLayout.setTabTextColors(Color.parseColor("#333333"), Color.parseColor(titleConfig.getThemecolor()));
        }
        
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
	        @Override
	        public void onTabSelected(TabLayout.Tab tab) {
	        	// The tab is identified by its text. If that tab's list is still null, the shown
	        	// list ends up empty and currentCardType keeps its previous value.
	        	String tabTitle = tab.getText().toString();
	        	displayedBanks.clear();
	        	if(creditTabLabel.equals(tabTitle) && creditBanks != null){
	        		displayedBanks.addAll(creditBanks);
	        		currentCardType = CREDIT_CARD_TYPE;
	        	}else if(debitTabLabel.equals(tabTitle) && debitBanks != null){
	        		displayedBanks.addAll(debitBanks);
	        		currentCardType = DEBIT_CARD_TYPE;
	        	}
	        	bankListAdapter.notifyDataSetChanged();
	        }

	        @Override
	        public void onTabUnselected(TabLayout.Tab tab) {

	        }

	        @Override
	        public void onTabReselected(TabLayout.Tab tab) {

	        }
        });
        
        displayedBanks = new ArrayList<>();
        bankListAdapter = new BankAdapter(getActivity(), displayedBanks);
        bankListView.setAdapter(bankListAdapter);
        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen item gets the current card type set on it so the receiver can label
                // it. Without a listener, a tap does nothing and the dialog stays open.
                BankItem bank = (BankItem) parent.getItemAtPosition(position);
                if (selectListener != null) {
                    bank.setCardtype(currentCardType);
                	selectListener.onBankSelected(bank);
                    dismissDialog();
                }
            }
        });
        // The request starts only after the adapter and displayedBanks exist, because the response
        // refills them.
        loadBankList();
    }
    
    public void bindViews(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        loadingBar = (ProgressBar) view.findViewById(R.id.velletix_rl_loading);
        noteView = (TextView) view.findViewById(R.id.tvnote);
        bankListView = (ListView) view.findViewById(R.id.mail_lv);
        // This lookup goes through rootView, which onCreateView assigns before calling this
        // method.
        toolbar = (Toolbar) rootView.findViewById(R.id.velletix_toolbar);
        if (toolbar != null) {
            toolbar.setContentInsetsAbsolute(0, 0);
            // The back button and the left text button both close the dialog without reporting a
            // selection.
            toolbar.findViewById(R.id.velletix_back).setVisibility(View.VISIBLE);
            toolbar.findViewById(R.id.velletix_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
            toolbar.findViewById(R.id.velletix_toolbar_left_button2).setVisibility(View.VISIBLE);
            toolbar.findViewById(R.id.velletix_toolbar_left_button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
            // titleConfig is read only here, so without start parameters it stays null for
            // setupTabsAndList.
            if (startParams != null) {
                titleConfig = startParams.getTitleConfig();
                applyTitleConfig(titleConfig);
            }
        }
    }

    /**
     * 加载银行列表
     */
    public void loadBankList() {
        // Sends a GET to the configured bank list URL with the member id in a memberId header. The
        // reply arrives on responseCallback.
        String getStatusUrl = UrlConfiguration.getInstance().getBankListUrl();
        Request request = new Request.Builder()
                .url(getStatusUrl)
                .addHeader("memberId", startParams.getmMemberId())
                .get()
                .build();
        LogUtils.log("getStatusUrl" + getStatusUrl);
        HttpClient.getInstance().enqueue(request, responseCallback);
    }
    /**
     * okhttp默认回调是子线程的
     */
    private Callback responseCallback = new Callback() {
        @SuppressWarnings("unchecked")
        @Override
        public void onFailure(Call call, IOException e) {
            // Returns quietly once the fragment has no activity, because both the toast and the UI
            // thread hop need one.
            if (getActivity() == null) {
                return; // the list was closed before the reply came
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getActivity(), "网络异常");
                    loadingBar.setVisibility(View.GONE);
                    noteView.setText("网络异常");
                }
            });
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (getActivity() == null) {
                response.close(); // the list was closed before the reply came
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The loading bar is hidden for every response that gets this far, whatever
                    // its status.
                    loadingBar.setVisibility(View.GONE);
                }
            });

            if (response.isSuccessful()) {
                Gson gson = GsonHelper.getGson();
                // Parsing runs on the callback thread. The shown list changes on the UI thread,
                // with the adapter notification.
                String data = new String(response.body().bytes());
                if (!TextUtils.isEmpty(data)) {
                    HttpResponse<List<BankRep>> resp;
                    try {
                        resp = gson.fromJson(data, new TypeToken<HttpResponse<List<BankRep>>>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        // Wrapping the parse error and routing it through onFailure shows the same
                        // 网络异常 toast and note as a network error.
                        onFailure(call, new IOException(e)); // not JSON, such as an error page
                        return;
                    }
                    
                    if (resp != null && resp.isSuccess() && resp.getData() != null) {
                    	List<BankRep> rawBanks = resp.getData();
                    	if(rawBanks != null){
                    		// Each entry pairs one card type with its banks. A later entry of the
                    		// same type replaces an earlier one's list, and entries of other types
                    		// are ignored.
                    		for(int i = 0; i < rawBanks.size(); i++){
                    			BankRep rep = rawBanks.get(i);
                    			if(CREDIT_CARD_TYPE.equals(rep.getCard_type())){
                    				creditBanks = rep.getBank_list();
                    			}
                    			if(DEBIT_CARD_TYPE.equals(rep.getCard_type())){
                    				debitBanks = rep.getBank_list();
                    			}
                    		}
                    	}
                    	// Back on the UI thread, the credit list is shown first to match the first
                    	// tab. If there is no credit list, the shown list is empty.
                    	getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                displayedBanks.clear();
                                if (creditBanks != null) {
                                    displayedBanks.addAll(creditBanks);
                                }
                                //refreshview
                            	bankListAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    // This error toast appears only when the body is empty. A failed result or a
                    // non-2xx status shows nothing beyond hiding the loading bar.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getActivity(), "获取邮箱异常");
                            noteView.setText("获取邮箱异常");
                        }
                    });
                }
            } else {
                // Non-2xx responses are closed without reading the body.
                response.close();
            }
        }
    };

    /**
     * Receives the picked bank. BankFragment uses it to relabel the bank entry and request that
     * bank's login channels.
     */
    public interface OnBankSelectedListener {
        void onBankSelected(BankItem bank);
    }

}
