package shop.much.yanwei.architecture.mall.entity;

import java.util.List;

/**
 * Goods ids and default sort of the navigation storey, sent back when its pages are requested.
 */
public class NaviSortBean {

    private List<String> spuSids;
    private String sortField;
    private String sortDir;

    public List<String> getSpuSids() {
        return spuSids;
    }

    public String getSortField() {
        return sortField;
    }

    public String getSortDir() {
        return sortDir;
    }
}
