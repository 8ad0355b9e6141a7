/*
 * Shows the earnings page. onBindView sets up a paged list of referred users' orders and starts
 * two separate loads: the balances through a CoinPresenter that reports to this fragment, and the
 * first page through ServantSettlePresenter. The presenter calls back through the
 * IServantSettleView methods. setNewDatas replaces the list, setMoreDatas appends a page, and
 * loadMoreEnd and loadMoreError close the adapter's load-more state. Pull-to-refresh and the retry
 * button both reload the first page. The first-page, empty and error callbacks each stop the
 * pull-to-refresh animation.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.ServantBean;
import shop.much.yanwei.architecture.mine.presenter.ServantSettlePresenter;
import shop.much.yanwei.architecture.mine.view.IServantSettleView;
import shop.much.yanwei.architecture.wallet.bean.CoinStatusBean;
import shop.much.yanwei.architecture.wallet.persenter.CoinPresenter;
import shop.much.yanwei.base.BaseDelegate;

/**
 * 我的收益: the settled and pending balances, and the orders of the users the current user
 * referred, with the commission of each.
 */
public class MyServantFragment extends BaseDelegate<IServantSettleView, ServantSettlePresenter>
        implements IServantSettleView, CoinPresenter.OnCoinStatusListener {

    /** All referred users, whatever their type. */
    private static final String ALL = "ALL";

    private TextView tvBalance;
    private TextView tvPreBalance;
    private PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<ServantBean, BaseViewHolder> adapter;

    public static MyServantFragment newInstance() {
        return new MyServantFragment();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_my_servant;
    }

    @Override
    public ServantSettlePresenter createPresenter() {
        return new ServantSettlePresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setPageTitle("我的收益");
        tvBalance = view.findViewById(R.id.tv_balance);
        tvPreBalance = view.findViewById(R.id.tv_pre_balance);
        // These two ids come from the shop.much.huachengfei R class, unlike the other views here,
        // which use shop.much.yanwei.R.
        refreshLayout = view.findViewById(shop.much.huachengfei.R.id.refresh_layout);
        recyclerView = view.findViewById(shop.much.huachengfei.R.id.recycler_view);
        // Amounts and commission are shown as received after the currency sign, with no decimal
        // formatting.
        adapter = new BaseQuickAdapter<ServantBean, BaseViewHolder>(R.layout.item_servant) {
            @Override
            protected void convert(BaseViewHolder helper, ServantBean item) {
                helper.setText(R.id.tv_name, item.getNickName());
                helper.setText(R.id.tv_goods, item.getSpuName());
                helper.setText(R.id.tv_amount, "订单金额：￥" + item.getOrderAmount());
                helper.setText(R.id.tv_commission, "收益：￥" + item.getCommission());
                helper.setText(R.id.tv_time, item.getCreateDate());
            }
        };
        // Reaching the end of the list asks the presenter for the next page with the same ALL
        // filter. The answer comes back through setMoreDatas, loadMoreEnd or loadMoreError.
        adapter.setOnLoadMoreListener(() -> mPresenter.getMoreData(ALL), recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(adapter);
        initRefreshView(refreshLayout);
        // The balances request runs separately from the list requests and is not repeated on
        // refresh or retry.
        new CoinPresenter(this, null).getCoinData();
        // The second argument is false here and on retry, and true only for a pull-to-refresh.
        mPresenter.getNewData(ALL, false);
    }

    @Override
    protected void onRefreshListener() {
        mPresenter.getNewData(ALL, true);
    }

    @Override
    protected void onRetryClickListener() {
        mPresenter.getNewData(ALL, false);
    }

    @Override
    public void onLoading() {
        showLoading();
    }

    @Override
    public void setNewDatas(List<ServantBean> data) {
        refreshLayout.refreshComplete();
        showContent();
        adapter.setNewData(data);
        // A first page too short to fill the screen turns load-more off, so it does not set off a
        // request for the next page.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
    }

    @Override
    public void setMoreDatas(List<ServantBean> data) {
        adapter.addData(data);
        // loadMoreComplete lets the adapter ask for the following page the next time the list
        // reaches its end.
        adapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void loadMoreError() {
        adapter.loadMoreFail();
    }

    @Override
    public void showEmpty() {
        refreshLayout.refreshComplete();
        super.showEmpty();
    }

    @Override
    public void showError() {
        refreshLayout.refreshComplete();
        super.showError();
    }

    @Override
    public void onCoinSucceed(CoinStatusBean bean) {
        tvBalance.setText(bean.getBalance());
        tvPreBalance.setText(bean.getPreSettlementBalance());
    }

    @Override
    public void onCoinFailed(String msg) {
        tvBalance.setText("0.00");
        tvPreBalance.setText("0.00");
    }
}
