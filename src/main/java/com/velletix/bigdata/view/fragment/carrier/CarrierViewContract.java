/*
 * Declares the view operations a carrier screen exposes to its logic: showing a bitmap, title,
 * hint, errors and messages in a given ParseResultView mode, hiding loading, delivering interim
 * and final callback data, and reporting whether a submission is in progress.
 */
package com.velletix.bigdata.view.fragment.carrier;

import android.graphics.Bitmap;

import com.velletix.bigdata.base.ToastView;
import com.velletix.bigdata.bean.VelletixCallBackData;
import com.velletix.bigdata.widget.ParseResultView;

public class CarrierViewContract {

    interface ViewActions extends ToastView {

        void showBitmap(Bitmap bitmap);

        void onCallBackResult(VelletixCallBackData callBackData);

        void showMessageWithMode(String errorMsg, ParseResultView.MODE mode);

        void hideLoading();

        void onFinalResult(VelletixCallBackData callBackData);

        void showError(String errorMessage);

        boolean isSubmitting();

        void showTitle(String subArea);

        void showHint(String title);
    }
}
