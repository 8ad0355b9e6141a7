/*
 * Carries the comment block shown under a goods item. Its CommentListBean is also the element type
 * of GoodsCommentBean's full pages and of the list in GoodsCommentsFragment, so one type serves
 * both the summary and the paged list.
 */
package shop.much.yanwei.architecture.shop.bean;

import java.util.List;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * The comment summary under a goods detail: count, good-rate text and the first comments.
 * isDefault is true when the list holds default comments, shown as avatars only.
 */
public class GoodsBottomCommentBean extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int commentCount;
        /**
         * commentRate is kept as text as received; nothing here derives it from commentCount or
         * from the list.
         */
        private String commentRate;
        private boolean isDefault;
        private List<CommentListBean> commentList;

        public int getCommentCount() {
            return commentCount;
        }

        public String getCommentRate() {
            return commentRate;
        }

        /**
         * The getter name isIsDefault follows from the field name isDefault.
         */
        public boolean isIsDefault() {
            return isDefault;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public static class CommentListBean {

            private String userName;
            private String userAvatar;
            private String content;
            /**
             * productScore is an int, so it reads 0 if missing. commentPic may be null or empty,
             * which GoodsCommentsFragment checks before opening the picture viewer.
             */
            private int productScore;
            private List<String> commentPic;

            public String getUserName() {
                return userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getContent() {
                return content;
            }

            public int getProductScore() {
                return productScore;
            }

            public List<String> getCommentPic() {
                return commentPic;
            }
        }
    }
}
