/*
 * Loads the data a payment-choice screen needs from the HTTP API and hands each result to the
 * single OnPayChannelListener given to the constructor. Each public method subscribes to its
 * requests on the schedulers set by RxUtils.rxSchedulerHelper and reports back through the
 * listener. Results therefore arrive after the method returns and may come in any order. Request
 * errors become fallback values: a failure message, false for coin support, or zero coin limits.
 * getCoinInfo joins the coin requests with zip, so both coin callbacks come from one combined
 * result.
 */
package shop.much.yanwei.architecture.pay.presenter;

import android.text.TextUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

import shop.much.yanwei.architecture.pay.bean.PayWayBean;
import shop.much.yanwei.architecture.wallet.bean.CoinStatusBean;
import shop.much.yanwei.architecture.wallet.bean.CoinSupportBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class PayChannelPresenter {

  /**
   * Used without a null check in every callback, so the constructor argument must not be null.
   */
  private OnPayChannelListener onPayChannelListener;

  public PayChannelPresenter(OnPayChannelListener onPayChannelListener) {
    this.onPayChannelListener = onPayChannelListener;
  }

  /**
   * 获取支付方式列表
   */
  public void getPayChannel() {
    HttpUtil.getInstance()
        .getApiService()
        .queryPayChannel()
        .compose(RxUtils.rxSchedulerHelper())
        .subscribe(new Subscriber<ResponseBean<List<PayWayBean>>>() {
          @Override
          public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            onPayChannelListener.onChannelFailed(e.getMessage());
          }

          @Override
          public void onNext(ResponseBean<List<PayWayBean>> listResponseWareBean) {
            // Only code 200 counts as success; any other code passes the server's message to
            // onChannelFailed, so a failed request and a rejected one share the same callback.
            if(listResponseWareBean.getCode() == 200){
              onPayChannelListener.onChannelSuccess(listResponseWareBean
                      .getData());
            } else {
              onPayChannelListener.onChannelFailed(listResponseWareBean.getMessage());
            }
          }
        });
  }

  /**
   * 是否支持金币支付
   */
  public void getCoinStatus(String orderSid, String payType) {
    HttpUtil.getInstance()
            .getApiService()
            .isSupportCoinPay(payType, orderSid)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(new Subscriber<ResponseBean<Boolean>>() {
              @Override public void onCompleted() {

              }

              @Override public void onError(Throwable e) {
                // A failed request is reported as coin payment not supported.
                onPayChannelListener.onCoinSupport(false);
              }

              @Override public void onNext(ResponseBean<Boolean> booleanResponseBean) {
                onPayChannelListener.onCoinSupport(booleanResponseBean.getData());
              }
            });
  }

  /**
   * 获取用户金币信息
   */
  public void getCoinData(String orderSid, String payType) {
    HttpUtil.getInstance()
            .getApiService()
            .getGoldCoinStatus(AppConfig.getInstance().getUserSid(), orderSid, payType)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(new Subscriber<ResponseBean<CoinStatusBean>>() {
              @Override public void onCompleted() {

              }

              @Override public void onError(Throwable e) {
                // Zero for both limits is the fallback when the request itself fails.
                onPayChannelListener.onCoinLimit("0", "0");
              }

              @Override public void onNext(ResponseBean<CoinStatusBean> coinBean) {
                // A response with any code other than 200 calls no listener method, so no limit
                // update is made.
                if(coinBean.getCode() == 200) {
                  if (!TextUtils.isEmpty(coinBean.getData().getBalance())) {
                    // The balance is passed as both the usable limit and the uncleared amount; for
                    // example, a balance of "120" reports ("120", "120"), and an empty or null
                    // balance reports ("0", "0").
                    onPayChannelListener.onCoinLimit(coinBean.getData().getBalance(),
                            coinBean.getData().getBalance());
                  } else {
                    onPayChannelListener.onCoinLimit("0", "0");
                  }
                }
              }
            });
  }

  /**
   * 获取金币支付信息
   */
  public void getCoinInfo(String orderSid, String payType) {
    // Creating these Observables only describes the requests; the zip calls below subscribe to
    // them.
    Observable<ResponseBean<List<PayWayBean>>> getPays = HttpUtil.getInstance()
            .getApiService()
            .queryPayChannel();

    Observable<ResponseBean<Boolean>> isSupportCoin = HttpUtil.getInstance()
            .getApiService()
            .isSupportCoinPay(payType, orderSid);

    Observable<ResponseBean<CoinStatusBean>> getCoinStatus = HttpUtil.getInstance()
            .getApiService()
            .getGoldCoinStatus(AppConfig.getInstance().getUserSid(), orderSid, payType);

    // zip waits for one item from each of the three sources and combines them into a
    // CoinSupportBean; an error from any source goes to onError.
    Observable.zip(getPays, isSupportCoin, getCoinStatus,
            (listResponseWareBean, booleanResponseBean, coinBean)->{
              CoinSupportBean coinSupportBean = new CoinSupportBean();
              coinSupportBean.setCoinInfo(coinBean.getData());
              coinSupportBean.setSupportCoinPay(booleanResponseBean.getData());
              coinSupportBean.setPayChannelList(listResponseWareBean.getData());
              return coinSupportBean;
            })
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(new Subscriber<CoinSupportBean>() {
              @Override public void onCompleted() {

              }

              @Override public void onError(Throwable e) {

              }

              @Override public void onNext(CoinSupportBean bean) {

              }
            });

    // Only the coin-support and coin-status results are combined here, so a failure in either one
    // ends the pair, and onError reports both fallbacks.
    Observable.zip(isSupportCoin, getCoinStatus,(booleanResponseBean, coinBean)->{
      CoinSupportBean coinSupportBean = new CoinSupportBean();
      coinSupportBean.setCoinInfo(coinBean.getData());
      coinSupportBean.setSupportCoinPay(booleanResponseBean.getData());
      return coinSupportBean;
    })
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(new Subscriber<CoinSupportBean>() {
      @Override public void onCompleted() {

      }

      @Override public void onError(Throwable e) {
        onPayChannelListener.onCoinLimit("0", "0");
        onPayChannelListener.onCoinSupport(false);
      }

      @Override public void onNext(CoinSupportBean coinSupportBean) {
        // When coin info is missing, onCoinLimit is skipped entirely, but onCoinSupport is still
        // called.
        if(coinSupportBean.getCoinInfo() != null) {
          if (!TextUtils.isEmpty(coinSupportBean.getCoinInfo().getBalance())) {
            onPayChannelListener.onCoinLimit(coinSupportBean.getCoinInfo().getBalance(),
                    coinSupportBean.getCoinInfo().getBalance());
          } else {
            onPayChannelListener.onCoinLimit("0", "0");
          }
        }
        onPayChannelListener.onCoinSupport(coinSupportBean.isSupportCoinPay());
      }
    });
  }

  /**
   * onChannelSuccess and onChannelFailed answer getPayChannel, while onCoinSupport and onCoinLimit
   * answer the coin requests, with the limits given as strings.
   */
  public interface OnPayChannelListener {
    void onChannelSuccess(List<PayWayBean> payWayList);

    void onChannelFailed(String msg);

    void onCoinSupport(boolean isSupport);

    void onCoinLimit(String coinUseLimit, String unclearedCoin);
  }
}
