/*
 * Shows an article list filtered by one key and value kept in the arguments. createPresenter hands
 * that filter to ArticleListPresenter, onBindView wires refresh, load-more and item taps to the
 * presenter, and the presenter reports back through the IArticleListView methods. Subclasses reuse
 * withQuery with a different key.
 */
package shop.much.yanwei.architecture.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.article.adapter.ArticleListAdapter;
import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;
import shop.much.yanwei.architecture.article.presenter.ArticleListPresenter;
import shop.much.yanwei.architecture.article.view.IArticleListView;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.helper.RefreshHelper;

/**
 * The articles found by a keyword (the first tab of the search result), with pull-to-refresh and
 * load-more. Pages open from the screen holding this tab.
 */
public class ArticlesResultFragment extends BaseDelegate<IArticleListView, ArticleListPresenter> implements IArticleListView {

    private static final String KEY = "key";
    /**
     * Package-visible so subclasses can read the filter value, as AuthorDetailFragment does for
     * the author id.
     */
    static final String VALUE = "value";

    private PtrClassicFrameLayout mPtrFrameLayout;
    private RecyclerView mRecyclerView;
    private ArticleListAdapter mAdapter;

    public static ArticlesResultFragment newInstance(String keyword) {
        return withQuery(new ArticlesResultFragment(), "keyword", keyword);
    }

    /**
     * Gives fragment the list filter key=value (a query of the article list).
     */
    static <F extends ArticlesResultFragment> F withQuery(F fragment, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, key);
        bundle.putString(VALUE, value);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.article_list_layout;
    }

    @Override
    public ArticleListPresenter createPresenter() {
        // This tab runs without a toolbar. AuthorDetailFragment calls this method first and then
        // sets the flag back to true, so its later assignment wins.
        isUseToolBar = false;
        ArticleListPresenter presenter = new ArticleListPresenter();
        // The arguments must have been set through withQuery; without them getArguments returns
        // null and this line throws.
        presenter.setQuery(getArguments().getString(KEY), getArguments().getString(VALUE));
        return presenter;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        mMultiStatusView = view.findViewById(R.id.multi_status_view);
        mPtrFrameLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // A pull reloads with true, while the first load and a retry pass false; the flag goes to
        // the presenter unchanged.
        RefreshHelper.initRefresh(_mActivity, mPtrFrameLayout, () -> mPresenter.getNewData(true));
        mAdapter = new ArticleListAdapter(_mActivity);
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getMoreData(), mRecyclerView);
        mAdapter.setOnItemClickListener(new ArticleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int articleId) {
                open(ArticleDetailDelegate.newInstance(articleId));
            }

            @Override
            public void lauchWebPage(String url, String name) {
                open(WebViewFragment.newInstance(url, name));
            }

            @Override
            public void lauchGoodsDetial(String goodsId) {
                open(GoodsDetailMainFragment.newInstance(goodsId));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(getItemDivider());
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.getNewData(false);
    }

    /**
     * Starts from the page holding this tab, or from this page when it stands alone.
     */
    private void open(ISupportFragment fragment) {
        ((SupportFragment) (getParentFragment() == null ? this : getParentFragment())).start(fragment);
    }

    @Override
    public void setNewData(List<ArticleMutiBean> datas) {
        mAdapter.setNewData(datas);
        mPtrFrameLayout.refreshComplete();
        // This is called after the new data is in, so the adapter can judge whether the first page
        // fills the screen; a short page then shows no load-more footer.
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void setMoreData(List<ArticleMutiBean> datas) {
        mAdapter.addData(datas);
        // Ends this load-more round so the next scroll to the end can ask for another page.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showEmptyView() {
        showEmpty();
        // The refresh spinner is stopped on an empty result too, or a pull that finds nothing
        // would keep spinning.
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void noMoreData() {
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onMoreError() {
        mAdapter.loadMoreFail();
    }

    @Override
    protected void onRetryClickListener() {
        mPresenter.getNewData(false);
    }
}
