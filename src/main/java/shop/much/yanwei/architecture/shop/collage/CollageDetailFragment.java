/*
 * Runs a group-buy goods page: three tabs (goods, detail, comments) in a ViewPager driven by a
 * MagicIndicator, a bottom bar with a self-buy button and a group-buy button, and a slide-out
 * navigation panel. initView reads spuSid and type from the arguments and creates the presenter
 * and the specification popup. setDetaiData then hands in the goods data, which fills the bottom
 * bar and the share bean and requests the member list. The buy buttons and joinGroup route through
 * gotoBuy, which either opens the share screen or asks the presenter for specifications.
 * onSpecificationSucceed fills and shows the popup, onPopSku pushes SKU prices to GoodsFragment,
 * and onBuy passes the chosen SKU and the goods data to the presenter.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.umeng.analytics.MobclickAgent;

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

import org.greenrobot.eventbus.EventBus;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.GoodShareActivity;
import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.architecture.article.adapter.ViewPagerAdapter;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.shop.GoodsCommentsFragment;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;
import shop.much.yanwei.architecture.shop.presenter.GoodsPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.CommissionBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.popup.PopupGoodSpecification;
import shop.much.yanwei.util.CustomerUtil;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.YanweiTextView;

public class CollageDetailFragment extends BaseMainFragment implements View.OnClickListener,
        GoodsPresenter.OnGoodsDetailListener,PopupGoodSpecification.OnCallSkuBeanListener  {

    /**
     * Specification code that onSpecificationSucceed matches against the returned SKU list; when
     * it is empty, only the single-SKU shortcut applies.
     */
    private String mSpecificCode;
    /**
     * Goods id read from the arguments in initView; it is passed to the child fragments and to the
     * presenter's member and specification requests.
     */
    private String spuSid;
    @BindView(R.id.title_back)
    YanweiTextView tvBack;
    @BindView(R.id.need_group_num)
    TextView mNeedGroupNum;
    @BindView(shop.much.huachengfei.R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(shop.much.huachengfei.R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.sell_over_layout)
    TextView mSellOverFlow;                            //售罄-布局
    @BindView(R.id.left_sellover_view)
    RelativeLayout mLeftSellOverView;         //左售罄
    @BindView(R.id.right_sellover_view)
    RelativeLayout mRightSellOverView;       //右售罄
    @BindView(R.id.total_sellover_view)
    RelativeLayout mTotalSellOverView;         //全部售罄
    @BindView(R.id.right_btn_layout)
    FrameLayout mBuyGroupLayout;
    @BindView(R.id.left_btn_layout)
    FrameLayout mBuySelfLayout;
    /**
     * Title colours for the tab strip; the selected colour is also the colour of the indicator
     * line.
     */
    @BindColor(R.color.mall_black)
    int tabNormalColor;
    @BindColor(R.color.jia_ge)
    int tabSelectColor;
    @BindView(R.id.buy_self_price)
    TextView mBuySelfPrice;
    @BindView(R.id.buy_group_price)
    TextView mBuyGroupPrice;
    @BindView(R.id.left_sellover_tv)
    TextView mLeftSellOverTV;
    @BindView(R.id.iv_shouqi)
    ImageView ivShouQi;
    @BindView(R.id.iv_daohang)
    ImageView ivDaoHang;
    @BindView(R.id.iv_add_or_del)
    ImageView ivAddOrDel;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.ll_daohang)
    LinearLayout llDaoHang;
    @BindView(R.id.iv_top_share)
    ImageView topShare;
    @BindView(R.id.red_point)
    View mRedPoint;

    /**
     * Pages and titles are added in the same order, so title i labels page i; goCommentTab relies
     * on comments being index 2.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTabTitles = new ArrayList<>();
    /**
     * Created in initViewPager and used without null checks by updatePirce, setMemberView and
     * onDestroy, so those calls need initView to have run.
     */
    private GoodsFragment mGoodsFragment;
    private GoodsCommentsFragment mCommentFragment;
    private CollageDetailPresenter mPresenter;
    private DetailFragment mDetailFragment;

    private PopupGoodSpecification specificationPop;

    /**
     * The SKU currently chosen in the popup, set by onPopSku or onSpecificationSucceed and handed
     * to the presenter in onBuy.
     */
    private GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean;

    /**
     * Goods data from setDetaiData; it stays null until then, and gotoBuy and creatGroup do
     * nothing while it is null.
     */
    public GoodsDetailBean.DataBean mDataBean;
    private boolean isShowSpePopup;//规格弹窗是否处于展开状态
    /**
     * Set to true in setBottomView only when the goods already has a groupBuyingVo and a non-empty
     * lessPeople; nothing in this class sets it back to false.
     */
    private boolean isLessPeoPle = false;
    /**
     * Last isInvitation value given to joinGroup; gotoBuy reads it for goods whose group type is
     * not 5.
     */
    private boolean invitation;

    /**
     * Filled by initShareBean each time goods data arrives and sent by shareGoods.
     */
    private ShareContentBean shareContentBean = new ShareContentBean();

    /**
     * Only spuSid is stored, so initView reads type as its default of 0 unless the caller adds a
     * "type" int to the arguments.
     */
    public static CollageDetailFragment newInstance(String spuSid) {
        Bundle args = new Bundle();
        CollageDetailFragment fragment = new CollageDetailFragment();
        args.putString("spuSid", spuSid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters: the popup header is refreshed first, then the bottom bar and the share bean,
     * and the member request goes out last. A null argument throws in setBottomView.
     */
    public void setDetaiData(GoodsDetailBean.DataBean detaiData) {
        this.mDataBean = detaiData;
        if(specificationPop !=null){
            specificationPop.updateHeader(detaiData);
        }
        setBottomView(detaiData);
        initShareBean(detaiData);
        getMemberData();
    }

    public void setTopShare(boolean show){
        topShare.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTopShareNormalCollage(){
        topShare.setVisibility(View.VISIBLE);
    }


    /**
     * Static, so it is shared by every instance; each initView overwrites it, and shareGoods sends
     * whatever value was written last.
     */
    static int type = 0;
    public static int getType(){
        return type;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The specification popup flag is cleared whenever this fragment stops being visible.
        isShowSpePopup = false;
    }

    @Override
    public void initView() {
        // The presenter must exist before setOnGoodsDetailListener, and spuSid must be read before
        // initViewPager builds the child fragments' arguments.
        mPresenter = new CollageDetailPresenter(this);
        Bundle arguments = getArguments();
        // Needs arguments to be set, as newInstance does; without them getArguments returns null
        // and this line throws.
        spuSid = arguments.getString("spuSid");
        type = arguments.getInt("type",0);
        // This fragment is the popup's OnCallSkuBeanListener, so the popup's onPopSku and onBuy
        // callbacks arrive here. The popup starts in group mode.
        specificationPop = new PopupGoodSpecification(_mActivity,false,this);
        specificationPop.setGroup(true);
        specificationPop.setPopupGravity(Gravity.BOTTOM);
        mPresenter.setOnGoodsDetailListener(this);
        initViewPager();
        showOnlineUnRead();
    }

    private void initViewPager() {

        ivDaoHang.setOnClickListener(this);
        llDaoHang.setOnClickListener(this);
        ivShouQi.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        ivAddOrDel.setOnClickListener(this);
        topShare.setOnClickListener(this);
        tvBack.setOnClickListener(this);

        // Raises the floating navigation and home buttons above the pager content in their
        // parent's drawing order.
        ivDaoHang.bringToFront();
        ivDaoHang.bringToFront();
        llDaoHang.bringToFront();
        ivShouQi.bringToFront();
        ivHome.bringToFront();
        ivAddOrDel.bringToFront();

        // The goods and detail pages share one arguments bundle holding only spuSid.
        Bundle bundle = new Bundle();
        bundle.putString("spuSid", spuSid);
        mGoodsFragment = new GoodsFragment();
        mGoodsFragment.setArguments(bundle);
        // Gives the goods page a reference back to this fragment.
        mGoodsFragment.setCollageDetailFragment(this);
        mDetailFragment = new DetailFragment();
        mDetailFragment.setArguments(bundle);
        mCommentFragment = GoodsCommentsFragment.newInstance(spuSid);
        mTabTitles.add("商品");
        mTabTitles.add("详情");
        mTabTitles.add("评价");
        mFragments.add(mGoodsFragment);
        mFragments.add(mDetailFragment);
        mFragments.add(mCommentFragment);
        // 保证fragment缓存
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // Only type 1 shows the navigation button; otherwise both the button and the panel are
        // INVISIBLE, which still keeps their space in the layout.
        if(type == 1){
            ivDaoHang.setVisibility(View.VISIBLE);
        }else {
            ivDaoHang.setVisibility(View.INVISIBLE);
            llDaoHang.setVisibility(View.INVISIBLE);
        }
        initIndicator();
    }

    /**
     * The navigator builds one coloured title per entry in mTabTitles; tapping a title selects the
     * matching page, and ViewPagerHelper.bind keeps the indicator in step with pager scrolls.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabTitles == null ? 0 : mTabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(
                        context);
                colorTransitionPagerTitleView.setNormalColor(tabNormalColor);
                colorTransitionPagerTitleView.setSelectedColor(tabSelectColor);
                colorTransitionPagerTitleView.setText(mTabTitles.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title's listener jumps to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the underline is as wide as the title text rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(tabSelectColor);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        // 设置适配器
        mViewPager.setAdapter(new ViewPagerAdapter(mFragments, getChildFragmentManager()));
        mViewPager.setCurrentItem(0);

    }

    @Override
    public int getLayout() {
        return R.layout.collage_detail_layout;
    }

    /**
     * Sets the self-buy price, the group-buy label and the sold-out overlays. For example,
     * "Common" style with 3 people gives "3人团，去开团". Another non-empty style with no groupBuyingVo
     * and header price "0" shows "团长免单". With a groupBuyingVo and lessPeople "2" it shows "还差2人拼成"
     * and sets isLessPeoPle. If a groupBuyingVo exists but lessPeople is empty, neither label is
     * changed.
     */
    private void setBottomView(GoodsDetailBean.DataBean detaiData) {
        mBuySelfPrice.setText(Util.getSymbol() + detaiData.getEmployeePrice());
        if(!TextUtils.isEmpty(detaiData.getGroupStyle())){//先根据此条件判断是否是团长拼团
            if(detaiData.getGroupStyle().equals("Common")){
                setTopShareNormalCollage();
                mBuyGroupPrice.setText(Util.getSymbol() + detaiData.getGroupPrice());
                mNeedGroupNum.setText(detaiData.getGroupPeopleNumber() + "人团，去开团");
            }else {
                // A non-Common style posts IsGroupEvent(true) on the default EventBus, but only
                // once the goods page has been created.
                if(mGoodsFragment != null)
                    EventBus.getDefault().post(new IsGroupEvent(true));
                if(detaiData.getGroupBuyingVo() == null){
                    //设置团长标签
                    if(!TextUtils.isEmpty(detaiData.getGroupHeaderPrice())){
                        // The presenter is given the header price only when that price is
                        // non-empty.
                        mPresenter.setGroupHeadPrice(detaiData.getGroupHeaderPrice());
                        if(detaiData.getGroupHeaderPrice().equals("0")){
                            mBuyGroupPrice.setText("团长免单");
                        }else {
                            mBuyGroupPrice.setText("团长仅需" + Util.getSymbol()
                                    + detaiData.getGroupHeaderPrice());
                        }
                    }else {
                        mBuyGroupPrice.setText(Util.getSymbol() + detaiData.getGroupPrice());
                    }
                    mNeedGroupNum.setText(detaiData.getGroupPeopleNumber() + "人团，去开团");
                }else if(!TextUtils.isEmpty(detaiData.getLessPeople())){
                    isLessPeoPle = true;
                    mBuyGroupPrice.setText("还差" +detaiData.getLessPeople()+ "人拼成");
                    mNeedGroupNum.setText("邀请参团");
                }
            }
        }else {
            mBuyGroupPrice.setText(Util.getSymbol() + detaiData.getGroupPrice());
            mNeedGroupNum.setText(detaiData.getGroupPeopleNumber() + "人团，去开团");
        }

        // Self-buy counts as sold out when the state is ITM_OFFLINE or the stock is zero or less;
        // group-buy counts as sold out when the group stock is zero or less.
        boolean selfSOVisible = "ITM_OFFLINE".equals(detaiData.getState()) || detaiData.getInventoryCount() <= 0;
        boolean groupSOVisible = detaiData.getGroupInventory() <= 0;

        // Example: with the original price shown, a self stock of 0 and a group stock of 5, only
        // the left overlay appears. This method only turns overlays on; it never hides them.
        if (detaiData.getGroupDisplayOriginal() == 1) {   //原价组团开启
            mBuySelfLayout.setVisibility(View.VISIBLE);
            if (selfSOVisible && groupSOVisible) {   //全部售罄
                mSellOverFlow.setVisibility(View.VISIBLE);
                mTotalSellOverView.setVisibility(View.VISIBLE);
            } else if (selfSOVisible && !groupSOVisible) {    //自购售罄
                mLeftSellOverView.setVisibility(View.VISIBLE);

            } else if (groupSOVisible && !selfSOVisible) {//组团售罄
                mRightSellOverView.setVisibility(View.VISIBLE);
            }
        } else {
            // Without an original-price option the self-buy button is removed, so only the group
            // sold-out overlay can apply.
            mBuySelfLayout.setVisibility(View.GONE);
            if (groupSOVisible) {//组团售罄
                mRightSellOverView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Forwards the prices to the goods page, so it needs initView to have run first.
     */
    public void updatePirce(String groupPrice, String sellingPrice) {
        mGoodsFragment.updateGoodsPirce(groupPrice, sellingPrice);
    }

    /**
     * A grey background and setClickable(false) stop touches on the group-buy button.
     */
    public void setGroupEndUI() {//拼团结束刷新界面；拼团结束不能购买；
        mBuyGroupLayout.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.can_not_click));
        mBuyGroupLayout.setClickable(false);

    }

    public void getMemberData(){
        // The request is asynchronous; member data is passed on separately through setMemberData.
        mPresenter.getCollageMembers(spuSid);
    }

    public void setMemberData(CollageMemberEntity data){
        mGoodsFragment.setMemberView(data);
    }

    public void showOnlineUnRead(){
        // CustomerUtil drives the unread red dot for the online-service entry.
        CustomerUtil.getInstance().getUnReadView(_mActivity,mRedPoint);
    }

    /**
     * 点击客服
     */
    @OnClick({R.id.iv_online})
    void startCustomerService() {
        // Passes mDataBean as it stands, which is null until setDetaiData has run.
        CustomerUtil.getInstance().openChatGoods(_mActivity,mDataBean,mRedPoint);

    }

    private void checkNeedShare() {
            // Only forwards to goBuyGroup.
            goBuyGroup();
    }

    /**
     * Opens the share screen with the prepared share bean, the static type, isTimes set to true
     * and the times count, and logs the Umeng event "mall_good_share".
     */
    private void shareGoods(int times) {
        Intent intent = new Intent(_mActivity, GoodShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods_post", shareContentBean);
        bundle.putInt("type",getType());
        bundle.putBoolean("isTimes", true);
        bundle.putInt("times",times);
        intent.putExtras(bundle);
        startActivity(intent);
        MobclickAgent.onEvent(_mActivity,"mall_good_share");
    }

    /**
     * "Group" style shares the header price and header discount; any other non-empty style shares
     * the group price and discount; an empty style leaves both fields as they were. wxPriceState
     * is 1 for share type SELLING_PRICE and 2 otherwise.
     */
    private void initShareBean(GoodsDetailBean.DataBean dataBean) {
        if(!TextUtils.isEmpty(dataBean.getGroupStyle())){//先根据此条件判断是否是团长拼团
            if(dataBean.getGroupStyle().equals("Group")){
                shareContentBean.sharePrice = dataBean.getGroupHeaderPrice();
                shareContentBean.discount = dataBean.getGroupHeadDiscount();
            }else {
                shareContentBean.sharePrice = dataBean.getGroupPrice();
                shareContentBean.discount = dataBean.getGroupDiscount();
            }
        }
        // The share title holds only the goods title.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(dataBean.getTitle());
        if (dataBean.isPolicyDefault()) {
            shareContentBean.baoyou = true;
        } else {
            shareContentBean.baoyou = false;
        }
        shareContentBean.regularPrice = dataBean.getSellingPrice();
        shareContentBean.goodsTitle = dataBean.getTitle();
        shareContentBean.goodsSubTitle = dataBean.getSubTitle();
        shareContentBean.spuId = dataBean.getSid();
        shareContentBean.shareImage = dataBean.getMainImagePath();
        shareContentBean.mainimage = dataBean.getMainImagePath();
        if ("SELLING_PRICE".equals(dataBean.getShareType())) {
            shareContentBean.wxPriceState = 1;
        } else {
            shareContentBean.wxPriceState = 2;
        }
        shareContentBean.shareTitle = stringBuilder.toString();
        shareContentBean.spuId = dataBean.getSid();
        shareContentBean.shareGroup = 0;
    }

    /**
     * 购买-原价
     */
    @OnClick(R.id.left_btn_layout)
    void buySelf() {
        // buildTye records the button pressed (1 self-buy, 2 group-buy); the popup is switched out
        // of group mode before specifications are loaded with type 1.
        buildTye = 1;
        specificationPop.setGroup(false);
        gotoBuy(1);
    }

    /**
     * 购买-参团
     */
    @OnClick(R.id.right_btn_layout)
    void buyGroup() {
        // The popup goes back to group mode because buySelf may have turned group mode off.
        buildTye = 2;
        specificationPop.setGroup(true);
        checkNeedShare();
    }

    /**
     * Set by buySelf and buyGroup; in this class it is only written.
     */
    private int buildTye;
    /**
     * Needs mDataBean to be non-null. With an invitation it stores the group id and opens the
     * share screen; for example, need 2 and price "39.9" give "【仅剩2个名额】我39.9元拼到了" plus the title.
     * Otherwise it sets the presenter's group id, puts the popup in build type 3 and loads
     * specifications with type 3.
     */
    public void joinGroup(String groupBuyingSid,boolean isInvitation,int need) {
        // Stored before branching so that gotoBuy sees the current value; a direct purchase passes
        // false here, so gotoBuy loads specifications.
        invitation = isInvitation;
        if (isInvitation) {
            mDataBean.setGroupBuyingSid(groupBuyingSid);
            String groupPrice = mDataBean.getGroupPrice();
            String mallTitle = mDataBean.getTitle();
            ShareContentBean shareContentBean = new ShareBeanWrapper(mDataBean, "【仅剩" + need + "个名额】我" + groupPrice + "元拼到了" + mallTitle, isLessPeoPle).build();
            Intent intent = new Intent(_mActivity, GoodShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods_post", shareContentBean);
            bundle.putBoolean("isCollage", true);
            intent.putExtras(bundle);
            startActivity(intent);

        } else {//直接购买
                mPresenter.setGroupId(groupBuyingSid);
                specificationPop.setGroup(true);
                specificationPop.setBuildTye(3);
                specificationPop.updateHeader(mDataBean);
                gotoBuy(3);
        }
    }

    /**
     * Shares only when the group is short of people, the data is loaded, the group type is 5 and
     * the sid is non-empty. Every other case opens the purchase flow with type 2 through gotoBuy.
     */
    private void goBuyGroup() {
        if (isLessPeoPle) {
            //拼团组团
            if (mDataBean != null) {
                if (mDataBean.getGroupType() == 5) {
                    if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getSid())) {
                        // isLessPeoPle is set only when getGroupBuyingVo() returned non-null, so
                        // this branch uses that group's sid for the share.
                        mDataBean.setGroupBuyingSid(mDataBean.getGroupBuyingVo().getSid());
                        String needPeople = mDataBean.getLessPeople();
                        String price = mDataBean.getGroupPrice();
                        String str = mDataBean.getTitle();
                        ShareContentBean shareContentBean = new ShareBeanWrapper(mDataBean, "【仅剩" + needPeople + "个名额】我" + price + "元拼到了" + str, isLessPeoPle).build();
                        Intent intent = new Intent(_mActivity, GoodShareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("goods_post", shareContentBean);
                        bundle.putBoolean("isCollage", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    gotoBuy(2);
                }
            } else {
                gotoBuy(2);
            }
        } else {
            gotoBuy(2);
        }
    }

    //点击去开团，调生成团
    public void creatGroup(){
        // Without goods data no group is requested.
        if(mDataBean != null){
            mPresenter.createGroup(mDataBean.getSid());
        }
    }

    public void goCommentTab(){
        // Index 2 is the comments page, following the order used in initViewPager.
        mViewPager.setCurrentItem(2);
    }

    //团长分享开团后回调
    public void setGroupBuyId(String groupBuyingSid) {
        // An empty group id does nothing. "Group" style builds an invite title from the user's
        // name, or the nickname when the name is "" or "null", with double quotes removed. Other
        // styles show one fewer slot than the group size; for example, a 3-person group gives
        // "【仅剩2个名额】".
        if(mDataBean != null && !TextUtils.isEmpty(groupBuyingSid)){
            mDataBean.setGroupBuyingSid(groupBuyingSid);
            ShareContentBean shareContentBean;
            if(mDataBean.getGroupStyle().equals("Group")){
                StringBuilder shareTitle = new StringBuilder();
                String name = AppConfig.getInstance().getName();
                shareTitle.append(((name.equals("") || name.equals("null")) ? AppConfig.getInstance().getNickName() : name).replace("\"", "") + "邀你当团长，");
                shareTitle.append(mDataBean.getGroupHeaderPrice());
                shareTitle.append("元拿下" + mDataBean.getTitle());
                shareContentBean = new ShareBeanWrapper(mDataBean,shareTitle.toString()).build();
            }else {
                int need = mDataBean.getGroupPeopleNumber() - 1;
                String price = mDataBean.getGroupPrice();
                String str = mDataBean.getTitle();
                shareContentBean = new ShareBeanWrapper(mDataBean, "【仅剩" + need + "个名额】我" + price + "元拼到了" + str, isLessPeoPle).build();
            }
            Intent intent = new Intent(_mActivity, GoodShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods_post", shareContentBean);
            bundle.putBoolean("isCollage", true);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * The parameter hides the static field type. Group type 5 always loads specifications. Other
     * types open a plain share when invitation is set and load specifications otherwise.
     */
    private void gotoBuy(int type) {
        if (mDataBean == null) return;
        if (mDataBean.getGroupType() == 5) {
            // The popup flag is set before the request so that the popup counts as open while the
            // specifications load.
            isShowSpePopup = true;
            mPresenter.getGoodsSpecificationBySid(spuSid,type);
        } else {
            if (mDataBean != null) {
                if (invitation) {
                    ShareContentBean shareContentBean = new ShareBeanWrapper(mDataBean).build();
                    Intent intent = new Intent(_mActivity, GoodShareActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goods_post", shareContentBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    isShowSpePopup = true;
                    mPresenter.getGoodsSpecificationBySid(spuSid,type);
                }

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any video player, so playback does not continue after the page is left.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        // The goods page is told about the destroy before the base class runs its own teardown.
        mGoodsFragment.onDestroyed();
        super.onDestroy();
    }

    /**
     * The panel slides in from its own width to 0 over 500 ms. Collapsing slides it back out and
     * shows the navigation icon again when the animation ends or is cancelled. The share icon
     * opens a header invite for "Group" style, requests a new group for any other non-empty style,
     * and does nothing for an empty style.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_daohang) {
            ivDaoHang.setVisibility(View.GONE);
            llDaoHang.setVisibility(View.VISIBLE);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(llDaoHang, "translationX", llDaoHang.getWidth(), 0);
            translationX.setDuration(500);
            translationX.start();
        }else if (id == R.id.iv_shouqi) {
            // The panel stays visible and is only moved off-screen; the listener only brings the
            // icon back.
            ObjectAnimator translationX = ObjectAnimator.ofFloat(llDaoHang, "translationX", 0, llDaoHang.getWidth());
            translationX.setDuration(500);
            translationX.start();
            translationX.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    ivDaoHang.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ivDaoHang.setVisibility(View.VISIBLE);
                }
            });
        }else if (id == R.id.iv_top_share) {
            if (mDataBean != null) {
                if(!TextUtils.isEmpty(mDataBean.getGroupStyle())) {
                    if (mDataBean.getGroupStyle().equals("Group")) {
                        StringBuilder shareTitle = new StringBuilder();
                        String name = AppConfig.getInstance().getName();
                        shareTitle.append(((name.equals("") || name.equals("null")) ? AppConfig.getInstance().getNickName() : name).replace("\"", "") + "邀你当团长，");
                        shareTitle.append(mDataBean.getGroupHeaderPrice());
                        shareTitle.append("元拿下" + mDataBean.getTitle());
                        ShareContentBean shareContentBean = new ShareBeanWrapper(mDataBean, shareTitle.toString()).build();
                        Intent intent = new Intent(_mActivity, GoodShareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("goods_post", shareContentBean);
                        // isHeadGroup marks this share as a group-header invite, unlike the
                        // isCollage flag used by the other group shares.
                        bundle.putBoolean("isHeadGroup", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        creatGroup();
                    }
                }
            }
        }else if(id == R.id.title_back){
            pop();
        }
    }

    /**
     * These listener callbacks and the ones that follow have empty bodies, so this page ignores
     * address, commission, delivery, freight, buy-status, detail, cart and coupon results.
     */
    @Override
    public void onAddressEmpty() {

    }

    @Override
    public void onAddressSuccess(List<AddressBean> addressList) {

    }

    @Override
    public void onCommissionSuccess(CommissionBean commissionBean) {

    }

    @Override
    public void onAreaSupportDeliver(int areaCode, String msg) {

    }

    @Override
    public void onFreightSuccess(String freight) {

    }

    @Override
    public void onBuyBtnStatus(boolean status, String msg) {

    }

    @Override
    public void onGoodsDetailSucceed(GoodsDetailBean.DataBean data) {

    }

    @Override
    public void onGoodsDetailFailed(String msg) {

    }

    /**
     * With a specification code set, the matching SKU is selected and its prices pushed. Without
     * one, a single SKU is selected automatically with count max(minCount, 1); for example,
     * minCount 3 gives 3 and minCount 0 gives 1. The popup is shown in every case.
     */
    @Override
    public void onSpecificationSucceed(GoodsDetailSpecificationBean data) {
        dismissDialogLoading();

        if (!TextUtils.isEmpty(mSpecificCode)) {
            specificationPop.updateSpecification(mSpecificCode, data);
            if (data.getData() != null && data.getData().getItemSkuList().size() > 0) {
                for (int i = 0; i < data.getData().getItemSkuList().size(); i++) {
                    if (mSpecificCode.equals(data.getData().getItemSkuList().get(i).getSpecificCode())) {
                        skuBean = data.getData().getItemSkuList().get(i);
                        specificationPop.updateSku(skuBean);
                        onPopSku(data.getData().getItemSkuList().get(i));
                        break;
                    }
                }
            }
        } else {
            // This path calls getData() without a null check, unlike the branch above.
            if (data.getData().getItemSkuList().size() == 1) {
                skuBean = data.getData().getItemSkuList().get(0);
                int minNum = skuBean.getMinCount() > 1 ? skuBean.getMinCount() : 1;
                skuBean.setGoodsCount(minNum);
                specificationPop.updateSku(skuBean);
                onPopSku(skuBean);
            }
            specificationPop.updateSpecification(data);
        }
        specificationPop.showPopupWindow();
    }

    @Override
    public void onSpecificationFailed(String msg) {
        // The message is shown as a bottom toast and the loading dialog is closed.
        ToastUtil.showBottom(msg);
        dismissDialogLoading();
    }

    @Override
    public void onAddShopCar() {

    }

    @Override
    public void loadCoupon(List<CouponBean> addressList) {

    }

    @Override
    public void onPopSku(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean) {
        // Keeps the popup's choice so that onBuy can pass it on, and updates the goods page
        // prices.
        this.skuBean = skuBean;
        updatePirce(skuBean.getGroupPrice(), skuBean.getSellingPrice());
    }

    @Override
    public void onBuy() {
        // The presenter receives the selected SKU together with the goods data before the popup
        // closes.
        mPresenter.setSkuData(skuBean,mDataBean);
        specificationPop.dismiss();
        dismissDialogLoading();
    }

    private void getSkuData(CollageDetailEntity.DataBean data) {

    }
}
