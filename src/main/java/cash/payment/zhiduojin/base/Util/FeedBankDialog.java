package cash.payment.zhiduojin.base.Util;

import android.content.Context;

/** A CustomDialog with only its yes button. */
public class FeedBankDialog extends CustomDialog {

    public FeedBankDialog(Context context) {
        super(context);
    }
}
