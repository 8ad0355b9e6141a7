package shop.much.yanwei.architecture.mine.bean;

import java.util.List;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.getAllAddress: every address of the user.
 */
public class AllAddressBean extends BaseResponseBean {

    private List<AddressBean> data;

    public List<AddressBean> getData() {
        return data;
    }
}
