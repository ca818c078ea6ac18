package cash.payment.zhiduojin.base.BaseBean;

/** A card repayment order: whether it asks for an SMS code (verifyCode 1), and its number and amount. */
public class CreatexfOrder {

    public static class DataBean {
        private int verifyCode;
        private String verifyNo;
        private String orderNumber;
        private String amount;

        public int getVerifyCode() {
            return verifyCode;
        }

        public String getVerifyNo() {
            return verifyNo;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getAmount() {
            return amount;
        }
    }
}
