package shop.much.yanwei.architecture.mine.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.getFriendList; only code and message are read.
 */
public class FriendListBean extends BaseResponseBean {
}
