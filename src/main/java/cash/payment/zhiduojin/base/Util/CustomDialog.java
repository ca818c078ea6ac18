package cash.payment.zhiduojin.base.Util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cash.payment.zhiduojin.base.R;

/** A dialog with a title, a message, a yes button and, when it has a listener, a no button. */
public class CustomDialog extends Dialog {
    protected TextView titleView;
    protected TextView messageView;
    protected EditText inputView;
    protected Button yesButton;
    protected Button noButton;

    public CustomDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        setContentView(R.layout.custom_dialog);
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message);
        inputView = (EditText) findViewById(R.id.dialog_input);
        yesButton = (Button) findViewById(R.id.dialog_yes);
        noButton = (Button) findViewById(R.id.dialog_no);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setYesOnclickListener(String text, final onYesOnclickListener listener) {
        yesButton.setText(text);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onYesClick();
            }
        });
    }

    public void setNoOnclickListener(String text, final onNoOnclickListener listener) {
        noButton.setText(text);
        noButton.setVisibility(View.VISIBLE);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNoClick();
            }
        });
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
