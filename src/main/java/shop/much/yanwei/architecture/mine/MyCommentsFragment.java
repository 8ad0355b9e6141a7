/*
 * Shows the user's review page: an avatar, two count labels and a two-tab pager whose first tab is
 * an order list and second a list of reviewed items. Loading runs as a chain on each initView and
 * each visible event. getTips asks for coin tips, then getCommentNumber loads the counts whether
 * or not the tips request succeeded. When tip text is held, getCommentNumber also calls
 * getMayBeCoin. The coinTips field is shared by this chain: it decides which text the second label
 * shows and is pushed into the order list fragment.
 */
package shop.much.yanwei.architecture.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import de.hdodenhof.circleimageview.CircleImageView;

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

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.ViewPagerAdapter;
import shop.much.yanwei.architecture.mine.bean.CoinTipsBean;
import shop.much.yanwei.architecture.order.OrderListFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.CommentNumberBean;
import shop.much.yanwei.bean.MaybeCoinBena;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * Description:我的评价
 */

public class MyCommentsFragment extends BaseMainFragment {

    @BindView(R.id.head_photo)
    CircleImageView headPhoto;

    @BindView(shop.much.huachengfei.R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.tv_wait_number)
    TextView tvWaitNumber;

    @BindView(R.id.tv_has_number)
    TextView tvHasNumber;

    @BindView(R.id.tv_has)
    TextView tvHas;

    @BindView(R.id.comment_vp)
    ViewPager mViewPager;

    /**
     * Bound from color resources. colorRed is the selected tab color and the indicator line color,
     * and colorBlack is the unselected tab color.
     */
    @BindColor(R.color.jia_ge)
    int colorRed;

    @BindColor(R.color.mall_grey_2)
    int colorBlack;

    /**
     * Kept as a field so getTips can pass newly loaded tip text to it through setTips after it was
     * created.
     */
    private OrderListFragment orderFragment;
    private CommentedFragment commentedFragment;

    /**
     * Tab titles by position. Index 0 must match orderFragment and index 1 commentedFragment, the
     * order in which initView adds them to mFragments.
     */
    String[] titles = {"待评价", "已评价"};
    private List<Fragment> mFragments = new ArrayList<>();
    ViewPagerAdapter viewPagerAdapter;

    /**
     * Tip text from the last accepted tips response, and null until one arrives. Nothing here
     * resets it, so once set it keeps steering getCommentNumber on later refreshes even if a later
     * tips request fails or is rejected.
     */
    private String coinTips;

    /**
     * Attaches an empty arguments bundle; the page reads no parameters from it.
     */
    public static MyCommentsFragment newInstance() {

        Bundle args = new Bundle();

        MyCommentsFragment fragment = new MyCommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        setTitle("我的评价");
        GlideHelper.loadPicWithAvator(_mActivity, AppConfig.getInstance().getUserAvatar(), headPhoto);

        // coinTips is still null here on first load, so the order list starts without tips and
        // only receives them later through setTips in getTips.
        orderFragment = OrderListFragment.newInstance(10, coinTips, true);
        commentedFragment = new CommentedFragment();
        mFragments.add(orderFragment);
        mFragments.add(commentedFragment);

        initViewPager();
        // init must run after orderFragment is created, because the tips response calls setTips on
        // it.
        init();
    }

    /**
     * Tips and counts are requested again each time this page becomes visible, in addition to
     * the first load in initView.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        init();
    }

    /**
     * Fills tvWaitNumber with the not-yet-reviewed count, then picks what the second label shows.
     * With tip text, it shows a coin caption, clears the number and fetches it through
     * getMayBeCoin; without tip text, it shows the reviewed count. A response that is not code 200
     * with data, or an error, leaves the labels as they were.
     */
    private void getCommentNumber() {
        HttpUtil.getInstance().getMallInterface().getCommentNumber()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CommentNumberBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CommentNumberBean bean) {
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            // Appending an empty string yields a String, so the text overload of
                            // setText is used whatever type the getter returns.
                            tvWaitNumber.setText(bean.getData().getNotCommentNum() + "");
                            if (!TextUtils.isEmpty(coinTips)) {
                                tvHas.setText("预计可得惠点");
                                tvHasNumber.setText("");
                                getMayBeCoin();
                            } else {
                                tvHas.setText("已评价");
                                tvHasNumber.setText(bean.getData().getCommentedNum() + "");
                            }
                        }
                    }
                });
    }


    /**
     * The number is written only when rewardCoin is non-empty. Otherwise tvHasNumber stays
     * empty, as getCommentNumber clears it before this call.
     */
    private void getMayBeCoin() {

        HttpUtil.getInstance().getTaipingInterface().getMayBeCoin()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<MaybeCoinBena>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MaybeCoinBena bena) {
                        if (bena.getData() != null && !TextUtils.isEmpty(bena.getData().getRewardCoin())) {
                            tvHasNumber.setText(bena.getData().getRewardCoin());
                        }
                    }
                });
    }

    /**
     * Requests coin tips for the app's channel. A response counts as a tip only with code 200,
     * non-null data and an id above 0, so an id of 0 leaves coinTips unchanged. getCommentNumber
     * is called from both onNext and onError, so the counts still load when the tips request
     * fails.
     */
    private void getTips() {
        HttpUtil.getInstance().getTaipingInterface().getCoinTips(AppConfig.getInstance().getChannel())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CoinTipsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getCommentNumber();
                    }

                    @Override
                    public void onNext(CoinTipsBean bean) {
                        if (bean.getCode() == 200 && bean.getData() != null && bean.getData().getId() > 0) {
                            coinTips = bean.getData().getTipsContent();
                            orderFragment.setTips(coinTips);
                        }
                        getCommentNumber();
                    }
                });
    }

    /**
     * Single entry point for the load chain, used by initView and onSupportVisible.
     */
    private void init() {
        getTips();

    }

    /**
     * Hands the fragments to the pager through the child fragment manager. It then builds a tab
     * strip with one colored title per entry in titles and binds the strip to the pager, so swipes
     * and taps stay in sync.
     */
    private void initViewPager() {

        viewPagerAdapter = new ViewPagerAdapter(mFragments, getChildFragmentManager());
        mViewPager.setAdapter(viewPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        // Adjust mode spreads the titles across the full width of the strip instead of sizing each
        // to its text.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(colorBlack);
                titleView.setSelectedColor(colorRed);
                if (!TextUtils.isEmpty(titles[index])) {
                    titleView.setText(titles[index]);
                }
                // Tapping a title moves the pager to the same index, which the pager binding then
                // reflects in the indicator line.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                // The x offset is half of 24dp, i.e. 12dp, and is trimmed from each side of the
                // line, which in MODE_MATCH_EDGE would otherwise span the whole title.
                int width = UIUtil.dip2px(context, 24);
                indicator.setXOffset(width / 2);
                indicator.setColors(colorRed);
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magicIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_my_comments;
    }
}
