/*
 * Declares the view callbacks a presenter uses to drive the parsing screen: starting and stopping
 * animations, asking for a captcha or SMS code, showing progress text, errors and success, and
 * scheduling the exit once the task ends. The interface is package-private, so only types in this
 * package can implement it or call it.
 */
package com.velletix.bigdata.view.fragment.result;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;

import com.velletix.bigdata.base.ToastView;
import com.velletix.bigdata.bean.VelletixCallBackData;
import com.velletix.bigdata.widget.ParseResultView;

public class ParsingContract {
    interface ParsingView extends ToastView {

        /**
         * 停止所有动画
         */
        void stopAnimations();

        /**
         * 输入验证码弹窗
         * @param captcha bitmap of captcha iamge
         */
        void showCaptchaDialog(Bitmap captcha);

        /**
         * 显示验证码输入弹窗
         */
        void showVerifyDialog(SpannableStringBuilder phone);

        /**
         * 进入success页面
         */
        void showSuccess(VelletixCallBackData data);

        /**
         * 设置模式
         */
        void setResultMode(String string,ParseResultView.MODE mode);

        /**
         * 按返回方式延时返回主页或结束并回调
         * @param data
         */
        void scheduleBackCallback(VelletixCallBackData data);

        /**
         * 在进度条上面显示toast提示
         */
        void showToast2(String string);

        /*** 开启自定义动画**/
        void startAnimations(String s);

        /**
         * Shows the given error text to the user.
         */
        void showError(String s);

        /**
         * Lets the presenter check connectivity before it sends a request.
         */
        boolean isNetworkAvailable();
    }
}
