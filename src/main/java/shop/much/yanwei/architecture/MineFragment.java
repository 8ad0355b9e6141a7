/*
 * Builds the "我的" account screen by binding the layout views, asking UserPresenter and
 * CoinPresenter for profile, pusher, balance, member and recommended-goods data, and showing each
 * result in the matching listener callback. onSupportVisible sends those presenter requests again,
 * gated by the commission type saved in AppConfig, and refreshes the embedded MemberGoodsFragment.
 * The order badges come from a chain of direct HTTP calls, started from both onResume and
 * onSupportVisible: order counts first, then coin tips, then the waiting-comment count. Taps go
 * through one click handler, which either opens a dialog or pushes a sibling fragment through the
 * parent MainFragment.
 */
package shop.much.yanwei.architecture;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.MyArticleCollectFragment;
import shop.much.yanwei.architecture.article.MyAttentAuthorFragment;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.message.MessageFragment;
import shop.much.yanwei.architecture.mine.ExpensiveFragment;
import shop.much.yanwei.architecture.mine.MemberGoodsFragment;
import shop.much.yanwei.architecture.mine.ShopCollectionFragment;
import shop.much.yanwei.architecture.mine.MyCommentsFragment;
import shop.much.yanwei.architecture.mine.MyFansFragmentNew;
import shop.much.yanwei.architecture.mine.MyServantFragment;
import shop.much.yanwei.architecture.mine.SettingFragment;
import shop.much.yanwei.architecture.mine.adapter.UserDiscountGoodsAdapter;
import shop.much.yanwei.architecture.mine.bean.CoinTipsBean;
import shop.much.yanwei.architecture.mine.bean.LimitRebateBean;
import shop.much.yanwei.architecture.mine.bean.MineInfoBean;
import shop.much.yanwei.architecture.mine.bean.WaitCommentNumberBean;
import shop.much.yanwei.architecture.mine.business.CardBusinessFragment;
import shop.much.yanwei.architecture.mine.presenter.UserPresenter;
import shop.much.yanwei.architecture.order.OrderMainFragment;
import shop.much.yanwei.architecture.order.OrderSaleMainFragment;
import shop.much.yanwei.architecture.order.bean.OrderCountBean;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.architecture.shop.collage.MyCollageFragment;
import shop.much.yanwei.architecture.shop.coupon.fragment.MineCouponFragment;
import shop.much.yanwei.architecture.wallet.bean.CoinStatusBean;
import shop.much.yanwei.architecture.wallet.persenter.CoinPresenter;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.PusherBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.dialog.distribution.GuestAddWeChatDialog;
import shop.much.yanwei.dialog.distribution.GuestBecomePartnerDialog;
import shop.much.yanwei.dialog.distribution.GuestRemindDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.MobclickHelper;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.ImagePointView;
import shop.much.yanwei.widget.RedPointViewOrder;

/**
 * 我的
 */

public class MineFragment extends BaseMainFragment implements UserPresenter.OnUserInfoListener, CoinPresenter.OnCoinStatusListener,
        CoinPresenter.OnMemberListener {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    /**
     * Each RedPointViewOrder receives a count through show(int); the order-count chain below fills
     * these badges.
     */
    @BindView(R.id.point_wai_pay)
    RedPointViewOrder pointWaitPay;
    @BindView(R.id.point_wait_send)
    RedPointViewOrder pointWaitSend;
    @BindView(R.id.point_wait_accept)
    RedPointViewOrder pointWaitAccept;
    @BindView(R.id.point_sale)
    RedPointViewOrder pointSale;
    @BindView(R.id.point_collage)
    RedPointViewOrder pointCollage;
    @BindView(R.id.point_finish)
    RedPointViewOrder pointFinish;
    @BindView(R.id.iv_message_point)
    ImagePointView ivMessagePoint;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_fans)
    TextView tvFansCount;
    @BindView(R.id.frame_goods)
    FrameLayout frameGoods;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_rebate_in)
    TextView tvRebateIn;
    @BindView(R.id.tv_rebate_out)
    TextView tvRebateOut;
    @BindView(R.id.real_name_line)
    View realNameLine;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.layout_mine_helper)
    LinearLayout layoutMineHelper;
    @BindView(R.id.layout_expensive)
    LinearLayout rlExpensive;
    @BindView(R.id.tv_coin_tips)
    TextView tvCoinTips;
    @BindView(R.id.tv_collage)
    TextView tvMineCollage;

    /**
     * lyStatus1 and lyStatus2 are alternatives: updatePushUI always makes one of them visible and
     * hides the other, depending on the commission type.
     */
    @BindView(R.id.layout_status_1)
    LinearLayout lyStatus1;
    @BindView(R.id.layout_status_2)
    ConstraintLayout lyStatus2;
    @BindView(R.id.tv_join_partner)
    TextView mPartnerTv;
    @BindView(R.id.tv_level)
    TextView mLevelTv;
    @BindView(R.id.tv_grow)
    TextView mGroupValue;
    /**
     * Shown only when onPushGuestSuccess receives a non-empty goods list, and hidden on an empty
     * list or on failure.
     */
    @BindView(R.id.push_guest_container)
    LinearLayout mPushGuestContainer;

    @BindView(R.id.tv_marketing_card)
    TextView tvMarketingCard;

    /**
     * Both presenters are created in the constructor, so they exist before any view is bound;
     * their callbacks touch views, so responses must arrive after initView.
     */
    private UserPresenter userPresenter;
    private CoinPresenter coinPresenter;


    private UserDiscountGoodsAdapter mAdapter;
    private MemberGoodsFragment mMemberGoodsFragment;

    /**
     * The last profile received, handed to SettingFragment; it stays null until onUserInfoSucceed
     * runs, so opening settings earlier passes null.
     */
    private MineInfoBean.DataBean userInfo;

    /**
     * Filled by onMemberSuccess and passed to MyFansFragmentNew; it stays 0 until the member
     * request succeeds.
     */
    private int mFansCount = 0;

    /**
     * Registers this fragment as the listener for both presenters: UserPresenter through a setter,
     * CoinPresenter through its constructor, which takes this for both the coin-status and member
     * listeners.
     */
    public MineFragment() {
        if (userPresenter == null) {
            userPresenter = new UserPresenter();
            userPresenter.setOnUserInfoListener(this);
        }

        if (coinPresenter == null) {
            coinPresenter = new CoinPresenter(this, this);
        }
    }

    /**
     * The arguments Bundle is empty; it is attached only so that getArguments() is non-null later.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        mAdapter = new UserDiscountGoodsAdapter();
        // Groupbuy items (groupType 5) open CollageDetailFragment, and every other item, including
        // one with a null groupType, opens GoodsDetailMainFragment. The null check comes first
        // because groupType is an Integer, and comparing a null Integer to 5 would throw while
        // unboxing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            StoreyGoodsBean bean = (StoreyGoodsBean) mAdapter.getData().get(position);
            if (bean.getGroupType() != null && bean.getGroupType() == 5) {
                goTargetFragment(CollageDetailFragment.newInstance(bean.getSpuSid()));
            } else {
                goTargetFragment(GoodsDetailMainFragment.newInstance(bean.getSpuSid()));
            }
        });
        // A horizontal list, so the recommended goods scroll sideways inside the
        // mPushGuestContainer row.
        LinearLayoutManager mgr = new LinearLayoutManager(getActivity());
        mgr.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mgr);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The recommended-goods child is created once, lazily, and kept in a field so that
        // onSupportVisible can call refresh() on it; before this runs the field is null and the
        // refresh is skipped.
        mMemberGoodsFragment = MemberGoodsFragment.newInstance(1);
        loadRootFragment(R.id.frame_goods, mMemberGoodsFragment);
        setTitle("消息中心");
    }


    @Override
    public void onUserInfoSucceed(MineInfoBean.DataBean userInfo) {
        // The profile is cached for the settings screen before any views are updated.
        this.userInfo = userInfo;
        tvUserName.setText(userInfo.getNickname());
        updatePushUI(userInfo.getCommissionType());

        // The real-name row shows only when a name is present; the empty branch hides the text
        // view but leaves realNameLine as it was.
        if(!TextUtils.isEmpty(userInfo.getName())){
            tvRealName.setVisibility(View.VISIBLE);
            realNameLine.setVisibility(View.VISIBLE);
            tvRealName.setText("姓名：" + userInfo.getName());
        }else {
            tvRealName.setVisibility(View.GONE);
        }

        GlideHelper.loadMallAvator(_mActivity, userInfo.getAvatarImagePath(), ivUserIcon);

        //保存userType 在各个地方使用
        AppConfig.getInstance().setUserType(userInfo.getUserType());

        // Visibility by user type: EMPLOYEE shows the label, the helper layout and the expensive
        // entry, and logs an analytics view event. CUSTOMER and MEMBER hide the label and the
        // expensive entry but leave the helper layout unchanged. Any other value hides all three,
        // and a null type hides only the helper layout.
        if(userInfo.getUserType() != null){
            switch (userInfo.getUserType()) {
                case CUSTOMER:
                    tvLabel.setVisibility(View.GONE);
                    rlExpensive.setVisibility(View.GONE);
                    break;
                case EMPLOYEE:
                    tvLabel.setVisibility(View.VISIBLE);
                      layoutMineHelper.setVisibility(View.VISIBLE);
                    rlExpensive.setVisibility(View.VISIBLE);
                    MobclickHelper.getInstance().onPensiveMineCenterView(_mActivity);
                    break;
                case MEMBER:
                    tvLabel.setVisibility(View.GONE);
                    rlExpensive.setVisibility(View.GONE);
                    break;
                default:
                    tvLabel.setVisibility(View.GONE);
                    layoutMineHelper.setVisibility(View.GONE);
                    rlExpensive.setVisibility(View.GONE);
                    break;
            }
           
        }else {
            layoutMineHelper.setVisibility(View.GONE);
        }
    }

    /**
     * "SALESMAN" shows the pusher panel (lyStatus2) together with the join-partner button,
     * "PARTNER" shows the panel without the button, and any other value, null included, shows
     * lyStatus1; that last branch does not change mPartnerTv.
     */
    private void updatePushUI(String commissionType){
        if("SALESMAN".equals(commissionType)){
            lyStatus2.setVisibility(View.VISIBLE);
            lyStatus1.setVisibility(View.GONE);
            mPartnerTv.setVisibility(View.VISIBLE);
        }else if ("PARTNER".equals(commissionType)){
            lyStatus2.setVisibility(View.VISIBLE);
            lyStatus1.setVisibility(View.GONE);
            mPartnerTv.setVisibility(View.GONE);
        }else {
            lyStatus1.setVisibility(View.VISIBLE);
            lyStatus2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserInfoFailed(String msg) {
        ToastUtil.showBottom(msg);
    }

    /**
     * mQrCode and mGrowupVal are filled only by onPushInfoSuccee; the QR dialog and the partner
     * dialog read them, so before that callback they are null.
     */
    private String mQrCode;
    private Integer mGrowupVal;
    @Override
    public void onPushInfoSuccee(PusherBean bean) {
        mQrCode = bean.getQrCode();
        mGrowupVal = bean.getGrowupVal();
        mLevelTv.setText("等级："+bean.getCommissionTypeName());
        // The growth text reads value over threshold; for example growupVal 120 and applyLimit 500
        // give "成长值：120/500".
        mGroupValue.setText("成长值："+bean.getGrowupVal()+"/"+bean.getApplyLimit());
        // This button rule differs from updatePushUI: here every type except "PARTNER" shows the
        // join-partner button.
        if("PARTNER".equals(bean.getCommissionType())){
            mPartnerTv.setVisibility(View.GONE);
        }else {
            mPartnerTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPushInfoFailed() {
        ToastUtil.showBottom("获取推手信息失败");
    }

    @Override
    public void onMessageCallBack(int unReadCount) {
        // The message dot is shown only for a positive unread count; 0 or a negative value hides
        // it.
        ivMessagePoint.showPoint(unReadCount > 0);
    }

    // the two raw ids are tv_mine_evaluate (no dedicated action) and tv_shop_collection
    @OnClick({R.id.tv_collage, R.id.tv_all_order, R.id.layout_wait_pay, R.id.layout_wait_send, R.id.layout_wait_accept,
            R.id.layout_sale, R.id.layout_finish, R.id.iv_message_point,
            R.id.tv_discounts, R.id.tv_rebate_in_layout, R.id.tv_rebate_out_layout,
            R.id.tv_fans_layout, R.id.iv_setting, R.id.tv_expensive,R.id.tv_join_partner,R.id.tv_marketing_card,
            R.id.iv_qr_code_layout,R.id.iv_qr_code,R.id.become_pusher_btn
               ,R.id.layout_discount_title, R.id.tv_coupon,  R.id.tv_author_attention,R.id.tv_article_collection,
            2131232393, 2131232295
    })
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.become_pusher_btn: // 立即加入
                // After the user confirms in the dialog, the type becomes "SALESMAN" in AppConfig
                // and on screen at once, so onSupportVisible's commission-type gate passes; then
                // pusher info and the push-guest goods are requested to fill the new panel.
                GuestRemindDialog dialog = new GuestRemindDialog();
                dialog.setBecomePushListener(() -> {
                    AppConfig.getInstance().setCommissionType("SALESMAN");
                    updatePushUI("SALESMAN");
                    if (userPresenter != null) {
                        userPresenter.getPusherInfo();
                        coinPresenter.getPushGuestData();
                    }
                });
                dialog.show(getFragmentManager());
                break;
            case R.id.iv_qr_code_layout:
            case R.id.iv_qr_code:
                // Nothing happens until onPushInfoSuccee has delivered a non-empty QR code, so
                // tapping early is silently ignored.
                if(!TextUtils.isEmpty(mQrCode)) {
                    GuestAddWeChatDialog dlg = new GuestAddWeChatDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("qrcode", mQrCode);
                    dlg.setArguments(bundle);
                    dlg.show(getFragmentManager());
                }
                break;
            case R.id.iv_message_point://消息中心
                goTargetFragment(MessageFragment.newInstance());
                break;
            case R.id.iv_setting: //设置
                goTargetFragment(SettingFragment.newInstance(userInfo));
                break;
            case R.id.tv_all_order: //全部订单
                // The int passed to OrderMainFragment selects its tab: 0 all, 1 waiting payment, 2
                // waiting delivery, 3 waiting receipt, matching the badges above.
                goTargetFragment(OrderMainFragment.newInstance(0));
                break;
            case R.id.layout_wait_pay: //待付款
                goTargetFragment(OrderMainFragment.newInstance(1));
                break;
            case R.id.layout_wait_send: //待发货
                goTargetFragment(OrderMainFragment.newInstance(2));
                break;
            case R.id.layout_wait_accept: //待收货
                goTargetFragment(OrderMainFragment.newInstance(3));
                break;
            case R.id.layout_sale: //售后
                goTargetFragment(OrderSaleMainFragment.newInstance());
                break;
            case R.id.layout_finish://我的点评
                goTargetFragment(MyCommentsFragment.newInstance());
                break;
            case R.id.tv_fans_layout: //会员
                goTargetFragment(MyFansFragmentNew.newInstance(mFansCount));
                break;
            // Both balance cells open the same MyServantFragment screen.
            case R.id.tv_rebate_in_layout: //收益
            case R.id.tv_rebate_out_layout:
                goTargetFragment(MyServantFragment.newInstance());
                break;

            case R.id.tv_discounts: //贴身专属管家
                goTargetFragment(MyServantFragment.newInstance());
                break;
            case R.id.layout_discount_title:
                // Unlike the other entries, this one uses start() on this fragment, not the
                // parent's startBrotherFragment.
                start(WebViewFragment.newInstance(C.FANS_EXPLAIN));
                break;
            case R.id.tv_expensive:
                MobclickHelper.getInstance().onPensiveMineCenterClick(_mActivity);
                goTargetFragment(ExpensiveFragment.newInstance());
                break;
            case R.id.tv_coupon: //优惠券
                goTargetFragment(MineCouponFragment.newInstance());
                break;
            case R.id.tv_collage:
                goTargetFragment( MyCollageFragment.newInstance(0,"pt"));
                break;
            case R.id.tv_join_partner:
                GuestBecomePartnerDialog becomePartnerDialog = new GuestBecomePartnerDialog();
                Bundle arguments = new Bundle();
                // A missing growth value is sent to the dialog as 0, so the dialog always receives
                // an int.
                arguments.putInt("growupVal", mGrowupVal != null ? mGrowupVal : 0);
                becomePartnerDialog.setArguments(arguments);
                becomePartnerDialog.show(getFragmentManager());
                break;
            case R.id.tv_author_attention: //作者关注
                goTargetFragment(new MyAttentAuthorFragment());
                break;
            case R.id.tv_article_collection: //文章收藏
                goTargetFragment(new MyArticleCollectFragment());
                break;

            case R.id.tv_marketing_card:
                goTargetFragment(CardBusinessFragment.newInstance());
                break;
            case R.id.tv_shop_collection: //店铺收藏
                goTargetFragment(ShopCollectionFragment.newInstance());
                break;
        }
    }


    /**
     * Both overloads cast the parent to MainFragment, so this fragment must be hosted inside
     * MainFragment, or the cast throws ClassCastException. The compiler picks an overload from the
     * argument's static type.
     */
    private void goTargetFragment(BaseMainFragment fragment) {
        ((MainFragment) getParentFragment()).startBrotherFragment(fragment);
    }

    private void goTargetFragment(BaseFragment fragment) {
        ((MainFragment) getParentFragment()).startBrotherFragment(fragment);
    }

    /**
     * Two independent requests are sent. The order counts feed updateOrderCount, which goes on to
     * the coin-tip and comment-count requests. The groupbuy count goes to its own badge.
     */
    private void getOrderCount() {
        HttpUtil.getInstance().getIndexService().getOrderCount().compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<OrderCountBean>() {
            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(OrderCountBean bean) {
                // Only code 200 updates the badges; any other code, and any error, leaves the
                // previous counts displayed.
                if (bean.getCode() == 200) {
                    updateOrderCount(bean);
                }
            }
        });

        HttpUtil.getInstance().getMallInterface().getCollageCount().compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<ResponseBean<Integer>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBean<Integer> res) {
                if(res.getCode() == 200){
                    // The groupbuy badge is shown only for a positive count; a count of 0 does not
                    // clear an earlier badge.
                    if(res.getData() > 0){
                        pointCollage.show(res.getData());
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Order badges are refreshed on resume and also in onSupportVisible, so a visible resume
        // sends both count requests twice.
        getOrderCount();
    }

    private void updateOrderCount(OrderCountBean bean) {
        pointWaitPay.show(bean.getData().getWaitingPay());
        pointWaitSend.show(bean.getData().getWaitingDelivery());
        pointWaitAccept.show(bean.getData().getWaitingReceive());
        pointSale.show(bean.getData().getRefund());

        // The tip is hidden and the comment badge cleared to 0 before getCoinTips runs, so stale
        // values from an earlier pass are not shown while the request is in flight.
        tvCoinTips.setVisibility(View.GONE);
        pointFinish.show(0);
        getCoinTips();
    }

    private void getCoinTips() {
        // The tip text and the waiting-comment badge exclude each other: a tip with id > 0 shows
        // "评价得惠点" and the comment count is not fetched, while a missing tip, id <= 0, a non-200
        // code or an error hides the tip and calls getWaitCommentNumber.
        HttpUtil.getInstance().getTaipingInterface().getCoinTips(AppConfig.getInstance().getChannel()).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<CoinTipsBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                tvCoinTips.setVisibility(View.GONE);
                getWaitCommentNumber();
            }

            @Override
            public void onNext(CoinTipsBean bean) {
                if (bean.getCode() == 200) {
                    if (bean.getData() != null) {
                        if(bean.getData().getId() > 0){
                            tvCoinTips.setVisibility(View.VISIBLE);
                            tvCoinTips.setText("评价得惠点");
                        }else{
                            tvCoinTips.setVisibility(View.GONE);
                            getWaitCommentNumber();
                        }
                    }else{
                        tvCoinTips.setVisibility(View.GONE);
                        getWaitCommentNumber();
                    }
                }else{
                    tvCoinTips.setVisibility(View.GONE);
                    getWaitCommentNumber();
                }
            }
        });
    }


    private void getWaitCommentNumber(){
        HttpUtil.getInstance().getMallInterface().getWaitCommentNumber().compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<WaitCommentNumberBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                String message = e.getMessage();
            }

            @Override
            public void onNext(WaitCommentNumberBean bean) {
                // On a 200 code the comment badge shows the count; otherwise, or on error, it
                // keeps the 0 set in updateOrderCount.
                if(bean.getCode() == 200){
                    pointFinish.show(bean.getData());
                }
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (userPresenter != null) {
            userPresenter.getCustomerInfo();
            userPresenter.getMessageCount(_mActivity);
            // Pusher info is requested only when a commission type is stored and it is not
            // "CUSTOMER"; an empty or null value counts as no pusher.
            String commissionType = AppConfig.getInstance().getCommissionType();
            if(!TextUtils.isEmpty(commissionType) && !("CUSTOMER".equals(commissionType))){
                userPresenter.getPusherInfo();
            }
            getOrderCount();
        }
        if (coinPresenter != null) {
            coinPresenter.getCoinData();

            String commissionType = AppConfig.getInstance().getCommissionType();
            // Uses the same commission-type gate as above, so push-guest goods are requested only
            // for pusher accounts; the member card request after it runs for all accounts.
            if(!TextUtils.isEmpty(commissionType) && !("CUSTOMER".equals(commissionType))){
                coinPresenter.getPushGuestData();
            }

            coinPresenter.getMemberCarInfo();
        }

        //刷新推荐商品
        if(mMemberGoodsFragment != null){
            mMemberGoodsFragment.refresh();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onCoinSucceed(CoinStatusBean bean) {
        // An empty or null balance is shown as "0.00", and failure writes the same text, so both
        // cells always show something.
        if (!TextUtils.isEmpty(bean.getBalance())) {
            tvRebateIn.setText(bean.getBalance());
        } else {
            tvRebateIn.setText("0.00");
        }

        if (!TextUtils.isEmpty(bean.getPreSettlementBalance())) {
            tvRebateOut.setText(bean.getPreSettlementBalance());
        } else {
            tvRebateOut.setText("0.00");
        }
    }

    @Override
    public void onCoinFailed(String msg) {
        tvRebateIn.setText("0.00");
        tvRebateOut.setText("0.00");
    }

    @Override
    public void onMemberSuccess(int fansNumber) {
        // The count is kept for the fans screen as well as displayed; on failure the text falls
        // back to "0" but mFansCount keeps its last value.
        mFansCount = fansNumber;
        tvFansCount.setText(String.valueOf(fansNumber));
    }

    @Override
    public void onMemberFailed() {
        tvFansCount.setText("0");
    }

    @Override
    public void onPushGuestSuccess(LimitRebateBean bean) {
        List<StoreyGoodsBean> spus = bean.getSpus();
        // The adapter's data is replaced only for a non-empty list; a null or empty list only
        // hides the container, so the adapter keeps its previous items.
        if (spus != null && spus.size() > 0) {
            mPushGuestContainer.setVisibility(View.VISIBLE);
            mAdapter.setNewData(spus);
        } else {
            mPushGuestContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPushGuestFailed() {
        mPushGuestContainer.setVisibility(View.GONE);
    }
}
