package shop.much.yanwei.architecture.mine.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.getVipCardInfo; only code and message are read.
 */
public class VipCardBean extends BaseResponseBean {
}
