/*
 * Hosts the app's main screen: a five-tab bottom bar that swaps five child fragments held in
 * mFragments, plus entry points that open detail pages from launch events, push notification maps
 * and a home pop-up ad. initView wires lifecycle observation, EventBus registration, the update
 * check, child fragments, tabs, the push alias and the pop-up request, in that order. Sticky
 * events arrive on the main thread and either start a page directly or post to handler. Those
 * delayed messages and runnable read state that the subscriber methods left behind. The tab
 * indices FIRST to FIVE tie each mFragments slot to a bottom bar position, so both must keep the
 * same order.
 */
package shop.much.yanwei;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.yuntu.push.PushHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

import shop.much.yanwei.architecture.ArticleFragment;
import shop.much.yanwei.architecture.CarFragment;
import shop.much.yanwei.architecture.MineFragment;
import shop.much.yanwei.architecture.ShopFragment;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.article.ArticleDetailDelegate;
import shop.much.yanwei.architecture.order.OrderDetailFragment;
import shop.much.yanwei.architecture.order.OrderSaleMainFragment;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.IndexPopBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.BottomDialogHelper;
import shop.much.yanwei.event.HomeEvent;
import shop.much.yanwei.event.LaunchEvent;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.index.HomePageFragment;
import shop.much.yanwei.system.update.UpgradeUtil;
import shop.much.yanwei.util.Baseutils;
import shop.much.yanwei.util.CustomerUtil;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.MobclickHelper;
import shop.much.yanwei.util.SharedPreferenceUtil;
import shop.much.yanwei.widget.view.BottomBar;
import shop.much.yanwei.widget.view.BottomBarTab;

public class MainFragment extends BaseMainFragment {
    /**
     * Each constant is both an mFragments index and a bottom bar position, so selecting tab n
     * shows mFragments[n].
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    public static final int FIVE = 4;
    @BindView(R.id.content)
    FrameLayout rootView;
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;

    /**
     * initFragments fills this with new instances, or with the instances the child fragment
     * manager restored. onTabSelected indexes it directly by tab position.
     */
    private BaseFragment[] mFragments = new BaseFragment[5];

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * onNewBundle reads the position back and selects that tab when this fragment is brought back
     * with new arguments.
     */
    public static MainFragment newInstance(int position) {
        MainFragment fragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        if (args != null) {
            // getInt returns 0 when the key is absent, so a bundle from the no-argument
            // newInstance selects the FIRST tab.
            int position = args.getInt("position");
            mBottomBar.setCurrentItem(position);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView() {
        // If any step throws, the catch swallows the exception and every later step is skipped.
        // For example, an exception in checkUpdate also leaves the fragments and tabs unset.
        try {
            new MainLifecylcer(getLifecycle());
            // Registering here delivers, right away on the main thread, any sticky LaunchEvent or
            // notification map posted before this fragment existed.
            EventBus.getDefault().register(this);
            checkUpdate();
            initFragments();
            initBottom();
            registerUmengAlisa();
            getIndexPop();
            Baseutils.intance().getHeightAndWidth(_mActivity);
        } catch (Exception e) {

        }

    }

    private void getIndexPop() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 1000);

        // When onEventNotification has already stored a map, for example a sticky one delivered at
        // registration above, the ad is not requested.
        if (map == null) {
            final long times = SharedPreferenceUtil.getInstance().getLong("pop_time", 0);
            final long activityInterval = SharedPreferenceUtil.getInstance().getLong("activityInterval", 0);
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            // A stored time of 0 means no ad has been shown yet; otherwise the request waits until
            // the saved interval has passed. For example, pop_time 1,000,000 and activityInterval
            // 3,600,000 ms allow a new request only once the clock passes 4,600,000.
            if (times == 0) {
                getPopData(times, sdf, activityInterval);
            } else {
                if (new Date().getTime() > times + activityInterval)
                    getPopData(times, sdf, activityInterval);
            }
        }
    }

    private Map<String, String> map;

    /**
     * The callback does not read times, sdf or activityInterval; the interval stored later comes
     * from the response.
     */
    private void getPopData(final long times, final SimpleDateFormat sdf, final long activityInterval) {
        HttpUtil.getInstance().getTaipingInterface().getIndexPop(AppConfig.getInstance().getChannel())
                .compose(RxUtils.<IndexPopBean>rxSchedulerHelper()).subscribe(new Subscriber<IndexPopBean>() {

            @Override
            public void onNext(IndexPopBean indexPopBean) {
                // Only code 200 with data shows the ad. Errors and other codes do nothing and
                // leave pop_time and activityInterval unchanged.
                if (indexPopBean.getCode() == 200 && indexPopBean.getData() != null) {
                    // The server interval is in seconds and is converted to milliseconds, so 3600
                    // becomes 3,600,000.
                    popIndexAd(indexPopBean, indexPopBean.getData().getActivityInterval() * 1000L, sdf);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * The show time and the interval (passed as activityId) are saved before the dialog appears.
     * The throttle in getIndexPop therefore counts from this display, whatever the user taps.
     */
    private void popIndexAd(IndexPopBean bean, long activityId, SimpleDateFormat sdf) {
        SharedPreferenceUtil.getInstance().putLong("pop_time", System.currentTimeMillis());
        SharedPreferenceUtil.getInstance().putLong("activityInterval", activityId);
        final String sid = bean.getData().getLinkAddress();
        MobclickHelper.getInstance().onEventMainPageShowDialog(_mActivity);
        DialogUtil.showIndexDialog(_mActivity, bean.getData().getAdImage(), bean.getData().getLinkType(), new DialogUtil.PopOnClick() {
            @Override
            public void onClose(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onImgClick(Dialog dialog, String url, int linkType) {
                MobclickHelper.getInstance().onEventMainPageClickDialog(_mActivity);
                // linkType 1 opens a goods detail and 3 opens a web page; both use linkAddress as
                // the id or URL and are skipped when it is empty. linkType 2 and any other value
                // only close the dialog.
                switch (linkType) {
                    case 1:
                        if (!"".equals(sid)) {
                            start(GoodsDetailMainFragment.newInstance(sid));
                        }
                        break;
                    case 2:
                        dialog.dismiss();
                        break;
                    case 3:
                        if (!"".equals(sid)) {
                            start(WebViewFragment.newInstance(sid));
                        }
                        break;
                }
                // Closes the dialog after every click unless case 2 has already dismissed it.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Runs the navigation requests that onLaunchEvent queues, once their delay expires. what 1
     * opens an article by the numeric id in arg1, 2 opens a goods detail by the id in obj, and 3
     * opens a web page from the url and title packed in a Bundle. Any other what, including the 0
     * left by an unknown launch key, is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    start(ArticleDetailDelegate.newInstance(msg.arg1), 1);
                    break;
                case 2:
                    start(GoodsDetailMainFragment.newInstance(msg.obj.toString()), 1);
                    break;
                case 3:
                    Bundle bundle = (Bundle) msg.obj;
                    start(WebViewFragment.newInstance(bundle.getString("url"), bundle.getString("title")), 1);
                    break;
            }
        }
    };
    /**
     * onEventNotification posts this for types 102 to 105, and it reads the map field stored
     * there. A newer notification that replaces map before the 700 ms delay ends changes what is
     * shown. Type 102 shows a text dialog, 103 an image dialog and 104 opens customer chat; 105
     * falls to default and does nothing.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            switch (Integer.parseInt(map.get("type"))) {
                case 102:
                    String title = map.get("textPopupTitle");
                    String content = map.get("textPopupText");
                    BottomDialogHelper.getInstance().attach(_mActivity).showMsgTextDialog(title, content);
                    break;
                case 103:
                    String url4 = map.get("imgUrl");
                    String popupUrl = map.get("imgPopupUrl");
                    BottomDialogHelper.getInstance().attach(_mActivity).showMsgImagetDialog(MainFragment.this, url4, popupUrl);
                    break;
                case 104:
                    // 客服
                    CustomerUtil.getInstance().openChat(_mActivity);
                    break;
                default:
                    break;
            }
        }
    };

    private void initFragments() {
        // A HomePageFragment already in the child manager means the children were restored with
        // state. They are then looked up instead of loading a second set into the container.
        BaseFragment preFragment = findChildFragment(HomePageFragment.class);
        if (preFragment == null) {
            mFragments[FIRST] = HomePageFragment.newInstance();
            mFragments[SECOND] = ArticleFragment.newInstance();
            mFragments[THIRD] = ShopFragment.newInstance();
            mFragments[FOURTH] = CarFragment.newInstance(0);
            mFragments[FIVE] = MineFragment.newInstance();
            // Loads all five children into fl_container and shows the one at index FIRST.
            loadMultipleRootFragment(R.id.fl_container, FIRST, mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOURTH],
                    mFragments[FIVE]
            );
        } else {
            mFragments[FIRST] = preFragment;
            mFragments[SECOND] = findChildFragment(ArticleFragment.class);
            mFragments[THIRD] = findChildFragment(ShopFragment.class);
            mFragments[FOURTH] = findChildFragment(CarFragment.class);
            mFragments[FIVE] = findChildFragment(MineFragment.class);
        }
    }

    private void initBottom() {
        // Tabs must be added in the same order as the mFragments slots, since selecting a tab
        // indexes mFragments by its position.
        mBottomBar
                .addItem(new BottomBarTab(_mActivity, R.drawable.icon_main_home_page_default, "首页"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.icon_main_article_default, "资讯"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.icon_main_shop_default, "商城"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.icon_main_car_default, "购物车"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.icon_main_mine_default, "我的"));

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Shows the newly selected child and hides the previous one. Reselecting the
                // current tab goes to onTabReselected and changes nothing.
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });
    }

    public void onStartArticleChannel(String id) {
        // HomeEvent is posted only after switching to tab SECOND.
        mBottomBar.setCurrentItem(SECOND);
        HomeEvent homeEvent = new HomeEvent(id);
        EventBus.getDefault().post(homeEvent);
    }


    private void registerUmengAlisa() {
        // Sets the push alias to the current user's sid under a fixed alias type, and logs the
        // sid.
        String userSid = AppConfig.getInstance().getUserSid();
        Log.i("PushHelper", "userSid:" + userSid);
        PushHelper.getInstance().setAlias(userSid, "HuaChengFei");
    }


    public void showShopFragment() {
        mBottomBar.setCurrentItem(THIRD);
    }

    public void showPosition(int position) {
        mBottomBar.setCurrentItem(position);
    }

    @Override
    public void startBrotherFragment(BaseMainFragment targetFragment) {
        start(targetFragment);
    }

    public void startBrotherFragment(BaseFragment targetFragment) {
        start(targetFragment);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // After the default handling, every result is also forwarded to the article tab, which
        // initFragments places at SECOND.
        super.onFragmentResult(requestCode, resultCode, data);
        ((ArticleFragment) mFragments[SECOND]).onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here also clears every pending handler message and the posted runnable, so
        // no delayed start runs after the view is gone.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void checkUpdate() {
        UpgradeUtil.getInstance().updateVersion(this, null);
    }

    /**
     * Because this subscriber is sticky, a LaunchEvent posted before registration is still
     * delivered when initView registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLaunchEvent(LaunchEvent launchEvent) {
        Message msg = new Message();
        // A key other than the three cases leaves what at 0, which handler ignores. An article id
        // that is not an integer makes parseInt throw.
        switch (launchEvent.getKey()) {
            case "article":
                msg.what = 1;
                msg.arg1 = Integer.parseInt(launchEvent.getId());
                break;
            case "goods":
                msg.what = 2;
                msg.obj = launchEvent.getId();
                break;
            case "web":
                msg.what = 3;
                Bundle bundle = new Bundle();
                bundle.putString("url", launchEvent.getUrl());
                bundle.putString("title", launchEvent.getTitle());
                msg.obj = bundle;
                break;
        }
        // Navigation happens one second later through handler, and onDestroyView removes the
        // message if the view goes first.
        handler.sendMessageDelayed(msg, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventNotification(Map<String, String> map) {
        // Null maps and signed-out users are ignored, and in that case the map field keeps its
        // previous value.
        if (map == null) {
            return;
        }
        if (!AppConfig.getInstance().isLogin()) {
            return;
        }
        // Kept for runnable and for the pop-up check in getIndexPop.
        this.map = map;
        // "type" must be present and numeric, or parseInt throws. Types 20 and 31 both open a
        // goods detail by id. Type 30 falls back to a fixed title when none is given, and 101 uses
        // an empty title. Types 102 to 105 are deferred to runnable, and unknown types do nothing.
        switch (Integer.parseInt(map.get("type"))) {
            case 9:
                start(ArticleDetailDelegate.newInstance(Integer.parseInt(map.get("id"))));
                break;
            case 20:
                start(GoodsDetailMainFragment.newInstance(map.get("id")));
                break;
            case 30:
                start(WebViewFragment.newInstance(map.get("url"), map.get("title") == null ? "活动页面" : map.get("title")));
                break;
            case 31:
                start(GoodsDetailMainFragment.newInstance(map.get("id")));
                break;
            case 50:
                start(OrderDetailFragment.newInstance(map.get("orderId")));
                break;
            case 101:
                start(WebViewFragment.newInstance(map.get("jumpUrl"), ""));
                break;
            case 102:
            case 103:
            case 104:
            case 105:
                handler.postDelayed(runnable, 700);
                break;
            case 60:
                start(OrderSaleMainFragment.newInstance());
                break;
            default:
                break;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Closes any soft keyboard left open whenever this fragment becomes visible again, for
        // example on returning from a detail page.
        hideSoftInput();
    }
}
