package shop.much.yanwei.architecture.wallet.bean;

/**
 * Payload of ApiInterface.getCoinFrom; no member is read.
 */
public class CoinBean {
}
