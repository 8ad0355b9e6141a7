package shop.much.yanwei.architecture.shop.collage;

import java.util.List;

/**
 * Spec data for SkuDialog: the attributes with their values, and which value combination makes
 * which SKU. skuGroupName is the chosen values as text; regularPrice and minShopCount are set by
 * CollageDetailPresenter before the dialog opens.
 */
public class SkuDictsBean {

    private List<SpuDictVOSBean> spuDictVOS;
    private List<DictIdsSkuVOSBean> dictIdsSkuVOS;
    private String regularPrice;
    private int minShopCount;
    public String skuGroupName;

    public List<SpuDictVOSBean> getSpuDictVOS() {
        return spuDictVOS;
    }

    public List<DictIdsSkuVOSBean> getDictIdsSkuVOS() {
        return dictIdsSkuVOS;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public int getMinShopCount() {
        return minShopCount;
    }

    public void setMinShopCount(int minShopCount) {
        this.minShopCount = minShopCount;
    }
}
