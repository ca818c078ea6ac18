package cash.payment.zhiduojin.base.BaseBean;

/** The customer's verification steps, as userVerificationInfo answers them. */
public class userVerificationInfoBean {

    public static class DataBean {
        private Step realName;
        private Step contacts;
        private Step mobileData;
        private Step taobaoInfo;
        private Step bankNumber;

        public Step getRealName() {
            return realName;
        }

        public Step getContacts() {
            return contacts;
        }

        public Step getMobileData() {
            return mobileData;
        }

        public Step getTaobaoInfo() {
            return taobaoInfo;
        }

        public Step getBankNumber() {
            return bankNumber;
        }
    }

    /** One step: done (have), its status (1 = being verified) and whether it wants renewing. */
    public static class Step {
        private boolean have;
        private int status;
        private boolean needUpdate;

        public boolean isHave() {
            return have;
        }

        public int getStatus() {
            return status;
        }

        public boolean isNeedUpdate() {
            return needUpdate;
        }
    }
}
