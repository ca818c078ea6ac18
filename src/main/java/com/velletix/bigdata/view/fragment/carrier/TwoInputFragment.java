/*
 * Shows a two-field account and password login form, keeps the submit button in step with the
 * inputs and the agreement checkbox, and hands the entered credentials to the host activity.
 * initView wires all listeners, then initData reads start parameters and title styling from the
 * host, which must be a MainActivity. One TextWatcher serves both fields and recomputes canSubmit
 * from both texts. The agreement listener and the watcher both enable the button only when
 * canSubmit and agreementChecked are true. Back navigation reports an interruption to the SDK
 * result callback and closes the activity.
 */
package com.velletix.bigdata.view.fragment.carrier;

import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletix.bigdata.R;
import com.velletix.bigdata.VelleTixSDK;
import com.velletix.bigdata.base.businessbase.BaseWebViewFragment;
import com.velletix.bigdata.bean.ParseParam;
import com.velletix.bigdata.bean.StartParams;
import com.velletix.bigdata.bean.TitleConfig;
import com.velletix.bigdata.bean.VelletixCallBackData;
import com.velletix.bigdata.utils.StringUtils;
import com.velletix.bigdata.utils.ToastUtils;
import com.velletix.bigdata.view.MainActivity;
import com.velletix.bigdata.view.lazy.PageParam;
import com.velletix.bigdata.view.lazy.SimpleFragmentActivity;
import com.velletix.bigdata.view.lazy.SimpleWebViewFragment;
import com.velletix.bigdata.widget.ImportantButton;
import com.velletix.bigdata.widget.MyCheckBox;

public class TwoInputFragment extends BaseWebViewFragment implements View.OnClickListener {

    private EditText usernameInput;
    private EditText passwordInput;
    private ImportantButton nextButton;
    private StartParams startParams;
    private ImageView accountClearIcon;
    private ImageView passwordClearIcon;
    private MyCheckBox agreementCheckBox;
    private TextView agreementText;
    private CheckBox passwordToggle;
    /**
     * Starts true, so the button depends only on the inputs until the user unticks the agreement.
     * It is read together with canSubmit whenever the button state is recomputed.
     */
    private boolean agreementChecked = true;
    /**
     * True only when both username and password are non-empty, as computed by the text watcher.
     */
    private boolean canSubmit = false;

    /**
     * Taken from the host in initData and may be null; initData checks it before each use, and it
     * is also passed on to the agreement page.
     */
    private TitleConfig titleConfig;

    @Override
    public void initView(View view) {
        usernameInput = (EditText) view.findViewById(R.id.xinyanusername);
        passwordInput = (EditText) view.findViewById(R.id.fwpwd);
        accountClearIcon = (ImageView) view.findViewById(R.id.user_account_clear);
        passwordClearIcon = (ImageView) view.findViewById(R.id.user_pwd_clear);
        nextButton = (ImportantButton) view.findViewById(R.id.next);
        agreementText = (TextView) view.findViewById(R.id.tv_agreement);
        nextButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        accountClearIcon.setOnClickListener(this);
        passwordClearIcon.setOnClickListener(this);
        // Focus changes and text changes together decide whether each clear icon is visible; see
        // focusListener and textWatcher.
        usernameInput.setOnFocusChangeListener(focusListener);
        passwordInput.setOnFocusChangeListener(focusListener);
        usernameInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);
        passwordToggle = (CheckBox) view.findViewById(R.id.checkbox);
        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password in plain text; unchecked masks it again.
                if (isChecked) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordInput.postInvalidate();
                // 切换后将EditText光标置于末尾
                CharSequence charSequence = passwordInput.getText();
                // Selection works only on Spannable text, so the cast is guarded; an EditText
                // holds an Editable, which is Spannable.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
        agreementCheckBox = (MyCheckBox) view.findViewById(R.id.cbchose);
        agreementCheckBox.setOnCheckedChangeListener(new MyCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyCheckBox checkBox, boolean check) {
                agreementChecked = check;
                // Recomputed here as well as in the text watcher, because ticking or unticking the
                // agreement alone can change whether submission is allowed.
                nextButton.setEnabled(canSubmit && agreementChecked);
            }
        });
    }

    @Override
    public void initData() {
        // The cast requires the fragment to be hosted by MainActivity. startParams is dereferenced
        // below without a null check, so the host must provide it.
        startParams = ((MainActivity) getHostActivity()).getStartParams();
        titleConfig = ((MainActivity) getHostActivity()).getTitleConfig();
        if (titleConfig != null && !TextUtils.isEmpty(titleConfig.getThemecolor())) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the theme color must be a valid color string.
            agreementCheckBox.setColorFilter(Color.parseColor(titleConfig.getThemecolor()));
        }
        applyTitleConfig(titleConfig);
        if (titleConfig != null && !TextUtils.isEmpty(titleConfig.getThemecolor())) {
            nextButton.setEnabledDrawable(Color.parseColor(titleConfig.getThemecolor()));
            agreementText.setTextColor(Color.parseColor(titleConfig.getThemecolor()));
        }
        if (titleConfig != null) {
            // Wraps the entry text in Chinese title brackets, so an entry text X is displayed as
            // 《X》.
            agreementText.setText("《" + titleConfig.getAgreementEntryText() + "》");
        }
        // Only the didi and email types change the hint; any other type keeps the hint from the
        // layout.
        if (TextUtils.equals(startParams.getType(), "didi")) {
            usernameInput.setHint(getResString(R.string.velletix_input_phonenum));
        } else if (TextUtils.equals(startParams.getType(), "email")) {
            usernameInput.setHint(getResString(R.string.velletix_input_mail));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.velletix_jdong_fragment;
    }

    @Override
    public void onBackClicked() {
        // Back navigation reuses the interruption path in isCacheEnabled, which also finishes the
        // activity.
        isCacheEnabled();
    }

    @Override
    public boolean isCacheEnabled() {
        // Sends code 0 with a user-interrupted message to the SDK result callback before
        // finishing, so the caller learns the flow ended without a result. It always returns true.
        VelletixCallBackData data = new VelletixCallBackData();
        data.setCode(0);
        data.setMessage("用户中断");
        VelleTixSDK.getInstance().getXybdResultCallback().onCallBack(data);
        getCurrentActivity().finish();
        return true;
    }

    @Override
    public void onClick(View v) {

        if (v == nextButton) {
            String account = usernameInput.getText().toString();
            String password = passwordInput.getText().toString();
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showToast(getCurrentActivity(), "账号输入有误");
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showToast(getCurrentActivity(), "请输入密码");
            }
            // Builds the request from the start parameters' type and trade number plus the typed
            // credentials, then hands it to the host activity.
            ParseParam parseParam = new ParseParam();
            parseParam.setBizType(startParams.getType());
            parseParam.setUsername(account);
            parseParam.setPassword(password);
            parseParam.setTradeNo(startParams.getTradeNo());
            ((MainActivity) getHostActivity()).submitParseParam(parseParam);
            ((MainActivity) getHostActivity()).onLoginSubmitted();
            // Clearing the password fires the text watcher. That sets canSubmit to false and
            // disables the button until a password is typed again.
            passwordInput.setText("");
        } else if (v == accountClearIcon) {
            usernameInput.setText("");
        } else if (v == passwordClearIcon) {
            passwordInput.setText("");
        } else if (v == agreementText) {
            // Opens the agreement in SimpleFragmentActivity hosting SimpleWebViewFragment, passing
            // the title configuration inside a parcelable parameter with hasParam set to true.
            SimpleFragmentActivity.SimpleFIntentdata simpleFIntentdata = new SimpleFragmentActivity.SimpleFIntentdata();
            PageParam pageParam = new PageParam();
            pageParam.setHasParam(true);
            pageParam.setTitleConfig(titleConfig);
            simpleFIntentdata.setToClazz(SimpleWebViewFragment.class);
            simpleFIntentdata.setParcelableParam(pageParam);
            startActivity(SimpleFragmentActivity.createIntent(getCurrentActivity(), simpleFIntentdata));
        }
    }

    /**
     * Shows a field's clear icon when it gains focus with non-empty text, and hides it when focus
     * leaves. Gaining focus on an empty field leaves the icon as it was.
     */
    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            if (v == usernameInput) {
                if (!hasFocus) {
                    accountClearIcon.setVisibility(View.INVISIBLE);
                } else {
                    if (!StringUtils.isEmpty(usernameInput.getText().toString())) {
                        accountClearIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else if (v == passwordInput) {
                if (!hasFocus) {
                    passwordClearIcon.setVisibility(View.INVISIBLE);
                } else {
                    if (!StringUtils.isEmpty(passwordInput.getText().toString())) {
                        passwordClearIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Shared by both inputs, so each change rereads both fields rather than using the edited text
     * s.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String username = usernameInput.getText().toString();
            String password = passwordInput.getText().toString();
            // Only the focused field's icon is shown. If the username is focused and non-empty,
            // the password icon is left untouched; for example, a focused username a shows only
            // the account icon whatever the password holds.
            if (StringUtils.isNotEmpty(username) && usernameInput.hasFocus()) {
                accountClearIcon.setVisibility(View.VISIBLE);
            } else if (StringUtils.isNotEmpty(password) && passwordInput.hasFocus()) {
                passwordClearIcon.setVisibility(View.VISIBLE);
            } else {
                // Reached when the focused field is empty or neither field has focus, and hides
                // both icons.
                accountClearIcon.setVisibility(View.INVISIBLE);
                passwordClearIcon.setVisibility(View.INVISIBLE);
            }
            // For example, username a with an empty password gives canSubmit false, so the button
            // stays disabled regardless of the agreement.
            canSubmit = StringUtils.isNotEmpty(username) && StringUtils.isNotEmpty(password);
            nextButton.setEnabled(canSubmit && agreementChecked);
        }
    };
}
