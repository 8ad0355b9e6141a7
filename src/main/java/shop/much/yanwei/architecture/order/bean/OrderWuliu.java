package shop.much.yanwei.architecture.order.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of IndexInterface.getWuliu; only code and message are read.
 */
public class OrderWuliu extends BaseResponseBean {
}
