package cash.payment.zhiduojin.base.BaseBean;

/** A system message of the announcements page's list. */
public class SystemMsgBean {

    public static class DataBean {
        private int id;
        private String title;
        private String content;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
