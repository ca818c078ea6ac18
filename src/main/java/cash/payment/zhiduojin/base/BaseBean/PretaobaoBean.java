package cash.payment.zhiduojin.base.BaseBean;

/** The order number a Taobao check runs under. */
public class PretaobaoBean {

    public static class DataBean {
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
