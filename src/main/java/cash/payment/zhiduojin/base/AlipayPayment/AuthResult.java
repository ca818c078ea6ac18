package cash.payment.zhiduojin.base.AlipayPayment;

import java.util.Map;

/** What an Alipay authorisation answers: its resultStatus, and result_code and auth_code from its result. */
public class AuthResult {
    private final String resultStatus;
    private String resultCode;
    private String authCode;

    /** removeBrackets: the result's values come wrapped in quotes to strip. */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        String result = rawResult == null ? null : rawResult.get("result");
        if (result != null) {
            for (String pair : result.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? kv[1] : "";
                if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                    value = value.substring(1, value.length() - 1);
                }
                if ("result_code".equals(kv[0])) {
                    resultCode = value;
                } else if ("auth_code".equals(kv[0])) {
                    authCode = value;
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
