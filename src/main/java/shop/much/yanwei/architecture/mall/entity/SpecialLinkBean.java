package shop.much.yanwei.architecture.mall.entity;

/**
 * Where a special (专场) link goes: type 2 is a category page named name with id sid.
 */
public class SpecialLinkBean {

    private int type;
    private String sid;
    private String name;

    public int getType() {
        return type;
    }

    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }
}
