/*
 * Inflates the group-buy info layout into the given container, binds its views and fills the
 * price, title, sales count, activity and description views from a detail data bean passed to
 * setCollageInfo. The share-area text depends on the stored data bean, so it shows a default
 * prompt at construction and switches to a header-price prompt once data with group style "Group"
 * arrives. The share button opens GoodShareActivity with content built from that bean, and the
 * share area forwards its clicks to a registered listener. Callers construct the view, call
 * initData and setCollageInfo with the server data, and call ondestory when leaving so the copy
 * popup is dismissed.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.GoodShareActivity;
import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.architecture.goodClassify.base.BaseSubscriber;
import shop.much.yanwei.architecture.goodClassify.bean.YouhuiBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.popup.PopCopy;
import shop.much.yanwei.price.LinePriceHelper;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.widget.YanweiTextView;

public class InfoView{



    private Context mContext;
    private ViewGroup container;
    private View viewRoot;
    /**
     * Detail bean stored by initData; isDataEmpty dereferences it, so initData must run before the
     * coupon card can be clicked.
     */
    GoodsDetailBean entity;
    /**
     * Built on the first successful coupon response with that list and kept, so later responses
     * only re-show the existing dialog.
     */
    QuanDialog quanDialog;

    @BindView(R.id.collage_price)
    TextView collagePrice;
    @BindView(R.id.regular_symbol)
    TextView regularSymbol;
    @BindView(R.id.regular_price)
    TextView regularPrice;
    @BindView(R.id.discount_tv)
    TextView discountTv;
    @BindView(R.id.collage_num)
    TextView collageNum;
    @BindView(R.id.collage_title)
    TextView collageTitle;
    @BindView(R.id.border_label)
    TextView borderLabel;
    @BindView(R.id.free_label)
    TextView tvFree;
    @BindView(R.id.collage_desc)
    TextView collageDesc;
    @BindView(R.id.share_collage_btn)
    ImageView shareBtn;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_employee_goods)
    FrameLayout flShare;
    @BindView(R.id.tv_content)
    YanweiTextView tvContent;
    @BindView(R.id.quan_card)
    View groupQuan;
    @BindView(R.id.quan_xian)
    View quanXian;
    @BindView(R.id.tv_quan_1)
    TextView tvQuan1;
    @BindView(R.id.tv_quan_2)
    TextView tvQuan2;
    @BindView(R.id.tv_quan_3)
    TextView tvQuan3;


    /**
     * Registers the receiver of share-area clicks; while none is set, shareGroup ignores them.
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onShareClick();
    }

    private OnClickListener mOnClickListener;






    /**
     * Created lazily on the first long press of the title, then reused; ondestory dismisses it if
     * it exists.
     */
    private PopCopy mPopCopy;
    /**
     * Set by setCollageInfo and null until then, so groupHeadText and shareCollage check it before
     * use.
     */
    private GoodsDetailBean.DataBean mDataBean;

    /**
     * Passing container as the inflate root attaches the layout to it and returns the container,
     * so the bindings search within the container; binding must precede showShareGroup because
     * that method writes to bound views.
     */
    public InfoView(Context context, ViewGroup container) {
        mContext = context;
        viewRoot = LayoutInflater.from(mContext).inflate(R.layout.collage_info_layout, container);
        ButterKnife.bind(this, viewRoot);
        showShareGroup();
        // Returning true consumes the long press, so no ordinary click follows the copy popup.
        collageTitle.setOnLongClickListener(v -> {
            if (mPopCopy == null) {
                mPopCopy = new PopCopy(mContext);
            }
            mPopCopy.showUp2(collageTitle);
            return true;
        });
    }

    /**
     * Hides the coupon card and its divider line until coupon data says otherwise.
     */
    public void initData(GoodsDetailBean bean){
        entity=bean;
        groupQuan.setVisibility(View.GONE);
        quanXian.setVisibility(View.GONE);
    }

    /**
     * A null bean or an empty list hides the card and line; otherwise a list of one to three
     * coupons fills that many labels in order, e.g. two coupons set tvQuan1 and tvQuan2 and leave
     * tvQuan3 untouched.
     */
    private void initQuan(YouhuiBean bean) {
        if (bean == null || bean.couponList.size() == 0) {
            groupQuan.setVisibility(View.GONE);
            quanXian.setVisibility(View.GONE);
        }else {
            switch (bean.couponList.size()){
                case 1:{
                    tvQuan1.setVisibility(View.VISIBLE);
                    tvQuan1.setText(String.valueOf(bean.couponList.get(0).name));
                    break;
                }
                case 2:{
                    tvQuan1.setVisibility(View.VISIBLE);
                    tvQuan1.setText(String.valueOf(bean.couponList.get(0).name));

                    tvQuan2.setVisibility(View.VISIBLE);
                    tvQuan2.setText(String.valueOf(bean.couponList.get(1).name));
                    break;
                }
                case 3:{
                    tvQuan1.setVisibility(View.VISIBLE);
                    tvQuan1.setText(String.valueOf(bean.couponList.get(0).name));

                    tvQuan2.setVisibility(View.VISIBLE);
                    tvQuan2.setText(String.valueOf(bean.couponList.get(1).name));

                    tvQuan3.setVisibility(View.VISIBLE);
                    tvQuan3.setText(String.valueOf(bean.couponList.get(2).name));
                    break;
                }
            }
        }
    }

    /**
     * The header-price prompt is chosen here only when bl is true, the user identity equals 1 and
     * data is present; groupHeadText then runs last, so a "Group" style overrides either text.
     */
    public void setShareGroup(boolean bl) {
        if (bl && AppConfig.getInstance().getUserIdentity() == 1) {
            flShare.setVisibility(View.VISIBLE);
            if (mDataBean != null)
                tvContent.setText("发给好友 让他" + mDataBean.getGroupHeaderPrice() + "元开团");
        } else {
            flShare.setVisibility(View.VISIBLE);
            tvContent.setText("分享好友，共享超低福利价");
        }
        groupHeadText();
    }

    /**
     * Leaves the current text untouched unless data is present and its group style is exactly
     * "Group"; the empty check first keeps equals off a null style.
     */
    private void groupHeadText() {
        if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getGroupStyle()))
            if (mDataBean.getGroupStyle().equals("Group"))
                tvContent.setText("发给好友 让他" + mDataBean.getGroupHeaderPrice() + "元开团");
    }

    /**
     * At construction mDataBean is still null, so groupHeadText does nothing and the default
     * prompt stays until setCollageInfo.
     */
    private void showShareGroup() {
        flShare.setVisibility(View.VISIBLE);
        tvContent.setText("分享好友，共享超低福利价");
        groupHeadText();
    }

    /**
     * dataBean must not be null, since every line below dereferences it; it is stored first so
     * groupHeadText sees the new style.
     */
    public void setCollageInfo(GoodsDetailBean.DataBean dataBean) {
        mDataBean = dataBean;
        groupHeadText();

        // The bean's selling price feeds the regular (struck) price and its employee price feeds
        // the selling price; the helper receives the group prices, discounts and the four price
        // views, and init writes the computed text into them.
        LinePriceHelper.Buider.newInstance()
                .withRegularPrice(mDataBean.getSellingPrice())
                .withSellingPrice(mDataBean.getEmployeePrice())
                .withDiscount(mDataBean.getEmployeeDiscount())
                .withGroupType(mDataBean.getGroupType())
                .withGroupStyle(mDataBean.getGroupStyle())
                .withGroupPeopleNumber(mDataBean.getGroupPeopleNumber())
                .withGroupPrice(mDataBean.getGroupPrice())
                .withGroupDiscount(mDataBean.getGroupDiscount())
                .withGroupHeaderPrice(mDataBean.getGroupHeaderPrice())
                .withGroupHeadDiscount(mDataBean.getGroupHeadDiscount())
                .withDiscountView(discountTv)
                .withSellingPriceView(collagePrice)
                .withRegularPriceView(regularPrice)
                .withPreRegularPriceView(regularSymbol)
                .build().init();

        // A zero sales count hides the label; 12 sold would show "已拼12件".
        if (mDataBean.getGroupSalesNumber() == 0) {
            collageNum.setVisibility(View.GONE);
        } else {
            collageNum.setVisibility(View.VISIBLE);
            collageNum.setText("已拼" + mDataBean.getGroupSalesNumber() + "件");
        }
        if (!TextUtils.isEmpty(mDataBean.getGroupActivityTitle())) {
            tvActivity.setVisibility(View.VISIBLE);
            tvActivity.setText(mDataBean.getGroupActivityTitle());
        } else {
            tvActivity.setVisibility(View.GONE);
        }

        // Overseas items show the border label over the start of the title; the free-shipping
        // label is hidden on both paths.
        if (mDataBean.isOverseas()) {
            borderLabel.setVisibility(View.VISIBLE);
            tvFree.setVisibility(View.GONE);
            // leading full-width spaces leave room for the overlaid border label
            collageTitle.setText("　　" + mDataBean.getTitle());
        } else {
            tvFree.setVisibility(View.GONE);
            collageTitle.setText(mDataBean.getTitle());
            borderLabel.setVisibility(View.GONE);
        }

        collageDesc.setText(mDataBean.getSubTitle());
    }

    /**
     * Overwrites the text the price helper wrote, prefixing the regular price with the currency
     * symbol from Util.getSymbol; a later setCollageInfo replaces it again.
     */
    public void updatePirce(String sellPrice, String regularPriceText) {
        collagePrice.setText(sellPrice);
        regularPrice.setText(Util.getSymbol() + regularPriceText);
    }

    /**
     * Does nothing before setCollageInfo; the share content is passed as a serializable extra
     * under "goods_post", which GoodShareActivity must read with the same key.
     */
    @OnClick(R.id.share_collage_btn)
    void shareCollage() {
        if (mDataBean != null) {
            ShareContentBean shareContentBean = new ShareBeanWrapper(mDataBean).build();

            Intent intent = new Intent(mContext, GoodShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods_post", shareContentBean);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }

    }

    /**
     * Clicks on the share area reach the listener registered through setOnClickListener.
     */
    @OnClick(R.id.tv_employee_goods)
    void shareGroup() {
        if (mOnClickListener != null)
            mOnClickListener.onShareClick();
    }

    /**
     * Returns at once when the detail bean holds no data; this requires initData to have stored a
     * non-null entity.
     */
    @OnClick(R.id.quan_card)
    void getCard(){
        if (isDataEmpty())
            return;
    }

    private boolean isDataEmpty() {
        return entity.getData() == null;
    }

    /**
     * Requests the coupons for a goods id and shop id; only responses with code 200 are handled, a
     * null list becomes an empty one, and each coupon is marked item type 1 before the dialog is
     * created or re-shown.
     */
    private void coupons(String id, String shopId) {
        HttpUtil.getInstance().getMallInterface()
                .goodsCoupons(id, shopId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<ResponseBean<List<CouponEntity>>>() {
                    @Override
                    public void onNext(ResponseBean<List<CouponEntity>> response) {
                        if (response.getCode() == 200) {
                            List<CouponEntity> coupons = response.getData();
                            if (coupons == null) {
                                coupons = new ArrayList<>();
                            } else {
                                for (int i = 0; i < coupons.size(); i++) {
                                    coupons.get(i).setItemType(1);
                                }
                            }
                            if (quanDialog == null)
                                quanDialog = new QuanDialog(mContext, coupons);
                            // The isShowing check keeps a second response from calling show on a
                            // dialog already on screen.
                            if (!quanDialog.isShowing())
                                quanDialog.show();
                        }
                    }
                });
    }

    /**
     * Only the copy popup is released here; coupon dialog and bindings are left as they are.
     */
    public void ondestory() {
        if (mPopCopy != null) {
            mPopCopy.dismiss();
        }
    }
}
