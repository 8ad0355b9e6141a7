package shop.much.yanwei.architecture.message.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.message; only code and message are read.
 */
public class MessageRoot extends BaseResponseBean {
}
