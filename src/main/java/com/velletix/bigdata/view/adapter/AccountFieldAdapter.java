/*
 * Shows a RecyclerView of login fields and picks a password row, an account row or an empty row by
 * whether the field name starts with "password" or "username". Each bound text row copies what the
 * user types into the list item at its position and shows or hides a clear button. Each edit then
 * hands a check to the shared pool. The check walks the whole list and posts a Boolean to the
 * supplied Handler, true only when every non-null item has a non-empty input value. The watcher
 * kept in each EditText's tag is detached before a rebind and on recycle, and a new one is
 * attached only after the row's text is set. Focus and clear-button listeners keep each item's
 * showClear flag and input value in step with the views.
 */
package com.velletix.bigdata.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletix.bigdata.R;
import com.velletix.bigdata.net.response.LoginconfigFieldItemRsp2;
import com.velletix.bigdata.utils.ThreadPoolUtils;
import com.velletix.bigdata.utils.StringUtils;

import java.util.List;

/**
 * 账号/密码输入列表的适配器，按字段名区分账号行和密码行
 */
public class AccountFieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list passed to this adapter; its check and watchers read it.
     */
    private List<LoginconfigFieldItemRsp2> items = null;
    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    private Context context;
    /**
     * One five-thread fixed pool, shared by every adapter.
     */
    private static final ThreadPoolUtils threadPool = new ThreadPoolUtils(ThreadPoolUtils.Type.FixedThread, 5);
    /**
     * RecyclerView.Adapter.getItemViewType returns 0 by default, so this code is what any
     * unmatched row falls back to, and that row gets an AccountEmptyHolder.
     */
    private final int typeDefault = 0x00;
    private final int typePassword = 0x01;
    private final int typeAccount = 0x02;

    /**
     * Completion results go to this adapter's handler.
     */
    private Handler uiHandler;
    /**
     * Formatting with "%s" gives the argument's string form, so a null require value shows as the
     * hint "null".
     */
    private final String placeholderFormat = "%s";
    /**
     * The keys are matched as prefixes, so a name such as "password2" still gets a password row.
     */
    private final String usernameKey = "username";
    private final String passwordKey = "password";


    /**
     * Keeps the caller's list reference, so the watchers write into the caller's items and the
     * check reads them. The Handler must be set before the first edit, because the check calls
     * obtainMessage on it.
     */
    public AccountFieldAdapter(Context context, List<LoginconfigFieldItemRsp2> items, Handler uiHandler) {
        this.items = items;
        this.context = context;
        this.uiHandler = uiHandler;
    }

    /**
     * 1.开子线程
     * 2.逐个遍历 items , 检查 items.get(n).getInputvalue() , 是否都已填写
     * 3.通过 Handler 将结果回传给ui
     */
    private synchronized void scheduleCheck() {
        // Returns as soon as the task is handed to the pool, so typing is not held up by the scan.
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                checkAllFilled();
            }
        });
    }

    /**
     * Synchronized on the adapter, so checks queued from several rows run one at a time.
     */
    private synchronized void checkAllFilled() {
        // True here means every item is filled, and it stays true for an empty list. For example,
        // items ["ab", null, ""] post false once the scan reaches the third item.
        boolean noFilled = true;

        //只要有一项为空，结果即为 false
        for (int index = 0; index < items.size(); index++) {
            if (items.get(index) == null) {
                continue; // a null item is an empty row, with nothing to fill in
            }
            String value = items.get(index).getInputvalue();
            // Breaking at the first empty value is enough, because one empty value already decides
            // the result.
            if (StringUtils.isEmpty(value)) {
                noFilled = false;
                break;
            }
        }

        // obtainMessage sets this Handler as the target, so the Boolean is delivered on the
        // Handler's own thread and read from message.obj.
        Message message = uiHandler.obtainMessage();
        message.obj = noFilled;
        uiHandler.sendMessage(message);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        LoginconfigFieldItemRsp2 field = items.get(position);
        // A null item gets the default type, so onBindViewHolder never reaches the account or
        // password branch with a null field.
        if (field == null) return typeDefault;
        // If getName throws, for example on a null name, the exception is swallowed and the row
        // ends at the default type.
        try {
            if (field.getName().startsWith(passwordKey)) {
                return typePassword;
            }

            if (field.getName().startsWith(usernameKey)) {
                return typeAccount;
            }
        } catch (Exception e) {
        }
        // The superclass returns 0, which equals typeDefault.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (null == holder) {
            return;
        }
        final LoginconfigFieldItemRsp2 field = items.get(position);

        if (holder instanceof AccountHolder) {
            final AccountHolder accountHolder = (AccountHolder) holder;
            // The previous watcher still holds the old position, so it is removed before setText
            // to keep the new text from being written into another item and from queuing a check.
            if (accountHolder.input.getTag() instanceof AccountInputWatcher) {
                AccountInputWatcher watcher = (AccountInputWatcher) accountHolder.input.getTag();
                accountHolder.input.removeTextChangedListener(watcher);
            }

            accountHolder.label.setText(field.getLabel());
            // No watcher is attached at this point, so loading the stored value changes nothing in
            // the list.
            accountHolder.input.setText(field.getInputvalue());
            accountHolder.input.setHint(String.format(placeholderFormat, field.getRequire()));

            // Replaces any focus listener from an earlier bind with one tied to this row's item.
            accountHolder.input.setOnFocusChangeListener(new AccountFocusListener(position, accountHolder.clearButton, field));

            // Restores the clear button from the showClear flag that the focus listener records,
            // so a rebound row looks the way it did when it scrolled away. INVISIBLE keeps its
            // space, while the listeners use GONE.
            if (field.isShowClear()) {
                accountHolder.clearButton.setVisibility(View.VISIBLE);
            } else {
                accountHolder.clearButton.setVisibility(View.INVISIBLE);
            }

            // 清空按钮
            accountHolder.clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is cleared first. setText("") then fires the attached watcher,
                    // which writes "" again, hides the button and queues a check.
                    // notifyItemChanged then rebinds the row from the item.
                    field.setInputvalue("");
                    accountHolder.input.setText("");
                    accountHolder.input.setHint(String.format(placeholderFormat, field.getRequire()));
                    // Uses the position captured at bind time, not the holder's current position.
                    AccountFieldAdapter.this.notifyItemChanged(position);
                }
            });

            // Attached after setText, so it sees only later edits.
            AccountInputWatcher watcher = new AccountInputWatcher(position, accountHolder.clearButton, field);
            accountHolder.input.addTextChangedListener(watcher);
            // The tag lets the next bind and onViewRecycled find this exact watcher and remove it.
            accountHolder.input.setTag(watcher);
            // The cursor stays hidden until the field is touched.
            accountHolder.input.setCursorVisible(false);
            accountHolder.input.setOnTouchListener(new AccountCursorTouchListener(accountHolder.input));

        } else if (holder instanceof AccountPasswordHolder) {
            // Goes through the same steps as the account branch, except that the focus listener is
            // set before the text.
            final AccountPasswordHolder pwdHolder = (AccountPasswordHolder) holder;
            if (pwdHolder.input.getTag() instanceof AccountInputWatcher) {
                AccountInputWatcher watcher = (AccountInputWatcher) pwdHolder.input.getTag();
                pwdHolder.input.removeTextChangedListener(watcher);
            }


            pwdHolder.input.setOnFocusChangeListener(new AccountFocusListener(position, pwdHolder.clearButton, field));

            pwdHolder.label.setText(field.getLabel());
            pwdHolder.input.setText(field.getInputvalue());
            pwdHolder.input.setHint(String.format(placeholderFormat, field.getRequire()));

            if (field.isShowClear()) {
                pwdHolder.clearButton.setVisibility(View.VISIBLE);
            } else {
                pwdHolder.clearButton.setVisibility(View.INVISIBLE);
            }

            // 清空按钮
            pwdHolder.clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    field.setInputvalue("");
                    pwdHolder.input.setText("");
                    pwdHolder.input.setHint(String.format(placeholderFormat, field.getRequire()));
                    AccountFieldAdapter.this.notifyItemChanged(position);
                }
            });


            // As in the account branch, the watcher is attached only after the stored value has
            // been set.
            AccountInputWatcher watcher = new AccountInputWatcher(position, pwdHolder.clearButton, field);

            pwdHolder.input.addTextChangedListener(watcher);
            pwdHolder.input.setTag(watcher);
            pwdHolder.input.setCursorVisible(false);
            pwdHolder.input.setOnTouchListener(new AccountCursorTouchListener(pwdHolder.input));
        } else if (holder instanceof AccountEmptyHolder) {

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown and null rows inflate the account layout but get an empty holder, so their views
        // are never bound.
        View rowView = null;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case typePassword: {
                // Passing the parent with attachToRoot false gives the row the parent's layout
                // params without adding it to the parent.
                rowView = LayoutInflater.from(context).inflate(R.layout.velletix_fund_list_pwd_item, parent, false);
                holder = new AccountPasswordHolder(rowView);
            }
            break;
            case typeAccount: {
                rowView = LayoutInflater.from(context).inflate(R.layout.velletix_fund_list_account_item, parent, false);
                holder = new AccountHolder(rowView);
            }
            break;
            default: {
                rowView = LayoutInflater.from(context).inflate(R.layout.velletix_fund_list_account_item, parent, false);
                holder = new AccountEmptyHolder(rowView);
            }
        }
        return holder;
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        holder.setIsRecyclable(false);
        super.onViewRecycled(holder);
        // Detaches the watcher so text later set on this view is not written into the item at the
        // old position.
        if (holder instanceof AccountHolder) {
            AccountHolder h = (AccountHolder) holder;
            if (h.input.getTag() instanceof AccountInputWatcher) {
                AccountInputWatcher watcher = (AccountInputWatcher) h.input.getTag();
                h.input.removeTextChangedListener(watcher);
            }
        } else if (holder instanceof AccountPasswordHolder) {
            AccountPasswordHolder h = (AccountPasswordHolder) holder;
            if (h.input.getTag() instanceof AccountInputWatcher) {
                AccountInputWatcher watcher = (AccountInputWatcher) h.input.getTag();
                h.input.removeTextChangedListener(watcher);
            }
        }

    }


    /**
     * Declared as an inner class so it can reach the enclosing adapter's items and scheduleCheck.
     */
    private class AccountInputWatcher implements TextWatcher {
        private ImageView clearButton;
        private LoginconfigFieldItemRsp2 boundField;
        private int position;

        public AccountInputWatcher(int position, ImageView clearButton, LoginconfigFieldItemRsp2 field) {
            this.clearButton = clearButton;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads items by position rather than from the constructor argument, so the position
            // must still be valid in this adapter's list.
            boundField = items.get(position);
            // 0.更改model
            String text = editable.toString();
            boundField.setInputvalue(text);
            // 1.清空图标
            if (StringUtils.isNotEmpty(text)) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }

            // 2.检测所有输入框，是否都已经被填充
            scheduleCheck();
        }
    }

    //触摸时才显示EditText的光标
    private static class AccountCursorTouchListener implements View.OnTouchListener {
        /**
         * The EditText whose cursor is turned on at the first touch.
         */
        private EditText input;

        public AccountCursorTouchListener(EditText input) {
            this.input = input;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            input.setCursorVisible(true);
            // Returning false leaves the touch unconsumed, so the EditText still takes focus and
            // places the cursor.
            return false;
        }
    }

    /**
     * Mirrors the focus state into both the clear button and the item's showClear flag, which
     * onBindViewHolder reads on a rebind.
     */
    private static class AccountFocusListener implements View.OnFocusChangeListener {

        private ImageView clearButton;
        private int position;
        private LoginconfigFieldItemRsp2 boundField;

        public AccountFocusListener(int position, ImageView clearButton, LoginconfigFieldItemRsp2 field) {
            this.clearButton = clearButton;
            this.position = position;
            this.boundField = field;
        }

        @Override
        public void onFocusChange(View view, boolean b) {
            // On gaining focus the clear button shows even when the field is empty, and on losing
            // focus it is removed with GONE.
            boundField.setShowClear(b);
            if (b) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used for null items and unmatched names, and onBindViewHolder does nothing with it.
     */
    public static class AccountEmptyHolder extends RecyclerView.ViewHolder {

        AccountEmptyHolder(View option1) {
            super(option1);
        }
    }

    /**
     * Looks up the label, input and clear button once per created row, so binding does no
     * findViewById calls.
     */
    public static class AccountHolder extends RecyclerView.ViewHolder {
        TextView label;
        EditText input;
        ImageView clearButton;

        AccountHolder(View option1) {
            super(option1);
            label = (TextView) option1.findViewById(R.id.accountlab);
            input = (EditText) option1.findViewById(R.id.accountinput);
            clearButton = (ImageView) option1.findViewById(R.id.accountclear);
        }
    }

    /**
     * Uses the ids from the password row layout, which differ from those of the account row.
     */
    public static class AccountPasswordHolder extends RecyclerView.ViewHolder {
        TextView label;
        EditText input;
        ImageView clearButton;

        AccountPasswordHolder(View option1) {
            super(option1);
            label = (TextView) option1.findViewById(R.id.pwdlab);
            input = (EditText) option1.findViewById(R.id.pwdinput);
            clearButton = (ImageView) option1.findViewById(R.id.pwdclear);
        }
    }

}
