package shop.much.yanwei.bean;

/**
 * Counts of the user's orders waiting for a comment and already commented.
 */
public class CommentNumberBean extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int notCommentNum;
        private int commentedNum;

        public int getNotCommentNum() {
            return notCommentNum;
        }

        public int getCommentedNum() {
            return commentedNum;
        }
    }
}
