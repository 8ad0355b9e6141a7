package shop.much.yanwei.architecture.pay.bean;

/**
 * One channel from ApiInterface.queryPayChannel(RequestBody); no member is read.
 */
public class PayChannelBean {
}
