package cash.payment.zhiduojin.base.BaseBean;

/** Which service verifies the carrier and Taobao steps. */
public class ChannelBean {

    public static class DataBean {
        private int mobileThirdPartyType;
        private int taoBaoThirdPartyType;

        public int getMobileThirdPartyType() {
            return mobileThirdPartyType;
        }

        public int getTaoBaoThirdPartyType() {
            return taoBaoThirdPartyType;
        }
    }
}
