package shop.much.yanwei.architecture.mine.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.getShareText; only code and message are read.
 */
public class ShareTextBean extends BaseResponseBean {
}
