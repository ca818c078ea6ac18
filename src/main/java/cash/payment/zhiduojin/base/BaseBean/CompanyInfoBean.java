package cash.payment.zhiduojin.base.BaseBean;

/** The customer service's contacts and hours. */
public class CompanyInfoBean {

    public static class DataBean {
        private String serviceWx;
        private String serviceQq;
        private String servicePhone;
        private String serviceStartTime;
        private String serviceEndTime;

        public String getServiceWx() {
            return serviceWx;
        }

        public String getServiceQq() {
            return serviceQq;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public String getServiceStartTime() {
            return serviceStartTime;
        }

        public String getServiceEndTime() {
            return serviceEndTime;
        }
    }
}
