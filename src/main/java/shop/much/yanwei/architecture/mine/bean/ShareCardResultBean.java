package shop.much.yanwei.architecture.mine.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.shareVipCardStep; only code and message are read.
 */
public class ShareCardResultBean extends BaseResponseBean {
}
