package shop.much.yanwei.architecture.mine.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of MallInterface.getWaitCommentNumber: how many orders wait for a comment.
 */
public class WaitCommentNumberBean extends BaseResponseBean {

    private int data;

    public int getData() {
        return data;
    }
}
