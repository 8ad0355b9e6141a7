/*
 * Drives the home screen: it first shows a banner of two bundled images, then asks
 * HomePagePresenter for home data each time it becomes visible and receives the results through
 * the HomePageView callbacks. Those callbacks replace the banner with remote images and attach
 * click handlers to fixed views. They pick list items by position, except services, which are
 * matched by name. Clicks open articles, article channels or web pages through the parent
 * fragment, some only after a liability dialog is confirmed. The presenter is created and attached
 * in initView and detached in onDestroy.
 */
package shop.much.yanwei.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.article.ArticleDetailDelegate;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.image.GlideConvenientImageLoader;
import shop.much.yanwei.util.image.GlideConvenientLoader;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 首页
 */
public class HomePageFragment extends BaseMainFragment implements HomePageView {
    /**
     * Carousel whose pages and click handler are set twice: with bundled images in initView, then
     * with remote URLs in onBanner.
     */
    @BindView(shop.much.huachengfei.R.id.banner)
    ConvenientBanner homeBanner;
    @BindView(R.id.tv_flight_dynamic)
    TextView tvFlightDynamic;
    @BindView(R.id.tv_airport_bus)
    TextView tvAirportBus;
    @BindView(R.id.tv_check_online)
    TextView tvCheckOnline;
    @BindView(R.id.tv_plane_ticket)
    TextView tvPlaneTicket;
    @BindView(R.id.iv_plane_guide)
    ImageView ivPlaneGuide;
    @BindView(R.id.iv_flight_time)
    ImageView ivFlightTime;
    @BindView(R.id.iv_service_passengers)
    ImageView ivServicePassengers;
    @BindView(R.id.iv_service_vip)
    ImageView ivServiceVip;
    @BindView(R.id.iv_service_stop)
    ImageView ivServiceStop;
    @BindView(R.id.ly_service_consult)
    LinearLayout lyServiceConsult;
    @BindView(R.id.ly_business_supervision)
    LinearLayout lyBusinessSupervision;
    @BindView(R.id.tv_airport_introduce)
    TextView tvAirportIntroduce;
    @BindView(R.id.tv_airport_freight)
    TextView tvAirportFreight;
    @BindView(R.id.tv_business_cooperation)
    TextView tvBusinessCooperation;

    /**
     * Created in initView and used by onSupportVisible and onDestroy, so neither may run before
     * initView.
     */
    private HomePagePresenter presenter;
    /**
     * Image URLs from the latest onBanner call; it is cleared before refilling, so repeated loads
     * don't stack up pages.
     */
    private List<String> banner = new ArrayList<>();
    /**
     * Indicator drawables in the order unselected, then selected, as setPageIndicator takes them.
     */
    private int[] indicators = new int[]{
            R.drawable.home_banner_indicator_unselect, R.drawable.home_banner_indicator_select};

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads on every visibility, so each callback below can run many times and rebinds its
        // listeners each time.
        presenter.loadHomeData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void initView() {
        presenter = new HomePagePresenter();
        presenter.attachView(this);

        // Two bundled images shown until server banners arrive; their positions 0 and 1 are the
        // cases the click switch below handles.
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.home_banner_1);
        list.add(R.drawable.home_banner_3);

        // startTurning(3000) advances the pages every 3000 milliseconds.
        homeBanner.setPages(() -> new GlideConvenientLoader(), list).setPageIndicator(indicators)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(position -> {
                    // Position 0 opens a fixed article id and position 1 opens the channel 机场动态
                    // through the parent, which must be a MainFragment or the cast throws; other
                    // positions do nothing.
                    switch (position) {
                        case 0:
                            startForParent(ArticleDetailDelegate.newInstance(243367));
                            break;
                        case 1:
                            ((MainFragment) getParentFragment()).onStartArticleChannel("机场动态");
                            break;
                        default:
                            break;
                    }
                }).startTurning(3000);
    }

    @Override
    public void onBanner(@NotNull List<? extends HomePageBean.BannerBean> list) {
        // A null or empty list leaves banner empty, so the carousel gets no pages.
        banner.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                banner.add(list.get(i).getImgUrl());
            }
        }

        // The click handler indexes the original list, relying on banner holding one URL per item
        // in the same order.
        homeBanner.setPages(() -> new GlideConvenientImageLoader(), banner).setPageIndicator(indicators)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(position -> {
                    // Chosen by item type: 1 parses app content as an article id (a non-numeric
                    // value throws NumberFormatException), 2 opens the channel named by the item,
                    // and 3 opens app content in a web view once the liability dialog is
                    // confirmed; other types are ignored.
                    switch (list.get(position).getType()) {
                        case 1:
                            startForParent(ArticleDetailDelegate.newInstance(Integer.parseInt(list.get(position).getAppContent())));
                            break;
                        case 2:
                            String name = list.get(position).getName();
                            ((MainFragment) getParentFragment()).onStartArticleChannel(name);
                            break;
                        case 3:
                            DialogUtil.showDialogLiability(_mActivity, dialog -> {
                                dialog.dismiss();
                                startForParent(WebViewFragment.newInstanceNoBack(list.get(position).getAppContent()));
                            });
                            break;
                        default:
                            break;
                    }
                }).startTurning(3000);
    }

    @Override
    public void onService(@NotNull List<? extends HomePageBean.ServiceBean> list) {
        // Needs at least three items but binds by name, so order doesn't matter. Names other than
        // the three below are skipped, and if a name repeats, the last item's listener wins.
        if (list.size() >= 3) {
            for (HomePageBean.ServiceBean item : list) {
                // Each listener captures its own item, so a click uses that item's app content.
                View.OnClickListener listener = view -> startWebSpecial(item.getAppContent());
                switch (item.getName()) {
                    case "贵宾服务":
                        ivServiceVip.setOnClickListener(listener);
                        break;
                    case "特殊旅客":
                        ivServicePassengers.setOnClickListener(listener);
                        break;
                    case "停车收费":
                        ivServiceStop.setOnClickListener(listener);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onConsultationBean(@NotNull List<? extends HomePageBean.ConsultationBean> list) {
        // Bound by position to indexes 0 to 4; with fewer than five items nothing is rebound and
        // earlier listeners stay. Index 0 is dialled as a phone number, and the rest open through
        // startWebSpecial.
        if (list.size() >= 5) {
            //服务咨询
            lyServiceConsult.setOnClickListener(view -> PhoneUtils.dial(list.get(0).getAppContent()));
            //业务监督
            lyBusinessSupervision.setOnClickListener(v -> startWebSpecial(list.get(1).getAppContent()));
            //机场简介
            tvAirportIntroduce.setOnClickListener(v -> startWebSpecial(list.get(2).getAppContent()));
            //机场货运
            tvAirportFreight.setOnClickListener(v -> startWebSpecial(list.get(3).getAppContent()));
            //业务合作
            tvBusinessCooperation.setOnClickListener(v -> startWebSpecial(list.get(4).getAppContent()));
        }
    }

    @Override
    public void onMenu(@NotNull List<? extends HomePageBean.MenuBean> list) {
        // Indexes 0, 2 and 3 open their app content directly after the liability dialog, while
        // index 1 goes through startWebSpecial with its extra parameters.
        if (list.size() >= 4) {
            //航班动态
            tvFlightDynamic.setOnClickListener(v -> {
                DialogUtil.showDialogLiability(_mActivity, dialog -> {
                    dialog.dismiss();
                    startForParent(WebViewFragment.newInstanceNoBack(list.get(0).getAppContent()));
                });
            });
            //机场巴士
            tvAirportBus.setOnClickListener(v -> startWebSpecial(list.get(1).getAppContent()));
            //在线值机
            tvCheckOnline.setOnClickListener(v -> {
                DialogUtil.showDialogLiability(_mActivity, dialog -> {
                    dialog.dismiss();
                    startForParent(WebViewFragment.newInstanceNoBack(list.get(2).getAppContent()));
                });
            });
            //机票预订
            tvPlaneTicket.setOnClickListener(v -> {
                DialogUtil.showDialogLiability(_mActivity, dialog -> {
                    dialog.dismiss();
                    startForParent(WebViewFragment.newInstanceNoBack(list.get(3).getAppContent()));
                });
            });
        }
    }

    @Override
    public void onGuide(@NotNull List<? extends HomePageBean.GuideBean> list) {
        // Index 0 is counted by the size check but never read: the guide image opens the fixed
        // channel 乘机指南, and only index 1 supplies a URL.
        if (list.size() >= 2) {
            //乘机指南
            ivPlaneGuide.setOnClickListener(v -> ((MainFragment) getParentFragment()).onStartArticleChannel("乘机指南"));
            //航班时刻
            ivFlightTime.setOnClickListener(v -> startWebSpecial(list.get(1).getAppContent()));
        }
    }

    /**
     * Builds C.SPECIAL_URL + value + "&isEmployee=1&channel=" + the app channel, so value abc with
     * channel x gives C.SPECIAL_URL followed by abc&isEmployee=1&channel=x. The same value is also
     * passed as the third argument, with "" and 1 filling the other two.
     */
    private void startWebSpecial(String isLogin) {
        startForParent(WebViewFragment.newInstanceNoBack(C.SPECIAL_URL + isLogin
                + "&isEmployee=1&" + "channel=" + AppConfig.getInstance().getChannel(), "", isLogin, 1));
    }

    @Override
    public void onError(@NotNull String str) {
        ToastUtil.showBottom(str);
    }
}
