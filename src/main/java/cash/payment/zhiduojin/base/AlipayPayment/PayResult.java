package cash.payment.zhiduojin.base.AlipayPayment;

import java.util.Map;

/** What PayTask.payV2 answers: its resultStatus (9000 = paid) and its result text. */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
