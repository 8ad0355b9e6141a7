/*
 * Plain holder for the combined coin results: the user's coin status, whether coin payment is
 * allowed, and the pay channel list, which has a setter only.
 */
package shop.much.yanwei.architecture.wallet.bean;

import java.util.List;

import shop.much.yanwei.architecture.pay.bean.PayWayBean;

/**
 * Results of the coin requests of PayChannelPresenter, zipped into one value.
 */
public class CoinSupportBean {

    private CoinStatusBean coinInfo;
    /**
     * Stays false until setSupportCoinPay is called.
     */
    private boolean supportCoinPay;
    private List<PayWayBean> payChannelList;

    public CoinStatusBean getCoinInfo() {
        return coinInfo;
    }

    public void setCoinInfo(CoinStatusBean coinInfo) {
        this.coinInfo = coinInfo;
    }

    public boolean isSupportCoinPay() {
        return supportCoinPay;
    }

    public void setSupportCoinPay(boolean supportCoinPay) {
        this.supportCoinPay = supportCoinPay;
    }

    public void setPayChannelList(List<PayWayBean> payChannelList) {
        this.payChannelList = payChannelList;
    }
}
