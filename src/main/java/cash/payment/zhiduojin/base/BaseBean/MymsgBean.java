package cash.payment.zhiduojin.base.BaseBean;

/** A message of the customer's own list, or the one a details page shows. */
public class MymsgBean {

    public static class DataBean {
        private int id;
        private String title;
        private String content;
        private String createTime;
        private int isRead;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
