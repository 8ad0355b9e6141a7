/*
 * Shows StoreyGoodsBean cards in the mall_home_goods_1 layout and opens the one tapped. convert
 * loads the picture and sets the title with its overseas flag. It then hands every price,
 * discount, group and limit-buy value, plus four price views, to LinePriceHelper, which decides
 * the price display. The click listener set in the constructor calls openGoods, which navigates
 * with the fragment field. attachFragment can replace that fragment after construction.
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.price.LinePriceHelper;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.TextOverseasView;

/**
 * "Guess you like" goods cards. A tap opens the group-buy page for group type 5, else the goods
 * page, from the attached fragment (nothing happens while none is attached).
 */
public class GoodsLikeAdapter extends BaseQuickAdapter<StoreyGoodsBean, BaseViewHolder> {

    /**
     * Host used for navigation. It may be null, for example when constructed with null, and
     * attachFragment can change it at any time.
     */
    private BaseFragment fragment;

    public GoodsLikeAdapter(BaseFragment fragment) {
        super(R.layout.mall_home_goods_1);
        this.fragment = fragment;
        // The item is looked up by position when the tap happens, so the listener follows any data
        // set after construction.
        setOnItemClickListener((adapter, view, position) -> openGoods(getItem(position)));
    }

    public void attachFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreyGoodsBean item) {
        GlideHelper.loadListPicFitCenter(mContext, item.getMainImagePath(), (ImageView) helper.getView(R.id.iv_goods_pic));
        ((TextOverseasView) helper.getView(R.id.tv_goods_title)).showText(item.getTitle(), item.isOverseas());
        // The card's regular price comes from sellingPrice and its selling price from
        // employeePrice, with employeeDiscount as the discount. The group and limit-buy values
        // pass through unchanged, and build().init() writes the result into the four TextViews.
        LinePriceHelper.Buider.newInstance()
                .withRegularPrice(item.getSellingPrice())
                .withSellingPrice(item.getEmployeePrice())
                .withDiscount(item.getEmployeeDiscount())
                .withGroupType(item.getGroupType())
                .withGroupStyle(item.getGroupStyle())
                .withGroupPrice(item.getGroupPrice())
                .withGroupDiscount(item.getGroupDiscount())
                .withGroupHeaderPrice(item.getGroupHeaderPrice())
                .withGroupHeadDiscount(item.getGroupHeadDiscount())
                .withLimitBuyingState(item.getLimitBuyingState())
                .withLimitBuyingPrice(item.getLimitBuyingPrice())
                .withLimitBuyingDiscount(item.getLimitBuyingDiscount())
                .withLimitBuyInfo(item.getLimitBuyInfo())
                .withDiscountView((TextView) helper.getView(R.id.item_discount_tv))
                .withSellingPriceView((TextView) helper.getView(R.id.tv_goods_price))
                .withRegularPriceView((TextView) helper.getView(R.id.tv_goods_old_price))
                .withPreRegularPriceView((TextView) helper.getView(R.id.regular_symbol))
                .build().init();
    }

    private void openGoods(StoreyGoodsBean item) {
        if (fragment == null) {
            return;
        }
        // A non-empty spuSid takes priority. With spuSid null and sid "A1", the page opens for
        // "A1".
        String sid = TextUtils.isEmpty(item.getSpuSid()) ? item.getSid() : item.getSpuSid();
        // groupType is boxed, so it is null-checked before the int comparison to avoid a
        // NullPointerException. A null type, or any value but 5, opens GoodsDetailMainFragment.
        if (item.getGroupType() != null && item.getGroupType() == 5) {
            fragment.start(CollageDetailFragment.newInstance(sid));
        } else {
            fragment.start(GoodsDetailMainFragment.newInstance(sid));
        }
    }
}
