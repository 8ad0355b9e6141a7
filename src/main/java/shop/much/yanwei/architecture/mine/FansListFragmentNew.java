/*
 * Shows a list of FansBeanNew items from MyFansListPresenter in a RecyclerView with
 * pull-to-refresh and load-more, on a BaseDelegate page. onBindView builds the list, connects
 * refresh and load-more, and makes the strategy text open a WebViewFragment for C.FANS_EXPLAIN. It
 * then requests the first page. The presenter answers through setNewData, setMoreData and
 * noMoreData. getNewData receives true only from a pull refresh and false from the initial load
 * and from retry.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import shop.much.huachengfei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.mine.adapter.MyFansAdapterNew;
import shop.much.yanwei.architecture.mine.bean.FansBeanNew;
import shop.much.yanwei.architecture.mine.presenter.MyFansListPresenter;
import shop.much.yanwei.architecture.mine.view.IMyFansListView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.widget.divider.DividerItemDecoration;

public class FansListFragmentNew extends BaseDelegate<IMyFansListView, MyFansListPresenter> implements IMyFansListView {

    @BindView(R.id.multi_status_view)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.refresh_layout)
    PtrClassicFrameLayout mClassicFrameLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(shop.much.yanwei.R.id.tv_strategy)
    TextView tvStrategy;

    private MyFansAdapterNew mAdapter;

    public static FansListFragmentNew newInstance() {
        FansListFragmentNew flfn = new FansListFragmentNew();
        Bundle args = new Bundle();
        flfn.setArguments(args);
        return flfn;
    }

    @Override
    public Object setLayout() {
        return shop.much.yanwei.R.layout.my_fans_list_layout;
    }

    @Override
    public MyFansListPresenter createPresenter() {
        return new MyFansListPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setPageTitle("我的粉丝列表");
        // Copies the bound status view into the inherited mMultiStatusView field before any data
        // request is made below.
        mMultiStatusView = multipleStatusView;
        mAdapter = new MyFansAdapterNew();
        // Reaching the end of the list asks the presenter for the next page, which returns through
        // setMoreData or noMoreData.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getMoreData());
        initRefreshView(mClassicFrameLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.getNewData(false);
        tvStrategy.setOnClickListener(view1 -> start(WebViewFragment.newInstance(C.FANS_EXPLAIN)));
        mPresenter.getNewData(false);
    }

    @Override
    public void setNewData(List<FansBeanNew> fansBeanNewList) {
        mAdapter.setNewData(fansBeanNewList);
        mClassicFrameLayout.refreshComplete();
        // The refresh indicator is stopped after the new page replaces the list. The load-more
        // check then runs against the updated RecyclerView.
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void setMoreData(List<FansBeanNew> fansBeanNewList) {
        mAdapter.addData(fansBeanNewList);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void noMoreData() {
        // Marks the end of paging, so the adapter stops asking for further pages.
        mAdapter.loadMoreEnd();
    }

    @Override
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        // A retry reloads page one with false, the same as the initial load.
        mPresenter.getNewData(false);
    }

    @Override
    protected void onRefreshListener() {
        super.onRefreshListener();
        // Only a pull-to-refresh passes true to the presenter.
        mPresenter.getNewData(true);
    }

}
