package com.velletix.bigdata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velletix.android.device.sdk.crawler.VelletixDeviceSDK;
import com.velletix.bigdata.bean.StartParams;
import com.velletix.bigdata.callback.XYBDResultCallback;
import com.velletix.bigdata.view.MainActivity;

/** The data SDK's entry: init starts the device SDK, start opens the authorisation screens. */
public class VelleTixSDK {
    public static final String EXTRA_START_PARAMS = "startParams";
    private static final VelleTixSDK instance = new VelleTixSDK();
    private XYBDResultCallback xybdResultCallback;

    public static VelleTixSDK getInstance() {
        return instance;
    }

    public void init(Context context, String merchantNo) {
        VelletixDeviceSDK.getInstents().init(context, merchantNo);
    }

    public void start(Activity activity, StartParams params, XYBDResultCallback callback) {
        this.xybdResultCallback = callback;
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(EXTRA_START_PARAMS, params);
        activity.startActivity(intent);
    }

    public XYBDResultCallback getXybdResultCallback() {
        return xybdResultCallback;
    }
}
