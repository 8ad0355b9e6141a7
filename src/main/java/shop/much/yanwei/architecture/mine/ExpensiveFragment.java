/*
 * A two-tab screen: a MagicIndicator tab strip above a ViewPager that holds an ApplayExpFragment
 * and an ExpHistoryFragment. initView sets the title, creates both child fragments and passes this
 * fragment to each, then builds the tab navigator and links it to the pager. Tabs and pages match
 * by index, with titles[i] labelling mFragments.get(i). The two color fields are filled by view
 * binding before initView reads them.
 */
package shop.much.yanwei.architecture.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.ViewPagerAdapter;
import shop.much.yanwei.base.BaseMainFragment;

public class ExpensiveFragment extends BaseMainFragment {

    @BindView(shop.much.huachengfei.R.id.indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.my_exp_vp)
    ViewPager mViewPager;

    /**
     * Pages appear in the order they are added here, which must match the order of titles.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * The navigator takes its tab count from this array and the pager takes its page count from
     * mFragments. Both must have the same length (2) for tabs and pages to line up.
     */
    String[] titles = {"买贵补差申请", "申请记录"};

    @BindColor(R.color.jia_ge)
    int colorRed;
    @BindColor(R.color.color_666)
    int colorBlack;

    /**
     * Attaches an empty argument Bundle. Nothing in this class reads any arguments.
     */
    public static ExpensiveFragment newInstance() {
        Bundle args = new Bundle();
        ExpensiveFragment fragment = new ExpensiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        setTitle("买贵补差");
        initFragments();
        initViewPager();
    }

    private void initFragments() {
        ApplayExpFragment applayExpFragment = new ApplayExpFragment();
        ExpHistoryFragment expIngFragment = new ExpHistoryFragment();
        // Each host reference is set before the pager creates the child views. ExpHistoryFragment
        // passes it to its adapter when its view is built.
        applayExpFragment.setBaseMainFragment(this);
        expIngFragment.setBaseMainFragment(this);
        mFragments.add(applayExpFragment);
        mFragments.add(expIngFragment);
    }

    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(colorBlack);
                colorTransitionPagerTitleView.setSelectedColor(colorRed);
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setText(titles[index]);
                // Each title view captures its own index, so tapping the second title switches the
                // pager to page 1.
                colorTransitionPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below, not the width of
                // the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setXOffset(UIUtil.dip2px(context, 20));
                indicator.setLineWidth(214);
                indicator.setColors(colorRed);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // After binding, the pager's scroll and selection events drive the indicator's animation
        // and highlighted tab.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Tab 0 is marked selected on both the indicator and the navigator before the pager
        // adapter is attached, so the strip opens with the first title highlighted.
        magicIndicator.onPageSelected(0);
        commonNavigator.onPageSelected(0);
        mViewPager.setAdapter(new ViewPagerAdapter(mFragments, getChildFragmentManager()));
        // The limit equals the page count (2), so switching tabs never destroys the other page,
        // and its list and state survive.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setCurrentItem(0);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_apply_expensive;
    }
}
