package cash.payment.zhiduojin.base.BaseBean;

/** A banner of the announcements page. */
public class BeannerBean {

    public static class DataBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
