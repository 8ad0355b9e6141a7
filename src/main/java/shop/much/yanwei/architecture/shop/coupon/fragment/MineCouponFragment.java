/*
 * Shows the user's coupons for one status at a time in a single RecyclerView, with three tab views
 * to switch status. initView wires each tab to loadCoupons and loads the not-used list first.
 * loadCoupons records the status in currentStatus, recolours the tabs and requests that status.
 * showList then builds a new adapter for the answer. currentStatus is the shared state that lets
 * showList drop answers for a tab the user has already left.
 */
package shop.much.yanwei.architecture.shop.coupon.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.coupon.adapter.CouponAdapter;
import shop.much.yanwei.architecture.shop.coupon.adapter.CouponLostAdapter;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;
import shop.much.yanwei.architecture.shop.coupon.event.EventCoupon;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

/**
 * 我的优惠券, in three tabs: not used (each with a use button), used and lost.
 */
public class MineCouponFragment extends BaseMainFragment {

    private RecyclerView recyclerView;
    /**
     * Ordered to match the statuses array in initView: not used, used, lost.
     */
    private TextView[] tabs;
    private int currentStatus;

    public static MineCouponFragment newInstance() {
        return new MineCouponFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_mine_coupon;
    }

    @Override
    public void initView() {
        setTitle("我的优惠券");
        recyclerView = getRootView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        tabs = new TextView[]{getRootView().findViewById(R.id.tv_not_used),
                getRootView().findViewById(R.id.tv_used), getRootView().findViewById(R.id.tv_lost)};
        int[] statuses = {EventCoupon.NOTUSED, EventCoupon.USED, EventCoupon.LOST};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a local so each lambda captures its own tab's status rather than the
            // loop counter.
            int status = statuses[i];
            tabs[i].setOnClickListener(v -> loadCoupons(status));
        }
        loadCoupons(EventCoupon.NOTUSED);
    }

    private void loadCoupons(int status) {
        currentStatus = status;
        for (int i = 0; i < tabs.length; i++) {
            // Recoloured before the request so the tap shows at once; the tab whose index equals
            // status gets red_gray and every other gets black.
            tabs[i].setTextColor(ContextCompat.getColor(_mActivity, i == status ? R.color.red_gray : R.color.black));
        }
        HttpUtil.getInstance().getMallInterface()
                .getMineCoupons(status)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<CouponBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request goes the same way as a non-200 answer, as null data
                        // into showList.
                        showList(status, null);
                    }

                    @Override
                    public void onNext(ResponseBean<List<CouponBean>> bean) {
                        showList(status, bean.getCode() == 200 ? bean.getData() : null);
                    }
                });
    }

    private void showList(int status, List<CouponBean> coupons) {
        // Drops a late answer for a tab that is no longer selected. For example, after tapping
        // USED and then LOST quickly, the USED answer arrives with currentStatus already LOST and
        // is ignored.
        if (status != currentStatus) {
            return;
        }
        // Only not-used coupons get CouponAdapter, with this fragment and
        // CouponAdapter.Companion.getHEADERNONULL(); used and lost share CouponLostAdapter.
        BaseQuickAdapter adapter = status == EventCoupon.NOTUSED
                ? new CouponAdapter(this, coupons, CouponAdapter.Companion.getHEADERNONULL())
                : new CouponLostAdapter(coupons);
        TextView emptyView = new TextView(_mActivity);
        emptyView.setText("暂无优惠券");
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }
}
