/*
 * Hosts the refund and after-sale screen: two OrderRefundListFragment pages, for statuses 7 and 8,
 * inside a ViewPager with a tab strip whose titles and underline follow the pager. initView
 * computes the indicator width first, then builds the child fragments, then the pager and
 * navigator. That order matters because getIndicator reads indiWidth and the pager adapter needs
 * the fragment list. The child pages call startBrotherFragment on this fragment to open refund
 * details.
 */
package shop.much.yanwei.architecture.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.ViewPagerAdapter;
import shop.much.yanwei.base.BaseMainFragment;

public class OrderSaleMainFragment extends BaseMainFragment {

    @BindView(shop.much.huachengfei.R.id.magic_indicator)
    MagicIndicator titleIndicator;
    @BindView(shop.much.huachengfei.R.id.viewpager)
    ViewPager viewPager;

    /**
     * Resolved to color ints at bind time; colorRed tints the selected tab title and the indicator
     * line.
     */
    @BindColor(R.color.red_gray)
    int colorRed;
    @BindColor(R.color.mall_black)
    int colorBlack;

    /**
     * Tab titles by position: titles[i] must match fragments.get(i) from initFragment, because the
     * navigator counts titles.length while the pager counts the fragment list.
     */
    String[] titles = new String[]{"处理中", "申请记录"};
    private ViewPagerAdapter mPagerAdapter;
    /**
     * Width of the indicator line in pixels, set to 60dp in initView before getIndicator reads it.
     */
    int indiWidth;
    private List<Fragment> fragments = new ArrayList<>();

    public static OrderSaleMainFragment newInstance() {
        OrderSaleMainFragment fragment = new OrderSaleMainFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_order_sale_main;
    }

    @Override
    public void initView() {
        setTitle("退款/售后");

        indiWidth = ConvertUtils.dp2px(60);
        initFragment();
        initViewPager();
    }

    private void initFragment() {
        // Both pages are built without an order id, so each child's startFragmentForRefund casts
        // its parent to this class.
        fragments.add(OrderRefundListFragment.newInstance(7));
        fragments.add(OrderRefundListFragment.newInstance(8));
    }


    private void initViewPager() {

        // getChildFragmentManager nests the pages under this fragment, which is what lets each
        // page reach it through getParentFragment.
        mPagerAdapter = new ViewPagerAdapter(fragments, getChildFragmentManager());

        viewPager.setAdapter(mPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // 选中的标题加粗显示
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    // onEnter and onLeave fire while a swipe is in progress, so the title weight
                    // switches as soon as a tab starts gaining or losing focus, not only when it
                    // settles.
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight);
                        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                };
                SpannableString ss = new SpannableString(titles[index]);
                simplePagerTitleView.setText(ss);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(colorRed);
                // Tapping a title moves the pager to that index, and the binding below then
                // updates the tabs.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(ConvertUtils.dp2px(4));
                indicator.setLineWidth(indiWidth);
                indicator.setColors(colorRed);
                return indicator;
            }
        });
        titleIndicator.setNavigator(commonNavigator);
        // Links pager scrolls and page changes to the navigator, so tab colors, title weight and
        // the line follow swipes.
        ViewPagerHelper.bind(titleIndicator, viewPager);
    }

    @Override
    public void startBrotherFragment(BaseMainFragment fragment) {
        start(fragment);
    }
}
