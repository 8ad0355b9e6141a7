/*
 * Binds the floors of a mall page to a RecyclerView: each StoreyBean's type picks a layout in the
 * constructor and a branch in convert, which sets the bottom spacing and background and then calls
 * a bind method for that floor. Floors of goods, images or entries build a nested RecyclerView
 * with a new child adapter on every bind. Image taps go through handleClickEvent, and goods taps
 * open goods or collage detail through the OnMallItemClickListener. Some taps start network
 * requests whose results reach the listener, a toast or a coupon dialog. Across binds the adapter
 * keeps the navigation tab and price sort state, the latest navigation goods adapter, and each
 * countdown timer it has bound, which onResume and onPause forward to.
 */
package shop.much.yanwei.architecture.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.youth.banner.Banner;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;
import shop.much.yanwei.architecture.mall.entity.LimitListBean;
import shop.much.yanwei.architecture.mall.entity.MallGroupBean;
import shop.much.yanwei.architecture.mall.entity.SpecialLinkBean;
import shop.much.yanwei.architecture.mall.entity.StoreyBean;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;
import shop.much.yanwei.architecture.mall.sticky.FullSpanUtil;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponSpecialBean;
import shop.much.yanwei.architecture.shop.coupon.dialog.CouponSpecialDialog;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.callback.OnMallItemClickListener;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.price.CoinPriceHelper;
import shop.much.yanwei.price.GroupLimitLabelHelper;
import shop.much.yanwei.price.LinePriceHelper;
import shop.much.yanwei.util.ClickProxy;
import shop.much.yanwei.util.ColorUtil;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.util.TimeUtils;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.image.GlideImageLoader;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.LimitShopTimer;
import shop.much.yanwei.widget.LimitShopTimerNew;
import shop.much.yanwei.widget.RatioImageView;
import shop.much.yanwei.widget.RatioRoundImageView;
import shop.much.yanwei.widget.TextOverseasView;
import shop.much.yanwei.widget.YanweiTextView;
import shop.much.yanwei.widget.divider.SpacesItemDecoration;
import shop.much.yanwei.widget.toast.ToastUtils;

/**
 * Single adapter for every floor kind. Item data is a StoreyBean whose getData() is cast per type:
 * a list of StoreyImgTxtBean, StoreyGoodsBean or MallGroupBean, or a LimitListBean. A wrong
 * payload for a type fails with a ClassCastException at bind time.
 */
public class StoreyAdapter extends BaseQuickAdapter<StoreyBean, BaseViewHolder> {
    
    /**
     * Index of the selected navigation tab, matching the view tags set in convert for type 71: 0
     * recommend, 1 price, 2 sales. Written by tab clicks and by setNaviTabPosition, and read when
     * the header is rebound.
     */
    private int naviTabPosition = 0;
    /**
     * Every LimitShopTimer bound by bindLimitData, kept so onResume and onPause can reach timers
     * whose rows are on screen or recycled.
     */
    private List<LimitShopTimer> mLimitShopTimers = new ArrayList<>();
    /**
     * Every LimitShopTimerNew bound by bindLimitWithImg, forwarded to by onResume and onPause like
     * the list above.
     */
    private List<LimitShopTimerNew> mLimitShopTimerNews = new ArrayList<>();
    private SpacesItemDecoration mItemDecoration = new SpacesItemDecoration(5, 0);
    /**
     * True when the next price-tab click should start at ascending order. Clicks on the other tabs
     * set it back to true, and setNaviTabPosition derives it from the restored tab.
     */
    private boolean isFirstClickPrice = true;
    /**
     * Price sort state passed to onNavigationChange. It holds "DEFAULT", "ASC" or "DESC", and
     * setupNaviTabEvent picks the arrow icon from it.
     */
    private String mSortFlag = "DEFAULT";
    OnMallItemClickListener mOnItemClickListener;
    /**
     * Created on the first coupon response that has data, then reused and refreshed through update
     * for later responses.
     */
    private CouponSpecialDialog mCouponSpecialDialog;
    /**
     * Goods adapter of the most recently bound "7B" navigation floor. It is replaced on each such
     * bind and is null until one is bound.
     */
    private CommAdapter navigationAdapter;

    /**
     * Starts with no data (null passed to the base class); the host supplies floors later through
     * the base adapter's data methods. The listener given here receives every navigation request
     * made by this adapter.
     */
    public StoreyAdapter(OnMallItemClickListener mOnItemClickListener) {
        super(null);
        this.mOnItemClickListener = mOnItemClickListener;
        // The view type of each row is the bean's own type number, so a number the server sends
        // must be one of those registered below for the row to get a layout.
        setMultiTypeDelegate(new MultiTypeDelegate<StoreyBean>() {
            @Override
            protected int getItemType(StoreyBean storeyBean) {
                return storeyBean.getType();
            }
        });

        // Several types share a layout: 21, 41–43, 51–53, 61–63, 101 and 102 all use
        // mall_item_comm, and 20, 44, 50 and 60 use mall_item_n. These types are told apart only
        // in convert and in the bean's widget style.
        getMultiTypeDelegate()
                //12为一行banner图标，13两行Banner图标
                .registerItemType(12, R.layout.mall_item_banner1)
                .registerItemType(13, R.layout.mall_item_banner2)
                //文字布局
                .registerItemType(31, R.layout.mall_item_txt)
                .registerItemType(21, R.layout.mall_item_comm)
                .registerItemType(22, R.layout.item_image_2)
                .registerItemType(23, R.layout.item_image_4)
                .registerItemType(20, R.layout.mall_item_n)
                .registerItemType(24, R.layout.item_image_3)
            //中间两大一小呈倒三角
                .registerItemType(25, R.layout.item_image_3_1_2)
            //中间两小一大呈正三角
                .registerItemType(26, R.layout.item_image_3_2_1)
                .registerItemType(122, R.layout.mall_price_position)
                //横排
                .registerItemType(51, R.layout.mall_item_comm)
                .registerItemType(52, R.layout.mall_item_comm)
                .registerItemType(53, R.layout.mall_item_comm)
                .registerItemType(50, R.layout.mall_item_n)
                //竖排两列商品
                .registerItemType(61, R.layout.mall_item_comm)
                .registerItemType(62, R.layout.mall_item_comm)
                .registerItemType(63, R.layout.mall_item_comm)
                .registerItemType(60, R.layout.mall_item_n)
                //竖排1列商品
                .registerItemType(41, R.layout.mall_item_comm)
                .registerItemType(42, R.layout.mall_item_comm)
                .registerItemType(43, R.layout.mall_item_comm)
                .registerItemType(44, R.layout.mall_item_n)
                //图片入口
                .registerItemType(101, R.layout.mall_item_comm)
                .registerItemType(102, R.layout.mall_item_comm)
                //特价拼团
                .registerItemType(81, R.layout.mall_item_group)
                //限时抢购
                .registerItemType(83, R.layout.mall_item_limit)
                //限时新模式
                .registerItemType(121, R.layout.mall_item_limit_new)
                //猜你喜欢
                .registerItemType(82, R.layout.mall_guess_like)
                //引力尺
                .registerItemType(70, R.layout.mall_item_elvator)
                .registerItemType(71, R.layout.mall_item_navi_head)
                .registerItemType(72, R.layout.mall_item_navi_content)
        ;
    }

    /**
     * Runs for every floor row. Spacing and background are applied before the type branch, so any
     * bind method that sets its own background (such as the gray used by empty image floors)
     * overrides the floor color for that row.
     */
    @Override
    protected void convert(BaseViewHolder helper, StoreyBean item) {
        setMarginBottom(helper, item);

        // Color.parseColor throws IllegalArgumentException for an unparseable string, so every
        // floor must carry a valid color string such as "#FFFFFF".
        helper.itemView.setBackgroundColor(Color.parseColor(item.getColor()));
        switch (helper.getItemViewType()) {
            case 13:
                bindCommTitle(helper, item);
                bindBanner2Data(helper, item);
                break;
            case 12:
                bindCommTitle(helper, item);
                bindBanner1Data(helper, item);
                break;
            case 31:
                bindCommTitle(helper, item);
                bindTextData(helper, item);
                break;
            case 22:
                bindCommTitle(helper, item);
                bindImage2(helper, item);
                break;
            case 23:
                bindCommTitle(helper, item);
                bindImage4(helper, item);
                break;
            case 21:
                bindCommTitle(helper, item);
                bindImage1(helper, item);
                break;
            case 20:
                bindCommTitle(helper, item);
                bindImageN(helper, item);
                break;
            case 24:  //第一张图大，第二和第三张一样大
                bindCommTitle(helper, item);
                bindRatioImage3(helper, item);
                break;
            case 25: //中间两大一小呈倒三角
                bindCommTitle(helper, item);
                bindFixImage3(helper, item);
                break;
            case 26://中间两小一大呈正三角
                bindCommTitle(helper, item);
                bindFixImage3(helper, item);
                break;
            //竖排四列商品、三列商品、两列商品、一列商品
            case 41:
            case 42:
            case 43:
                bindWindTitle(helper, item);
                bindListData(helper, item);
                break;
            case 44:
                bindWindTitle(helper, item);
                bindListData(helper, item);
                break;
            //横排四列商品、三列商品、两列商品、一列商品
            case 51:
            case 52:
            case 53:
                bindCommTitle(helper, item);
                bindListData(helper, item);
                break;
            case 50:
                bindCommTitle(helper, item);
                bindListData(helper, item);
                break;
            case 61:
            case 62:
            case 63:
                bindCommTitle(helper, item);
                bindListData(helper, item);
                break;
            case 60:
                bindCommTitle(helper, item);
                bindListData(helper, item);
                break;
            // Entrance floors: type 101 lays out 4 columns and 102 lays out 5 columns.
            case 101:
                bindWindTitle(helper, item);
                bindEntranceData(helper, item, 4);
                break;
            case 102:
                bindWindTitle(helper, item);
                bindEntranceData(helper, item, 5);
                break;
            // The limit-sale floors (121, 83), the elevator (70), the navigation content (72) and
            // guess-like (82) set their own titles or none, so bindCommTitle is not called for
            // them.
            case 121:
                bindLimitWithImg(helper, item);
                break;
            case 122:
                bindCommTitle(helper, item);
                bindPricePosition(helper, item);
                break;
            case 83:
                bindLimitData(helper, item);
                break;
            case 70:
                bindElvatorData(helper, item);
                break;
            // Navigation header. The tags 0, 1 and 2 must be set before setupNaviTabEvent runs,
            // because setNaviTabState reads each tab's tag to decide which one is selected and
            // which position to report.
            case 71:
                TextView tabRecommendBtn = helper.getView(R.id.tab_recommend_btn);
                tabRecommendBtn.setTag(0);
                ImageView priceArrow = helper.getView(R.id.price_arrow);
                TextView tabPriceBtn = helper.getView(R.id.tab_price_btn);
                tabPriceBtn.setTag(1);
                TextView tabSaleBtn = helper.getView(R.id.tab_sale_btn);
                tabSaleBtn.setTag(2);
                LinearLayout tabFilterBtn = helper.getView(R.id.tab_filter_btn);
                // The filter button only asks the listener to show the price dialog; it does not
                // change the tab or the sort flag held here.
                tabFilterBtn.setOnClickListener(v -> {
                    mOnItemClickListener.showNaviPriceDialog();
                });
                setupNaviTabEvent(tabRecommendBtn, tabPriceBtn, tabSaleBtn, priceArrow);
                break;
            case 72:
                bindListData(helper, item);
                break;
            case 81:
                bindCommTitle(helper, item);
                bindGroupData(helper, item);
                break;
            case 82:
                bindGuessLike(helper, item);
                break;
        }
    }

    /**
     * Hands type 71 to FullSpanUtil when the adapter joins a RecyclerView; the same type is also
     * passed for each attached holder below.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 71);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 71);
    }

    /**
     * item 间距大小
     *
     * @param helper holder
     * @param item   bean
     */
    private void setMarginBottom(BaseViewHolder helper, StoreyBean item) {
        int spacing = Integer.valueOf(item.getSpacing());
        int itemSpacing = spacing / 2;
        int itemSpacingPx = DpUtil.dp2px(mContext, itemSpacing);
        RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, itemSpacingPx);
        helper.itemView.setLayoutParams(layoutParams);
    }

    /*
     * 更新通用标题
     */
    private void bindCommTitle(BaseViewHolder helper, StoreyBean item) {
        int whiteColor = ContextCompat.getColor(mContext, R.color.white);
        int blackColor = ContextCompat.getColor(mContext, R.color.mall_black);
        if (ColorUtil.isColorDark(item.getColor())) {
            helper.setTextColor(R.id.storey_title, whiteColor);
            helper.setTextColor(R.id.more_txt, whiteColor);
            // In the dark case the arrow's text takes the floor's own background color and sits
            // over the white arrow drawable; in the light case it takes white over the black
            // drawable.
            helper.setTextColor(R.id.more_arrow, Color.parseColor(item.getColor()));
            helper.setBackgroundRes(R.id.more_arrow, R.drawable.more_arrow_white);
        } else {
            helper.setTextColor(R.id.storey_title, blackColor);
            helper.setTextColor(R.id.more_txt, blackColor);
            helper.setTextColor(R.id.more_arrow, whiteColor);
            helper.setBackgroundRes(R.id.more_arrow, R.drawable.more_arrow_black);
        }
        helper.setText(R.id.storey_title, item.getStoreyName());
        LinearLayout itemTitleLayout = helper.getView(R.id.item_title_layout);
        boolean hasArrow = false;
        String associateType = item.getAssociateType();
        if (!TextUtils.isEmpty(associateType) && !associateType.equals("0")) {
            hasArrow = true;
        }
        boolean isCollage = "特价拼团".equals(item.getStoreyName());
        boolean hasStoreyName = !TextUtils.isEmpty(item.getStoreyName());
        if (!hasArrow && !hasStoreyName) {
            itemTitleLayout.setVisibility(View.GONE);
        } else {
            itemTitleLayout.setVisibility(View.VISIBLE);
        }
        if (hasArrow || isCollage) {
            helper.setVisible(R.id.storey_arrow_view, true);
        } else {
            helper.setVisible(R.id.storey_arrow_view, false);
        }
        // The click checks the collage name first, so a collage floor opens the collage list
        // whatever its associate type is. After that, type "2" looks up the special link for the
        // associate content, type "1" opens the floor page built from the floor id, and any other
        // type does nothing.
        helper.setOnClickListener(R.id.storey_arrow_view, v -> {
            if (isCollage) {
                mOnItemClickListener.lauchCollageList();
                return;
            }
            if (TextUtils.isEmpty(item.getAssociateType())) {
                return;
            }

            if (item.getAssociateType().equals("2")) {//关联专场
                getSpecialLinkType(item.getAssociateContent());
            } else if (item.getAssociateType().equals("1")) {
                //关联专题
                String url = C.FLOOR_URL + item.getId();
                mOnItemClickListener.launchWebPage(url, "");
            }
        });
    }

    /*
     * 更新标题
     */
    private void bindWindTitle(BaseViewHolder helper, StoreyBean item) {
        int whiteColor = ContextCompat.getColor(mContext, R.color.white);
        int blackColor = ContextCompat.getColor(mContext, R.color.mall_black);
        if (ColorUtil.isColorDark(item.getColor())) {
            helper.setTextColor(R.id.storey_title, whiteColor);
            helper.setTextColor(R.id.more_txt, whiteColor);
            helper.setTextColor(R.id.more_arrow, Color.parseColor(item.getColor()));
            helper.setBackgroundRes(R.id.more_arrow, R.drawable.more_arrow_white);
        } else {
            helper.setTextColor(R.id.storey_title, blackColor);
            helper.setTextColor(R.id.more_txt, blackColor);
            helper.setTextColor(R.id.more_arrow, whiteColor);
            helper.setBackgroundRes(R.id.more_arrow, R.drawable.more_arrow_black);
        }
        helper.setText(R.id.storey_title, item.getStoreyName());
        LinearLayout itemTitleLayout = helper.getView(R.id.item_title_layout);
        String associateType = item.getAssociateType();
        boolean hasArrow = false;
        boolean hasStoreyName = !TextUtils.isEmpty(item.getStoreyName());
        if (!TextUtils.isEmpty(associateType) && !associateType.equals("0")) {
            hasArrow = true;
        }
        //通用楼层标题
        if (!hasArrow && !hasStoreyName) {
            itemTitleLayout.setVisibility(View.GONE);
        } else {
            itemTitleLayout.setVisibility(View.VISIBLE);
        }

        if (hasArrow) {
            helper.setVisible(R.id.storey_arrow_view, true);
        } else {
            helper.setVisible(R.id.storey_arrow_view, false);
        }
        helper.setOnClickListener(R.id.storey_arrow_view, v -> {
            if (TextUtils.isEmpty(item.getAssociateType())) {
                return;
            }

            if (item.getAssociateType().equals("2")) {//关联专场
                getSpecialLinkType(item.getAssociateContent());
            } else if (item.getAssociateType().equals("1")) {
                //关联专题
                String url = C.FLOOR_URL + item.getId();
                mOnItemClickListener.launchWebPage(url, "");
            }
        });
    }

    /*
     * 更新Banner布局1
     */
    private void bindBanner1Data(BaseViewHolder helper, StoreyBean item) {
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<StoreyImgTxtBean> list = (List<StoreyImgTxtBean>) item.getData();
        if (list != null && list.size() > 0) {
            //如果有图片地址为空怎么处理
            List<String> bannerUrlList = new ArrayList<>();
            for (StoreyImgTxtBean bean : list) {
                bannerUrlList.add(bean.getLogoPath());
            }
            int broadcastBlankingTime = item.getBroadcastBlankingTime();
            Banner banner = (Banner) helper.getView(R.id.mall_home_banner);
            banner.setImageLoader(new GlideImageLoader());
            // The interval comes from the floor in seconds and is converted to milliseconds, for
            // example 3 becomes 3000. A value of 0 gives a zero delay.
            banner.setDelayTime(broadcastBlankingTime * 1000);
            banner.isAutoPlay(true);
            banner.setImages(bannerUrlList);
            banner.setOnBannerListener(position -> handleClickEvent(list.get(position)));
            banner.start();
            itemHolder.setVisibility(View.GONE);
        } else {
            itemHolder.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 更新Banner布局2
     */
    private void bindBanner2Data(BaseViewHolder helper, StoreyBean item) {
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<StoreyImgTxtBean> list = (List<StoreyImgTxtBean>) item.getData();
        if (list != null && list.size() > 0) {
            //如果有图片地址为空怎么处理
            List<String> bannerUrlList = new ArrayList<>();
            for (StoreyImgTxtBean bean : list) {
                bannerUrlList.add(bean.getLogoPath());
            }
            int broadcastBlankingTime = item.getBroadcastBlankingTime();
            shop.much.yanwei.widget.Banner banner =
                    (shop.much.yanwei.widget.Banner) helper.getView(R.id.mall_home_banner);
            banner.setImageLoader(new GlideImageLoader());
            banner.setDelayTime(broadcastBlankingTime * 1000);
            banner.isAutoPlay(true);
            banner.setImages(bannerUrlList);
            banner.setOnBannerListener(position -> handleClickEvent(list.get(position)));
            banner.start();
            itemHolder.setVisibility(View.GONE);
        } else {
            itemHolder.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 更新广告Image横排1张布局
     */
    private void bindImage1(BaseViewHolder helper, StoreyBean item) {
        RecyclerView recyclerView = helper.getView(shop.much.huachengfei.R.id.recycler_view);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<StoreyImgTxtBean> list = (List<StoreyImgTxtBean>) item.getData();
        if (list != null && list.size() > 0) {
            //如果有图片地址为空怎么处理
            itemHolder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            ImageTextAdapter imageTextAdapter = new ImageTextAdapter(R.layout.item_image_1) {
                @Override
                protected void convert(BaseViewHolder helper, StoreyImgTxtBean item) {
                    super.convert(helper, item);
                    ImageView itemImage = helper.getView(R.id.item_image);
                    bindImageData(itemImage, item, "w1080");
                }
            };
            SpacesItemDecoration decoration = new SpacesItemDecoration(0, 5);
            recyclerView.setLayoutManager(layoutManager);
            // The decoration is added only while none exists, so rebinding a recycled holder does
            // not stack extra spacing.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(decoration);
            }
            recyclerView.setAdapter(imageTextAdapter);
            imageTextAdapter.setNewData(list);
        } else {
            // An empty floor gets the gray background, replacing the floor color set in convert,
            // and the placeholder takes the list's place.
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_bg));
            itemHolder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /*
     * 更新广告Image横排2张布局
     */
    private void bindImage2(BaseViewHolder helper, StoreyBean item) {
        List<StoreyImgTxtBean> list = (List<StoreyImgTxtBean>) item.getData();
        if (list != null && list.size() == 2) {
            //如果有图片地址为空怎么处理
            ImageView imageView1 = helper.getView(R.id.item_image1);
            ImageView imageView2 = helper.getView(R.id.item_image2);
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    StoreyImgTxtBean storeyImgTxtBean1 = list.get(i);
                    bindImageData(imageView1, storeyImgTxtBean1, "w558");
                } else {
                    StoreyImgTxtBean storeyImgTxtBean2 = list.get(i);
                    bindImageData(imageView2, storeyImgTxtBean2, "w558");
                }
            }
        }
    }

    /*
     * 更新中间两大一小呈倒三角 中间两小一大呈正三角
     */
    private void bindFixImage3(BaseViewHolder helper, StoreyBean item) {
        bindCommTitle(helper, item);
        List<StoreyImgTxtBean> list = (List<StoreyImgTxtBean>) item.getData();
        ImageView imageView1 = helper.getView(R.id.item_image1);
        ImageView imageView2 = helper.getView(R.id.item_image2);
        ImageView imageView3 = helper.getView(R.id.item_image3);
        if (list != null && list.size() >= 3) {
            //如果有图片地址为空怎么处理
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    StoreyImgTxtBean storeyImgTxtBean1 = list.get(i);
                    bindCormerImage(imageView1, storeyImgTxtBean1);
                } else if (i == 1) {
                    StoreyImgTxtBean storeyImgTxtBean1 = list.get(i);
                    bindCormerImage(imageView2, storeyImgTxtBean1);
                } else if (i == 2) {
                    StoreyImgTxtBean storeyImgTxtBean1 = list.get(i);
                    bindCormerImage(imageView3, storeyImgTxtBean1);
                }
            }
        }
    }

    /*
     * 更新广告Image三张按比例布局
     */
    private void bindRatioImage3(BaseViewHolder helper, StoreyBean item) {
        bindCommTitle(helper, item);
        List<StoreyImgTxtBean> list = (List<StoreyImgTxtBean>) item.getData();
        ImageView imageView1 = helper.getView(R.id.item_image1);
        ImageView imageView2 = helper.getView(R.id.item_image2);
        ImageView imageView3 = helper.getView(R.id.item_image3);
        if (list != null && list.size() >= 3) {
            //如果有图片地址为空怎么处理
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    StoreyImgTxtBean storeyImgTxtBean1 = list.get(i);
                    bindCormerRatioImage(imageView1, storeyImgTxtBean1);
                } else if (i == 1) {
                    StoreyImgTxtBean storeyImgTxtBean1 = list.get(i);
                    bindCormerRatioImage(imageView2, storeyImgTxtBean1);
                } else if (i == 2) {
                    StoreyImgTxtBean storeyImgTxtBean1 = list.get(i);
                    bindCormerRatioImage(imageView3, storeyImgTxtBean1);
                }
            }
        }
    }

    /**
     * Wraps the click in ClickProxy, then defers the 558 load to the view's message queue through
     * post, so the load runs after the current bind finishes.
     */
    private void bindCormerImage(ImageView imageView, final StoreyImgTxtBean storeyImgTxtBean) {
        imageView.setOnClickListener(new ClickProxy(view -> {
            handleClickEvent(storeyImgTxtBean);
        }));
        imageView.post(() -> GlideHelper.load558p(mContext, storeyImgTxtBean.getLogoPath(), imageView));
    }

    private void bindCormerRatioImage(ImageView imageView, final StoreyImgTxtBean storeyImgTxtBean) {
        imageView.setOnClickListener(new ClickProxy(view -> {
            handleClickEvent(storeyImgTxtBean);
        }));
        // getImageRatio returns 0 when a dimension is missing, and that value is passed to
        // setRatio unchanged.
        if (imageView instanceof RatioRoundImageView) {
            float imageRatioN = getImageRatio(storeyImgTxtBean);
            ((RatioRoundImageView) imageView).setRatio(imageRatioN);
        }
        imageView.post(() -> GlideHelper.load558p(mContext, storeyImgTxtBean.getLogoPath(), imageView));
    }

    /**
     * The imageW key picks the load size. Known keys post a load at that size after the
     * loadMallPic post queued just above; an unknown key loads through loadMallPic at once,
     * without post. Views that are RatioImageView first take the image's own aspect ratio.
     */
    private void bindImageData(ImageView imageView, final StoreyImgTxtBean storeyImgTxtBean
            , String imageW) {
        imageView.setOnClickListener(
                v -> {
                    handleClickEvent(storeyImgTxtBean);
                }
        );
        if (imageView instanceof RatioImageView) {
            float imageRatio = getImageRatio(storeyImgTxtBean);
            ((RatioImageView) imageView).setRatio(imageRatio);
        }
        imageView.post(() -> GlideHelper.loadMallPic(mContext, storeyImgTxtBean.getLogoPath(), imageView));

        switch (imageW) {
            case "w240":
                imageView.post(() -> GlideHelper.load240p(mContext, storeyImgTxtBean.getLogoPath(), imageView));
                break;
            case "w360":
                imageView.post(() -> GlideHelper.load360p(mContext, storeyImgTxtBean.getLogoPath(), imageView));
                break;
            case "w558":
                imageView.post(() -> GlideHelper.load558p(mContext, storeyImgTxtBean.getLogoPath(), imageView));
                break;
            case "w750":
                imageView.post(() -> GlideHelper.load750p(mContext, storeyImgTxtBean.getLogoPath(), imageView));
                break;
            case "w1080":
                imageView.post(() -> GlideHelper.load1080p(mContext, storeyImgTxtBean.getLogoPath(), imageView));
                break;
            default:
                GlideHelper.loadMallPic(mContext, storeyImgTxtBean.getLogoPath(), imageView);
                break;
        }

    }

    /*
     * 更新广告Image横排4张布局
     */
    private void bindImage4(BaseViewHolder helper, StoreyBean item) {
        List<StoreyImgTxtBean> list = (List<StoreyImgTxtBean>) item.getData();
        ImageView imageView1 = helper.getView(R.id.item_image1);
        ImageView imageView2 = helper.getView(R.id.item_image2);
        ImageView imageView3 = helper.getView(R.id.item_image3);
        ImageView imageView4 = helper.getView(R.id.item_image4);
        if (list != null && list.size() == 4) {
            //如果有图片地址为空怎么处理
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    StoreyImgTxtBean storeyImgTxtBean1 = list.get(i);
                    bindCormerRatioImage(imageView1, storeyImgTxtBean1);
                } else if (i == 1) {
                    StoreyImgTxtBean storeyImgTxtBean2 = list.get(i);
                    bindCormerRatioImage(imageView2, storeyImgTxtBean2);
                } else if (i == 2) {
                    StoreyImgTxtBean storeyImgTxtBean3 = list.get(i);
                    bindCormerRatioImage(imageView3, storeyImgTxtBean3);
                } else {
                    StoreyImgTxtBean storeyImgTxtBean4 = list.get(i);
                    bindCormerRatioImage(imageView4, storeyImgTxtBean4);
                }
            }
        }
    }


    /**
     * 纯文字item
     *
     * @param helper
     * @param item
     */
    private void bindTextData(BaseViewHolder helper, StoreyBean item) {
        TextView textView = helper.getView(R.id.mall_text_content);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<StoreyImgTxtBean> list = (List<StoreyImgTxtBean>) item.getData();
        if (list != null && list.size() > 0) {
            StoreyImgTxtBean storeyImgTxtBean1 = list.get(0);
            textView.setText(storeyImgTxtBean1.getText());
            helper.itemView.setOnClickListener(view -> {
                handleClickEvent(storeyImgTxtBean1);
            });
            itemHolder.setVisibility(View.GONE);
        } else {
            itemHolder.setVisibility(View.VISIBLE);
        }
    }

    //处理图片和轮播图类型点击
    final void handleClickEvent(StoreyImgTxtBean storeyImgTxtBean) {
        if (storeyImgTxtBean.getRelationType() == 1) {//关联专场
            if (TextUtils.isEmpty(storeyImgTxtBean.getSpecialCode())) {
                return;
            }
            // Appending "" leaves the non-empty code unchanged and passes it on as a String.
            getSpecialLinkType(storeyImgTxtBean.getSpecialCode() + "");

        } else if (storeyImgTxtBean.getRelationType() == 2) {//关联商品
            if (TextUtils.isEmpty(storeyImgTxtBean.getSpuSid())) {
                return;
            }
            mOnItemClickListener.launchGoodsDetail(storeyImgTxtBean.getSpuSid());
        } else if (storeyImgTxtBean.getRelationType() == 3) {//关联URL
            if (TextUtils.isEmpty(storeyImgTxtBean.getAssociateContent())) {
                return;
            }
            mOnItemClickListener.launchWebPage(storeyImgTxtBean.getAssociateContent(), "");
        } else if (storeyImgTxtBean.getRelationType() == 4) {//关联频道
            if (TextUtils.isEmpty(storeyImgTxtBean.getSpecialCode())) {
                return;
            }
            mOnItemClickListener.onBindChannelClick(storeyImgTxtBean.getSpecialCode());
        } else if (storeyImgTxtBean.getRelationType() == 5) {//关联限时抢购
            // The limit-sale page URL is the host from the application's domain strategy followed
            // by "limit-time-buy/". bindLimitData and bindLimitWithImg build the same URL.
            String url = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "limit-time-buy/";
            mOnItemClickListener.launchWebPage(url, "");
        } else if (storeyImgTxtBean.getRelationType() == 6) {//关联拼团列表
            mOnItemClickListener.lauchCollageList();
        } else if (storeyImgTxtBean.getRelationType() == 7) {//关联优惠券
            getSpecialCoupon(storeyImgTxtBean.getActivitySid());
        }
    }

    /**
     * Requests the coupon list of an activity on the scheduler chosen by RxUtils. A code of 200
     * with codes in the list opens the coupon dialog; a code of 200 with an empty or null list
     * shows the success toast; any other code shows the server message at the bottom.
     */
    private void getSpecialCoupon(String activitySid) {
        HttpUtil.getInstance()
                .getMallInterface()
                .getCouponListForSpecial(activitySid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CouponSpecialBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CouponSpecialBean response) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                showCouponDialog(response.getData());
                            } else {
                                ToastUtils.showCouponToast(R.drawable.icon_toast_coupon, "优惠券领取成功");
                            }
                        } else {
                            // Appending "" turns a null message into the text "null" instead of
                            // passing null to the toast.
                            ToastUtil.showBottom(response.getMessage() + "");
                        }
                    }
                });
    }

    /**
     * Only one dialog is kept for the adapter: the first call creates it and later calls update it
     * with the new codes before showing it again. Showing requires the adapter's context to be a
     * FragmentActivity, and any exception, including a failed cast, is printed and the dialog is
     * not shown.
     */
    private void showCouponDialog(List<String> data) {
        try {
            if (mCouponSpecialDialog == null) {
                mCouponSpecialDialog = CouponSpecialDialog.newInstance((ArrayList<String>) data);
            } else {
                mCouponSpecialDialog.update((ArrayList<String>) data);
            }
            mCouponSpecialDialog.show((FragmentActivity) mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Width over height rounded half-up to one decimal, or 0 when either side is 0. For example
     * 750 by 300 gives 2.5, 1000 by 300 gives 3.333… and returns 3.3, and 1080 by 400 gives 2.7.
     */
    final float getImageRatio(StoreyImgTxtBean bean) {
        float imageWidth = bean.getWidth();
        float imageHeight = bean.getHeight();
        if (imageHeight == 0 || imageWidth == 0) {
            return 0;
        }
        float imageRatio = imageWidth / imageHeight;
        // BigDecimal built from the float carries its binary value, so rounding works on that
        // exact value rather than on a decimal string.
        BigDecimal bigDecimal = new BigDecimal(imageRatio);
        float imageRatioN = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return imageRatioN;
    }

    //广告横排Image滑动布局
    private void bindImageN(BaseViewHolder helper, StoreyBean item) {
        RecyclerView recyclerView = helper.getView(shop.much.huachengfei.R.id.recycler_view);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<StoreyImgTxtBean> list = (List<StoreyImgTxtBean>) item.getData();
        if (list != null && list.size() > 0) {
            //如果有图片地址为空怎么处理
            itemHolder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            ImageTextAdapter imageTextAdapter = new ImageTextAdapter(R.layout.item_image_n) {
                @Override
                protected void convert(BaseViewHolder helper, StoreyImgTxtBean item) {
                    super.convert(helper, item);
                    ImageView itemImage = helper.getView(R.id.item_image);
                    bindImageData(itemImage, item, "w240");
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(imageTextAdapter);
            imageTextAdapter.setNewData(list);
        } else {
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_bg));
            itemHolder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Price-position entries in a vertical list. Positions 0 to 3 get fixed drawables in order; an
     * entry at position 4 or later keeps whatever image its layout or a recycled holder already
     * has. Each row sends its own bean through handleClickEvent, behind ClickProxy.
     */
    private void bindPricePosition(BaseViewHolder helper, StoreyBean item) {
        RecyclerView recyclerView = helper.getView(shop.much.huachengfei.R.id.recycler_view);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<StoreyImgTxtBean> list = (List<StoreyImgTxtBean>) item.getData();
        if (list != null && list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            itemHolder.setVisibility(View.GONE);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            ImageTextAdapter priceAdapter = new ImageTextAdapter(R.layout.item_price_position) {
                @Override
                protected void convert(BaseViewHolder helper, StoreyImgTxtBean item) {
                    super.convert(helper, item);
                    ImageView pricePic = helper.getView(R.id.price_pic);
                    int position = helper.getAdapterPosition();
                    if (position == 0) {
                        pricePic.setImageResource(R.drawable.price_position_build);
                    } else if (position == 1) {
                        pricePic.setImageResource(R.drawable.price_position_core);
                    } else if (position == 2) {
                        pricePic.setImageResource(R.drawable.price_position_modifying);
                    } else if (position == 3) {
                        pricePic.setImageResource(R.drawable.price_position_positive);
                    }
                    helper.itemView.setOnClickListener(new ClickProxy(view -> {
                        handleClickEvent(item);
                    }));
                }
            };

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(priceAdapter);
            priceAdapter.setNewData(list);
        } else {
            recyclerView.setVisibility(View.GONE);
            itemHolder.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 更新商品布局1,2,3,n
     */
    private void bindListData(BaseViewHolder helper, StoreyBean item) {
        RecyclerView recyclerView = helper.getView(shop.much.huachengfei.R.id.recycler_view);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<StoreyGoodsBean> list = (List<StoreyGoodsBean>) item.getData();
        int showType = item.getShowType();
        if (list != null && list.size() > 0) {
            //如果有图片地址为空怎么处理
            itemHolder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();

            String widgetStyle = item.getWidgetStyle();

            switch (widgetStyle) {
                case "4A":
                    // Styles 4A and 5A, 4B and 5B, 4D and 5C, and 4E and 5D share a bind method;
                    // isLimit is false because these are not limit-sale floors.
                    bindGoodsColumn1(helper, list, showType, false);
                    break;
                case "4B":
                    bindGoodsColumn2(helper, list, showType, false);
                    break;
                case "4D":
                    bindGoodsColumn3(helper, list, showType, false);
                    break;
                case "4E":
                    bindGoodsColumnN(helper, list, showType, false);
                    break;
                case "5A":
                    bindGoodsColumn1(helper, list, showType, false);
                    break;
                case "5B":
                    bindGoodsColumn2(helper, list, showType, false);
                    break;
                case "5C":
                    bindGoodsColumn3(helper, list, showType, false);
                    break;
                case "5D":
                    bindGoodsColumnN(helper, list, showType, false);
                    break;
                case "6A":
                    bindRankColumn1(helper, list, showType);
                    break;
                case "6B":
                    bindRankColumn2(helper, list, showType);
                    break;
                case "6C":
                    bindRankColumn3(helper, list, showType);
                    break;
                case "6D":
                    bindRankColumnN(helper, list, showType);
                    break;
                case "7B": //导航商品，使用navigationAdapter
                    bindNavigationData(helper, list, showType);
                    break;
            }
        } else {
            itemHolder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // A floor that belongs to the elevator and has already loaded but came back empty gets
            // the rounded white placeholder with the elevator image; other empty floors keep the
            // placeholder's current look.
            if (item.isIncludeElevator() && item.isLoaded()) {
                itemHolder.setBackgroundResource(R.drawable.bg_corners_white_gray_4);
                ivHolder.setImageResource(R.drawable.elvator_holder);
            }
        }
    }

    /*
     * 商品布局1
     */
    private void bindGoodsColumn1(BaseViewHolder helper, List<StoreyGoodsBean> list, int showType, boolean isLimit) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        SpacesItemDecoration decoration = new SpacesItemDecoration(0, 5);
        int resId = showType == 1 ? R.layout.item_goods_1_market : R.layout.item_goods_1_coin;
        CommAdapter adapter = new CommAdapter(resId) {
            @Override
            protected void convert(BaseViewHolder holder, StoreyGoodsBean bean) {
                super.convert(holder, bean);
                if (showType == 1) {
                    bindMarketGoodsData(holder, bean, isLimit);
                } else {
                    bindCoinGoodsData(holder, bean, showType, isLimit);
                }
                ImageView mGoodsPic = holder.getView(R.id.goods_pic);
                GlideHelper.load240p(mContext, bean.getMainImagePath(),
                        mGoodsPic);
            }
        };
        RecyclerView recyclerView = helper.getView(shop.much.huachengfei.R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
    }

    /*
     * 商品布局2
     */
    private void bindGoodsColumn2(BaseViewHolder helper, List<StoreyGoodsBean> list, int showType, boolean isLimit) {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        SpacesItemDecoration decoration = new SpacesItemDecoration(5, 5);
        int resId = showType == 1 ? R.layout.item_goods_2_market : R.layout.item_goods_2_coin;
        CommAdapter adapter = new CommAdapter(resId) {
            @Override
            protected void convert(BaseViewHolder holder, StoreyGoodsBean bean) {
                super.convert(holder, bean);
                if (showType == 1) {
                    bindMarketGoodsData(holder, bean, isLimit);
                } else {
                    bindCoinGoodsData(holder, bean, showType, isLimit);
                }
                ImageView mGoodsPic = holder.getView(R.id.goods_pic);
                GlideHelper.load558p(mContext, bean.getMainImagePath(),
                        mGoodsPic);
            }
        };
        RecyclerView recyclerView = helper.getView(shop.much.huachengfei.R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);

        adapter.setNewData(list);
    }

    /*
     * Navigation商品
     */
    private void bindNavigationData(BaseViewHolder helper, List<StoreyGoodsBean> list, int showType) {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        SpacesItemDecoration decoration = new SpacesItemDecoration(5, 5);
        int resId = showType == 1 ? R.layout.item_goods_2_market : R.layout.item_goods_2_coin;
        navigationAdapter = new CommAdapter(resId) {
            @Override
            protected void convert(BaseViewHolder holder, StoreyGoodsBean bean) {
                super.convert(holder, bean);
                if (showType == 1) {
                    bindMarketGoodsData(holder, bean, false);
                } else {
                    bindCoinGoodsData(holder, bean, showType, false);
                }
                ImageView mGoodsPic = holder.getView(R.id.goods_pic);
                GlideHelper.load558p(mContext, bean.getMainImagePath(),
                        mGoodsPic);
            }
        };
        RecyclerView recyclerView = helper.getView(shop.much.huachengfei.R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(navigationAdapter);

        navigationAdapter.setNewData(list);
    }

    /**
     * Returns the adapter from the last "7B" bind, or null if none has been bound.
     */
    public CommAdapter getNavigationAdapter() {
        return navigationAdapter;
    }

    /*
     * 商品布局3
     */
    private void bindGoodsColumn3(BaseViewHolder helper, List<StoreyGoodsBean> list, int showType, boolean isLimit) {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        SpacesItemDecoration decoration = new SpacesItemDecoration(5, 5);
        int resId = showType == 1 ? R.layout.item_goods_3_market : R.layout.item_goods_3_coin;
        CommAdapter adapter = new CommAdapter(resId) {
            @Override
            protected void convert(BaseViewHolder holder, StoreyGoodsBean bean) {
                super.convert(holder, bean);
                if (showType == 1) {
                    bindMarketGoodsData(holder, bean, isLimit);
                } else {
                    bindCoinGoodsData(holder, bean, showType, isLimit);
                }
                ImageView mGoodsPic = holder.getView(R.id.goods_pic);
                GlideHelper.load360p(mContext, bean.getMainImagePath(),
                        mGoodsPic);
            }
        };
        RecyclerView recyclerView = helper.getView(shop.much.huachengfei.R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
    }

    /*
     * 商品布局N
     */
    private void bindGoodsColumnN(BaseViewHolder helper, List<StoreyGoodsBean> list, int showType, boolean isLimit) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        int resId = showType == 1 ? R.layout.item_goods_n_market : R.layout.item_goods_n_coin;
        CommAdapter adapter = new CommAdapter(resId) {
            @Override
            protected void convert(BaseViewHolder holder, StoreyGoodsBean bean) {
                super.convert(holder, bean);
                if (showType == 1) {
                    bindMarketGoodsData(holder, bean, isLimit);
                } else {
                    bindCoinGoodsData(holder, bean, showType, isLimit);
                }
                ImageView mGoodsPic = holder.getView(R.id.goods_pic);
                GlideHelper.load360p(mContext, bean.getMainImagePath(),
                        mGoodsPic);
            }
        };
        RecyclerView recyclerView = helper.getView(shop.much.huachengfei.R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
    }

    /*
     * 商品榜单布局1
     */
    private void bindRankColumn1(BaseViewHolder helper, List<StoreyGoodsBean> list, int showType) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        SpacesItemDecoration decoration = new SpacesItemDecoration(0, 5);
        int resId = showType == 1 ? R.layout.item_rank_1_market : R.layout.item_rank_1_coin;
        CommAdapter adapter = new CommAdapter(resId) {
            @Override
            protected void convert(BaseViewHolder holder, StoreyGoodsBean bean) {
                super.convert(holder, bean);
                if (showType == 1) {
                    bindMarketGoodsData(holder, bean, false);
                } else {
                    bindCoinGoodsData(holder, bean, showType, false);
                }
                ImageView mGoodsPic = holder.getView(R.id.goods_pic);
                GlideHelper.load240p(mContext, bean.getMainImagePath(),
                        mGoodsPic);
            }
        };
        RecyclerView recyclerView = helper.getView(shop.much.huachengfei.R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
    }

    /*
     * 商品榜单布局2
     */
    private void bindRankColumn2(BaseViewHolder helper, List<StoreyGoodsBean> list, int showType) {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        SpacesItemDecoration decoration = new SpacesItemDecoration(5, 5);
        int resId = showType == 1 ? R.layout.item_rank_2_market : R.layout.item_rank_2_coin;
        CommAdapter adapter = new CommAdapter(resId) {
            @Override
            protected void convert(BaseViewHolder holder, StoreyGoodsBean bean) {
                super.convert(holder, bean);
                if (showType == 1) {
                    bindMarketGoodsData(holder, bean, false);
                } else {
                    bindCoinGoodsData(holder, bean, showType, false);
                }
                ImageView mGoodsPic = holder.getView(R.id.goods_pic);
                GlideHelper.load558p(mContext, bean.getMainImagePath(),
                        mGoodsPic);
            }
        };
        RecyclerView recyclerView = helper.getView(shop.much.huachengfei.R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);

        adapter.setNewData(list);
    }

    /*
     * 商品榜单布局3
     */
    private void bindRankColumn3(BaseViewHolder helper, List<StoreyGoodsBean> list, int showType) {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        SpacesItemDecoration decoration = new SpacesItemDecoration(5, 5);
        int resId = showType == 1 ? R.layout.item_rank_3_market : R.layout.item_rank_3_coin;
        CommAdapter adapter = new CommAdapter(resId) {
            @Override
            protected void convert(BaseViewHolder holder, StoreyGoodsBean bean) {
                super.convert(holder, bean);
                if (showType == 1) {
                    bindMarketGoodsData(holder, bean, false);
                } else {
                    bindCoinGoodsData(holder, bean, showType, false);
                }

                ImageView mGoodsPic = holder.getView(R.id.goods_pic);
                GlideHelper.load360p(mContext, bean.getMainImagePath(),
                        mGoodsPic);
            }
        };
        RecyclerView recyclerView = helper.getView(shop.much.huachengfei.R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
    }

    /*
     * 商品榜单布局N
     */
    private void bindRankColumnN(BaseViewHolder helper, List<StoreyGoodsBean> list, int showType) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        int resId = showType == 1 ? R.layout.item_rank_n_market : R.layout.item_rank_n_coin;
        CommAdapter adapter = new CommAdapter(resId) {
            @Override
            protected void convert(BaseViewHolder holder, StoreyGoodsBean bean) {
                super.convert(holder, bean);
                if (showType == 1) {
                    bindMarketGoodsData(holder, bean, false);
                } else {
                    bindCoinGoodsData(holder, bean, showType, false);
                }
                ImageView mGoodsPic = holder.getView(R.id.goods_pic);
                GlideHelper.load360p(mContext, bean.getMainImagePath(),
                        mGoodsPic);
            }
        };
        RecyclerView recyclerView = helper.getView(shop.much.huachengfei.R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
    }

    /**
     * Market price binding: the bean's selling price feeds the helper's regular price and the
     * employee price feeds its selling price, alongside the group and limit-sale values. A second
     * helper sets the group/limit label from the same bean, with isLimit marking limit-sale
     * floors.
     */
    private void bindMarketGoodsData(BaseViewHolder holder, StoreyGoodsBean bean, boolean isLimit) {
        TextOverseasView goodsTitle = holder.getView(R.id.goods_title);
        goodsTitle.showText(bean.getTitle(), bean.isOverseas());
        LinePriceHelper.Buider.newInstance()
                .withRegularPrice(bean.getSellingPrice())
                .withSellingPrice(bean.getEmployeePrice())
                .withDiscount(bean.getEmployeeDiscount())
                .withGroupType(bean.getGroupType())
                .withGroupStyle(bean.getGroupStyle())
                .withGroupPeopleNumber(bean.getGroupPeopleNumber())
                .withGroupPrice(bean.getGroupPrice())
                .withGroupDiscount(bean.getGroupDiscount())
                .withGroupHeaderPrice(bean.getGroupHeaderPrice())
                .withGroupHeadDiscount(bean.getGroupHeadDiscount())
                .withLimitBuyingState(bean.getLimitBuyingState())
                .withLimitBuyingPrice(bean.getLimitBuyingPrice())
                .withLimitBuyingDiscount(bean.getLimitBuyingDiscount())
                .withLimitBuyInfo(bean.getLimitBuyInfo())
                .withDiscountView((TextView) holder
                        .getView(R.id.goods_discount))
                .withSellingPriceView((TextView) holder
                        .getView(R.id.goods_price))
                .withRegularPriceView((TextView) holder
                        .getView(R.id.goods_price_))
                .withPreRegularPriceView((TextView) holder
                        .getView(R.id.regular_symbol))
                .build().init();

        GroupLimitLabelHelper.Buider.newInstance()
                .withGroupPeopleNumber(bean.getGroupPeopleNumber())
                .withGroupType(bean.getGroupType())
                .withLimitBuyInfo(bean.getLimitBuyInfo())
                .withLimitBuyingState(bean.getLimitBuyingState())
                .isLimitConponent(isLimit)
                .withLabelView((TextView) holder
                        .getView(R.id.group_limit_marker))
                .build().init();


        // Only ranking layouts contain goods_rank_num; the label counts from 1, so adapter
        // position 0 shows "TOP 1" and position 2 shows "TOP 3".
        if (holder.getView(R.id.goods_rank_num) != null) {
            String rankText = "TOP " + (holder.getAdapterPosition() + 1);
            holder.setText(R.id.goods_rank_num, rankText);
        }

        // The tap uses the SPU id when present and the plain id otherwise. Group type 5 opens
        // collage detail and any other or null group type opens goods detail.
        holder.itemView.setOnClickListener(v -> {
            String sid;
            if (TextUtils.isEmpty(bean.getSpuSid())) {
                sid = bean.getSid();
            } else {
                sid = bean.getSpuSid();
            }
            if (bean.getGroupType() != null && bean.getGroupType() == 5) {
                mOnItemClickListener.launchCollageDetail(sid);
            } else {
                mOnItemClickListener.launchGoodsDetail(sid);
            }
        });
    }

    /**
     * Coin price binding. It follows bindMarketGoodsData, but the helper also takes the show type
     * and the employee economize and earn prices for their own views, and it has no regular-price
     * or symbol views.
     */
    private void bindCoinGoodsData(BaseViewHolder holder, StoreyGoodsBean bean, int showType, boolean isLimit) {
        TextOverseasView goodsTitle = holder.getView(R.id.goods_title);
        goodsTitle.showText(bean.getTitle(), bean.isOverseas());
        CoinPriceHelper.Buider.newInstance()
                .withShowType(showType)
                .withRegularPrice(bean.getSellingPrice())
                .withSellingPrice(bean.getEmployeePrice())
                .withDiscount(bean.getEmployeeDiscount())
                .withEmployeeEconomizePrice(bean.getEmployeeEconomizePrice())
                .withEmployeeEarnPrice(bean.getEmployeeEarnPrice())
                .withGroupType(bean.getGroupType())
                .withGroupStyle(bean.getGroupStyle())
                .withGroupPeopleNumber(bean.getGroupPeopleNumber())
                .withGroupPrice(bean.getGroupPrice())
                .withGroupDiscount(bean.getGroupDiscount())
                .withGroupHeaderPrice(bean.getGroupHeaderPrice())
                .withGroupHeadDiscount(bean.getGroupHeadDiscount())
                .withLimitBuyingState(bean.getLimitBuyingState())
                .withLimitBuyingPrice(bean.getLimitBuyingPrice())
                .withLimitBuyingDiscount(bean.getLimitBuyingDiscount())
                .withLimitBuyInfo(bean.getLimitBuyInfo())
                .withEconomizeView((TextView) holder
                        .getView(R.id.econ_price_tv))
                .withEarnPriceView((TextView) holder
                        .getView(R.id.earn_price_tv))
                .withDiscountView((TextView) holder
                        .getView(R.id.goods_discount))
                .withSellingPriceView((TextView) holder
                        .getView(R.id.goods_price)).build().init();

        GroupLimitLabelHelper.Buider.newInstance()
                .withGroupPeopleNumber(bean.getGroupPeopleNumber())
                .withGroupType(bean.getGroupType())
                .withLimitBuyingState(bean.getLimitBuyingState())
                .withLimitBuyInfo(bean.getLimitBuyInfo())
                .isLimitConponent(isLimit)
                .withLabelView((TextView) holder
                        .getView(R.id.group_limit_marker))
                .build().init();

        if (holder.getView(R.id.goods_rank_num) != null) {
            String rankText = "TOP " + (holder.getAdapterPosition() + 1);
            holder.setText(R.id.goods_rank_num, rankText);
        }

        holder.itemView.setOnClickListener(v -> {
            String sid;
            if (TextUtils.isEmpty(bean.getSpuSid())) {
                sid = bean.getSid();
            } else {
                sid = bean.getSpuSid();
            }
            if (bean.getGroupType() != null && bean.getGroupType() == 5) {
                mOnItemClickListener.launchCollageDetail(sid);
            } else {
                mOnItemClickListener.launchGoodsDetail(sid);
            }
        });
    }

    /**
     * Elevator bar built on MagicIndicator with a CommonNavigator. One title per entry is inflated
     * from mall_item_elvator; an entry without a line color hides its color bar. Nothing is bound
     * when the list is null or empty.
     */
    private void bindElvatorData(BaseViewHolder helper, StoreyBean item) {
        List<StoreyImgTxtBean> naviList = (List<StoreyImgTxtBean>) item.getData();
        if (naviList == null || naviList.size() == 0) {
            return;
        }
        int selectedColor = ContextCompat.getColor(mContext, R.color.jia_ge);
        int normalColor = ContextCompat.getColor(mContext, R.color.mall_black);
        MagicIndicator magicIndicator = helper.getView(shop.much.huachengfei.R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return naviList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {

                CommonPagerTitleView titleView = new CommonPagerTitleView(context);

                // View.inflate with a null parent gives a detached view, which setContentView then
                // places inside the title view.
                View view = View.inflate(mContext, R.layout.mall_item_elvator, null);
                TextView elevatorName = (TextView) view.findViewById(R.id.elevator_name);
                ImageView elevatorImg = (ImageView) view.findViewById(R.id.elevator_img);
                StoreyImgTxtBean naviBean = naviList.get(i);
                if (TextUtils.isEmpty(naviBean.getLineColor())) {
                    elevatorImg.setVisibility(View.GONE);
                } else {
                    elevatorImg.setVisibility(View.VISIBLE);
                    // Color.parseColor throws IllegalArgumentException on a bad line color, which
                    // would stop building the title.
                    elevatorImg.setBackgroundColor(Color.parseColor(naviBean.getLineColor()));
                }
                elevatorName.setText(naviBean.getText());
                titleView.setContentView(view);
                // 选中项与普通项的文字颜色切换
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        elevatorName.setTextColor(selectedColor);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        elevatorName.setTextColor(normalColor);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                // No ViewPager drives this indicator, so a tap sets the selection itself through
                // onPageSelected and a zero-offset onPageScrolled, and then routes the entry
                // through handleClickEvent.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        magicIndicator.onPageSelected(i);
                        magicIndicator.onPageScrolled(i, 0.0F, 0);
                        handleClickEvent(naviBean);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves the navigator without an underline indicator; selection is
                // shown only by the text color.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }


    /**
     * Restores the tab colors and price arrow from the saved state without notifying the listener,
     * then attaches handlers. The recommend and sales tabs reset the price cycle to DEFAULT; each
     * tap, including a repeat tap on the selected tab, notifies the listener.
     */
    private void setupNaviTabEvent(TextView tabRecommendView, TextView tabPriceView, TextView tabSaleView,
                                   ImageView priceArrow) {
        List<TextView> naviTabList = new ArrayList<>();
        naviTabList.add(tabRecommendView);
        naviTabList.add(tabPriceView);
        naviTabList.add(tabSaleView);
        setNaviTabState(naviTabPosition, false, naviTabList);
        if (mSortFlag.equals("DESC")) {
            priceArrow.setImageResource(R.drawable.icon_price_desc);
        } else if (mSortFlag.equals("ASC")) {
            priceArrow.setImageResource(R.drawable.icon_price_asce);
        } else {
            priceArrow.setImageResource(R.drawable.icon_price_default);
        }
        tabRecommendView.setOnClickListener(v -> {
            isFirstClickPrice = true;
            mSortFlag = "DEFAULT";
            priceArrow.setImageResource(R.drawable.icon_price_default);
            setNaviTabState((Integer) v.getTag(), true, naviTabList);
        });
        tabPriceView.setOnClickListener(v -> {
            // The first price click after a reset gives ASC, and later clicks alternate. Three
            // clicks in a row give ASC, DESC, ASC.
            if (isFirstClickPrice) {
                priceArrow.setImageResource(R.drawable.icon_price_asce);
                mSortFlag = "ASC";
                isFirstClickPrice = false;
            } else {
                if (mSortFlag.equals("ASC")) {
                    mSortFlag = "DESC";
                    priceArrow.setImageResource(R.drawable.icon_price_desc);
                } else {
                    mSortFlag = "ASC";
                    priceArrow.setImageResource(R.drawable.icon_price_asce);
                }
            }
            setNaviTabState((Integer) v.getTag(), true, naviTabList);
        });
        tabSaleView.setOnClickListener(v -> {
            isFirstClickPrice = true;
            mSortFlag = "DEFAULT";
            priceArrow.setImageResource(R.drawable.icon_price_default);
            setNaviTabState((Integer) v.getTag(), true, naviTabList);
        });
    }

    /**
     * Colors the tab whose tag matches the position and resets the others. With notify true the
     * matching tab is also stored as the selection and reported with the current sort flag; click
     * handlers set that flag before calling, so the listener gets the new order. A position that
     * matches no tag just paints every tab normal.
     */
    private void setNaviTabState(int position, boolean notify, List<TextView> naviTabList) {
        int selectedColor = ContextCompat.getColor(mContext, R.color.jia_ge);
        int normalColor = ContextCompat.getColor(mContext, R.color.mall_black);
        for (TextView naviTab : naviTabList) {
            int tabPosition = (Integer) naviTab.getTag();
            if (position == tabPosition) {
                if (notify) {
                    naviTabPosition = tabPosition;
                    mOnItemClickListener.onNavigationChange(tabPosition, mSortFlag);
                }
                naviTab.setTextColor(selectedColor);
            } else {
                naviTab.setTextColor(normalColor);
            }
        }
    }

    /**
     * Restores state from the host, for example after data reloads. Restoring the price tab (1)
     * sets isFirstClickPrice false, so the next price click flips the restored flag (ASC becomes
     * DESC, anything else becomes ASC) instead of starting at ASC. It does not repaint; the header
     * picks this up on its next bind.
     */
    public void setNaviTabPosition(int naviTabPosition, String sortFlag) {
        this.naviTabPosition = naviTabPosition;
        mSortFlag = sortFlag;
        isFirstClickPrice = naviTabPosition != 1;
    }

    public void setOnItemClickListener(OnMallItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    //查询专场跳转链接，type 2 为类目专场
    private void getSpecialLinkType(String linkCode) {

        HttpUtil.getInstance().getMallInterface()
                .getSpecialLinkType(linkCode)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<SpecialLinkBean>>() {
                    @Override
                    public void onNext(ResponseBean<SpecialLinkBean> response) {
                        if (response.getCode() == 200) {
                            SpecialLinkBean bean = response.getData();
                            if (bean != null) {
                                if (bean.getType() == 2) {
                                    //类目专场
                                    mOnItemClickListener.launchCategory(bean);
                                } else {
                                    String url = C.SPECIAL_URL + linkCode + "&isEmployee=1&channel="
                                            + AppConfig.getInstance().getChannel();
                                    mOnItemClickListener.launchWebPageSpecial(url, "", linkCode);
                                }
                            }
                        } else {
                            ToastUtil.showBottom(response.getMessage());
                        }
                    }
                });
    }

    /*
     * 拼团列表
     */
    private void bindGroupData(BaseViewHolder holder, StoreyBean item) {
        List<MallGroupBean> list = (List<MallGroupBean>) item.getData();
        RelativeLayout relativeLayout = holder.getView(R.id.item_holder);
        ImageView ivHolder = holder.getView(R.id.iv_holder);
        ViewPager viewPager = holder.getView(R.id.wrap_view_pager);
        LinearLayout linearLayout = holder.getView(R.id.pager_indicator);
        ArrayList<View> viewList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            relativeLayout.setVisibility(View.GONE);
            // Dots from an earlier bind are cleared before new ones are added, so a recycled row
            // never shows extra dots.
            linearLayout.removeAllViews();
            int pageCount;
            if (list.size() % 6 > 0) {
                pageCount = list.size() / 6 + 1;
            } else {
                pageCount = list.size() / 6;
            }
            for (int i = 0; i < pageCount; i++) {
                int startIndex = i * 6;
                int endIndex;
                List<MallGroupBean> itemList = new ArrayList<>();
                if (i < pageCount - 1) {
                    endIndex = startIndex + 6;
                    itemList.addAll(list.subList(startIndex, endIndex));
                } else {
                    itemList.addAll(list.subList(startIndex, list.size()));
                }
                RecyclerView recyclerView = new RecyclerView(mContext);
                recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                GroupItemAdapter itemAdapter = new GroupItemAdapter();
                // Each page's click handler reads from its own sublist, so position indexes within
                // the page, not within the full list; items without an SPU id do nothing.
                itemAdapter.setOnItemClickListener((adapter, view, position) -> {
                    MallGroupBean bean = itemList.get(position);
                    String spuSid = bean.getSpuSid();
                    if (!TextUtils.isEmpty(spuSid)) {
                        mOnItemClickListener.launchCollageDetail(spuSid);
                    }
                });
                SpacesItemDecoration decoration = new SpacesItemDecoration(5, 5);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                // The decoration is a new instance on a new RecyclerView, so the remove call finds
                // nothing to remove and exactly one decoration ends up attached.
                recyclerView.removeItemDecoration(decoration);
                recyclerView.addItemDecoration(decoration);

                recyclerView.setAdapter(itemAdapter);
                itemAdapter.setNewData(itemList);
                viewList.add(recyclerView);
                if (pageCount != 1) {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setPadding(6, 0, 6, 0);
                    if (i == 0) {
                        imageView.setImageResource(R.drawable.dot_selected_grey_daohang);
                    } else {
                        imageView.setImageResource(R.drawable.dot_unselected_grey_daohang);
                    }
                    linearLayout.addView(imageView);
                }
            }
            if (pageCount == 1){
                linearLayout.setVisibility(View.GONE);
            }else {
                linearLayout.setVisibility(View.VISIBLE);
            }

            GroupPagerAdapter pagerAdapter = new GroupPagerAdapter(viewList);
            viewPager.setAdapter(pagerAdapter);
            // Listeners from a previous bind of this holder are cleared first so page changes
            // update only the current dot row.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(
                    new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            selectDaohang(linearLayout, position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    }
            );
            pagerAdapter.notifyDataSetChanged();
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks dot number index as selected and every other dot unselected. Every child of the row
     * must be an ImageView, which holds for the dots added by bindGroupData.
     */
    private void selectDaohang(LinearLayout linearLayout, int index) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            if (i == index) {
                ImageView jinviv = (ImageView) linearLayout.getChildAt(i);
                jinviv.setImageResource(R.drawable.dot_selected_grey_daohang);
            } else {
                ImageView jinviv = (ImageView) linearLayout.getChildAt(i);
                jinviv.setImageResource(R.drawable.dot_unselected_grey_daohang);
            }
        }
    }

    /*
     * 更新入口布局（4个，5个）
     */
    private void bindEntranceData(BaseViewHolder helper, StoreyBean item, int columnNumber) {
        List<StoreyImgTxtBean> list = (List<StoreyImgTxtBean>) item.getData();
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, columnNumber);
        RecyclerView recyclerView = helper.getView(shop.much.huachengfei.R.id.recycler_view);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        if (list != null && list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            itemHolder.setVisibility(View.GONE);
            BaseQuickAdapter<StoreyImgTxtBean, BaseViewHolder> adapter =
                    new BaseQuickAdapter<StoreyImgTxtBean, BaseViewHolder>(R.layout.item_mall_cms_layout, list) {
                @Override
                protected void convert(BaseViewHolder holder, StoreyImgTxtBean bean) {
                    TextView mCmsName = holder.getView(R.id.cms_name);
                    ImageView mCmsIcon = holder.getView(R.id.cms_icon);
                    mCmsName.setText(bean.getText());
                    GlideHelper.loadMallPic(mContext, bean.getLogoPath(),
                            mCmsIcon);
                    holder.itemView.setOnClickListener(
                            v -> {
                                handleClickEvent(bean);
                            }
                    );
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            itemHolder.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 更新猜你喜欢 商品布局
     */
    private void bindGuessLike(BaseViewHolder holder, StoreyBean item) {
        List<StoreyGoodsBean> list = (List<StoreyGoodsBean>) item.getData();
        RecyclerView recyclerView = holder.getView(shop.much.huachengfei.R.id.recycler_view);
        RelativeLayout itemHolder = holder.getView(R.id.item_holder);
        ImageView ivHolder = holder.getView(R.id.iv_holder);

        if (list != null && list.size() > 0) {
            //如果有图片地址为空怎么处理
            recyclerView.setVisibility(View.VISIBLE);
            itemHolder.setVisibility(View.GONE);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            SpacesItemDecoration decoration = new SpacesItemDecoration(5, 5);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            int showType = item.getShowType();
            int resId = showType == 1 ? R.layout.item_goods_2_market : R.layout.item_goods_2_coin;
            CommAdapter guessAdapter = new CommAdapter(resId) {
                @Override
                protected void convert(BaseViewHolder helper, StoreyGoodsBean itemBean) {
                    super.convert(helper, itemBean);
                    if (showType == 1) {
                        bindMarketGoodsData(helper, itemBean, false);
                    } else {
                        bindCoinGoodsData(helper, itemBean, showType, false);
                    }
                    ImageView mGoodsPic = helper.getView(R.id.goods_pic);
                    GlideHelper.load558p(mContext, itemBean.getMainImagePath(),
                            mGoodsPic);

                }
            };
            recyclerView.setLayoutManager(layoutManager);
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(decoration);
            }
            recyclerView.setAdapter(guessAdapter);
            guessAdapter.setNewData(list);
        } else {
            recyclerView.setVisibility(View.GONE);
            itemHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 限时购折扣样式
     *
     * @param helper
     * @param item
     */
    private void bindLimitData(BaseViewHolder helper, StoreyBean item) {
        LimitListBean limitListBean = (LimitListBean) item.getData();
        if (limitListBean == null) {
            return;
        }
        LimitListBean.Date dateBean = limitListBean.getDate();
        if (dateBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.getStoreyName())) {
            helper.setText(R.id.window_title, item.getStoreyName());
        }
        LimitShopTimer shopTimer = helper.getView(R.id.limit_shop_timer);
        if (!mLimitShopTimers.contains(shopTimer)) {
            mLimitShopTimers.add(shopTimer);
        }
        TextView winTitle = helper.getView(R.id.window_title);
        TextView winMoreTxt = helper.getView(R.id.more_txt);
        YanweiTextView winMoreArrow = helper.getView(R.id.more_arrow);
        if (ColorUtil.isColorDark(item.getColor())) {
            int whiteColor = ContextCompat.getColor(mContext, R.color.white);
            winTitle.setTextColor(whiteColor);
            winMoreTxt.setTextColor(whiteColor);
            winMoreArrow.setTextColor(whiteColor);
            shopTimer.setTextColor(whiteColor);
        }
        long serverTime = dateToStamp(dateBean.getServerTime());
        long startTime = dateToStamp(dateBean.getStartTime());
        long endTime = dateToStamp(dateBean.getEndTime());
        // Counts down only inside the sale window. For example, server time 10:00:00 and end
        // 12:00:00 give 7,200,000 ms. Before the start or after the end, the timer shows zero. A
        // time that fails to parse becomes 0, which makes that bound earlier than any real time.
        if (startTime < serverTime && serverTime < endTime) {
            shopTimer.setLimitTime(endTime - serverTime);
        } else {
            shopTimer.formatTime(0L);
        }
        helper.setOnClickListener(R.id.window_arrow, v -> {
            String url = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "limit-time-buy/";
            mOnItemClickListener.launchWebPage(url, "");
        });

        RecyclerView recyclerView = helper.getView(shop.much.huachengfei.R.id.recycler_view);
        RelativeLayout itemHolder = helper.getView(R.id.item_holder);
        ImageView ivHolder = helper.getView(R.id.iv_holder);
        List<StoreyGoodsBean> list = limitListBean.getSpuVOList();
        if (list != null && list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            itemHolder.setVisibility(View.GONE);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            int showType = item.getShowType();
            // The goods layout follows the count: 1 item single column, 2 two columns, 3 three
            // columns, and 4 or more the horizontal row. isLimit is true so labels use the
            // limit-sale form.
            if (list.size() == 1) {
                bindGoodsColumn1(helper, list, showType, true);
            } else if (list.size() == 2) {
                bindGoodsColumn2(helper, list, showType, true);
            } else if (list.size() == 3) {
                bindGoodsColumn3(helper, list, showType, true);
            } else {
                bindGoodsColumnN(helper, list, showType, true);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            itemHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 限时购新布局 对应Java Bean 使用LimitListBean
     *
     * @param helper
     * @param item
     */
    private void bindLimitWithImg(BaseViewHolder helper, StoreyBean item) {
        if (!TextUtils.isEmpty(item.getStoreyName())) {
            int whiteColor = ContextCompat.getColor(mContext, R.color.white);
            int blackColor = ContextCompat.getColor(mContext, R.color.mall_black);
            if (ColorUtil.isColorDark(item.getColor())) {
                helper.setTextColor(R.id.window_title, whiteColor);
            } else {
                helper.setTextColor(R.id.window_title, blackColor);
            }
            helper.setVisible(R.id.window_title, true);
            helper.setText(R.id.window_title, item.getStoreyName());
        } else {
            helper.getView(R.id.window_title).setVisibility(View.GONE);
        }
        LimitListBean limitListBean = (LimitListBean) item.getData();
        if (limitListBean == null) {
            helper.setVisible(R.id.no_limit_view, true);
            helper.setVisible(R.id.item_limit_view, false);
            return;
        }
        List<StoreyImgTxtBean> imgTxtBeans = limitListBean.getStoreyImgTxtBeans();
        if (imgTxtBeans != null && imgTxtBeans.size() > 0) {
            StoreyImgTxtBean imgTxtBean = imgTxtBeans.get(0);
            ImageView imageView = helper.getView(R.id.goods_image);
            bindCormerImage(imageView, imgTxtBean);
        }


        LimitListBean.Date dateBean = limitListBean.getDate();
        if (dateBean == null) {
            helper.setVisible(R.id.no_limit_view, true);
            helper.setVisible(R.id.item_limit_view, false);
            return;
        }
        LimitShopTimerNew shopTimer = helper.getView(R.id.limit_shop_timer);
        if (!mLimitShopTimerNews.contains(shopTimer)) {
            mLimitShopTimerNews.add(shopTimer);
        }
        long serverTime = dateToStamp(dateBean.getServerTime());
        long startTime = dateToStamp(dateBean.getStartTime());
        long endTime = dateToStamp(dateBean.getEndTime());
        // During the sale the timer counts to the end; before it, the timer counts to the start,
        // so 30 minutes before a start it shows 1,800,000 ms. Both cases label the session with
        // the start hour. After the end, the timer shows zero and the session label keeps its
        // earlier text.
        if (startTime < serverTime && serverTime < endTime) {
            shopTimer.setLimitTime(endTime - serverTime);
            helper.setText(R.id.limit__scene_tv, TimeUtils.milliseconds2Time(startTime) + "点场");
        } else if (serverTime < startTime) {
            shopTimer.setLimitTime(startTime - serverTime);
            helper.setText(R.id.limit__scene_tv, TimeUtils.milliseconds2Time(startTime) + "点场");
        } else {
            shopTimer.formatTime(0L);
        }

        List<StoreyGoodsBean> spuVOList = limitListBean.getSpuVOList();
        // Goods present: one good hides the second slot, and two or more show the first two. When
        // the goods list is empty, the view visibility set by an earlier bind of this holder is
        // left as it was.
        if (spuVOList != null && spuVOList.size() > 0) {
            helper.setVisible(R.id.no_limit_view, false);
            helper.setVisible(R.id.item_limit_view, true);
            if (spuVOList.size() >= 2) {
                helper.getView(R.id.item_layout2).setVisibility(View.VISIBLE);
                GlideHelper.load240p(mContext, spuVOList.get(0).getMainImagePath(), (ImageView) helper.getView(R.id.item_image1));
                GlideHelper.load240p(mContext, spuVOList.get(1).getMainImagePath(), (ImageView) helper.getView(R.id.item_image2));

                bindLimitPrice(spuVOList.get(0), (TextView) helper.getView(R.id.left_price), (TextView) helper.getView(R.id.left_price_));
                bindLimitPrice(spuVOList.get(1), (TextView) helper.getView(R.id.right_price), (TextView) helper.getView(R.id.right_price_));
            } else {
                helper.getView(R.id.item_layout2).setVisibility(View.GONE);
                GlideHelper.load240p(mContext, spuVOList.get(0).getMainImagePath(), (ImageView) helper.getView(R.id.item_image1));

                bindLimitPrice(spuVOList.get(0), (TextView) helper.getView(R.id.left_price), (TextView) helper.getView(R.id.left_price_));
            }

            helper.getView(R.id.item_limit_view).setOnClickListener(v -> {
                String url = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "limit-time-buy/";
                mOnItemClickListener.launchWebPage(url, "");
            });
        }
    }

    /**
     * Limit price comes from the limit info when present, otherwise from the limit-buying price
     * when a limit-buying state is set. The struck line price appears only when the limit price is
     * below the selling price: limit "59.9" against selling "99" shows the symbol with 99, and an
     * equal or higher limit hides it while keeping its space.
     */
    private void bindLimitPrice(StoreyGoodsBean storeyGoodsBean, TextView priceView, TextView linePrice) {
        String limitPrice = null;
        LimitBuyInfo limitBuyInfo = storeyGoodsBean.getLimitBuyInfo();
        if (limitBuyInfo != null) {
            limitPrice = limitBuyInfo.getLimitPrice();
            priceView.setText(Util.getSymbol() + limitPrice);
        } else {
            String limityBuingState = storeyGoodsBean.getLimitBuyingState();
            if (!TextUtils.isEmpty(limityBuingState)) {
                limitPrice = storeyGoodsBean.getLimitBuyingPrice();
                priceView.setText(Util.getSymbol() + limitPrice);
            }
        }
        if (!TextUtils.isEmpty(limitPrice)) {
            String price = storeyGoodsBean.getSellingPrice();
            // Double.valueOf throws NumberFormatException when either price is not a number, and
            // NullPointerException when the selling price is null.
            if (Double.valueOf(limitPrice) >= Double.valueOf(price)) {
                linePrice.setVisibility(View.INVISIBLE);
            } else {
                linePrice.setVisibility(View.VISIBLE);
                linePrice.setText(Util.getSymbol() + price);
            }
        } else {
            linePrice.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 将时间转换为时间戳
     */
    private long dateToStamp(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        long ts = 0;
        try {
            date = simpleDateFormat.parse(s);
            ts = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * Forwards the host's resume to every timer registered by the limit-sale binds so their
     * countdowns continue.
     */
    public void onResume() {
        if (mLimitShopTimers.size() > 0) {
            for (LimitShopTimer timer : mLimitShopTimers) {
                timer.onResume();
            }
        }

        if (mLimitShopTimerNews.size() > 0) {
            for (LimitShopTimerNew timerNew : mLimitShopTimerNews) {
                timerNew.onResume();
            }
        }
    }

    /**
     * Forwards the host's pause to the same timers; the size checks in onResume do not change the
     * result, since looping over an empty list does nothing.
     */
    public void onPause() {
        for (LimitShopTimer timer : mLimitShopTimers) {
            timer.onPause();
        }

        for (LimitShopTimerNew timerNew : mLimitShopTimerNews) {
            timerNew.onPause();
        }
    }
}
