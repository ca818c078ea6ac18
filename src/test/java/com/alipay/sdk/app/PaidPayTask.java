package com.alipay.sdk.app;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/** Tests only: makes the PayTask stand-in pay, answering 9000 with the order's out_trade_no. */
@Implements(PayTask.class)
public class PaidPayTask {
    /** Runs while the user is in the payment app, as a test sets it. */
    public static Runnable whilePaying;

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String tradeNo = "";
        for (String pair : orderInfo.split("&")) {
            if (pair.startsWith("out_trade_no=")) {
                tradeNo = pair.substring("out_trade_no=".length());
            }
        }
        if (whilePaying != null) {
            whilePaying.run();
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + tradeNo + "\"}}");
        return result;
    }
}
