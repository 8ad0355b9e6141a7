/*
 * Lists member goods; each row shows an image, a title, employee or promotional pricing with
 * savings and earnings, and a group or limit-buy label. Tapping a row opens the goods detail for
 * its spu sid on the fragment passed to the constructor. Tapping the invite button builds share
 * content. For group type 5 goods whose style is not "Group", it first asks the server to create a
 * group so the share can carry the returned id. Every path then ends in share(), which shows the
 * discount share dialog.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.mine.ShareGoodsWrapper;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.dialog.distribution.ShareDiscountDialogFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.price.CoinPriceHelper;
import shop.much.yanwei.price.GroupLimitLabelHelper;
import shop.much.yanwei.util.image.GlideHelper;

public class MemberGoodsAdapter extends BaseQuickAdapter<StoreyGoodsBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Fragment on which the detail screen is started; it is used on every row tap.
     */
    private BaseFragment fragment;

    public MemberGoodsAdapter(BaseFragment f) {
        super(R.layout.item_member_goods_layout);
        this.fragment = f;
        // The adapter is its own item-click listener, so every row tap arrives at onItemClick
        // below.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreyGoodsBean item) {
        GlideHelper.load360p(mContext, item.getMainImagePath(),
                ((ImageView) helper.itemView.findViewById(R.id.iv_goods)));
        // Overseas goods show the cross_label view and get leading full-width spaces in the title,
        // leaving room at its start while the label is visible.
        if (item.isOverseas()) {
            helper.setVisible(R.id.cross_label, true);
            helper.setText(R.id.goods_title, "　　 " + item.getSpuName());
        } else {
            helper.getView(R.id.cross_label).setVisibility(View.GONE);
            helper.setText(R.id.goods_title, item.getSpuName());
        }
        // CoinPriceHelper receives the selling price as the regular price and the employee price
        // as the selling price, with the discount view hidden. The group and limit-buy fields are
        // passed in together with the four price text views.
        CoinPriceHelper.Buider.newInstance()
                .withShowType(4)
                .withRegularPrice(item.getSellingPrice())
                .withSellingPrice(item.getEmployeePrice())
                .withDiscount(item.getEmployeeDiscount())
                .withEmployeeEconomizePrice(item.getEmployeeEconomizePrice())
                .withEmployeeEarnPrice(item.getEmployeeEarnPrice())
                .withGroupType(item.getGroupType())
                .withGroupStyle(item.getGroupStyle())
                .withGroupPeopleNumber(item.getGroupPeopleNumber())
                .withGroupPrice(item.getGroupPrice())
                .withGroupDiscount(item.getGroupDiscount())
                .withGroupHeaderPrice(item.getGroupHeaderPrice())
                .withGroupHeadDiscount(item.getGroupHeadDiscount())
                .withLimitBuyingState(item.getLimitBuyingState())
                .withLimitBuyingPrice(item.getLimitBuyingPrice())
                .withLimitBuyingDiscount(item.getLimitBuyingDiscount())
                .withLimitBuyInfo(item.getLimitBuyInfo())
                .withEconomizeView(((TextView) helper.getView(R.id.econ_price_tv)))
                .withEarnPriceView(((TextView) helper.getView(R.id.earn_price_tv)))
                .withDiscountView(((TextView) helper.getView(R.id.goods_discount)))
                .withSellingPriceView(((TextView) helper.getView(R.id.goods_price)))
                .withHideDiscount(true)
                .build()
                .init();
        // Group type 5 or any limit-buy info switches both prefixes to activity wording; otherwise
        // employee wording is used. The null check stops the unboxing of getGroupType from
        // throwing.
        if ((item.getGroupType() != null && item.getGroupType() == 5) || item.getLimitBuyInfo() != null) {
            helper.setText(R.id.price_pre, "活动价");
            helper.setText(R.id.line_price_pre, "非活动价");
        } else {
            helper.setText(R.id.price_pre, "员工价");
            helper.setText(R.id.line_price_pre, "非员工价");
        }
        // The line price always shows the plain selling price with a yuan sign, whichever prefix
        // pair was chosen above.
        helper.setText(R.id.line_price_tv, "￥" + item.getSellingPrice());
        GroupLimitLabelHelper.Buider.newInstance()
                .withGroupPeopleNumber(item.getGroupPeopleNumber())
                .withGroupType(item.getGroupType())
                .withLimitBuyingState(item.getLimitBuyingState())
                .withLabelView(((TextView) helper.getView(R.id.group_limit_marker)))
                .build()
                .init();
        helper.setOnClickListener(shop.much.huachengfei.R.id.tv_invite, view -> showShareDialog(item));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position past the end of the data skips the tap instead of throwing.
        if (position < adapter.getData().size()) {
            StoreyGoodsBean item = ((StoreyGoodsBean) adapter.getData().get(position));
            fragment.start(GoodsDetailMainFragment.newInstance(item.getSpuSid()));
        }
    }

    private void showShareDialog(StoreyGoodsBean item) {
        ShareContentBean shareContentBean = new ShareGoodsWrapper(item).build();
        // Only group type 5 goods whose style is not "Group" need the createGroup request; every
        // other case shares at once with the content as built.
        if (item.getGroupType() != null && item.getGroupType() == 5) {
            if (!"Group".equals(item.getGroupStyle())) {
                HttpUtil.getInstance().getApiService().createGroup(item.getSpuSid())
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new Subscriber<ResponseBean<String>>() {
                            @Override
                            public void onCompleted() {
                            }

                            // A failed request still shares, marked with share group 1 and no
                            // group id.
                            @Override
                            public void onError(Throwable e) {
                                shareContentBean.setShareGroup(1);
                                share(shareContentBean, item);
                            }

                            @Override
                            public void onNext(ResponseBean<String> bean) {
                                // A non-null id from the server attaches that group id and marks
                                // the share as group 2. A null id falls back to 1, as on error.
                                if(bean.getData()!= null){
                                    shareContentBean.setGroupId(bean.getData());
                                    shareContentBean.setShareGroup(2);
                                }else{
                                    shareContentBean.setShareGroup(1);
                                }
                                share(shareContentBean,item);
                            }
                        });
            } else {
                share(shareContentBean, item);
            }
        } else {
            share(shareContentBean, item);
        }
    }

    private void share(ShareContentBean shareBean,StoreyGoodsBean goods){
        // A null or empty commission is replaced with "0" on the goods bean itself, so the dialog
        // always gets a value. The context is cast to FragmentActivity to reach its fragment
        // manager.
        if(TextUtils.isEmpty(goods.getMaxCommissionPrice())){
            goods.setMaxCommissionPrice("0");
        }
        ShareDiscountDialogFragment.newInstance(shareBean, goods.getMaxCommissionPrice())
                .show(((FragmentActivity) mContext).getSupportFragmentManager());
    }
}
