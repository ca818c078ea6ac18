package cash.payment.zhiduojin.base.Loading;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cash.payment.zhiduojin.base.R;

/** A modal loading dialog: a turning icon and a text. */
public class KyLoadingBuilder {
    private final Dialog dialog;
    private final ImageView icon;
    private final TextView text;

    public KyLoadingBuilder(Context context) {
        dialog = new Dialog(context, R.style.CustomDialogStyle);
        dialog.setContentView(R.layout.loading_dialog);
        icon = (ImageView) dialog.findViewById(R.id.loading_icon);
        text = (TextView) dialog.findViewById(R.id.loading_text);
    }

    public void setIcon(int drawable) {
        icon.setImageResource(drawable);
    }

    public void setText(String message) {
        text.setText(message);
    }

    public void setOutsideTouchable(boolean touchable) {
        dialog.setCanceledOnTouchOutside(touchable);
    }

    public void setBackTouchable(boolean touchable) {
        dialog.setCancelable(touchable);
    }

    public void show() {
        Animation turn = AnimationUtils.loadAnimation(dialog.getContext(), R.anim.loading_rotate);
        icon.startAnimation(turn);
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
