package cash.payment.zhiduojin.base.Util;

import android.app.AlertDialog;
import android.content.Context;

import cash.payment.zhiduojin.base.HttpClient.RequestCallBack;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

/** The app's plain alert: a title, a message and one button that closes it. */
public class PublicBankDialog {

    public void myfeedBankDialog(Context context, String title, String message, String button) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(button, null).show();
    }

    /** A request callback that shows the server's message, or a network notice, in this alert. */
    public abstract static class AlertOnError implements RequestCallBack {
        private final Context context;

        public AlertOnError(Context context) {
            this.context = context;
        }

        @Override
        public void requestBegin() {
        }

        @Override
        public void requestError(JSONObject obj) {
            new PublicBankDialog().myfeedBankDialog(context, "提示", obj.getString("msg"), "确定");
        }

        @Override
        public void requestFailure(IOException e) {
            new PublicBankDialog().myfeedBankDialog(context, "提示", "网络异常,请稍后重试", "确定");
        }

        @Override
        public void requestEnd() {
        }
    }
}
