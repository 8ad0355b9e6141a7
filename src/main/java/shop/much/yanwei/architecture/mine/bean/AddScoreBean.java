package shop.much.yanwei.architecture.mine.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.addCoin; only code and message are read.
 */
public class AddScoreBean extends BaseResponseBean {
}
