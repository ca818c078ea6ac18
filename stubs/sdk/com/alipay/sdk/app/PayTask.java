/*
 * Stand-in for the Alipay payment SDK's PayTask (a billing service, not served by any registry). It takes no payment:
 * every payV2 answers unpaid, with resultStatus 6001 (the user left the payment) and its memo.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the order; answers resultStatus, memo and result. This stand-in always answers unpaid. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
