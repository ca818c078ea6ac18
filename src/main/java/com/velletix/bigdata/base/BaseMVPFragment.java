package com.velletix.bigdata.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletix.bigdata.R;
import com.velletix.bigdata.bean.TitleConfig;
import com.velletix.bigdata.utils.FragmentHelper;
import com.velletix.bigdata.utils.ToastUtils;

/**
 * The SDK's fragments: a toolbar (back button, left text, title, right image) above the fragment's own layout;
 * initView on the new view, then initData.
 */
public abstract class BaseMVPFragment extends Fragment implements ToastView {
    /** initToolbarButtons flags: the back arrow and the left text. */
    public static final int BUTTON_BACK = 1;
    public static final int BUTTON_LEFT_TEXT = 16;

    protected ImageView backButton;
    protected ImageView rightImage;
    private TextView titleView;
    private TextView leftTextView;
    private View toolbar;
    private View rootView;
    private FragmentHelper helper;

    protected abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void initData();

    public abstract void onBackClicked();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View frame = inflater.inflate(R.layout.velletix_base_fragment, container, false);
        toolbar = frame.findViewById(R.id.velletix_toolbar);
        backButton = (ImageView) frame.findViewById(R.id.velletix_back);
        rightImage = (ImageView) frame.findViewById(R.id.velletix_right_img);
        titleView = (TextView) frame.findViewById(R.id.velletix_title_id);
        leftTextView = (TextView) frame.findViewById(R.id.velletix_toolbar_left_button2);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        };
        backButton.setOnClickListener(back);
        leftTextView.setOnClickListener(back);
        rootView = inflater.inflate(getLayoutId(), (ViewGroup) frame.findViewById(R.id.velletix_content), true);
        initView(rootView);
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /** Makes the toolbar buttons named by the flags visible. */
    public void initToolbarButtons(int flags) {
        if ((flags & BUTTON_BACK) != 0) {
            backButton.setVisibility(View.VISIBLE);
        }
        if ((flags & BUTTON_LEFT_TEXT) != 0) {
            leftTextView.setVisibility(View.VISIBLE);
        }
    }

    /** Title text and colours from the host's configuration. */
    public void applyTitleConfig(TitleConfig titleConfig) {
        if (titleConfig == null) {
            return;
        }
        initToolbarButtons(BUTTON_BACK);
        if (!TextUtils.isEmpty(titleConfig.getmTitle())) {
            setTitle(titleConfig.getmTitle());
        }
        if (!TextUtils.isEmpty(titleConfig.getTitleColor())) {
            int color = Color.parseColor(titleConfig.getTitleColor());
            setTitleColor(color);
            setLeftTextColor(color);
            backButton.setColorFilter(color);
        }
        if (!TextUtils.isEmpty(titleConfig.getLeftText())) {
            initToolbarButtons(BUTTON_LEFT_TEXT);
            setLeftText(titleConfig.getLeftText());
        }
        if (!TextUtils.isEmpty(titleConfig.getToolbarbgcolor())) {
            setToolbarBackground(Color.parseColor(titleConfig.getToolbarbgcolor()));
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftText(String text) {
        leftTextView.setText(text);
    }

    public void setLeftTextColor(int color) {
        leftTextView.setTextColor(color);
    }

    public void setToolbarBackground(int color) {
        toolbar.setBackgroundColor(color);
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    public String getResString(int id) {
        return getString(id);
    }

    public BaseMVPActivity getHostActivity() {
        return (BaseMVPActivity) getActivity();
    }

    public BaseMVPActivity getBaseActivity() {
        return getHostActivity();
    }

    public Activity getCurrentActivity() {
        return getActivity();
    }

    public FragmentHelper getHelper() {
        if (helper == null) {
            helper = new FragmentHelper(getActivity());
        }
        return helper;
    }

    @Override
    public void showToast(final String message) {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(activity, message);
                }
            });
        }
    }
}
