/*
 * Declares the view operations the H5 (Taobao) authorisation screen exposes to its logic: showing
 * the QR bitmap, progress messages, errors and messages in a given ParseResultView mode, stopping
 * the parsing animation, delivering the success and final callback data, and reporting whether
 * the network is up.
 */
package com.velletix.bigdata.view.fragment.carrier;

import android.graphics.Bitmap;

import com.velletix.bigdata.base.ToastView;
import com.velletix.bigdata.bean.VelletixCallBackData;
import com.velletix.bigdata.widget.ParseResultView;

public class ByH5WayContract {

    interface AuthView extends ToastView {

        void onQrCodeLoaded(Bitmap bitmap);

        void onAuthSuccess(VelletixCallBackData callBackData);

        void onParseResult(String errorMsg, ParseResultView.MODE mode);

        void stopParsing();

        void finishWithResult(VelletixCallBackData callBackData);

        void showError(String errorMessage);

        boolean isNetworkConnected();

        void showProgressMessage(String subArea);

        void startParsing(String title);
    }
}
