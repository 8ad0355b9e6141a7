/*
 * Shows the user's fan count, a preview of up to four fans and an embedded member goods fragment.
 * onBindView reads the count from the arguments, loads the goods fragment into R.id.frame_goods,
 * wires the list and asks the presenter for data. The presenter answers through setNewData,
 * showEmptyView or showErrorView. Tapping the all-fans button or the more row opens the full fan
 * list, and the strategy text opens a web page.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.mine.adapter.MyFansAdapterNew;
import shop.much.yanwei.architecture.mine.bean.FansBeanNew;
import shop.much.yanwei.architecture.mine.presenter.MyFansPresenter;
import shop.much.yanwei.architecture.mine.view.IMyFansView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.widget.divider.DividerItemDecoration;

public class MyFansFragmentNew extends BaseDelegate<IMyFansView, MyFansPresenter> implements IMyFansView {

    /**
     * Argument key shared by newInstance, which writes the count, and onBindView, which reads it.
     */
    private static final String FANS_COUNT = "fans_count";
    @BindView(R.id.fans_count_tv)
    TextView mFansCountTv;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.all_fans_btn)
    TextView allFansBtn;
    @BindView(shop.much.huachengfei.R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ly_query_fans)
    LinearLayout mMoreBtn;

    private MyFansAdapterNew mAdapter;

    private MemberGoodsFragment mMemberGoodsFragment;

    public static MyFansFragmentNew newInstance(int fansCount) {
        MyFansFragmentNew mffn=new MyFansFragmentNew();
        Bundle bundle =new Bundle();
        bundle.putInt(FANS_COUNT, fansCount);
        mffn.setArguments(bundle);
        return mffn;
    }

    @Override
    public Object setLayout() {
        return R.layout.my_fans_layout;
    }

    @Override
    public MyFansPresenter createPresenter() {
        return new MyFansPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setPageTitle("我的粉丝");
        // Reads the count with a default of 0 if the key is absent. The arguments bundle itself is
        // only present when the fragment is created through newInstance.
        int fansCount = this.getArguments().getInt(FANS_COUNT, 0);
        mFansCountTv.setText(String.valueOf(fansCount));
        mMemberGoodsFragment = MemberGoodsFragment.newInstance(2);
        loadRootFragment(R.id.frame_goods, mMemberGoodsFragment);
        mAdapter=new MyFansAdapterNew();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // The adapter is attached before getNewData, so the presenter's callback has a list to
        // fill.
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.getNewData();
    }

    @OnClick({R.id.all_fans_btn, R.id.ly_query_fans, R.id.tv_strategy})
    void onViewClickListener(View view){
        switch (view.getId()){
            case R.id.all_fans_btn:
            case R.id.ly_query_fans:
                start(FansListFragmentNew.newInstance());
                break;
            case R.id.tv_strategy:
                start(WebViewFragment.newInstance(C.FANS_EXPLAIN));
                break;
        }
    }

    /**
     * Caps the preview at four rows. With 7 entries, entries 0 to 3 are shown and the more row
     * becomes visible; with 4 or fewer, all are shown and it is hidden. subList returns a view
     * backed by the presenter's list rather than a copy.
     */
    @Override
    public void setNewData(List<FansBeanNew> newData) {
        mEmptyView.setVisibility(View.GONE);
        if(newData.size()>4){
            mMoreBtn.setVisibility(View.VISIBLE);
            newData = newData.subList(0,4);
        }else{
            mMoreBtn.setVisibility(View.GONE);
        }
        mAdapter.setNewData(newData);
    }

    /**
     * Empty and error results are handled the same way, and the adapter keeps whatever rows it
     * last received.
     */
    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mMoreBtn.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mMoreBtn.setVisibility(View.GONE);
    }
}
