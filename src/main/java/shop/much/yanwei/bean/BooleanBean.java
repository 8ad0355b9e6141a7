package shop.much.yanwei.bean;

/**
 * Answer to a yes/no check such as "is this mobile number taken".
 */
public class BooleanBean extends BaseResponseBean {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
