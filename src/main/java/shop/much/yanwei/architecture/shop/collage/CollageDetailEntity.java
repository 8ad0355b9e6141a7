package shop.much.yanwei.architecture.shop.collage;

/**
 * Group-buy detail; only its DataBean type is referred to.
 */
public class CollageDetailEntity {

    public static class DataBean {
    }
}
