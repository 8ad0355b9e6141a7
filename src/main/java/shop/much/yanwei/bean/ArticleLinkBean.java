package shop.much.yanwei.bean;

/**
 * Answer to the article-share link calls; callers ignore it, so only the envelope is kept.
 */
public class ArticleLinkBean extends BaseResponseBean {
}
