package shop.much.yanwei.architecture.mine.bean;

import java.util.List;

import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;

/**
 * Goods pushed to guests, with the code of the special page they belong to (appended to
 * C.SPECIAL_URL).
 */
public class LimitRebateBean {

    private String code;
    private List<StoreyGoodsBean> spus;

    public String getCode() {
        return code;
    }

    public List<StoreyGoodsBean> getSpus() {
        return spus;
    }
}
