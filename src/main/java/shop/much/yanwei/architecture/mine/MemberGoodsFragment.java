/*
 * Shows a header and a product list filled by LimitRebatePresenter, with a fallback empty view.
 * The integer "code" argument chooses which ancestor fragment the adapter receives and which one
 * opens the header's web page. setRebateData builds the header URL from the bean's code and the
 * user identity, then fills the list or shows the empty view. Each result ends by asking a
 * MemberCenterFragment parent to scroll to the top. The public refresh method reloads through the
 * presenter.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.mine.adapter.MemberGoodsAdapter;
import shop.much.yanwei.architecture.mine.bean.LimitRebateBean;
import shop.much.yanwei.architecture.mine.presenter.LimitRebatePresenter;
import shop.much.yanwei.architecture.mine.view.ILimitRebateView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;

public class MemberGoodsFragment extends BaseDelegate<ILimitRebateView, LimitRebatePresenter> implements ILimitRebateView {
    @BindView(R.id.head_view)
    View mHeadView;
    @BindView(shop.much.huachengfei.R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.push_empty_view)
    LinearLayout mPushEmptyView;

    private MemberGoodsAdapter mAdapter;

    /**
     * Header link target. It stays null until the first setRebateData, and header taps do nothing
     * until then.
     */
    private String mSpecialPath;

    // 1: hosted inside the parent's parent fragment, 2: hosted directly in the parent fragment
    private int code = 0;

    /**
     * The code travels in the arguments Bundle so it is read back in onBindView.
     */
    public static MemberGoodsFragment newInstance(int code){
        MemberGoodsFragment goodsFragment = new MemberGoodsFragment();
        Bundle args = new Bundle();
        args.putInt("code", code);
        goodsFragment.setArguments(args);
        return goodsFragment;
    }

    @Override
    public LimitRebatePresenter createPresenter() {
        return new LimitRebatePresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {

        // Without arguments, code stays 0. An adapter and a header target are created only when
        // code is 1 or 2.
        if (getArguments() != null) code = getArguments().getInt("code");
        mHeadView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mSpecialPath)) {
                // The ancestor is cast to the type that owns start(). If it has a different type,
                // the tap throws ClassCastException.
                if (code == 1) {
                    ((BaseMainFragment) getParentFragment().getParentFragment()).start(WebViewFragment.newInstance(mSpecialPath,""));
                } else if (code == 2) {
                    ((BaseDelegate) getParentFragment()).start(WebViewFragment.newInstance(mSpecialPath, ""));
                }
            }
        });

        if (code == 1) {
            // With code 1 the grandparent is handed to the adapter, and with code 2 the direct
            // parent. Either one must be a BaseFragment.
            mAdapter = new MemberGoodsAdapter((BaseFragment) getParentFragment().getParentFragment());
        } else if (code == 2) {
            mAdapter = new MemberGoodsAdapter((BaseFragment) getParentFragment());
        }

        recycler.setFocusableInTouchMode(false);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        recycler.setAdapter(mAdapter);
        recycler.requestFocus(); // 声明获取焦点
        refresh();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_member_goods;
    }

    public void refresh(){
        // The null check lets a parent call refresh before the presenter exists, with no effect.
        if (mPresenter != null) mPresenter.getRebateData();
    }

    @Override
    public void showError(String msg) {
        // An error shows the same empty view as showEmpty and still notifies the parent.
        mPushEmptyView.setVisibility(View.VISIBLE);
        loadFinish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {
        mPushEmptyView.setVisibility(View.VISIBLE);
        loadFinish();
    }

    @Override
    public void setRebateData(LimitRebateBean bean) {
        // Identity 1 appends "&isEmployee=1" and any other value appends "&isEmployee=0". For
        // example, bean code "A7" with identity 1 gives C.SPECIAL_URL + "A7&isEmployee=1".
        if (AppConfig.getInstance().getUserIdentity() == 1) {
            mSpecialPath = C.SPECIAL_URL + bean.getCode() + "&isEmployee=1";
        } else {
            mSpecialPath = C.SPECIAL_URL + bean.getCode() + "&isEmployee=0";
        }

        // A null or empty spus list goes to showEmpty and leaves the adapter's previous items in
        // place. The empty view is hidden only when items arrive.
        if (bean.getSpus() != null && bean.getSpus().size() > 0) {
            mPushEmptyView.setVisibility(View.GONE);
            mAdapter.setNewData(bean.getSpus());
        } else showEmpty();
        loadFinish();
    }

    private void loadFinish() {
        // Only the direct parent is checked, so with code 1 the scroll happens only if that direct
        // parent is itself a MemberCenterFragment.
        if (getParentFragment()!= null &&getParentFragment() instanceof MemberCenterFragment) {
            ((MemberCenterFragment) getParentFragment()).onScrollTop();
        }
    }
}
