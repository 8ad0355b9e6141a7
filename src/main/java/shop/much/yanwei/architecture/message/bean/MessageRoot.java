package shop.much.yanwei.architecture.message.bean;

import java.util.List;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.message: one page of the user's messages.
 */
public class MessageRoot extends BaseResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One message. type is a MessageState value; linkValue is what it opens (an url for JumpUrl,
     * a spu sid for goods messages).
     */
    public static class DataBean {
        private String sid;
        private String type;
        private String title;
        private String content;
        private String createDate;
        private String linkValue;
        private boolean read;

        public String getSid() {
            return sid;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
