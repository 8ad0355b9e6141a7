package shop.much.yanwei.architecture.mine.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.getFansList; only code and message are read.
 */
public class FansListBean extends BaseResponseBean {
}
