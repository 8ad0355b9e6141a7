/*
 * Hosts the product detail screen: a three-tab title bar switches between a goods page, a web
 * detail page and a comments page stacked in one container, and a bottom bar offers chat, home,
 * cart, add-to-cart and buy actions. The goods child fragment holds the loaded product and the
 * chosen SKU, and the buy path reads them, builds a RequestPrepareBean in onBuy and passes it to
 * GoodsOrderPresenter. The presenter reports back through the OnPrepareListener callbacks here,
 * which open the order preparation page or show an error. initTitle and initFragment run first in
 * initView so that tab clicks find a navigator and a filled fragment array; the public methods
 * restyle the buy button, sold-out banner, commission label and title bar on request.
 */
package shop.much.yanwei.architecture.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.moor.imkf.IMChatManager;
import com.moor.imkf.utils.MoorUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.CarFragment;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.bean.RequestPrepareBean;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.architecture.shop.presenter.GoodsOrderPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.util.BigDeUtil;
import shop.much.yanwei.util.CustomerUtil;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.RedPointView;

/**
 * 商品详情
 * 商品详情Main界面：包括顶部标题、切换按钮、 frame切换、底部操作等
 **/
public class GoodsDetailMainFragment extends BaseMainFragment implements GoodsOrderPresenter.OnPrepareListener {

    /**
     * Kept as a typed reference because the buy, cart, share and chat actions all read the product
     * data and selected SKU from this child.
     */
    private GoodsDetailFragment mGoodsFragment;
    private GoodsDetailWebFragment mGoodsWebFragment;

    /**
     * Argument keys shared by the newInstance factories and onCreate; onCreate reads only the sid
     * and the specific code.
     */
    public final static String KEY_SID = "key_sid";
    public final static String SPECAIL_CODE = "specific_code";
    public final static String KEY_ORGAN_CODE = "agent_organ_code";
    public final static String KEY_ORGAN_NAME = "agent_organ_name";

    @BindView(shop.much.huachengfei.R.id.title_indicator)
    MagicIndicator titleIndicator;
    @BindView(R.id.title_detail)
    TextView titleDetail;
    @BindView(R.id.tv_limit_remand)
    TextView tvLimitRemand;

    @BindView(R.id.layout_shop_btn)
    LinearLayout btnShopLayout;
    @BindView(R.id.tv_shop_btn)
    TextView tvShopBtn;
    @BindView(R.id.add_cart_tv)
    TextView addShopCartTv;
    @BindView(R.id.layout_add_car)
    LinearLayout layoutAddCar;
    @BindView(R.id.shop_car_red_point)
    RedPointView shopCartNumView;
    @BindView(R.id.tv_group_time)
    TextView tvGroupTime;

    @BindColor(R.color.red_gray)
    int redGray;
    @BindColor(R.color.mall_black)
    int black;


    private String goodSid;
    private String mSpecificCode;

    /**
     * Created with this fragment as its listener, so the cart-count and prepare results arrive in
     * the callbacks below.
     */
    private GoodsOrderPresenter presenter = new GoodsOrderPresenter(this);

    FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Index of the tab now shown; it starts at 0, matching the goods page that initView shows
     * first.
     */
    int mCurrentPosition;

    /**
     * The order must match titles: index 0 is the goods page, 1 the web detail page and 2 the
     * comments page, because a title click at index i shows mFragments[i].
     */
    BaseMainFragment[] mFragments = new BaseMainFragment[3];
    String[] titles = new String[]{"商品", "详情", "评价"};

    @BindView(R.id.tv_red_point)
    View tvRedPoint;
    @BindView(R.id.sell_over_layout)
    TextView tvSellOver;

    /**
     * The four title animations are loaded lazily in changeTitle and then reused, so their
     * listeners are attached only once.
     */
    TranslateAnimation translateOut;
    TranslateAnimation translateIn;
    TranslateAnimation translateDownOut;
    TranslateAnimation translateDownIn;

    @BindView(R.id.iv_top_share)
    ImageView ivTopShare;

    public static GoodsDetailMainFragment newInstance(String sid) {

        Bundle args = new Bundle();
        GoodsDetailMainFragment fragment = new GoodsDetailMainFragment();
        args.putString(KEY_SID, sid);
        fragment.setArguments(args);
        return fragment;
    }

    public static GoodsDetailMainFragment newInstance(String sid, String specificCode) {

        Bundle args = new Bundle();
        GoodsDetailMainFragment fragment = new GoodsDetailMainFragment();
        args.putString(KEY_SID, sid);
        args.putString(SPECAIL_CODE, specificCode);
        fragment.setArguments(args);
        return fragment;
    }

    public static GoodsDetailMainFragment newInstance(String sid, String organCode, String organName) {

        Bundle args = new Bundle();
        GoodsDetailMainFragment fragment = new GoodsDetailMainFragment();
        args.putString(KEY_SID, sid);
        args.putString(KEY_ORGAN_CODE, organCode);
        args.putString(KEY_ORGAN_NAME, organName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both values stay null and are passed on as null to the child
        // factories.
        if (getArguments() != null) {
            goodSid = getArguments().getString(KEY_SID);
            mSpecificCode = getArguments().getString(SPECAIL_CODE);
        }
    }

    @Override
    public void initView() {
        initTitle();

        initFragment();
        // Shows the goods page and hides the detail page; the comments page is already hidden
        // because loadMultipleRootFragment was given index 0.
        showHideFragment(mFragments[0], mFragments[1]);

        // The unread request is made only when the chat library reports it is ready; the callback
        // shows the red dot for a count above zero and hides it for zero.
        if (MoorUtils.isInitForUnread(_mActivity)) {
            IMChatManager.getInstance().getMsgUnReadCountFromService(
                    count -> tvRedPoint.setVisibility(count > 0 ? View.VISIBLE : View.GONE));
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time this page becomes visible again, so the cart badge is refreshed after
        // returning from the cart; the result arrives in onGetCartNumSuccess.
        presenter.getCartNumber();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_goods_detail_main;
    }

    @Override
    public void reLoading() {
        // Only the goods and web detail pages are reloaded; the comments page is left as it is.
        if (mGoodsFragment != null) {
            mGoodsFragment.reLoading();
        }

        if (mGoodsWebFragment != null) {
            mGoodsWebFragment.reLoading();
        }
    }

    private void initFragment() {
        // A non-null result means the children were restored with this fragment, so they are
        // looked up rather than created again; creating new ones would stack duplicate pages in
        // the container.
        mGoodsFragment = findChildFragment(GoodsDetailFragment.class);

        if (mGoodsFragment == null) {

            mGoodsFragment = GoodsDetailFragment.newInstance(goodSid, mSpecificCode);

            mGoodsWebFragment = GoodsDetailWebFragment.newInstance(goodSid);

            mFragments[0] = mGoodsFragment;
            mFragments[1] = mGoodsWebFragment;
            mFragments[2] = GoodsCommentsFragment.newInstance(goodSid);

            // Adds all three pages to the container at once, with index 0 as the one left visible.
            loadMultipleRootFragment(R.id.fl_container, 0,
                    mFragments[0],
                    mFragments[1],
                    mFragments[2]);
        } else {
            mGoodsWebFragment = findChildFragment(GoodsDetailWebFragment.class);

            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题
            mFragments[0] = mGoodsFragment;
            mFragments[1] = mGoodsWebFragment;
            // Restored children are found by class, so each type may appear in the container only
            // once.
            mFragments[2] = findChildFragment(GoodsCommentsFragment.class);
        }

    }

    private void initTitle() {

        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            public int getCount() {
                // One title view is built per entry in titles, three here.
                return titles == null ? 0 : titles.length;
            }

            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.grey_57));
                colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.black));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setTextSize(18);
                // The index is captured per title, so clicking the second title calls
                // goTargetFragment(1).
                colorTransitionPagerTitleView.setOnClickListener(v -> goTargetFragment(index));
                return colorTransitionPagerTitleView;
            }

            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 24dp width instead of the width of
                // the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(context.getResources().getColor(R.color.black));
                return indicator;
            }
        });

        titleIndicator.setNavigator(commonNavigator);
        // The helper moves the indicator underline when goTargetFragment reports a new page, since
        // no ViewPager drives it.
        mFragmentContainerHelper = new FragmentContainerHelper(titleIndicator);
    }

    public void goTargetFragment(int position) {

        // 显示当前Fragment
        showHideFragment(mFragments[position], mFragments[mCurrentPosition]);
        mCurrentPosition = position;


        if (mFragmentContainerHelper != null) {
            mFragmentContainerHelper.handlePageSelected(mCurrentPosition);
        }

    }

    /**
     * stockFlag enables or disables the buy button and text becomes its label; the text also picks
     * the banner state.
     */
    public void onRefreshBuyBtn(boolean stockFlag, String text) {
        btnShopLayout.setEnabled(stockFlag);
        tvShopBtn.setText(text);

        // Resets add-to-cart visibility and hides the banner first, so a banner left by an earlier
        // call does not stay for an in-stock product.
        layoutAddCar.setVisibility(View.VISIBLE);
        showSelleOver(false, "");

        // For the taken-down label the add-to-cart button is removed and the taken-down banner
        // shown; a sold-out label shows its banner but keeps add-to-cart visible.
        if ("已下架".equals(text)) {
            layoutAddCar.setVisibility(View.GONE);
            showSelleOver(true, getResources().getString(R.string.good_sell_down));
        } else if ("已售罄".equals(text)) {
            showSelleOver(true, getResources().getString(R.string.good_sell_over));
        }
    }

    /**
     * Used during a limited sale: the button stays enabled and is relabelled for buying at the
     * original price. Unlike onRefreshBuyBtn nothing is reset first, so for any other text the
     * earlier banner and add-to-cart state remain.
     */
    public void showLimitStatusBtn(String text) {
        btnShopLayout.setEnabled(true);
        tvShopBtn.setText("原价购买");

        if ("已下架".equals(text)) {
            layoutAddCar.setVisibility(View.GONE);
            showSelleOver(true, getResources().getString(R.string.good_sell_down));
        } else if ("已售罄".equals(text)) {
            showSelleOver(true, getResources().getString(R.string.good_sell_over));
        }
    }

    /**
     * The text is set even when hiding, so hiding with an empty string also clears the old
     * message.
     */
    public void showSelleOver(boolean state, String des) {
        tvSellOver.setVisibility(state ? View.VISIBLE : View.GONE);
        tvSellOver.setText(des);
    }

    public void showRemand(boolean state) {
        if (state) {
           tvLimitRemand.setVisibility(View.VISIBLE);
        } else {
            tvLimitRemand.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPrepareSuccess(GoodsPrepareBean goodsPrepareBean, RequestPrepareBean requestPrepareBean) {

        if (goodsPrepareBean != null) {
            // Copies the overseas flag and the current address from the goods page into the
            // prepared order before opening the preparation page.
            goodsPrepareBean.getData().setOverseas(mGoodsFragment.getDataBean().isOverseas());
            goodsPrepareBean.getData().setCurrentAddress(mGoodsFragment.getCurrentAddress());

            start(GoodsPrepareFragment.newInstance(goodsPrepareBean.getData(), requestPrepareBean));
        }

        // The loading dialog opened in onBuy is closed whether or not a result arrived.
        dismissDialogLoading();
    }

    @Override
    public void onPrepareFail(String msg) {
        dismissDialogLoading();
        ToastUtil.showBottom(msg);
    }

    @Override
    public void onGetCartNumSuccess(int num) {
        // Sets the badge from the server count on each visible refresh.
        shopCartNumView.show(num);
    }

    public void onAddCartSuccess(int num) {
        // A count of zero or less leaves the badge as it was.
        if (num > 0) {
            shopCartNumView.showCount(num);
        }
    }

    /**
     * Builds the prepare request for a single SKU and sends it to the presenter; with a null
     * product or SKU nothing is sent and no loading dialog appears.
     */
    public void onBuy(GoodsDetailBean.DataBean goodsBeanData, GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean) {

        if (goodsBeanData == null || skuBean == null) {
            return;
        }

        // Shown before the request is built; onPrepareSuccess or onPrepareFail closes it.
        showDialogLoading();

        RequestPrepareBean requestPrepareBean = new RequestPrepareBean();
        // The amount is employee price × count, for example 12.5 × 2 = 25. Without an employee
        // price the request keeps its default amount.
        if (!TextUtils.isEmpty(skuBean.getEmployeePrice())) {
            requestPrepareBean.setAmount(BigDeUtil.mul(Double.valueOf(skuBean.getEmployeePrice()), skuBean.getGoodsCount()) + "");
        }

        List<RequestPrepareBean.SpusBean> spusBeanList = new ArrayList<>();
        RequestPrepareBean.SpusBean spusBean = new RequestPrepareBean.SpusBean();
        spusBean.setNumber(skuBean.getGoodsCount());
        spusBean.setSid(goodsBeanData.getSid());
        spusBean.setSkuSid(skuBean.getSkuSid());
        spusBean.setSpuSid(skuBean.getSpuSid());
        spusBean.setImagePath(skuBean.getImagePath());
        spusBean.setName(skuBean.getValue());
        // The title joins the product title and the SKU value with a space, so a title "Shirt" and
        // value "Red L" give "Shirt Red L".
        spusBean.setTitle(goodsBeanData.getTitle() + " " + skuBean.getValue());
        spusBean.setType(goodsBeanData.getType());
        spusBean.setVersion(goodsBeanData.getVersion());
        //是否限时购买中
        if (goodsBeanData.isInLimitBuy() &&
                goodsBeanData.getLimitBuyInfo() != null &&
                "Process".equals(goodsBeanData.getLimitBuyInfo().getState().getDes()) &&
                goodsBeanData.getLimitBuyInfo().getLimitInventory() > 0) {

            // The limited-sale flag and activity id are set only when the product is in a limited
            // sale, its state description is "Process" and limited stock is above zero; otherwise
            // the request goes out as a normal purchase.
            spusBean.setLimitBuying(skuBean.isLimitBuying());
            spusBean.setLimitActivityId(goodsBeanData.getLimitBuyInfo().getActivitySid());
            requestPrepareBean.setLimitBuying(skuBean.isLimitBuying());
        }

        // Must follow the amount step above, because the line item copies whatever amount the
        // request holds at this point.
        spusBean.setAmount(requestPrepareBean.getAmount());
        spusBeanList.add(spusBean);

        requestPrepareBean.setSpus(spusBeanList);

        // The presenter answers through onPrepareSuccess or onPrepareFail.
        presenter.prepare(requestPrepareBean);
    }

    @OnClick({R.id.shop_car_btn, R.id.ly_index, R.id.iv_back, R.id.kefu_phone, R.id.layout_shop_btn, R.id.layout_add_car, R.id.iv_top_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_index:
                // Both home and cart are started as single-task pages, so an existing instance is
                // brought forward instead of a second copy being pushed.
                start(MainFragment.newInstance(), SINGLETASK);
                break;
            case R.id.kefu_phone:
                open7m();
                break;
            case R.id.shop_car_btn:
                start(CarFragment.newInstance(1), SINGLETASK);
                break;
            case R.id.iv_back:
                pop();
                break;

            case R.id.layout_shop_btn:
                // With no SKU chosen yet, buying opens the specification picker instead of
                // ordering.
                if (mGoodsFragment.getSkuBean() != null)
                    onBuy(mGoodsFragment.getDataBean(), mGoodsFragment.getSkuBean());
                else {
                    mGoodsFragment.showSpecificationBySid(true);
                }
                break;
            case R.id.layout_add_car:
                // Add-to-cart follows the same rule: with no SKU it opens the specification
                // picker.
                if (mGoodsFragment.getSkuBean() != null)
                    mGoodsFragment.addShopCart();
                else {
                    mGoodsFragment.showSpecificationBySid(true);
                }
                break;

            case R.id.iv_top_share:
                if (mGoodsFragment != null) {
                    mGoodsFragment.startShare();
                }

                break;
        }
    }

    public void topShareVisible(int visible) {
        // visible is passed straight through, so callers give View.VISIBLE, View.INVISIBLE or
        // View.GONE.
        ivTopShare.setVisibility(visible);
    }

    private void open7m() {
        // The product data and the red dot view go to the chat helper, which receives the dot
        // along with the product.
        GoodsDetailBean.DataBean goods = mGoodsFragment.getDataBean();

        CustomerUtil.getInstance().openChatGoods(_mActivity, goods, tvRedPoint);

    }

    /**
     * true slides the tab bar up and out and the plain detail title in from below; false reverses
     * this. Visibility changes are tied to the animation callbacks so each view is visible only
     * while on screen.
     */
    public void changeTitle(boolean show) {
        if (show) {

            if (translateOut == null) {
                translateOut = (TranslateAnimation) AnimationUtils.loadAnimation(_mActivity, R.anim.trans_to_up);
                translateOut.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation animation) {
                        // The tab bar is hidden only after it has slid out, so it stays visible
                        // during the animation.
                        titleIndicator.setVisibility(View.GONE);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                    }
                });
            }
            if (translateIn == null) {
                translateIn = (TranslateAnimation) AnimationUtils.loadAnimation(_mActivity, R.anim.trans_from_down);
                translateIn.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        // The detail title is made visible as its slide-in starts, otherwise the
                        // animation would run on a hidden view.
                        titleDetail.setVisibility(View.VISIBLE);
                    }

                    public void onAnimationEnd(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            titleIndicator.startAnimation(translateOut);
            titleDetail.startAnimation(translateIn);
        } else {

            if (translateDownOut == null) {
                translateDownOut = (TranslateAnimation) AnimationUtils.loadAnimation(_mActivity, R.anim.trans_to_down);
                translateDownOut.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation animation) {
                        // Mirrors the hide above: the detail title is removed only once its
                        // slide-down has finished.
                        titleDetail.setVisibility(View.GONE);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                    }
                });
            }
            if (translateDownIn == null) {
                translateDownIn = (TranslateAnimation) AnimationUtils.loadAnimation(_mActivity, R.anim.trans_from_up);
                translateDownIn.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        // The tab bar must be visible as it slides back in, since the earlier
                        // slide-out left it gone.
                        titleIndicator.setVisibility(View.VISIBLE);
                    }

                    public void onAnimationEnd(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            titleDetail.startAnimation(translateDownOut);
            titleIndicator.startAnimation(translateDownIn);
        }
    }

    /**
     * Without delivery support both bottom buttons get faded, partly transparent white text and
     * stop taking clicks. Setting a click listener on a view makes it clickable again, so a later
     * normalBtn or groupBtn call re-enables the buy button.
     */
    public void setupSupportDeliver(boolean support) {
        if (support) {
            addShopCartTv.setTextColor(Color.parseColor("#ffffff"));
            tvShopBtn.setTextColor(Color.parseColor("#ffffff"));
            layoutAddCar.setClickable(true);
            btnShopLayout.setClickable(true);
        } else {
            addShopCartTv.setTextColor(Color.parseColor("#1affffff"));
            tvShopBtn.setTextColor(Color.parseColor("#33ffffff"));
            layoutAddCar.setClickable(false);
            btnShopLayout.setClickable(false);
        }
    }

    public void normalBtn() {
        layoutAddCar.setVisibility(View.VISIBLE);
        tvGroupTime.setVisibility(View.VISIBLE);
        tvShopBtn.setText("立刻购买");
        // Replaces the click handler bound by the click annotation for this button, since a view
        // keeps a single click listener; the SKU check matches onViewClicked.
        btnShopLayout.setOnClickListener(view -> {
            if (mGoodsFragment.getSkuBean() != null) {
                onBuy(mGoodsFragment.getDataBean(), mGoodsFragment.getSkuBean());
            } else {
                mGoodsFragment.showSpecificationBySid(true);
            }
        });
    }

    public void groupBtn() {
        // Group-only mode removes add-to-cart and sends the buy button to the group-buy detail
        // page for the same sid, replacing its normal buy handler.
        layoutAddCar.setVisibility(View.GONE);
        tvGroupTime.setVisibility(View.VISIBLE);
        tvShopBtn.setText("仅供拼团，去购买");
        btnShopLayout.setOnClickListener(view -> {
            start(CollageDetailFragment.newInstance(goodSid));
        });
    }

    /**
     * An empty price hides the commission label. A non-empty price shows it only when the
     * commission type is set and is not "CUSTOMER"; otherwise its visibility is left unchanged.
     */
    public void setMaxCommissionPrice(String price) {
        String type = AppConfig.getInstance().getCommissionType();
        if (TextUtils.isEmpty(price)) {
            tvGroupTime.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(type) && !"CUSTOMER".equals(type)) {
            tvGroupTime.setVisibility(View.VISIBLE);
        }
        // The text is always set, so a price "8.5" gives "返￥8.5" whether or not the label is
        // currently shown.
        tvGroupTime.setText("返￥" + price);
    }

}
