package shop.much.yanwei.architecture.shop.collage;

import java.util.List;

/**
 * A spec attribute (e.g. colour) and its values.
 */
public class SpuDictVOSBean {

    private String attValue;
    private List<ChildrenBean> children;

    public String getAttValue() {
        return attValue;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }
}
