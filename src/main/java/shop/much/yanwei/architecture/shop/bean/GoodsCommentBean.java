/*
 * Holds one page of a goods item's comments, using the summary's CommentListBean so both views
 * share one item type. data may be null or empty.
 */
package shop.much.yanwei.architecture.shop.bean;

import java.util.List;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * A page of a goods item's comments.
 */
public class GoodsCommentBean extends BaseResponseBean {

    private List<GoodsBottomCommentBean.DataBean.CommentListBean> data;

    public List<GoodsBottomCommentBean.DataBean.CommentListBean> getData() {
        return data;
    }
}
