/*
 * Shows a paged list of ExpIngGoodsBean data from ExpIngPresenter, with pull-to-refresh,
 * load-more, error and empty states. The views are built in onCreateViewLazy and the first request
 * goes out in onFragmentStartLazy. Later resumes, pulls and retries request page one again. The
 * presenter reports back through setNewData, setMoreData, noMore, showError and showEmpty. The
 * host must call setBaseMainFragment before the view is created, because initViews hands that
 * value to the adapter.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.huachengfei.R;
import shop.much.yanwei.architecture.mine.bean.ExpIngGoodsBean;
import shop.much.yanwei.architecture.mine.presenter.ExpIngPresenter;
import shop.much.yanwei.architecture.mine.view.IExpIngView;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.widget.divider.SpacesItemDecoration;

public class ExpHistoryFragment extends MvpLazyFragment<IExpIngView, ExpIngPresenter> implements IExpIngView {

    @BindView(R.id.multi_status_view)
    MultipleStatusView mMultipleStatusView;

    @BindView(R.id.refreshable_view)
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ExpIngAdapter mAdapter;
    /**
     * Stays false until the first setNewData. After that, every resume and pull reload passes true
     * to getNewData.
     */
    private boolean isRefresh = false;
    /**
     * The first onResumeLazy only sets this, so the load already started in onFragmentStartLazy is
     * not repeated. Each later resume reloads.
     */
    private boolean onResumeNeedRefresh = false;

    private View mEmptyView;

    private BaseMainFragment baseMainFragment;

    /**
     * Takes effect only if called before onCreateViewLazy. The adapter captures the value in
     * initViews and does not see a later change.
     */
    public void setBaseMainFragment(BaseMainFragment baseMainFragment) {
        this.baseMainFragment = baseMainFragment;
    }

    @Override
    protected ExpIngPresenter createPresenter() {
        return new ExpIngPresenter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(shop.much.yanwei.R.layout.fragment_exp_ing_layout);

        initViews();
    }

    @Override
    protected void onFragmentStartLazy() {
        // On the first start no data has arrived yet, so this passes false.
        mPresenter.getNewData(isRefresh);
    }

    @Override
    protected void onFragmentStopLazy() {
    }

    private void initViews() {
        initRefreshView(mPtrClassicFrameLayout);
        mAdapter = new ExpIngAdapter(getActivity(), baseMainFragment);
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, 5));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setNewData(ExpIngGoodsBean bean) {
        // Marks that data has loaded at least once. From here on, refresh and resume requests pass
        // true.
        isRefresh = true;
        mPtrClassicFrameLayout.refreshComplete();
        mMultipleStatusView.showContent();
        mAdapter.setNewData(bean.getData());
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void setMoreData(ExpIngGoodsBean bean) {
        mAdapter.addData(bean.getData());
        mAdapter.loadMoreComplete();
    }

    @Override
    protected void onRefreshListener() {
        super.onRefreshListener();
        mPresenter.getNewData(isRefresh);
    }

    @Override
    public void showError() {
        // A retry always passes false, unlike pull-to-refresh and resume, which pass the current
        // isRefresh value.
        mMultipleStatusView.setOnRetryClickListener(v -> mPresenter.getNewData(false));
        mMultipleStatusView.showError();
    }

    @Override
    public void showEmpty() {
        // The empty view is inflated on the first empty result and reused every time after that.
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getActivity()).inflate(shop.much.yanwei.R.layout.adapter_empty_view, null);
        }
        mMultipleStatusView.showEmpty(mEmptyView);
    }

    @Override
    public void noMore() {
        mAdapter.loadMoreComplete();
        mAdapter.loadMoreEnd();
    }

    @Override
    protected void onResumeLazy() {
        // The first resume only arms the flag. Each resume after that reloads page one with the
        // current isRefresh value.
        if (onResumeNeedRefresh) mPresenter.getNewData(isRefresh);
        onResumeNeedRefresh = true;
    }
}
