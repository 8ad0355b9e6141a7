package shop.much.yanwei.architecture.article.entity;

/**
 * An author the user follows, listed by MyAttentAuthorFragment.
 */
public class AttentAuhorBean {
}
