/*
 * Builds the order tabs: a ViewPager whose adapter makes one OrderListFragment per title. Each
 * list gets the tab position as its state, no coin tips, and the review flag off. The TabLayout
 * takes its tab names from getPageTitle. The tab given in the index argument is selected once the
 * adapter and tabs are set up.
 */
package shop.much.yanwei.architecture.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainFragment;

/**
 * "My orders": one order list per tab, and a search entry in the title bar. The tab index is the
 * list's order state: 0 all, 1 to pay, 2 to send, 3 to receive.
 */
public class OrderMainFragment extends BaseMainFragment {

    private static final String KEY_INDEX = "index";
    /**
     * The number of titles sets the number of tabs, and their order has to follow the state codes
     * that the lists receive.
     */
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货"};

    public static OrderMainFragment newInstance(int index) {
        OrderMainFragment fragment = new OrderMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_main;
    }

    @Override
    public void initView() {
        setTitle("我的订单", "搜索", v -> start(OrderSearchFragment.newInstance()));
        ViewPager viewPager = getRootView().findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position goes to the list as its order state, so tab 2 lists the orders
                // waiting to be sent.
                return OrderListFragment.newInstance(position, null, false);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) getRootView().findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        // The index argument must be between 0 and 3 to match a tab.
        viewPager.setCurrentItem(getArguments().getInt(KEY_INDEX));
    }
}
