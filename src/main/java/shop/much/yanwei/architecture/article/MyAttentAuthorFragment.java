/*
 * Shows the authors the user follows in a pull-to-refresh list. onBindView sets up the adapter and
 * the refresh layout, then asks the presenter for the first load. The presenter answers through
 * setNewData, which stops the refresh indicator and replaces the adapter's rows. A pull refresh
 * passes true to getNewData, and the first load passes false.
 */
package shop.much.yanwei.architecture.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import shop.much.huachengfei.R;
import shop.much.yanwei.architecture.article.adapter.MyAuthorAdapter;
import shop.much.yanwei.architecture.article.entity.AttentAuhorBean;
import shop.much.yanwei.architecture.article.presenter.AttentAuthorPresenter;
import shop.much.yanwei.architecture.article.view.IAttentAuthorView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;

public class MyAttentAuthorFragment extends BaseDelegate<IAttentAuthorView, AttentAuthorPresenter>
        implements IAttentAuthorView {
    @BindView(R.id.multi_status_view)
    MultipleStatusView multiStatusView;
    @BindView(R.id.refresh_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created in onBindView; each setNewData call replaces its rows.
     */
    private MyAuthorAdapter mAdapter;

    @Override
    public Object setLayout() {
        return shop.much.yanwei.R.layout.my_attent_author;
    }

    @Override
    public AttentAuthorPresenter createPresenter() {
        return new AttentAuthorPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState,  @NonNull View rootView) {

        setPageTitle("关注作者");

        mAdapter = new MyAuthorAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(getItemDivider());
        mRecyclerView.setAdapter(mAdapter);

        this.mMultiStatusView = multiStatusView;

        // Each pull calls the presenter again, and the indicator is stopped only when setNewData
        // arrives.
        RefreshHelper.initRefresh(getContext(), mPtrFrameLayout,
                () -> mPresenter.getNewData(true));

        mPresenter.getNewData(false);
    }


    @Override
    public void setNewData(List<AttentAuhorBean> listBeans) {
        // Stops the pull indicator first, for both the initial load and a pull refresh.
        mPtrFrameLayout.refreshComplete();
        mAdapter.setNewData(listBeans);
    }

    @Override
    public void setMoreData(List<AttentAuhorBean> listBeans) {

    }
}
