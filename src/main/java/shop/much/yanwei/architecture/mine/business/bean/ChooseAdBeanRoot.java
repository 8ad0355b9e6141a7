package shop.much.yanwei.architecture.mine.business.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.getShangJiaAdList; only code and message are read.
 */
public class ChooseAdBeanRoot extends BaseResponseBean {
}
