package shop.much.yanwei.architecture.order;

import android.os.Bundle;
import android.support.annotation.Nullable;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainFragment;

/**
 * The after-sale requests of one order (opened from the order's detail); it hosts the refund list
 * for that order, whose detail screens open through startBrotherFragment.
 */
public class OrderSaleListFragment extends BaseMainFragment {

    private static final String KEY_ORDER_ID = "order_id";

    public static OrderSaleListFragment newInstance(String orderId) {
        OrderSaleListFragment fragment = new OrderSaleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER_ID, orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_sale_list;
    }

    @Override
    public void initView() {
        setTitle("售后记录");
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadRootFragment(R.id.fl_container, OrderRefundListFragment.newInstance(-1, getArguments().getString(KEY_ORDER_ID)));
    }
}
