/*
 * Holds the callback interface through which BankPresenter reports parsed login configurations,
 * ready login parameters and toast messages.
 */
package com.velletix.bigdata.view.fragment.carrier;

import com.velletix.bigdata.base.ToastView;
import com.velletix.bigdata.bean.ParseParam;
import com.velletix.bigdata.net.response.LoginconfigGroupRsp;

import java.util.List;

public class CarrierCallbacks {

    interface ResultCallback extends ToastView {

        void onParamReady(ParseParam parseParam);

        void onLoginList(List<LoginconfigGroupRsp> loginConfigs);
    }
}
