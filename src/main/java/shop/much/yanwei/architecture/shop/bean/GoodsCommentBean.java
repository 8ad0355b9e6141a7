package shop.much.yanwei.architecture.shop.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * A page of a goods item's comments.
 */
public class GoodsCommentBean extends BaseResponseBean {
}
