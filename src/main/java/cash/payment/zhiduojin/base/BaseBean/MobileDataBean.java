package cash.payment.zhiduojin.base.BaseBean;

/** The carrier check's pending SMS step: its uuid and the carrier's code. */
public class MobileDataBean {

    public static class DataBean {
        private String uuid;
        private int code;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
