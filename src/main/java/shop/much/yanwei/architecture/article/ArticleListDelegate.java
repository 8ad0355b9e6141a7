/*
 * Shows a pageable list of articles for a single channel inside a parent ArticleFragment. The
 * channel bean is passed through the fragment arguments to the presenter. The first load waits for
 * lazy initialisation, pull-to-refresh reloads with a flag set to true, and the adapter's
 * load-more calls fetch further pages. The presenter replies through setNewData, setMoreData,
 * noMoreData, onMoreError and showEmptyView, which drive the adapter and end the refresh
 * indicator. Item clicks open pages as siblings through the parent's startBrotherFragment, which
 * assumes the parent is an ArticleFragment.
 */
package shop.much.yanwei.architecture.article;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import shop.much.huachengfei.R;
import shop.much.yanwei.architecture.ArticleFragment;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.article.adapter.ArticleListAdapter;
import shop.much.yanwei.architecture.article.entity.ArticleChannelBean;
import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;
import shop.much.yanwei.architecture.article.presenter.ArticleListPresenter;
import shop.much.yanwei.architecture.article.view.IArticleListView;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;

public class ArticleListDelegate extends BaseDelegate<IArticleListView, ArticleListPresenter> implements IArticleListView {

    /**
     * Bundle key under which newInstance stores the serializable channel and onBindView reads it
     * back.
     */
    private static final String CHANNEL_BEAN = "channel_bean";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    @BindView(R.id.multi_status_view)
    MultipleStatusView multipleStatusView;

    private ArticleListAdapter mAdapter;

    public static ArticleListDelegate newInstance(ArticleChannelBean channelBean) {
        ArticleListDelegate delegate = new ArticleListDelegate();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CHANNEL_BEAN, channelBean);
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return shop.much.yanwei.R.layout.article_list_layout;
    }

    @Override
    public ArticleListPresenter createPresenter() {
        // Turns off the base class's toolbar; the flag is set while the presenter is created,
        // before the view is bound.
        isUseToolBar = false;
        return new ArticleListPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        Bundle bundle = getArguments();
        ArticleChannelBean channelBean = (ArticleChannelBean) bundle.getSerializable(CHANNEL_BEAN);
        mMultiStatusView = multipleStatusView;
        // The presenter must have the channel before any load is requested.
        mPresenter.setChannelBean(channelBean);
        // A pull refresh calls getNewData(true); the lazy first load, the retry handlers and the
        // empty-view retry call getNewData(false).
        RefreshHelper.initRefresh(_mActivity, mPtrFrameLayout, () -> {
            mPresenter.getNewData(true);
        });
        mAdapter = new ArticleListAdapter(_mActivity);
        // The adapter's load-more trigger fetches the next page; the result comes back through
        // setMoreData, noMoreData or onMoreError.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getMoreData());
        mAdapter.setOnItemClickListener(new ArticleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Pages are started through the parent fragment, so the cast fails if this list is
                // hosted by anything other than an ArticleFragment.
                ArticleDetailDelegate delegate = ArticleDetailDelegate.newInstance(position);
                ((ArticleFragment) getParentFragment()).startBrotherFragment(delegate);
            }

            @Override
            public void lauchWebPage(String url, String name) {
                WebViewFragment fragment = WebViewFragment.newInstance(url, name);
                ((ArticleFragment) getParentFragment()).startBrotherFragment(fragment);
            }

            @Override
            public void lauchGoodsDetial(String goodsId) {
                ((ArticleFragment) getParentFragment()).startBrotherFragment(GoodsDetailMainFragment.newInstance(goodsId));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(getItemDivider());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load is deferred to lazy initialisation rather than onBindView, so a channel
        // that is never shown is never loaded.
        mPresenter.getNewData(false);
    }

    /**
     * Returns the host activity, which the empty-view inflater uses.
     */
    @Override
    public Context getContext() {
        return _mActivity;
    }

    @Override
    public void setNewData(List<ArticleMutiBean> datas) {
        // Replaces the list, stops the pull indicator and turns off load-more when the first page
        // does not fill the screen.
        mAdapter.setNewData(datas);
        mPtrFrameLayout.refreshComplete();
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void setMoreData(List<ArticleMutiBean> datas) {
        mAdapter.addData(datas);
        // Appends the page and resets the load-more footer so the next page can be requested.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showEmptyView() {
        // A new empty view is inflated on each call; its retry button reloads without the refresh
        // flag. The pull indicator is also stopped, since an empty result can follow a pull
        // refresh.
        View emptyView = LayoutInflater.from(getContext()).inflate(shop.much.yanwei.R.layout.article_emty_layout, null);
        emptyView.findViewById(shop.much.yanwei.R.id.retry_btn).setOnClickListener(v -> mPresenter.getNewData(false));
        showEmtpy(emptyView);
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void noMoreData() {
        // Marks the end of the list so load-more stops asking for pages.
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onMoreError() {
        // Shows the load-more failure state so the user can trigger the page again.
        mAdapter.loadMoreFail();
    }

    @Override
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        // Retries the load without the refresh flag after the base class has handled the retry
        // click.
        mPresenter.getNewData(false);
    }
}
