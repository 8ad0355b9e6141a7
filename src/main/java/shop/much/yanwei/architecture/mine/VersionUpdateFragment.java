/*
 * Shows version entries in a horizontally scrolling RecyclerView. onBindView creates a
 * VersionAdapter, attaches it and asks the presenter for data. The presenter reports back through
 * setVersionData, which this fragment implements as IVersionUpdateView. setLayout supplies
 * version_update_layout, and createPresenter builds the VersionUpdagePresenter.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.List;

import shop.much.huachengfei.R;
import shop.much.yanwei.architecture.mine.adapter.VersionAdapter;
import shop.much.yanwei.architecture.mine.presenter.VersionUpdagePresenter;
import shop.much.yanwei.architecture.mine.view.IVersionUpdateView;
import shop.much.yanwei.base.BaseDelegate;

/**
 * 版本更新
 */

public class VersionUpdateFragment extends BaseDelegate<IVersionUpdateView, VersionUpdagePresenter> implements IVersionUpdateView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private VersionAdapter mAdapter;

    @Override
    public Object setLayout() {
        return shop.much.yanwei.R.layout.version_update_layout;
    }

    @Override
    public VersionUpdagePresenter createPresenter() {
        // Clears the inherited isUseToolBar flag while creating the presenter.
        isUseToolBar = false;
        return new VersionUpdagePresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        mAdapter = new VersionAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is attached before the data request is made, so it exists when the presenter
        // calls setVersionData.
        mPresenter.getVersionData();
    }

    @Override
    public void setVersionData(List<String> mList) {
        // setNewData replaces the adapter's items with mList rather than appending to them.
        mAdapter.setNewData(mList);
    }
}
