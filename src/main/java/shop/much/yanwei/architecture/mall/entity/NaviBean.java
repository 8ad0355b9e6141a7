package shop.much.yanwei.architecture.mall.entity;

import java.util.List;

/**
 * One page of goods of the navigation storey.
 */
public class NaviBean {

    private List<StoreyGoodsBean> content;
    private int totalPages;

    public List<StoreyGoodsBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
