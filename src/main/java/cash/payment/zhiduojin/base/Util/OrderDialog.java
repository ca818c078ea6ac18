package cash.payment.zhiduojin.base.Util;

import android.content.Context;

/** A CustomDialog that lists an order's charges, a line each. */
public class OrderDialog extends CustomDialog {
    private String serviceCharge = "";
    private String interest = "";
    private String overdueDays = "";
    private String detentionMoney = "";

    public OrderDialog(Context context) {
        super(context);
        setTitle("费用明细");
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
        showLines();
    }

    public void setInterest(String interest) {
        this.interest = interest;
        showLines();
    }

    public void setOverdueDays(String overdueDays) {
        this.overdueDays = overdueDays;
        showLines();
    }

    public void setDetentionMoney(String detentionMoney) {
        this.detentionMoney = detentionMoney;
        showLines();
    }

    private void showLines() {
        setMessage(serviceCharge + "\n" + interest + "\n" + overdueDays + "\n" + detentionMoney);
    }
}
