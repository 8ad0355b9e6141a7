/*
 * Fetches articles page by page with one shared query map. The filter set through setChannelBean
 * or setQuery stays across calls. getNewData always requests page 1, while getMoreData asks for
 * the page after the last one loaded. The view is told to show content, empty, error or the end of
 * the list. pageIndex advances only when a page arrives, so a failed load more retries the same
 * page, and filters must be set before the first getNewData.
 */
package shop.much.yanwei.architecture.article.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shop.much.yanwei.architecture.article.entity.ArticleChannelBean;
import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;
import shop.much.yanwei.architecture.article.view.IArticleListView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * Loads an article list in pages of PAGE_SIZE, filtered by a channel or by setQuery (a keyword or
 * an author). A page shorter than PAGE_SIZE is the last one.
 */
public class ArticleListPresenter extends BasePresenter<IArticleListView> {

    private static final int PAGE_SIZE = 10;

    /**
     * Sent as the request's parameters. Keys set once stay for every later request, and the loads
     * rewrite pageIndex and pageSize.
     */
    private final Map<String, Object> mQuery = new HashMap<>();
    /**
     * The last page loaded with data.
     */
    private int pageIndex = 1;

    public void setChannelBean(ArticleChannelBean channelBean) {
        // The channel id is stored as an int in the map.
        mQuery.put("channelId", channelBean.getChannelId());
    }

    public void setQuery(String key, String value) {
        mQuery.put(key, value);
    }

    /**
     * isRefresh: a pull-to-refresh, which shows no loading view.
     */
    public void getNewData(boolean isRefresh) {
        if (!isRefresh && mViewRef != null) {
            mViewRef.get().showLoading();
        }
        // Always asks for page 1, but pageIndex is reset only when that page comes back with data.
        mQuery.put("pageIndex", 1);
        mQuery.put("pageSize", PAGE_SIZE);
        HttpUtil.getInstance().getReadInterface()
                .getArticles(mQuery)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<ArticleMutiBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            mViewRef.get().showError();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<ArticleMutiBean>> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        IArticleListView view = mViewRef.get();
                        List<ArticleMutiBean> data = bean.getData();
                        if (bean.getCode() != 200) {
                            view.showError();
                        } else if (data == null || data.isEmpty()) {
                            // An empty first page shows the empty view and leaves pageIndex as it
                            // was.
                            view.showEmptyView();
                        } else {
                            pageIndex = 1;
                            view.showContent();
                            view.setNewData(data);
                            // E.g. 7 items for a page size of 10 ends the list right away, so no
                            // load more follows.
                            if (data.size() < PAGE_SIZE) {
                                view.noMoreData();
                            }
                        }
                    }
                });
    }

    public void getMoreData() {
        // Asks for the next page without changing pageIndex; e.g. after pages 1 and 2 it asks for
        // 3, and after a failure it asks for 3 again.
        mQuery.put("pageIndex", pageIndex + 1);
        HttpUtil.getInstance().getReadInterface()
                .getArticles(mQuery)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<ArticleMutiBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            mViewRef.get().onMoreError();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<ArticleMutiBean>> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        IArticleListView view = mViewRef.get();
                        List<ArticleMutiBean> data = bean.getData();
                        if (bean.getCode() != 200) {
                            view.onMoreError();
                        } else if (data == null || data.isEmpty()) {
                            // An empty page means the previous page was exactly full and the list
                            // ended there.
                            view.noMoreData();
                        } else {
                            // Counted only now, so the next call asks for the page after this one.
                            pageIndex++;
                            view.setMoreData(data);
                            if (data.size() < PAGE_SIZE) {
                                view.noMoreData();
                            }
                        }
                    }
                });
    }
}
