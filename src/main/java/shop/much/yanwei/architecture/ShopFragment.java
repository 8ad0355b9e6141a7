/*
 * Shows a tabbed store screen with one page per channel, filled from channel data that
 * MallPresenter delivers through setChannelData. Loading starts the first time the fragment
 * becomes visible, and again on retry or pull-down refresh. setChannelData rebuilds the pages, the
 * MagicIndicator tab strip and the page listeners, then selects a channel. Page swipes, tab taps
 * and picks in the ChannelDialog all move the pager and set each ChannelBean's select flag, so
 * exactly the shown channel is flagged when its code is found. The search, category and dialog
 * actions assume the parent fragment is a MainFragment.
 */
package shop.much.yanwei.architecture;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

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

import shop.much.huachengfei.R;
import shop.much.yanwei.MainFragment;
import shop.much.yanwei.adapter.FragmentAdapter;
import shop.much.yanwei.architecture.mall.StoreyFragement;
import shop.much.yanwei.architecture.mall.dialog.ChannelDialog;
import shop.much.yanwei.architecture.mall.entity.ChannelBean;
import shop.much.yanwei.architecture.mall.presenter.MallPresenter;
import shop.much.yanwei.architecture.mall.view.IMallView;
import shop.much.yanwei.architecture.shop.GoodsSearchFragment;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.system.MultipleStatusView;

/**
 * Acts as its own IMallView, so the presenter created in createPresenter reports channel data back
 * to setChannelData.
 */
public class ShopFragment extends BaseDelegate<IMallView, MallPresenter> implements IMallView {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(shop.much.yanwei.R.id.search_layout)
    RelativeLayout mSearchLayout;
    @BindView(R.id.multi_status_view)
    MultipleStatusView multiStatusView;

    /**
     * 选中的栏目颜色
     */
    @BindColor(shop.much.yanwei.R.color.jia_ge)
    int tabSelectColor;
    /**
     * 默认栏目颜色
     */
    @BindColor(shop.much.yanwei.R.color.mall_black)
    int tabNormalColor;

    /**
     * 当前选中的栏目 code
     */
    String currentChannelCode = "";
    /**
     * 栏目列表
     */
    List<ChannelBean> mChannelBeans = new ArrayList<>();

    /**
     * 是否加载过远程数据
     */
    private boolean isLoadData = false;
    /**
     * Holds the page fragments in the same order as mChannelBeans, so the page at index i shows
     * channel i.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Created on the first tap of the all-channels button and reused after that; each tap gives it
     * the current channel list before showing it.
     */
    private ChannelDialog mChannelDialog;

    /**
     * Arguments start as an empty Bundle; channel data arrives later from the presenter, not
     * through arguments.
     */
    public static ShopFragment newInstance() {
        Bundle args = new Bundle();
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return shop.much.yanwei.R.layout.fragment_shop;
    }

    /**
     * Also turns off the base class toolbar by setting isUseToolBar before the presenter is
     * returned.
     */
    @Override
    public MallPresenter createPresenter() {
        isUseToolBar = false;
        return new MallPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // Gives the bound status view to the base class field mMultiStatusView.
        mMultiStatusView = multiStatusView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Loads only until the first successful setChannelData; after that, becoming visible again
        // does not reload, and refresh and retry call the presenter directly.
        if (!isLoadData) {
            mPresenter.getChannelData(false);
        }
    }

    @OnClick({shop.much.yanwei.R.id.layout_search, shop.much.yanwei.R.id.all_channel_btn, shop.much.yanwei.R.id.iv_category})
    public void onViewClicked(View view) {
        // The three ids listed in @OnClick are the only cases handled; the casts to MainFragment
        // throw if the parent fragment is of another type.
        switch (view.getId()) {
            case shop.much.yanwei.R.id.layout_search:
                //搜索栏
                ((MainFragment) getParentFragment()).startBrotherFragment(GoodsSearchFragment.newInstance());
                break;
            case shop.much.yanwei.R.id.iv_category:
                //分类
                ((MainFragment) getParentFragment()).start(GoodClassifyFragment.newInstance());
                break;
            case shop.much.yanwei.R.id.all_channel_btn:
                //展开所有分类
                if (mChannelDialog == null) {
                    // The dialog opens from the bottom and is anchored to mSearchLayout when
                    // shown; choosing an item jumps to that channel by code.
                    mChannelDialog = new ChannelDialog(getContext());
                    mChannelDialog.setPopupGravity(Gravity.BOTTOM);
                    mChannelDialog.setAlignBackground(true);
                    mChannelDialog.setOnItemSelectListener(bean -> {
                        selectChannelByCode(bean.getCode());
                    });
                }
                mChannelDialog.setDatas(mChannelBeans);
                mChannelDialog.showPopupWindow(mSearchLayout);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the code of the channel being refreshed so that the next setChannelData opens that
     * channel's page again; this is the only place currentChannelCode is assigned.
     */
    public void onPullDownRefresh(String code) {
        currentChannelCode = code;
        mPresenter.getChannelData(true);
    }

    @Override
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        // Retry always asks for a non-refresh load, the same as the first load.
        mPresenter.getChannelData(false);
    }

    @Override
    public void setChannelData(List<ChannelBean> channelBeans) {
        isLoadData = true;
        // Empties the old list and the old pages, then adopts the presenter's list itself, so the
        // dialog and the tab adapter read that same list afterwards.
        mChannelBeans.clear();
        mFragments.clear();
        mChannelBeans = channelBeans;

        // Starts at 0, so if no channel matches currentChannelCode the first page is used.
        int currentIndex = 0;
        for (int i = 0; i < mChannelBeans.size(); i++) {
            ChannelBean channelBean = mChannelBeans.get(i);
            String code = channelBean.getCode();
            String color = channelBean.getColor();
            String spacing = channelBean.getSpacing();
            mFragments.add(StoreyFragement.newInstance(code, color, spacing));

            // Example: for codes [a, b, c] with currentChannelCode "b", currentIndex becomes 1;
            // with duplicate codes the last match wins.
            if (code.equals(currentChannelCode)) {
                currentIndex = i;
            }
        }

        // A new adapter on each load replaces every page; the offscreen limit equal to the channel
        // count keeps all pages alive instead of recreating them when swiping.
        mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));
        mViewPager.setOffscreenPageLimit(mChannelBeans.size());
        // Listeners are cleared before initIndicator, whose ViewPagerHelper.bind adds the
        // indicator's own pager listener, so repeated loads do not pile up old listeners and the
        // selection listener below is added once per load.
        mViewPager.clearOnPageChangeListeners();
        initIndicator();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onChannelSelect(position);
            }
        });

        // A saved code moves both the pager and the tab strip to its page; otherwise, including on
        // the first load when the code is empty, the pager stays on page 0 and only the flags are
        // set.
        if (mChannelBeans.size() > 0 && !TextUtils.isEmpty(currentChannelCode)) {
            mViewPager.setCurrentItem(currentIndex);
            mMagicIndicator.onPageSelected(currentIndex);
            onChannelSelect(currentIndex);
        } else {
            onChannelSelect(0);
        }
    }

    /**
     * Builds the tab strip from mChannelBeans: each title fades between the normal and selected
     * colors, and a line indicator in the selected color marks the current tab.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mChannelBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(tabNormalColor);
                colorTransitionPagerTitleView.setSelectedColor(tabSelectColor);
                colorTransitionPagerTitleView.setText(mChannelBeans.get(i).getName());
                // A tap moves the pager and the indicator and sets the select flags at once, so
                // the flags are right even before the page change callback runs.
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(i);
                    mMagicIndicator.onPageSelected(i);
                    onChannelSelect(i);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(tabSelectColor);
                return linePagerIndicator;
            }

        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager so swiping moves the tab highlight.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Sets select to true for the given index and false for all others; an index outside the list
     * leaves every channel unselected, and an empty list changes nothing.
     */
    final void onChannelSelect(int position) {
        if (mChannelBeans != null && mChannelBeans.size() > 0) {
            for (int i = 0; i < mChannelBeans.size(); i++) {
                if (i == position) {
                    mChannelBeans.get(i).setSelect(true);
                } else {
                    mChannelBeans.get(i).setSelect(false);
                }
            }
        }
    }

    /**
     * Jumps to the channel whose code equals the given one and flags only that channel; with no
     * match every channel is unflagged and the page stays where it was.
     */
    public void selectChannelByCode(String code) {
        if (mChannelBeans != null && mChannelBeans.size() > 0) {
            for (int i = 0; i < mChannelBeans.size(); i++) {
                if (TextUtils.equals(code, mChannelBeans.get(i).getCode())) {
                    mViewPager.setCurrentItem(i);
                    mMagicIndicator.onPageSelected(i);
                    mChannelBeans.get(i).setSelect(true);
                } else {
                    mChannelBeans.get(i).setSelect(false);
                }
            }
        }
    }

    /**
     * 启动下级界面
     */
    public void startBrotherFragment(BaseFragment fragment) {
        // Delegates to MainFragment so the new screen opens as a sibling of the host rather than
        // inside this fragment; the cast throws if the parent fragment is of another type.
        MainFragment mainFragment = (MainFragment) getParentFragment();
        mainFragment.startBrotherFragment(fragment);
    }
}
