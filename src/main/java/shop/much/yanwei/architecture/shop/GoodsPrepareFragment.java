/*
 * Runs the order-confirmation screen. It receives prepared order data and the prepare request as
 * arguments, shows the orders in a list with an address header and a price footer, and submits the
 * order. Loading the address, checking delivery support and calculating shipping happen as a chain
 * of presenter callbacks, each step starting the next; most paths end in refreshUI, which
 * recomputes the totals, the coupon and coin text and whether the submit button is enabled. The
 * prepare, shipping, real-name and invoice steps all write into orderInfoBean, and commitOrder
 * reads it to build the order request. Coupon choices, address picks and invoice data arrive as
 * EventBus events; quantity changes send the request to presenter.prepare again, which replaces
 * the order data.
 */
package shop.much.yanwei.architecture.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.AddressManagerFragment;
import shop.much.yanwei.architecture.mine.MineInvoiceFragment;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.mine.bean.RealNameBean;
import shop.much.yanwei.architecture.mine.presenter.UserPresenter;
import shop.much.yanwei.architecture.pay.PayChannelFragment;
import shop.much.yanwei.architecture.pay.PaySuccessFragment;
import shop.much.yanwei.architecture.shop.adapter.GoodsPrepareOrderAdapter;
import shop.much.yanwei.architecture.shop.bean.GoodsAddressSupportBean;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.bean.GoodsShipFreeCalculateBean;
import shop.much.yanwei.architecture.shop.bean.InvoiceToOrderBean;
import shop.much.yanwei.architecture.shop.bean.RequestAddressSupportBean;
import shop.much.yanwei.architecture.shop.bean.RequestOrderBean;
import shop.much.yanwei.architecture.shop.bean.RequestPrepareBean;
import shop.much.yanwei.architecture.shop.bean.ResponseCommitOrderBean;
import shop.much.yanwei.architecture.shop.collage.PayCollageSucFragment;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;
import shop.much.yanwei.architecture.shop.coupon.dialog.CouponOrderDialog;
import shop.much.yanwei.architecture.shop.coupon.event.EventBusCoupon;
import shop.much.yanwei.architecture.shop.coupon.event.EventCoupon;
import shop.much.yanwei.architecture.shop.presenter.GoodsOrderPresenter;
import shop.much.yanwei.architecture.wallet.bean.CoinStatusBean;
import shop.much.yanwei.architecture.wallet.persenter.CoinPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.popup.CoinNotUserPop;
import shop.much.yanwei.util.BigDeUtil;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 确认订单
 */
public class GoodsPrepareFragment extends BaseMainFragment implements GoodsOrderPresenter.OnCommitOrderListener,
        UserPresenter.OnRealNameListener, GoodsPrepareOrderAdapter.OnRefreshCommitListener, GoodsOrderPresenter.OnPrepareListener, CoinPresenter.OnCoinStatusListener {
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @BindView(R.id.tv_commit_order)
    TextView tvCommitOrder;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * Sticky bar above the list: the scroll listener shows it once the list has scrolled down, but
     * only while an address text exists.
     */
    @BindView(R.id.layout_location)
    LinearLayout layoutLocation;
    @BindView(R.id.tv_location_detail)
    TextView tvLocationDetail;
    private LayoutInflater mInflater;
    /**
     * Prepared order data shared by every step. Prepare results, per-order shipping fees,
     * real-name data and invoice choices are written into it, and commitOrder turns it into the
     * request.
     */
    private GoodsPrepareBean.DataBean orderInfoBean;
    private GoodsPrepareOrderAdapter orderAdapter;
    /**
     * The fragment itself is passed for all four listener roles, so every presenter result comes
     * back to one of this class's callbacks.
     */
    private GoodsOrderPresenter presenter = new GoodsOrderPresenter(this, this, this, this);
    private View headerAddressView;//头部地址View
    private View footerPriceView;//尾布价钱View
    private TextView tvChooseAddress;//选择地址
    private TextView tvAcceptName;//收货人名字&手机
    private TextView tvAcceptAddress;//收货人地址
    private LinearLayout layoutChooseAddress;
    private LinearLayout layoutAddress;
    /**
     * Argument keys shared by both newInstance variants and onCreate.
     */
    private static final String KEY_ORDER_GOODS = "key_order_goods";
    private static final String KEY_PREPARE_DATA = "key_prepare_data";
    private TextView tvFooterTotal;
    private TextView tvFooterShopFree;
    private List<RealNameBean.DataBean> realNameList;
    /**
     * Current delivery address, null until it is loaded or picked. commitOrder and
     * calculateShopFree dereference it; the submit button that leads to commitOrder is enabled by
     * checkCommit only when it is set.
     */
    private AddressBean defaultAddress;
    private LinearLayout lyCoupon;
    @BindView(R.id.tv_bot_coupon)
    TextView tvBotCoupon;
    private TextView tvCouponAmount;
    /**
     * Coupon currently applied to the totals; null means no coupon. subNum is the text shown next
     * to the coupon row, and coupActualAmount is the amount subtracted in calculations.
     */
    private CouponBean couponBean;
    // Whether couponBean was picked in the dialog: refreshes keep it until the next prepare.
    private boolean isCouponPicked;
    private TextView tvCouponArrow;
    /**
     * Address text shown in the header and the sticky bar; while it is empty the scroll listener
     * keeps the sticky bar hidden.
     */
    String detailAddress;
    /**
     * Running sum of vertical scroll deltas in pixels, clamped so it never goes below zero.
     */
    private int dexHeight;
    private LinearLayout layoutCoin;
    private CoinNotUserPop coinNotUserPop;
    private TextView tvGold;
    /**
     * The first %s receives the coin balance and the second receives the amount usable on this
     * order; calculateCoin fills both.
     */
    private String goldParse="惠点：共%s可用，本次可使用%s";
    /**
     * Last total parsed from the bottom price text; it keeps its old value when that text is
     * empty.
     */
    private BigDecimal totalB;
    /**
     * Coin balance; it stays null until onCoinSucceed gets a non-empty balance, and the coin text
     * is not written while it is null.
     */
    private BigDecimal coinB;
    /**
     * isGroup, groupSid and spuSid come only from the group variant of newInstance and are passed
     * on to the payment and group-result screens.
     */
    private boolean isGroup;
    private String groupSid;
    private String couponActorSid;
    private String spuSid;
    /**
     * Request that produced the current order data. A quantity change edits it in place and
     * resends it, and each prepare success replaces it with the request that was sent.
     */
    private RequestPrepareBean prepareBean;

    /**
     * Without the group flags, onCreate reads isGroup as false and groupSid and spuSid as null,
     * because Bundle returns those defaults for absent keys.
     */
    public static GoodsPrepareFragment newInstance(GoodsPrepareBean.DataBean bean, RequestPrepareBean requestPrepareBean) {
        GoodsPrepareFragment fragment = new GoodsPrepareFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ORDER_GOODS, bean);
        bundle.putParcelable(KEY_PREPARE_DATA, requestPrepareBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static GoodsPrepareFragment newInstance(GoodsPrepareBean.DataBean bean, RequestPrepareBean prepareBean,boolean isGroup,String groupSid ,String spuSid) {
        GoodsPrepareFragment fragment = new GoodsPrepareFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ORDER_GOODS, bean);
        bundle.putParcelable(KEY_PREPARE_DATA, prepareBean);
        bundle.putBoolean("isGroup",isGroup);
        bundle.putString("groupSid",groupSid);
        bundle.putString("spuSid",spuSid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_goods_prepare;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All argument reads are skipped when there are no arguments; initView then finds
        // orderInfoBean null and builds nothing. mInflater is created here because
        // initHeaderFooterView uses it.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderInfoBean = getArguments().getParcelable(KEY_ORDER_GOODS);
            prepareBean = getArguments().getParcelable(KEY_PREPARE_DATA);
            mInflater = LayoutInflater.from(_mActivity);
            isGroup = getArguments().getBoolean("isGroup");
            groupSid = getArguments().getString("groupSid");
            spuSid = getArguments().getString("spuSid");
        }
    }

    @Override
    public void initView() {
        // Subscribes onAddressEvent, onIvoiceEvent and onEvent; the subscription is removed again
        // in onDestroyView.
        EventBus.getDefault().register(this);
        setTitle("确认订单");
        // Setup order matters. The header and footer views must exist before initData, because
        // initCoupon writes to the footer's coupon row, and before the adapter attaches them. The
        // adapter must exist before refreshUI uses it.
        if (orderInfoBean != null&&orderInfoBean.getOrders()!=null) {
            initHeaderFooterView();
            initData();
            initOrderAdapter();
            refreshUI();
        }
    }

    /**
     * 头部&&尾部 view
     */
    private void initHeaderFooterView() {
        // Inflated without a parent because the adapter adds them as its header and footer views
        // rather than this layout.
        headerAddressView = mInflater.inflate(R.layout.header_order_prepare_layout, null);
        footerPriceView = mInflater.inflate(R.layout.footer_order_prepare_layout, null);
        layoutChooseAddress = (LinearLayout) headerAddressView.findViewById(R.id.layout_choose_address);
        layoutAddress = (LinearLayout) headerAddressView.findViewById(R.id.layout_address);
        tvChooseAddress = (TextView) headerAddressView.findViewById(R.id.tv_choose_address);
        tvAcceptName = (TextView) headerAddressView.findViewById(R.id.tv_accept_name);
        tvAcceptAddress = (TextView) headerAddressView.findViewById(R.id.tv_accept_address);
        tvFooterTotal = (TextView) footerPriceView.findViewById(R.id.tv_footer_total_price);
        tvFooterShopFree = (TextView) footerPriceView.findViewById(R.id.tv_free_price);
        layoutCoin= (LinearLayout) footerPriceView.findViewById(R.id.layout_coin);
        lyCoupon = (LinearLayout) footerPriceView.findViewById(R.id.ly_coupon);
        tvCouponAmount = (TextView) footerPriceView.findViewById(R.id.tv_coupon_amount);
        tvCouponArrow= (TextView) footerPriceView.findViewById(R.id.tv_coupon_arrow);
        tvGold= (TextView) footerPriceView.findViewById(R.id.tv_gold);

        layoutChooseAddress.setOnClickListener(view -> {
            // The picker receives the current address sid, or an empty string when there is none
            // yet. A non-invoice AddressBean event is handled by onAddressEvent.
            start(AddressManagerFragment.newInstance(defaultAddress != null ? defaultAddress.getSid() : "",false));
        });

        lyCoupon.setOnClickListener(view -> {
            // Collects the goods the coupon dialog may apply a coupon to. Spus that are
            // limited-time purchases or have price type "GroupBuying" are left out, so the dialog
            // gets an empty list when every item is one of those.
            EventCoupon event = new EventCoupon();
            ArrayList<EventCoupon.Spu> strings = new ArrayList<>();
            if (orderInfoBean.getOrders().size() > 0) {
                for (GoodsPrepareBean.DataBean.OrdersBean order : orderInfoBean.getOrders()) {
                    for (GoodsPrepareBean.DataBean.OrdersBean.SpusBean spusBean:order.getSpus()) {
                        //判断是否是限时购的商品和拼团不参与优惠券
                        if(!spusBean.isLimitBuying()&&!"GroupBuying".equals(spusBean.getPriceType())){
                            EventCoupon.Spu  spu=new EventCoupon.Spu();
                            spu.setSpuSid(spusBean.getSpuSid());
                            spu.setNum(spusBean.getNumber());
                            spu.setSkuSid(spusBean.getSkuSid());
                            strings.add(spu);
                        }
                    }
                }
            }
            // The current coupon's sid is passed so the dialog knows the present choice; an empty
            // string is sent when no coupon is applied.
            event.setCouponSid(couponBean!=null?couponBean.getCouponSid():"");
            event.setOrderCoupSpus(strings);
            // couponActorSid is the coupon sid taken from the prepare data in initCoupon; it stays
            // null if the prepare data never had one.
            event.setCouponActorSid(couponActorSid);
            CouponOrderDialog.newInstance(event).show(GoodsPrepareFragment.this);
        });
    }

    /**
     * Starts the first load. showLoading here is ended by showContent in onDefaultAddress or
     * onDefaultAddressFailed. The real-name and coin requests run independently and report back
     * through their own callbacks.
     */
    private void initData() {
        //初始化优惠券
        initCoupon();
        showLoading();
        // An address already included in the prepare data is used directly, and no default-address
        // request is sent.
        if (orderInfoBean.getCurrentAddress() != null) {
            onDefaultAddress(orderInfoBean.getCurrentAddress());
        } else {
            presenter.getDefaultAddress();
        }
        presenter.getRealNameinfo();
        presenter.getCoinInfo();
    }

    /**
     * Rebuilds the coupon state from the prepare data. When a coupon exists, a CouponBean is
     * assembled from the prepare amounts and sid and sent through onEvent, so the totals use the
     * same path as a coupon picked in the dialog. Otherwise couponBean is cleared and the row is
     * either hidden or shown as "无可用券".
     */
    private void initCoupon() {
        if (orderInfoBean.isHaveCoup()) {
            lyCoupon.setVisibility(View.VISIBLE);
            couponBean = new CouponBean();
            if(!TextUtils.isEmpty(orderInfoBean.getCoupAmount())){
                couponBean.setSubNum(orderInfoBean.getCoupAmount());
            }
            if(!TextUtils.isEmpty(orderInfoBean.getCoupActualAmount())){
                couponBean.setCoupActualAmount(orderInfoBean.getCoupActualAmount());
            }
            if(!TextUtils.isEmpty(orderInfoBean.getCoupSid())){
                couponActorSid=orderInfoBean.getCoupSid();
                couponBean.setCouponSid(orderInfoBean.getCoupSid());
            }
            couponBtnEnable(true);
            // Called directly rather than posted, so the total and coupon text are written before
            // this method returns.
            onEvent(new EventBusCoupon(couponBean));
        } else {
            couponBean = null;
            // The coupon row is hidden and disabled when isGoneCoupon says no item can take a
            // coupon; otherwise it stays clickable and shows the "no coupon available" text.
            if (isGoneCoupon()) {
               couponBtnEnable(false);
               lyCoupon.setVisibility(View.GONE);
            } else {
                tvCouponAmount.setTextColor(getResources().getColor(R.color.black_999));
                tvCouponAmount.setText("无可用券");
                tvBotCoupon.setText("");
                couponBtnEnable(true);
                lyCoupon.setVisibility(View.VISIBLE);
            }
        }
        // The onEvent call above sets the flag to true, so it is cleared here. refreshUI then
        // treats this coupon as coming from the prepare data, not from a dialog pick.
        isCouponPicked = false;
    }

    /**
     * Decides on the first spu that settles it, in list order. A "GroupBuying" spu returns true, a
     * spu that is not a limited-time purchase returns false, and limited-time spus are skipped.
     * For example, [limited, normal] gives false, [group, normal] gives true, and a list of only
     * limited-time spus, or no spus at all, gives true.
     */
    private boolean isGoneCoupon() {
        for (GoodsPrepareBean.DataBean.OrdersBean order:orderInfoBean.getOrders()) {
            if(order.getSpus()!=null&&order.getSpus().size()>0){
                for (GoodsPrepareBean.DataBean.OrdersBean.SpusBean spusBean:order.getSpus()) {
                    if("GroupBuying".equals(spusBean.getPriceType())){
                        return true;
                    }
                    if(!spusBean.isLimitBuying()){
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 初始化订单列表
     */
    private void initOrderAdapter() {
        Log.i("tag","orderInfoBean.getOrders()="+GsonUtil.GsonString(orderInfoBean.getOrders()));
        // The adapter is built on the orders list itself, which onPrepareSuccess later clears and
        // refills in place.
        orderAdapter = new GoodsPrepareOrderAdapter(_mActivity, this, orderInfoBean.getOrders());
        orderAdapter.addHeaderView(headerAddressView);
        orderAdapter.addFooterView(footerPriceView);
        orderAdapter.setGroup(isGroup);
        recyclerGoods.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerGoods.setAdapter(orderAdapter);
        orderAdapter.setOnRefreshCommitListener(this);
        // A quantity change is written into the matching spu of the prepare request, matched by
        // skuSid, and the whole request is prepared again. The loop does not stop at a match, so
        // each spu with that skuSid triggers its own prepare call. Nothing is sent if the request
        // or its spu list is null.
        orderAdapter.setOnChangeOrderNumberListener((spu, number) -> {
            if(prepareBean!=null&&prepareBean.getSpus()!=null){
                for (int i=0;i<prepareBean.getSpus().size();i++){
                    if(spu.getSkuSid().equals(prepareBean.getSpus().get(i).getSkuSid())){
                        prepareBean.getSpus().get(i).setNumber(number);
                        showDialogLoading();
                        presenter.prepare(prepareBean);
                    }
                }
            }
        });

        recyclerGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy adds up the scroll. Any positive sum shows the sticky address bar; a sum of
                // zero or less is reset to 0 and hides the bar. For example, scrolling by +30 then
                // -50 gives -20, which is clamped to 0.
                dexHeight += dy;
                if (dexHeight > 0) {
                    layoutLocation.setVisibility(View.VISIBLE);
                } else {
                    dexHeight = 0;
                    layoutLocation.setVisibility(View.GONE);
                }
                // Applied after the visibility choice above, so the bar stays hidden whenever
                // there is no address text, however far the list has scrolled.
                if (TextUtils.isEmpty(detailAddress)) {
                    layoutLocation.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDefaultAddress(AddressBean bean) {
        defaultAddress = bean;
        initAddressView(bean);
        if (bean != null) {
            checkAddressSupport(bean);
        } else {
            checkCommit();
        }
        showContent();
    }

    /**
     * Switches the header between the filled address block and the "choose address" prompt.
     */
    private void initAddressView(AddressBean bean) {
        if (bean != null) {
            layoutAddress.setVisibility(View.VISIBLE);
            tvChooseAddress.setVisibility(View.GONE);
            tvAcceptName.setText(bean.getName() + " " + bean.getMobile());
            // Area name and street are joined with a space; for an area name "A B C" and street
            // "D" the text is "A B C D". The same text also feeds the sticky bar.
            detailAddress= bean.getAreaMergedName() + " " + bean.getAddress();
            tvLocationDetail.setText(detailAddress);
            tvAcceptAddress.setText(detailAddress);
        } else {
            layoutAddress.setVisibility(View.GONE);
            tvChooseAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDefaultAddressFailed(String msg) {
        layoutAddress.setVisibility(View.GONE);
        tvChooseAddress.setVisibility(View.VISIBLE);
        showContent();
    }

    @Override
    public void onRealInfoSucceed(List<RealNameBean.DataBean> realNames) {
        this.realNameList = realNames;
        syncOrderRealName(realNameList);
        syncOverseas();
        orderAdapter.notifyDataChanged();
    }

    @Override
    public void onRealInfoFailed(String msg) {
        // The overseas flags are still derived from the goods, so the adapter can ask for
        // real-name data at submit time even when none was loaded.
        syncOverseas();
    }

    @Override
    public void onCommitOrderSuccess(ResponseCommitOrderBean.DataBean bean) {
        dismissDialogLoading();
        if (bean.getActualAmount() != null) {
            if(new BigDecimal(bean.getActualAmount()).doubleValue()>0){
                start(PayChannelFragment.newInstance(bean.getTransactionId(), "1", tvTotalPrice.getText().toString(),isGroup,groupSid,spuSid));
            }else{
                if(!isGroup) {
                    start(PaySuccessFragment.newInstance(bean.getOrderId()));
                }else{
                    start(PayCollageSucFragment.newInstance(bean.getGroupSid(),bean.getOrderId(),isGroup));
                }
            }
        } else {
            start(PayChannelFragment.newInstance(bean.getTransactionId(), "1", tvTotalPrice.getText().toString(),isGroup,groupSid,spuSid));
        }
    }

    @Override
    public void onCommitOrderFailed(String msg) {
        dismissDialogLoading();
        ToastUtil.showBottom(msg);
    }

    /**
     * 将实名信息同步给每个订单
     *
     * @param realNames
     */
    private void syncOrderRealName(List<RealNameBean.DataBean> realNames) {
        // Every order gets the first real-name entry's name and card id. An empty list leaves the
        // orders as they are.
        if (realNames.size() > 0) {
            for (int i = 0; i < orderInfoBean.getOrders().size(); i++) {
                if (realNames.size() > 0) {
                    orderInfoBean.getOrders().get(i).setRealName(realNames.get(0).getRealName());
                    orderInfoBean.getOrders().get(i).setCardId(realNames.get(0).getCardId());
                }
            }
        }
    }

    /**
     * 同步 跨境商品 状态
     */
    private void syncOverseas() {
        // An order is marked overseas as soon as any of its spus is overseas; the break stops the
        // scan at that spu. The flag is only ever set to true here, never cleared.
        for (int i = 0; i < orderInfoBean.getOrders().size(); i++) {
            for (int j = 0; j < orderInfoBean.getOrders().get(i).getSpus().size(); j++) {
                if (orderInfoBean.getOrders().get(i).getSpus().get(j).isOverseas()) {
                    orderInfoBean.getOrders().get(i).setOverseas(true);
                    break;
                }
            }
        }
    }

    /**
     * 计算 邮费
     */
    private void calculateShopFree() {
        // Needs defaultAddress to be non-null, because its district sid is sent. The callers
        // either come after an address check or test for null first.
        showDialogLoading();
        presenter.calculateShipFree(orderInfoBean.getTransactionId(), defaultAddress.getDistrictSid(), new GoodsOrderPresenter.OnCalculateLinstener() {
            @Override
            public void onCalculateSuccess(GoodsShipFreeCalculateBean.DataBean bean) {
                // The fees of all returned orders are added up as doubles and stored as the
                // overall shipping fee string. For example, order fees "5" and "8.5" give 13.5,
                // which is stored as "13.5".
                double shopFree = 0;
                if (bean != null && bean.getOrders() != null) {
                    for (int i = 0; i < bean.getOrders().size(); i++) {
                        shopFree = BigDeUtil.addDouble(shopFree, Double.parseDouble(bean.getOrders().get(i).getShippingFee()));
                        for (int j = 0; j < orderInfoBean.getOrders().size(); j++) {
                            // The fee of each returned order is also copied onto the local order
                            // with the same orderId, so commitOrder sends per-order fees. Local
                            // orders with no match keep their old fee.
                            if (bean.getOrders().get(i).getOrderId().equals(orderInfoBean.getOrders().get(j).getOrderId())) {
                                orderInfoBean.getOrders().get(j).setShippingFee(bean.getOrders().get(i).getShippingFee());
                            }
                        }
                    }
                }
                orderInfoBean.setShippingFee(shopFree + "");
                refreshUI();
                dismissDialogLoading();
            }

            @Override
            public void onCalculateFailed(String msg) {
                // On failure the previous shipping fee stays in orderInfoBean, and refreshUI
                // recomputes everything from it.
                dismissDialogLoading();
                refreshUI();
            }
        });
    }

    /**
     * Writes the bottom total and the two footer lines. For example, shopFree 10 and total 90 show
     * 100 at the bottom, 10 as the shipping line and 90 as the goods line, each formatted by
     * BigDeUtil.bigFormat. refreshUI later overwrites the bottom total through the coupon path.
     */
    public void updateTotalPrice(double shopFree, double total) {
        double realTotal = BigDeUtil.addDouble(shopFree, total);
        tvTotalPrice.setText("¥" + BigDeUtil.bigFormat(realTotal));
        tvFooterShopFree.setText("¥" + BigDeUtil.bigFormat(shopFree));
        tvFooterTotal.setText("¥" + BigDeUtil.bigFormat(total));
    }

    /**
     * 判断 商品 是否在收货人地址里可以送达
     *
     * @param defaultAddress
     */
    private void checkAddressSupport(AddressBean defaultAddress) {
        // With no area name nothing happens: no shipping calculation runs, and the submit button
        // keeps its current state.
        if (defaultAddress == null || TextUtils.isEmpty(defaultAddress.getAreaMergedName())) {
            //没有设置默认地址
        } else {
            // Spaces become commas before splitting; for example "A B C" gives ["A","B","C"], so
            // province is "A" and areaNames is "B". An area name with only one part sends no
            // request, so shipping is not recalculated either.
            String[] addressArray = defaultAddress.getAreaMergedName().replaceAll(" ", ",").split(",");
            RequestAddressSupportBean requestAddressSupportBean = new RequestAddressSupportBean();
            if (addressArray.length > 1) {
                String goodsSpuIds = getGoodsSpuIds();
                if (goodsSpuIds != null && goodsSpuIds.length() > 0) {
                    // getGoodsSpuIds ends with a comma, which is cut off here; for example
                    // "s1,s2," becomes "s1,s2". With no spus, spuIds is left unset.
                    requestAddressSupportBean.spuIds = goodsSpuIds.substring(0, goodsSpuIds.length() - 1);
                }
                requestAddressSupportBean.province = addressArray[0];
                requestAddressSupportBean.areaNames = addressArray[1];
                presenter.checkAddressIsSupport(requestAddressSupportBean, new GoodsOrderPresenter.OnSupportAddressListener() {
                    @Override
                    public void onAddressSupportSuccess(GoodsAddressSupportBean info) {
                        // Every map in the response is applied to the goods. The shipping
                        // calculation that follows runs whether or not the check succeeded.
                        if (info.getData() != null && info.getData().size() > 0) {
                            for (int i = 0; i < info.getData().size(); i++) {
                                Map<String, GoodsAddressSupportBean.DataBean> map = info.getData().get(i);
                                setGoodsAddressSupport(map);
                            }
                        }
                        calculateShopFree();
                    }

                    @Override
                    public void onAddressSupportFailed(String msg) {
                        calculateShopFree();
                    }
                });
            }
        }
    }

    /**
     * 将spu 拼接参数
     *
     * @return
     */
    private String getGoodsSpuIds() {
        // Lists every spu sid of every order, each one followed by a comma; for example two spus
        // give "s1,s2,". No orders give an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < orderInfoBean.getOrders().size(); i++) {
            for (int j = 0; j < orderInfoBean.getOrders().get(i).getSpus().size(); j++) {
                stringBuilder.append(orderInfoBean.getOrders().get(i).getSpus().get(j).getSpuSid());
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 将每个sup商品是否可以送达地址
     */
    private void setGoodsAddressSupport(Map<String, GoodsAddressSupportBean.DataBean> map) {
        // Only spus whose sid appears in the map are changed: msgCode 1 marks them deliverable,
        // and any other code marks them not deliverable. Spus not in the map keep their earlier
        // flag.
        for (int i = 0; i < orderInfoBean.getOrders().size(); i++) {
            for (int j = 0; j < orderInfoBean.getOrders().get(i).getSpus().size(); j++) {
                GoodsPrepareBean.DataBean.OrdersBean.SpusBean spusBean = orderInfoBean.getOrders().get(i).getSpus().get(j);
                if (map.containsKey(spusBean.getSpuSid())) {
                    spusBean.setSupportDelivery(map.get(spusBean.getSpuSid()).getMsgCode() == 1 ? true : false);
                }
            }
        }
    }

    /**
     * 是否可以提交订单了
     */
    private void checkCommit() {
        // The button is enabled only when orderAdapter.isSupportAddress() returns true and an
        // address is set. Both refreshUI and the adapter's onCommitStatus callback re-evaluate it.
        tvCommitOrder.setEnabled(orderAdapter.isSupportAddress() && defaultAddress != null ? true : false);
    }

    /**
     * 提交订单
     */
    private void commitOrder() {
        //跨境商品而且没实名信息
        if (orderAdapter.isOverseas()) {
            if (!orderAdapter.isRealName()) {
                orderAdapter.showAllRealNameDialog();
                return;
            }
        }
        //创建订单
        RequestOrderBean requestOrderBean = new RequestOrderBean();
        requestOrderBean.setActualAmount(BigDeUtil.add(orderInfoBean.getActualAmount(), orderInfoBean.getShippingFee()));
        requestOrderBean.setAmount(orderInfoBean.getAmount());
        requestOrderBean.setLimitBuying(orderInfoBean.isLimitBuying());
        requestOrderBean.setShippingFee(orderInfoBean.getShippingFee());
        requestOrderBean.setTransactionId(orderInfoBean.getTransactionId());
        requestOrderBean.setGroupBuying(orderInfoBean.getGroupBuying());
        if(!TextUtils.isEmpty(groupSid)){
            requestOrderBean.setGroupBuyingSid(groupSid);
        }
        if (couponBean != null) {
            // With a coupon, the amount due is the actual amount minus the coupon's actual amount,
            // plus shipping. For example, 100 - 20 + 10 = 90. When BigDeUtil.isCompare0 rejects
            // the difference, only the shipping fee is charged.
            String subBtw = BigDeUtil.sub(orderInfoBean.getActualAmount(), couponBean.getCoupActualAmount());
            if(BigDeUtil.isCompare0(subBtw)){
                requestOrderBean.setActualAmount(BigDeUtil.add(subBtw,orderInfoBean.getShippingFee()));
            }else {
                requestOrderBean.setActualAmount(orderInfoBean.getShippingFee());
            }
            requestOrderBean.setCoupSid(couponBean.getCouponSid());
            requestOrderBean.setCoupAmount(couponBean.getCoupActualAmount());
        } else {
            requestOrderBean.setActualAmount(BigDeUtil.add(orderInfoBean.getActualAmount(),orderInfoBean.getShippingFee()));
            requestOrderBean.setCoupSid("");
            requestOrderBean.setCoupAmount("");
        }
        List<RequestOrderBean.OrdersBean> ordersBeanList = new ArrayList<>();
        for (int i = 0; i < orderInfoBean.getOrders().size(); i++) {
            RequestOrderBean.OrdersBean ordersBean = new RequestOrderBean.OrdersBean();
            // The area name and street are joined without a separator here, unlike the space used
            // in the displayed address.
            ordersBean.setAddress(defaultAddress.getAreaMergedName() + defaultAddress.getAddress());
            ordersBean.setMergerName(defaultAddress.getAreaMergedName());
            ordersBean.setAreaSid(defaultAddress.getDistrictSid());
            ordersBean.setName(defaultAddress.getName());
            ordersBean.setPhone(defaultAddress.getMobile());
            ordersBean.setAgentName(orderInfoBean.getOrders().get(i).getAgentName());
            ordersBean.setAgentSid(orderInfoBean.getOrders().get(i).getAgentSid());
            ordersBean.setAmount(orderInfoBean.getOrders().get(i).getAmount());
            // The invoice type is sent as an integer only when it is set; an empty type leaves the
            // request's default value.
            if (!TextUtils.isEmpty(orderInfoBean.getOrders().get(i).getInvoiceType())) {
                ordersBean.setInvoiceType(Integer.parseInt(orderInfoBean.getOrders().get(i).getInvoiceType()));
            }
            ordersBean.setInvoiceContent(orderInfoBean.getOrders().get(i).getInvoiceContent());
            ordersBean.setInvoiceTitle(orderInfoBean.getOrders().get(i).getInvoiceTitle());
            ordersBean.setInvoiceJustName(orderInfoBean.getOrders().get(i).getInvoiceJustName());
            ordersBean.setInvoiceTaxCode(orderInfoBean.getOrders().get(i).getInvoiceTaxCode());
            ordersBean.setInvoiceName(orderInfoBean.getOrders().get(i).getInvoiceName());
            ordersBean.setInvoiceAddress(orderInfoBean.getOrders().get(i).getInvoiceAddress());
            ordersBean.setInvoicePhone(orderInfoBean.getOrders().get(i).getInvoicePhone());
            ordersBean.setInvoiceAreaId(orderInfoBean.getOrders().get(i).getInvoiceAreaId());
            ordersBean.setInvoiceMergerName(orderInfoBean.getOrders().get(i).getInvoiceMergerName());
            ordersBean.setRegisterAddr(orderInfoBean.getOrders().get(i).getRegisterAddr());
            ordersBean.setRegisterPhone(orderInfoBean.getOrders().get(i).getRegisterPhone());
            ordersBean.setBankOfDeposit(orderInfoBean.getOrders().get(i).getBankOfDeposit());
            ordersBean.setBankAccount(orderInfoBean.getOrders().get(i).getBankAccount());
            ordersBean.setMerchantName(orderInfoBean.getOrders().get(i).getMerchantName());
            ordersBean.setMerchantSid(orderInfoBean.getOrders().get(i).getMerchantSid());
            ordersBean.setOrderId(orderInfoBean.getOrders().get(i).getOrderId());
            ordersBean.setOrderType(orderInfoBean.getOrders().get(i).getOrderType());
            ordersBean.setShippingFee(orderInfoBean.getOrders().get(i).getShippingFee());
            // The shop fields are filled from the merchant name and sid.
            ordersBean.setShopName(orderInfoBean.getOrders().get(i).getMerchantName());
            ordersBean.setShopSid(orderInfoBean.getOrders().get(i).getMerchantSid());
            ordersBean.setContent(orderInfoBean.getOrders().get(i).getContent());
            // The order-level limit flag comes from the whole prepared order, while each spu below
            // gets its own flag.
            ordersBean.setLimitBuying(orderInfoBean.isLimitBuying());
            ordersBean.setRealName(orderInfoBean.getOrders().get(i).getRealName());
            ordersBean.setCardId(orderInfoBean.getOrders().get(i).getCardId());
            ordersBean.setTransactionId(orderInfoBean.getOrders().get(i).getTransactionId());
            List<RequestOrderBean.OrdersBean.SpusBean> spusBeans = new ArrayList<>();
            if (orderInfoBean.getOrders().get(i).getSpus() != null) {
                for (int j = 0; j < orderInfoBean.getOrders().get(i).getSpus().size(); j++) {
                    RequestOrderBean.OrdersBean.SpusBean spusBean = new RequestOrderBean.OrdersBean.SpusBean();
                    spusBean.setAmount(orderInfoBean.getOrders().get(i).getSpus().get(j).getAmount());
                    spusBean.setNumber(orderInfoBean.getOrders().get(i).getSpus().get(j).getNumber());
                    spusBean.setOverseas(orderInfoBean.getOrders().get(i).getSpus().get(j).isOverseas());
                    spusBean.setShippingFee(orderInfoBean.getOrders().get(i).getSpus().get(j).getShippingFee());
                    spusBean.setSid(orderInfoBean.getOrders().get(i).getSpus().get(j).getSid());
                    spusBean.setSkuSid(orderInfoBean.getOrders().get(i).getSpus().get(j).getSkuSid());
                    spusBean.setSpuSid(orderInfoBean.getOrders().get(i).getSpus().get(j).getSpuSid());
                    spusBean.setType(orderInfoBean.getOrders().get(i).getSpus().get(j).getType());
                    spusBean.setVersion(orderInfoBean.getOrders().get(i).getSpus().get(j).getVersion());
                    spusBean.setLimitBuying(orderInfoBean.getOrders().get(i).getSpus().get(j).isLimitBuying());
                    spusBean.setLimitActivityId(orderInfoBean.getOrders().get(i).getSpus().get(j).getLimitActivityId());
                    spusBean.setLimitSellingPrice(orderInfoBean.getOrders().get(i).getSpus().get(j).getLimitSellingPrice());
                    spusBean.setLimitMax(orderInfoBean.getOrders().get(i).getSpus().get(j).getLimitMax());
                    spusBean.setLimitAdvanceTime(orderInfoBean.getOrders().get(i).getSpus().get(j).getLimitAdvanceTime());
                    spusBean.setLimitStartTime(orderInfoBean.getOrders().get(i).getSpus().get(j).getLimitStartTime());
                    spusBean.setLimitEndTime(orderInfoBean.getOrders().get(i).getSpus().get(j).getLimitEndTime());
                    spusBeans.add(spusBean);
                }
            }
            ordersBean.setSpus(spusBeans);
            ordersBeanList.add(ordersBean);
        }
        requestOrderBean.setOrders(ordersBeanList);
        // Both outcomes close this dialog loading in onCommitOrderSuccess or onCommitOrderFailed.
        showDialogLoading();
        presenter.commitOrder(requestOrderBean);
    }

    @Override
    public void onCommitStatus() {
        checkCommit();
    }

    @OnClick(R.id.tv_commit_order)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_order:
                commitOrder();
                break;
        }
    }
    /*************发票夹逻辑*****************/
    //添加发票
    public void startInvoiceFragment(String spuSid, InvoiceToOrderBean invoiceToOrderBean) {
        // The current address is passed along with the spu sid and the invoice data to the invoice
        // screen.
        start(MineInvoiceFragment.newInstance(spuSid, invoiceToOrderBean,defaultAddress));
    }

    //接收选中的地址信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressBean addressEvent) {
        if(!addressEvent.isInvoice()){
            defaultAddress = addressEvent;
            initAddressView(defaultAddress);
            checkAddressSupport(defaultAddress);
        }
    }


    /**
     * 从发票夹引入的AlertDialog里面获取发票信息
     *
     * @param invoiceToOrderBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIvoiceEvent(InvoiceToOrderBean invoiceToOrderBean) {
        for (int i = 0; i < orderInfoBean.getOrders().size(); i++) {
            if (i == orderAdapter.getmCurrentPositon()) {
                GoodsPrepareBean.DataBean.OrdersBean ordersBean = orderInfoBean.getOrders().get(i);
                ordersBean.setInvoiceToOrderBean(invoiceToOrderBean);
                if (!TextUtils.isEmpty(invoiceToOrderBean.titleName)) {
                    ordersBean.setInvoiceJustName(invoiceToOrderBean.titleName);
                }
                ordersBean.setInvoiceTaxCode(invoiceToOrderBean.invoiceTaxCode);
                ordersBean.setInvoiceName(invoiceToOrderBean.invoiceName);
                ordersBean.setInvoiceAddress(invoiceToOrderBean.invoiceAddress);
                ordersBean.setInvoicePhone(invoiceToOrderBean.invoicePhone);
                ordersBean.setInvoiceAreaId(invoiceToOrderBean.invoiceAreaId);
                ordersBean.setInvoiceMergerName(invoiceToOrderBean.invoiceMergerName);
                ordersBean.setRegisterAddr(invoiceToOrderBean.registerAddr);
                ordersBean.setRegisterPhone(invoiceToOrderBean.registerPhone);
                ordersBean.setBankOfDeposit(invoiceToOrderBean.bankOfDeposit);
                ordersBean.setBankAccount(invoiceToOrderBean.bankAccount);

                // The numeric type is stored as a string, so it is compared below with the string
                // "0", which is the type for which the invoice bean is cleared.
                ordersBean.setInvoiceType(invoiceToOrderBean.invoiceType + ""); //类型

                //传ordersBean.invoiceToOrderBean 为空表示不开发票
                if (ordersBean.getInvoiceType().equals("0")) {
                    ordersBean.invoiceToOrderBean = null;
                } else {
                    ordersBean.invoiceToOrderBean = invoiceToOrderBean;
                }
                ordersBean.setInvoiceContent("明细");
                // The header text and invoice title depend on the invoice kind. For personal
                // choices (normalInvoice 1) the title is "个人"; for company choices (2) the company
                // name is used. VAT invoices always use the company name, and unknown kinds clear
                // both.
                switch (invoiceToOrderBean.titleName) {
                    case "不需要发票":
                        ordersBean.setShowTitle("");
                        ordersBean.setInvoiceTitle("");
                        break;
                    case "普通发票":
                        if (invoiceToOrderBean.normalInvoice == 1) {
                            ordersBean.setShowTitle("个人");
                            ordersBean.setInvoiceTitle("个人");
                        } else if (invoiceToOrderBean.normalInvoice == 2) {
                            ordersBean.setShowTitle("单位");
                            ordersBean.setInvoiceTitle(invoiceToOrderBean.company);
                        }
                        break;
                    case "电子普通发票":
                        if (invoiceToOrderBean.normalInvoice == 1) {
                            ordersBean.setShowTitle("个人");
                            ordersBean.setInvoiceTitle("个人");
                        } else if (invoiceToOrderBean.normalInvoice == 2) {
                            ordersBean.setShowTitle("单位");
                            ordersBean.setInvoiceTitle(invoiceToOrderBean.company);
                        }
                        break;
                    case "增值税专用发票":
                        ordersBean.setShowTitle("");
                        ordersBean.setInvoiceTitle(invoiceToOrderBean.company);
                        break;

                    default:
                        ordersBean.setShowTitle("");
                        ordersBean.setInvoiceTitle("");
                        break;
                }
                if (invoiceToOrderBean.normalInvoice == 1 || invoiceToOrderBean.normalInvoice == -1) { //个人或不开发票时清除单位信息
                    ordersBean.setInvoiceTaxCode(null);
                    ordersBean.setRegisterAddr(null);
                    ordersBean.setRegisterPhone(null);
                    ordersBean.setBankOfDeposit(null);
                    ordersBean.setBankAccount(null);

                    // normalInvoice -1 also clears the invoice address and contact fields, the
                    // title and the content, so the request carries no invoice data for this
                    // order.
                    if (invoiceToOrderBean.normalInvoice == -1) {
                        ordersBean.setInvoiceAddress(null);
                        ordersBean.setInvoicePhone(null);
                        ordersBean.setInvoiceAreaId(null);
                        ordersBean.setInvoiceMergerName(null);

                        //表示不开发票
                        ordersBean.setInvoiceTitle(null);
                        ordersBean.setInvoiceContent(null);
                    }
                }

            }
        }
        // Called after the loop, so the footer and totals reflect the changed order.
        refreshUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusCoupon couponBean) {
        this.couponBean = couponBean.getCouponBean();
        isCouponPicked = true;
        BigDecimal shipfreeB =new BigDecimal(0);
        BigDecimal actAmountB =new BigDecimal(0);
        try {
            if(!TextUtils.isEmpty(orderInfoBean.getShippingFee())) {
                shipfreeB=shipfreeB.add(new BigDecimal(orderInfoBean.getShippingFee()));
            }
            if(!TextUtils.isEmpty(orderInfoBean.getActualAmount())) {
                actAmountB=actAmountB.add(new BigDecimal(orderInfoBean.getActualAmount()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (this.couponBean != null) {
            tvCouponAmount.setTextColor(getResources().getColor(R.color.red_gray));
            tvCouponAmount.setText("-" + this.couponBean.getSubNum());
            // For example, actual amount 100, coupon 20 and shipping 10 give a difference of "80",
            // a total of 90 and the text "(已优惠20元)". When BigDeUtil.isCompare0 rejects the
            // difference, the total is just the shipping fee and the whole actual amount is shown
            // as the saving.
            String sub = actAmountB.subtract(new BigDecimal(this.couponBean.getCoupActualAmount())).toString();
            String totalText;
            if(BigDeUtil.isCompare0(sub)){
                totalText = shipfreeB.add(new BigDecimal(sub)).toString();
                tvBotCoupon.setText("(已优惠" + this.couponBean.getCoupActualAmount() + "元)");
            }else{
                totalText =shipfreeB.toString();
                tvBotCoupon.setText("(已优惠" +actAmountB.toString() + "元)");
            }
            tvTotalPrice.setText("¥" +totalText);
        } else {
            tvBotCoupon.setText("");
            tvCouponAmount.setTextColor(getResources().getColor(R.color.black_999));
            tvCouponAmount.setText("不使用优惠券");
            // With no coupon the total is shipping plus actual amount, for example 10 + 100 = 110.
            tvTotalPrice.setText("¥" + shipfreeB.add(actAmountB).toString());
        }
        // The coin text is derived from the total that was just written to tvTotalPrice, so it
        // must run after that text is set.
        calculateCoin();
    }

    @Override
    public void onGetCartNumSuccess(int num) {

    }

    @Override
    public void onPrepareSuccess(GoodsPrepareBean prepareBean,RequestPrepareBean requestPrepareBean) {
        this.prepareBean=requestPrepareBean;
        //预下单结果赋值
        dismissDialogLoading();
        GoodsPrepareBean.DataBean dataBean=prepareBean.getData();
        orderInfoBean.setTransactionId(dataBean.getTransactionId());
        orderInfoBean.setAmount(dataBean.getAmount());
        orderInfoBean.setActualAmount(dataBean.getActualAmount());
        orderInfoBean.setShippingFee(dataBean.getShippingFee());
        orderInfoBean.setPointCount(dataBean.getPointCount());
        orderInfoBean.setPointAmount(dataBean.getPointAmount());
        orderInfoBean.setAblePointCount(dataBean.getAblePointCount());
        orderInfoBean.setAblePointAmount(dataBean.getAblePointAmount());
        orderInfoBean.setUsePointCount(dataBean.getUsePointCount());
        orderInfoBean.setCouponAmount(dataBean.getCouponAmount());
        orderInfoBean.setCampaignAmount(dataBean.getCampaignAmount());
        orderInfoBean.setPromotion(dataBean.getPromotion());
        orderInfoBean.setBenefit(dataBean.getBenefit());
        orderInfoBean.setSessionId(dataBean.getSessionId());
        orderInfoBean.setGoodChannel(dataBean.getGoodChannel());
        orderInfoBean.setGoodType(dataBean.getGoodType());
        orderInfoBean.setGroupBuying(dataBean.getGroupBuying());
        orderInfoBean.setGroupBuyingSid(dataBean.getGroupBuyingSid());
        orderInfoBean.setHaveCoupons(dataBean.isHaveCoupons());
        orderInfoBean.setSpuCoupons(dataBean.getSpuCoupons());
        orderInfoBean.setCashCoupons(dataBean.getCashCoupons());
        // The clear happens before addAll further down, so the old orders are never mixed with the
        // new ones.
        orderInfoBean.getOrders().clear();
        orderInfoBean.setCoupSid(dataBean.getCoupSid());
        orderInfoBean.setCoupAmount(dataBean.getCoupAmount());
        orderInfoBean.setCoupActualAmount(dataBean.getCoupActualAmount());
        orderInfoBean.setHaveCoup(dataBean.isHaveCoup());
        isCouponPicked = false;
        orderInfoBean.getOrders().addAll(dataBean.getOrders());
        // This re-runs the delivery check, then shipping, then refreshUI for the new transaction.
        // Without an address whose area name has two parts, refreshUI runs directly instead.
        checkAddressSupport(defaultAddress);
        if (defaultAddress == null || TextUtils.isEmpty(defaultAddress.getAreaMergedName())
                || defaultAddress.getAreaMergedName().replaceAll(" ", ",").split(",").length < 2) {
            refreshUI();
        }
    }

    @Override
    public void onPrepareFail(String msg) {
        ToastUtil.showBottom(msg);
        dismissDialogLoading();
        // On failure, shipping is recomputed for the transaction already held when an address is
        // set, and the UI is refreshed.
        if (defaultAddress != null) {
            calculateShopFree();
        } else {
            refreshUI();
        }
    }

    @Override
    public void onCoinSucceed(CoinStatusBean bean) {
        if(TextUtils.isEmpty(bean.getBalance())){
            layoutCoin.setVisibility(View.GONE);
        }else{
            layoutCoin.setVisibility(View.VISIBLE);
            coinB=new BigDecimal(bean.getBalance());
            calculateCoin();
        }
    }

    @Override
    public void onCoinFailed(String msg) {
        // Hides the coin row; coinB keeps any earlier value.
        layoutCoin.setVisibility(View.GONE);
    }

    /**
     * Reads the total back from the displayed text after removing "¥". For example, a total of
     * "¥90" with a balance of 50 gives "惠点：共50.0可用，本次可使用50.0", because the usable amount is the
     * smaller of the two. With a balance of 120 the usable amount is 90.0. The row is visible only
     * when the balance is above zero.
     */
    public void calculateCoin(){
        String totalText = tvTotalPrice.getText().toString().replace("¥", "");
        if(!TextUtils.isEmpty(totalText)){
            // An empty total text keeps the previous totalB, so the coin line may use an older
            // total.
            totalB=new BigDecimal(totalText);
        }
        if(coinB!=null&&totalB!=null){
            if(totalB.compareTo(coinB)==-1){
               tvGold.setText(String.format(goldParse, coinB.doubleValue(),totalB.doubleValue()));
            }else{
                tvGold.setText(String.format(goldParse, coinB.doubleValue(),coinB.doubleValue()));
            }
        }
        if(coinB!=null&&coinB.doubleValue()>0){
            layoutCoin.setVisibility(View.VISIBLE);
        }else{
            layoutCoin.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes the whole screen from orderInfoBean: real-name data, totals, list rows, coupon,
     * submit button and coin line. Any exception, such as Double.valueOf failing on an empty or
     * non-numeric amount, is logged, and the submit button state is still updated in the catch
     * block.
     */
    private void refreshUI() {
        try {
            if(realNameList!=null){
                // Real-name data is applied again because a prepare result may have replaced the
                // orders that held it.
                onRealInfoSucceed(realNameList);
            }
            if (!TextUtils.isEmpty(orderInfoBean.getShippingFee())) {
                // The amount, not the actual amount, is used as the goods line here; the coupon
                // step below then sets the payable total.
                updateTotalPrice(Double.valueOf(orderInfoBean.getShippingFee()), Double.valueOf(orderInfoBean.getAmount()));
            } else {
                updateTotalPrice(0, Double.valueOf(orderInfoBean.getAmount()));
            }
            orderAdapter.notifyDataChanged();
            // A coupon picked in the dialog is applied again. Otherwise initCoupon rebuilds
            // couponBean from the prepare data, which runs onEvent; both overwrite the total set by
            // updateTotalPrice just above.
            if (isCouponPicked) {
                onEvent(new EventBusCoupon(couponBean));
            } else {
                initCoupon();
            }
            checkCommit();
            calculateCoin();
        }catch (Exception e){
            // String.valueOf keeps the log call from receiving a null message.
            Log.i("much", String.valueOf(e.getMessage()), e);
            checkCommit();
        }
    }

    /**
     * Enables or disables the coupon row's clicks and shows or hides its arrow together, so the
     * arrow appears only when the row responds to taps.
     */
    private void couponBtnEnable(boolean enable){
        if(enable){
            lyCoupon.setEnabled(true);
            tvCouponArrow.setVisibility(View.VISIBLE);
        }else{
            lyCoupon.setEnabled(false);
            tvCouponArrow.setVisibility(View.GONE);
        }
    }

}
