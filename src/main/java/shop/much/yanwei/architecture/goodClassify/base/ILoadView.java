package shop.much.yanwei.architecture.goodClassify.base;

import com.trello.rxlifecycle.LifecycleTransformer;

/**
 * A screen that loads data of type T, as its presenter sees it.
 */
public interface ILoadView<T> {
    void loadData(T data);

    void loadMore(T data, int pageTotal);

    void loadNoData();

    /**
     * Loading failed; onRetryListener loads again.
     */
    void showNetError(EmptyLayout.OnRetryListener onRetryListener);

    void hideLoading();

    void finishRefresh();

    <V> LifecycleTransformer<V> bindToLife();
}
