package shop.much.yanwei.bean;

/**
 * Answer to the goods/shop share link calls; callers ignore it, so only the envelope is kept.
 */
public class GoodsLinkBean extends BaseResponseBean {
}
