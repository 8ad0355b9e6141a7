package shop.much.yanwei.architecture.mine.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.shareVipCard; only code and message are read.
 */
public class ShareCardBean extends BaseResponseBean {
}
