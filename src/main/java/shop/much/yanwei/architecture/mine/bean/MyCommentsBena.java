/*
 * Holds one page of the user's comments in data. Each entry carries the product, score, text,
 * pictures and review state. Entries are Serializable, so a whole comment can be put in a Bundle
 * and handed to another screen.
 */
package shop.much.yanwei.architecture.mine.bean;

import java.io.Serializable;
import java.util.List;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of TaipingInterface.getMyComments: one page of the user's own comments.
 */
public class MyCommentsBena extends BaseResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One comment. productScore is 1 to 5; commentStatus 1 is normal and 2 refused (the reason is
     * in suggestContent). Serializable so the edit screen can take it in its arguments.
     */
    public static class DataBean implements Serializable {

        private String sid;
        private String productId;
        private String title;
        private String mainImagePath;
        private String productAttrCode;
        /**
         * Stored as the server sends it; nothing here keeps the value in the 1 to 5 range.
         */
        private int productScore;
        private String content;
        /**
         * createDate stays text and is not parsed here.
         */
        private String createDate;
        /**
         * The field type List does not require Serializable, so serializing a DataBean succeeds
         * only if the list instance assigned here is itself serializable.
         */
        private List<String> commentPic;
        private int commentStatus;
        private String suggestContent;
        private String auditContent;

        public String getSid() {
            return sid;
        }

        public String getProductId() {
            return productId;
        }

        public String getTitle() {
            return title;
        }

        public String getMainImagePath() {
            return mainImagePath;
        }

        public String getProductAttrCode() {
            return productAttrCode;
        }

        public int getProductScore() {
            return productScore;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public List<String> getCommentPic() {
            return commentPic;
        }

        public int getCommentStatus() {
            return commentStatus;
        }

        public String getSuggestContent() {
            return suggestContent;
        }

        public String getAuditContent() {
            return auditContent;
        }
    }
}
