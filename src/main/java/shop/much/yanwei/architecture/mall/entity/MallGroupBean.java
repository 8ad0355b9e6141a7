package shop.much.yanwei.architecture.mall.entity;

/**
 * A group-buy goods item of the "8A" storey; its spuSid opens the group detail.
 */
public class MallGroupBean {

    private String spuSid;

    public String getSpuSid() {
        return spuSid;
    }
}
