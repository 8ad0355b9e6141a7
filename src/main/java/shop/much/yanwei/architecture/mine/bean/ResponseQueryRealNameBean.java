package shop.much.yanwei.architecture.mine.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.checkCardId, read as a BaseResponseBean (code 200 = the id card is valid).
 */
public class ResponseQueryRealNameBean extends BaseResponseBean {
}
