package com.velletix.bigdata.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletix.bigdata.R;

/** The code dialogs of the parsing screen: an SMS code, or the letters of a captcha picture. */
public class FragmentHelper {
    private final Activity activity;

    public FragmentHelper(Activity activity) {
        this.activity = activity;
    }

    public Dialog createCodeDialog(SpannableStringBuilder message, String type, VerifyListener listener) {
        return show(message, null, InputType.TYPE_CLASS_NUMBER, listener);
    }

    public Dialog createCaptchaDialog(String hint, Bitmap captcha, VerifyListener listener) {
        return show(hint, captcha, InputType.TYPE_CLASS_TEXT, listener);
    }

    private Dialog show(CharSequence message, Bitmap image, int inputType, final VerifyListener listener) {
        Dialog dialog = new Dialog(activity, R.style.XYCodeDialogStyle);
        dialog.setContentView(R.layout.velletix_code_dialog);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.velletix_dialog_msg)).setText(message);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.velletix_dialog_img);
        if (image != null) {
            imageView.setImageBitmap(image);
            imageView.setVisibility(View.VISIBLE);
        }
        final EditText input = (EditText) dialog.findViewById(R.id.velletix_dialog_input);
        input.setInputType(inputType);
        dialog.findViewById(R.id.velletix_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(input.getText().toString());
            }
        });
        dialog.findViewById(R.id.velletix_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
        dialog.show();
        return dialog;
    }

    public interface VerifyListener {
        void onConfirm(String code);

        void onCancel();
    }
}
