/*
 * Shows a RecyclerView of login config fields and picks a password, text, select or empty row by
 * exact match on each field's type. Text and password rows work like a plain input list: a watcher
 * writes typed text into the item at its position, toggles a clear button and queues a check on
 * the shared pool. Select rows fill a Spinner with a SpinnerItemAdapter built from the field's
 * option list, and store the chosen option's value into the field before queuing the same check.
 * The check posts true to the supplied Handler only when every non-null item has a non-empty input
 * value. Watchers are kept in EditText tags so that a rebind or a recycle can remove them.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.velletix.bigdata.R;
import com.velletix.bigdata.net.response.LoginconfigFieldItemRsp;
import com.velletix.bigdata.net.response.LoginconfigFieldRsp;
import com.velletix.bigdata.utils.ThreadPoolUtils;
import com.velletix.bigdata.utils.StringUtils;

import java.util.List;

/**
 * 登录配置字段列表的适配器，按字段类型区分密码、文本和下拉选择行
 */
public class ConfigFieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list passed to this adapter; its check and watchers read it.
     */
    private List<LoginconfigFieldRsp> items = null;
    /**
     * Used to inflate rows and to build each spinner's option adapter.
     */
    private Context context;
    /**
     * One five-thread fixed pool, shared by every adapter.
     */
    private static final ThreadPoolUtils threadPool = new ThreadPoolUtils(ThreadPoolUtils.Type.FixedThread, 5);
    /**
     * getItemViewType falls back to the superclass's 0, which equals this code, so an unmatched
     * type gets a ConfigEmptyHolder.
     */
    private final int typeDefault = 0x00;
    private final int typePassword = 0x01;
    private final int typeText = 0x02;
    private final int typeSelect = 0x03;

    /**
     * Completion results go to this adapter's handler.
     */
    private Handler uiHandler;
    /**
     * Formatting with "%s" gives the label's string form, and a null label shows as "null".
     */
    private final String placeholderFormat = "%s";
    /**
     * The type must equal one of these strings exactly, so "Password" or "textarea" falls back to
     * the empty row.
     */
    private final String passwordKey = "password";
    private final String textKey = "text";
    private final String selectKey = "select";


    /**
     * Keeps the caller's list reference, so watchers and the spinner listener write into the
     * caller's items. The Handler must be set before the first check runs.
     */
    public ConfigFieldAdapter(Context context, List<LoginconfigFieldRsp> items, Handler uiHandler) {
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
        // Text edits and spinner selections both queue checks here, and each check scans the whole
        // list.
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                checkAllFilled();
            }
        });
    }

    /**
     * Synchronized on the adapter, so checks from text rows and spinners run one at a time.
     */
    private synchronized void checkAllFilled() {
        // True means all filled, and an empty list posts true. For example, a text item "ab" and a
        // select item with no value yet post false.
        boolean noFilled = true;

        for (int index = 0; index < items.size(); index++) {
            // The null test comes first, so null items are skipped instead of counting as empty.
            if (items.get(index) != null && StringUtils.isEmpty(items.get(index).getInputvalue())) {
                noFilled = false;
                break;
            }
        }

        // The Boolean is delivered as message.obj on the Handler's own thread.
        Message message = uiHandler.obtainMessage();
        message.obj = noFilled;
        uiHandler.sendMessage(message);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        LoginconfigFieldRsp field = items.get(position);
        if (field == null) return typeDefault;
        // Calling equals on the constant gives false for a null type, so a null type reaches the
        // default without an exception.
        if (passwordKey.equals(field.getType())) {
            return typePassword;
        }
        if (textKey.equals(field.getType())) {
            return typeText;
        }
        if (selectKey.equals(field.getType())) {
            return typeSelect;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (null == holder) {
            return;
        }
        // Non-null for the text, password and select branches, because a null item maps to the
        // empty holder.
        final LoginconfigFieldRsp field = items.get(position);

        if (holder instanceof ConfigAccountHolder) {
            final ConfigAccountHolder accountHolder = (ConfigAccountHolder) holder;
            // Removes the watcher from this view's earlier bind before setText, so the stored
            // value is not written into the old position's item.
            if (accountHolder.input.getTag() instanceof ConfigInputWatcher) {
                ConfigInputWatcher watcher = (ConfigInputWatcher) accountHolder.input.getTag();
                accountHolder.input.removeTextChangedListener(watcher);
            }

            accountHolder.label.setText(field.getLabel());

            accountHolder.input.setText(field.getInputvalue());
            // Text and password rows use the label as their hint.
            accountHolder.input.setHint(String.format(placeholderFormat, field.getLabel()));

            accountHolder.input.setOnFocusChangeListener(new ConfigFocusListener(position, accountHolder.clearButton, field));
            accountHolder.input.setCursorVisible(false);

            // Restores the clear button from showClear, which the focus listener keeps up to date.
            // INVISIBLE keeps the button's space.
            if (field.isShowClear()) {
                accountHolder.clearButton.setVisibility(View.VISIBLE);
            } else {
                accountHolder.clearButton.setVisibility(View.INVISIBLE);
            }

            // 清空按钮
            accountHolder.clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the item, then setText("") fires the attached watcher, which also
                    // writes "" and queues a check. notifyItemChanged then rebinds the row at the
                    // position captured at bind time.
                    field.setInputvalue("");
                    accountHolder.input.setText("");
                    accountHolder.input.setHint(String.format(placeholderFormat, field.getLabel()));
                    ConfigFieldAdapter.this.notifyItemChanged(position);
                }
            });

            // Attached after the stored text is set, so only later edits reach the item.
            ConfigInputWatcher watcher = new ConfigInputWatcher(position, accountHolder.clearButton, field);
            accountHolder.input.addTextChangedListener(watcher);
            // Stored in the tag so the next bind and onViewRecycled can remove it.
            accountHolder.input.setTag(watcher);
            accountHolder.input.setOnTouchListener(new ConfigCursorTouchListener(accountHolder.input));

        } else if (holder instanceof ConfigPasswordHolder) {
            final ConfigPasswordHolder passwordHolder = (ConfigPasswordHolder) holder;
            if (passwordHolder.input.getTag() instanceof ConfigInputWatcher) {
                ConfigInputWatcher watcher = (ConfigInputWatcher) passwordHolder.input.getTag();
                passwordHolder.input.removeTextChangedListener(watcher);
            }

            // Same steps as the text branch. The cursor stays hidden until the touch listener
            // turns it on.
            passwordHolder.input.setCursorVisible(false);
            passwordHolder.input.setOnFocusChangeListener(new ConfigFocusListener(position, passwordHolder.clearButton, field));
            passwordHolder.label.setText(field.getLabel());

            passwordHolder.input.setText(field.getInputvalue());
            passwordHolder.input.setHint(String.format(placeholderFormat, field.getLabel()));


            if (field.isShowClear()) {
                passwordHolder.clearButton.setVisibility(View.VISIBLE);
            } else {
                passwordHolder.clearButton.setVisibility(View.INVISIBLE);
            }

            // 清空按钮
            passwordHolder.clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    field.setInputvalue("");
                    passwordHolder.input.setText("");
                    passwordHolder.input.setHint(String.format(placeholderFormat, field.getLabel()));
                    ConfigFieldAdapter.this.notifyItemChanged(position);
                }
            });

            ConfigInputWatcher watcher = new ConfigInputWatcher(position, passwordHolder.clearButton, field);
            passwordHolder.input.addTextChangedListener(watcher);
            passwordHolder.input.setTag(watcher);
            passwordHolder.input.setOnTouchListener(new ConfigCursorTouchListener(passwordHolder.input));
        } else if (holder instanceof ConfigSpinnerHolder) {
            ConfigSpinnerHolder spinnerHolder = (ConfigSpinnerHolder) holder;

            // A new option adapter is built on every bind, and a null option list gives an empty
            // spinner.
            SpinnerItemAdapter spinnerAdapter = new SpinnerItemAdapter(context, field.getList());
            spinnerHolder.spinner.setAdapter(spinnerAdapter);
            // Each option value must be non-null, since equals is called on it. The loop does not
            // stop at a match, so the last matching index wins: with values ["a","b","a"] and
            // input "a", the selection is 2.
            for (int i = 0; field.getList() != null && i < field.getList().size(); i++) {
                if (field.getList().get(i).getValue().equals(field.getInputvalue())) {
                    spinnerHolder.spinner.setSelection(i); // a rebound row keeps the stored choice
                }
            }

            spinnerHolder.label.setText(field.getLabel());

            // Set after setAdapter; the spinner reports its first selection as it lays out, which
            // stores that option's value (option 0 on a first bind) and queues a check with no user action.
            spinnerHolder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Relies on SpinnerItemAdapter.getItem returning the option itself.
                    LoginconfigFieldItemRsp item = (LoginconfigFieldItemRsp) adapterView.getItemAtPosition(i);
                    String text = item.getValue();
                    // Stores the option's value, while the spinner shows its key.
                    field.setInputvalue(text);
                    scheduleCheck();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }


            });

        } else if (holder instanceof ConfigEmptyHolder) {

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case typePassword: {
                // Each case inflates its own row layout, and attachToRoot is false so only layout
                // params come from the parent.
                View rowView = LayoutInflater.from(context).inflate(R.layout.velletix_fund_list_pwd_item, parent, false);
                holder = new ConfigPasswordHolder(rowView);
            }
            break;
            case typeText: {
                View rowView = LayoutInflater.from(context).inflate(R.layout.velletix_fund_list_account_item, parent, false);
                holder = new ConfigAccountHolder(rowView);
            }
            break;
            case typeSelect: {
                View rowView = LayoutInflater.from(context).inflate(R.layout.velletix_fund_list_select_item, parent, false);
                holder = new ConfigSpinnerHolder(rowView);
            }
            break;
            default: {
                // Null and unmatched rows get the text layout with an empty holder, so their views
                // stay unbound.
                View rowView = LayoutInflater.from(context).inflate(R.layout.velletix_fund_list_account_item, parent, false);
                holder = new ConfigEmptyHolder(rowView);
            }
        }
        return holder;
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        holder.setIsRecyclable(false);
        super.onViewRecycled(holder);
        // Only the EditText rows have watchers to detach. A spinner row's listener is replaced at
        // its next bind.
        if (holder instanceof ConfigAccountHolder) {
            ConfigAccountHolder h = (ConfigAccountHolder) holder;
            if (h.input.getTag() instanceof ConfigInputWatcher) {
                ConfigInputWatcher watcher = (ConfigInputWatcher) h.input.getTag();
                h.input.removeTextChangedListener(watcher);
            }
        } else if (holder instanceof ConfigPasswordHolder) {
            ConfigPasswordHolder h = (ConfigPasswordHolder) holder;
            if (h.input.getTag() instanceof ConfigInputWatcher) {
                ConfigInputWatcher watcher = (ConfigInputWatcher) h.input.getTag();
                h.input.removeTextChangedListener(watcher);
            }
        }

    }


    /**
     * Inner so it can reach the enclosing adapter's items and scheduleCheck.
     */
    private class ConfigInputWatcher implements TextWatcher {
        private ImageView clearButton;
        private LoginconfigFieldRsp boundField;
        private int position;

        public ConfigInputWatcher(int position, ImageView clearButton, LoginconfigFieldRsp field) {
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

            // Looks up by position in this adapter's list, so the position must still be in
            // range there.
            boundField = items.get(position);
            // 0.更改model
            String text = editable.toString();
            // Writes into the shared list item that the check reads.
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
    private static class ConfigCursorTouchListener implements View.OnTouchListener {
        /**
         * The EditText whose cursor is shown on touch.
         */
        private EditText input;

        public ConfigCursorTouchListener(EditText input) {
            this.input = input;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            input.setCursorVisible(true);
            // Returns false so the EditText still handles the touch for focus and cursor
            // placement.
            return false;
        }
    }

    private static class ConfigFocusListener implements View.OnFocusChangeListener {

        private ImageView clearButton;
        private int position;
        private LoginconfigFieldRsp boundField;

        public ConfigFocusListener(int position, ImageView clearButton, LoginconfigFieldRsp field) {
            this.clearButton = clearButton;
            this.position = position;
            this.boundField = field;
        }

        @Override
        public void onFocusChange(View view, boolean b) {
            // Records focus in showClear so a rebind restores the clear button. Focus shows the
            // button even on an empty field.
            boundField.setShowClear(b);
            if (b) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the label and spinner found once when the select row is created.
     */
    public static class ConfigSpinnerHolder extends RecyclerView.ViewHolder {
        TextView label;
        Spinner spinner;

        ConfigSpinnerHolder(View option1) {
            super(option1);
            spinner = (Spinner) option1.findViewById(R.id.spinner);
            label = (TextView) option1.findViewById(R.id.spinnerlab);
        }
    }

    /**
     * Used for null items and unmatched types, and never bound.
     */
    public static class ConfigEmptyHolder extends RecyclerView.ViewHolder {
        ConfigEmptyHolder(View option1) {
            super(option1);
        }
    }

    /**
     * Used for "text" rows, with views found by the account layout's ids.
     */
    public static class ConfigAccountHolder extends RecyclerView.ViewHolder {
        TextView label;
        EditText input;
        ImageView clearButton;

        ConfigAccountHolder(View option1) {
            super(option1);
            label = (TextView) option1.findViewById(R.id.accountlab);
            input = (EditText) option1.findViewById(R.id.accountinput);
            clearButton = (ImageView) option1.findViewById(R.id.accountclear);
        }
    }

    /**
     * Used for "password" rows, with views found by the password layout's ids.
     */
    public static class ConfigPasswordHolder extends RecyclerView.ViewHolder {
        TextView label;
        EditText input;
        ImageView clearButton;

        ConfigPasswordHolder(View option1) {
            super(option1);
            label = (TextView) option1.findViewById(R.id.pwdlab);
            input = (EditText) option1.findViewById(R.id.pwdinput);
            clearButton = (ImageView) option1.findViewById(R.id.pwdclear);
        }
    }
}
