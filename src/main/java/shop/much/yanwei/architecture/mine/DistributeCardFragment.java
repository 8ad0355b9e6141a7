/*
 * Lists the member cards returned by getVipCardInfo for the signed-in user's sid, each row showing
 * a card name and description. initView builds the adapter and list and then calls reLoading for
 * the first fetch; reLoading drives the base fragment's loading, error, empty and content states
 * from the reply.
 */
package shop.much.yanwei.architecture.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.VipCardBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * 我的会员卡: the member cards bound to the user (opened from a web page).
 */
public class DistributeCardFragment extends BaseMainFragment {

    private BaseQuickAdapter<VipCardBean.DataBean, BaseViewHolder> adapter;

    public static DistributeCardFragment newInstance() {
        return new DistributeCardFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_distribute_card;
    }

    @Override
    public void initView() {
        setTitle("我的会员卡");
        // Rows are bound only from cardName and cardDesc; other fields of a card are not shown.
        adapter = new BaseQuickAdapter<VipCardBean.DataBean, BaseViewHolder>(R.layout.item_vip_card) {
            @Override
            protected void convert(BaseViewHolder helper, VipCardBean.DataBean item) {
                helper.setText(R.id.tv_card_name, item.getCardName());
                helper.setText(R.id.tv_card_desc, item.getCardDesc());
            }
        };
        RecyclerView recyclerView = getRootView().findViewById(shop.much.huachengfei.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(adapter);
        reLoading();
    }

    @Override
    public void reLoading() {
        // Switching to loading first means a repeated call replaces whatever state was showing
        // until the reply arrives.
        showLoading();
        HttpUtil.getInstance().getApiService().getVipCardInfo(AppConfig.getInstance().getUserSid())
                .compose(RxUtils.<VipCardBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<VipCardBean>() {
                    @Override
                    public void onError(Throwable e) {
                        showError();
                    }

                    @Override
                    public void onNext(VipCardBean bean) {
                        // A transport error and a non-200 code both end in the error state; a 200
                        // with a null or empty list shows the empty state, and only a non-empty
                        // list replaces the adapter's data.
                        if (bean.getCode() != 200) {
                            showError();
                        } else if (bean.getData() == null || bean.getData().isEmpty()) {
                            showEmpty();
                        } else {
                            showContent();
                            adapter.setNewData(bean.getData());
                        }
                    }
                });
    }
}
