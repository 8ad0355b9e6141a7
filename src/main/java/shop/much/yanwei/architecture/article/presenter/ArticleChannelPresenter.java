/*
 * Fetches the reader's article channels and the advert interval, one request each through the read
 * interface on RxUtils' schedulers. Channel results go to the single listener as a list or a
 * failure message. The advert rule has no callback and only updates the static adInterval, which
 * ArticleDetailPresenter reads when an article loads.
 */
package shop.much.yanwei.architecture.article.presenter;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.ArticleChannelBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * Loads the reader's article channels for the tab bar, and the head advert rule of the detail
 * page.
 */
public class ArticleChannelPresenter {

    /**
     * A head advert is shown on every adInterval-th opened article; 0 shows none.
     */
    public static int adInterval;

    /**
     * Must be set before getArticleChannels, since both outcomes call it.
     */
    private OnArticleChannelListener mListener;

    public void setOnArticleChannelListener(OnArticleChannelListener listener) {
        mListener = listener;
    }

    public void getArticleChannels() {
        HttpUtil.getInstance().getReadInterface()
                .getArticleChannels(false)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<ArticleChannelBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mListener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBean<List<ArticleChannelBean>> bean) {
                        // A reply with a 200 code but no list still counts as a failure and passes
                        // on the server message.
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            mListener.onSucceed(bean.getData());
                        } else {
                            mListener.onFailed(bean.getMessage());
                        }
                    }
                });
    }

    public void getAdvertRule() {
        HttpUtil.getInstance().getReadInterface()
                .getAdvertRule()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<Integer>>() {
                    @Override
                    public void onNext(ResponseBean<Integer> bean) {
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            // On any failure adInterval keeps its last value, which is 0 before
                            // the first success, so no head advert shows until the rule has
                            // arrived.
                            adInterval = bean.getData();
                        }
                    }
                });
    }

    public interface OnArticleChannelListener {
        void onSucceed(List<ArticleChannelBean> articleChannelBeans);

        void onFailed(String msg);
    }
}
