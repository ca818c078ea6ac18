package cash.payment.zhiduojin.base.Util;

import android.content.Context;
import android.view.View;

/** A CustomDialog that asks for one line of text; yes hands it on. */
public class EditDialog extends CustomDialog {

    public EditDialog(Context context) {
        super(context);
        inputView.setVisibility(View.VISIBLE);
    }

    public void setYesOnclickListener(String text, final onYesOnclickListener listener) {
        yesButton.setText(text);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onYesClick(inputView.getText().toString().trim());
            }
        });
    }

    public interface onYesOnclickListener {
        void onYesClick(String text);
    }
}
