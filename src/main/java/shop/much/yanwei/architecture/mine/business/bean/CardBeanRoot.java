package shop.much.yanwei.architecture.mine.business.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.getUserCardInfo; only code and message are read.
 */
public class CardBeanRoot extends BaseResponseBean {
}
