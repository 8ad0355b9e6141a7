package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.presenter.VipCenterPresenter;
import shop.much.yanwei.architecture.wallet.bean.CoinStatusBean;
import shop.much.yanwei.architecture.wallet.persenter.CoinPresenter;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * 会员中心: the amount saved with the card, the coin balance, the strategy picture and the
 * member goods list (MemberGoodsFragment, which scrolls this page back to the top once loaded).
 */
public class MemberCenterFragment extends BaseDelegate<Object, BasePresenter<Object>>
        implements VipCenterPresenter.IVipView, CoinPresenter.OnCoinStatusListener {

    private ScrollView scrollView;
    private TextView tvCoinSave;
    private TextView tvBalance;
    private ImageView ivStrategy;

    public static MemberCenterFragment newInstance() {
        return new MemberCenterFragment();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_member_center;
    }

    @Override
    public BasePresenter<Object> createPresenter() {
        return null;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setPageTitle("会员中心");
        scrollView = view.findViewById(R.id.scroll_view);
        tvCoinSave = view.findViewById(R.id.tv_coin_save);
        tvBalance = view.findViewById(R.id.tv_balance);
        ivStrategy = view.findViewById(R.id.iv_strategy);
        loadRootFragment(R.id.frame_goods, MemberGoodsFragment.newInstance(2));
        VipCenterPresenter presenter = new VipCenterPresenter(this);
        presenter.getCoinSave();
        presenter.getImageUrl();
        new CoinPresenter(this, null).getCoinData();
    }

    public void onScrollTop() {
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void onCoinSave(String price) {
        tvCoinSave.setText("已为你节省￥" + price);
    }

    @Override
    public void getStrategy(String url) {
        GlideHelper.loadPic(_mActivity, url, ivStrategy);
    }

    @Override
    public void setGoldCoinData(CoinStatusBean bean) {
        tvBalance.setText("惠点余额：" + bean.getBalance());
    }

    @Override
    public void onCoinSucceed(CoinStatusBean bean) {
        setGoldCoinData(bean);
    }

    @Override
    public void onCoinFailed(String msg) {
    }
}
