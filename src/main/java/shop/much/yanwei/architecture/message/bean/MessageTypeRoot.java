package shop.much.yanwei.architecture.message.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.messageTypes; only code and message are read.
 */
public class MessageTypeRoot extends BaseResponseBean {
}
