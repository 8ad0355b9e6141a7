/*
 * Shows article channels as a swipeable pager with a tab strip, plus buttons for channel
 * management and search. Lazy init asks ArticleChannelPresenter for channels. On success, one
 * ArticleListDelegate page is built per channel, then a MagicIndicator title strip is bound to the
 * pager. A HomeEvent from EventBus records a target channel name, and pageIndicator jumps to the
 * tab with that name. The event may arrive before or after channels load. When the channel manager
 * returns code 202, channels are reloaded and the pager is rebuilt.
 */
package shop.much.yanwei.architecture;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.ArticleListDelegate;
import shop.much.yanwei.architecture.article.ArticleManagerFragment;
import shop.much.yanwei.architecture.article.ArticleSearchFragment;
import shop.much.yanwei.architecture.article.adapter.ViewPagerAdapter;
import shop.much.yanwei.architecture.article.entity.ArticleChannelBean;
import shop.much.yanwei.architecture.article.presenter.ArticleChannelPresenter;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.event.HomeEvent;
import shop.much.yanwei.widget.YanweiTextView;

/**
 * 文章栏目列表，加载viewpage
 */
public class ArticleFragment extends BaseMainFragment implements ArticleChannelPresenter.OnArticleChannelListener {

    /**
     * Bound by the view binding from the context. Used as the selected title colour and the
     * indicator line colour.
     */
    @BindColor(R.color.jia_ge)
    int colorRed;

    @BindColor(R.color.mall_black)
    int colorBlack;

    /**
     * Resolved through the other package's R class, the same one the binding class uses for this
     * id.
     */
    @BindView(shop.much.huachengfei.R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_lanmu_set)
    YanweiTextView tvLanmuSet;
    @BindView(R.id.tv_search)
    YanweiTextView tvSearch;
    @BindView(shop.much.huachengfei.R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    /**
     * Replaced by a new adapter each time channels load successfully.
     */
    private ViewPagerAdapter mPagerAdapter;

    private ArticleChannelPresenter mPresenter;

    public static ArticleFragment newInstance() {

        Bundle args = new Bundle();

        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_article;
    }

    @Override
    public void initView() {
        // The presenter is created only once and registered as its own listener. onLazyInitView
        // depends on this having run first.
        if (mPresenter == null) {
            mPresenter = new ArticleChannelPresenter();
            mPresenter.setOnArticleChannelListener(this);
        }
        // Paired with the unregister in onDestroy, so events stop reaching a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 栏目跳转
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChannel(HomeEvent event) {
        // The name is stored even if channels have not loaded yet. In that case pageIndicator
        // returns early, and initChannel applies the stored name after the load.
        if (event != null) {
            channelName = event.getChannelName();
            pageIndicator(channels);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Results come back through onSucceed or onFailed.
        mPresenter.getArticleChannels();
        mPresenter.getAdvertRule();
    }

    @Override
    public void onSucceed(List<ArticleChannelBean> articleChannelBeans) {
        // The pager is built before the indicator so that ViewPagerHelper.bind and pageIndicator
        // work on a pager that already has its adapter.
        initViewPager(articleChannelBeans);
        initChannel(articleChannelBeans);
    }

    /**
     * Failure is ignored, and any pager already shown stays as it is.
     */
    @Override
    public void onFailed(String msg) {

    }

    @OnClick({R.id.tv_lanmu_set, R.id.tv_search})
    void onViewClickListenr(View view) {
        switch (view.getId()) {
            // Request code 201 is the one onFragmentResult checks. The parent must be a
            // MainFragment or the cast throws.
            case R.id.tv_lanmu_set:
                ((MainFragment) getParentFragment()).startForResult(new ArticleManagerFragment(), 201);
                break;
            case R.id.tv_search:
                ((MainFragment) getParentFragment()).start(new ArticleSearchFragment());
                break;
        }
    }

    /**
     * Last loaded channel list, shared with the event handler. It stays null until the first
     * success.
     */
    List<ArticleChannelBean> channels;
    /**
     * 栏目跳转
     */
    String channelName;

    //初始化tag
    private void initChannel(List<ArticleChannelBean> articleChannelBeans) {
        channels = articleChannelBeans;
        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        // The adapter reads the passed list directly, so its count and titles follow that list's
        // order, the same order as the pages.
        CommonNavigatorAdapter articleTagsAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {

                return articleChannelBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);

                simplePagerTitleView.setText(articleChannelBeans.get(index).getChannelName());
                simplePagerTitleView.setTextSize(14);

                simplePagerTitleView.setNormalColor(colorBlack);
                simplePagerTitleView.setSelectedColor(colorRed);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicking a title selects the page at the same index. The bound indicator
                        // follows the pager.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(colorRed);

                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Active channels return weight 1.0 and inactive ones 0.75.
                if (articleChannelBeans.get(index).isActive())
                    return 1.0f;
                else
                    return 0.75f;
            }
        };

        //设定样式
        commonNavigator.setAdapter(articleTagsAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        // Applies any channel name that arrived by event before this load finished.
        pageIndicator(articleChannelBeans);
    }

    //修改指示器
    private void pageIndicator(List<ArticleChannelBean> articleChannelBeans) {
        // Returns early when there is no target name, or when the binding has set the views to
        // null after unbind.
        if (TextUtils.isEmpty(channelName) || mMagicIndicator == null || mViewPager == null) return;
        if (articleChannelBeans == null || articleChannelBeans.size() <= 0) return;
        // Searches for an exact name match and stops at the first one; with no match the current
        // page is left alone. For example, with channels [推荐, 科技] and name 科技, i becomes 1, and
        // both the indicator and the pager move to index 1 with smooth scrolling.
        for (int i = 0; i < articleChannelBeans.size(); i++) {
            if (channelName.equals(articleChannelBeans.get(i).getChannelName())) {
                mMagicIndicator.onPageSelected(i);
                mViewPager.setCurrentItem(i, true);
                break;
            }
        }
    }

    //初始化viewpage
    private void initViewPager(List<ArticleChannelBean> articleChannelBeans) {
        // Pages are added in list order, so page i matches indicator title i.
        List<Fragment> list = new ArrayList<>();
        for (ArticleChannelBean articleChannelBean : articleChannelBeans) {
            list.add(ArticleListDelegate.newInstance(articleChannelBean));
        }

        mPagerAdapter = new ViewPagerAdapter(list, getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // The limit equals the number of channels, so every page is kept alive. For example, 6
        // channels gives a limit of 6.
        mViewPager.setOffscreenPageLimit(articleChannelBeans.size());
    }

    public void startBrotherFragment(BaseFragment fragment) {
        ((MainFragment) getParentFragment()).startBrotherFragment(fragment);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 201 matches the request made by the channel-manager button. Only result 202 triggers a
        // reload, which rebuilds the pager and the strip through onSucceed.
        if (requestCode == 201 && resultCode == 202) {
            mPresenter.getArticleChannels();
        }
    }
}
