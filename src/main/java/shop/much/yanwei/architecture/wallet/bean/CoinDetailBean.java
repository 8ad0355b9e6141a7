package shop.much.yanwei.architecture.wallet.bean;

/**
 * One gold-coin record from ApiInterface.getGoldCoinDetail; no member is read.
 */
public class CoinDetailBean {
}
