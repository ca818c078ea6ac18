package com.velletix.bigdata.callback;

import com.velletix.bigdata.bean.VelletixCallBackData;

/** How the host hears the end of an authorisation: code 1 success, 0 failure or cancel. */
public interface XYBDResultCallback {
    void onCallBack(VelletixCallBackData data);

    void onError(Throwable throwable);
}
