/*
 * Binds coupon goods into a list whose rows use either a double-column or a single-column layout,
 * chosen for each bean by its item type. Each row shows the image, the title with an overseas
 * marker and a price block. Tapping a row opens the goods detail page.
 */
package shop.much.yanwei.architecture.shop.coupon.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponGoodsBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.price.LinePriceHelper;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.TextOverseasView;

/**
 * 优惠券商品
 */

public class CouponGoodsAdapter extends BaseQuickAdapter<CouponGoodsBean, BaseViewHolder>{

    private static final int SINGLE_COLUMN = 1;
    private static final int DOUBLE_COLUMN = 2;
    private BaseMainFragment fragment;

    public CouponGoodsAdapter(BaseMainFragment fragment) {
        // Starts with no data; items are supplied later through the base adapter's data methods.
        super(null);
        this.fragment=fragment;
        setMultiTypeDelegate(new MultiTypeDelegate<CouponGoodsBean>() {
            @Override
            protected int getItemType(CouponGoodsBean bean) {
                return bean.getItemType();
            }
        });
        // Item type 2 maps to the double-column layout and type 1 to the single-column one; both
        // layouts must contain every view id read in convert, and a bean that returns any other
        // type has no registered layout.
        getMultiTypeDelegate().registerItemType(DOUBLE_COLUMN,R.layout.mall_home_goods_1)
                .registerItemType(SINGLE_COLUMN,R.layout.adapter_goodslist_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponGoodsBean item) {
        GlideHelper.loadListPicFitCenter(mContext,item.getMainImagePath(),
                (ImageView) helper.getView(R.id.iv_goods_pic));
        TextOverseasView tvGoodsTitle = helper.getView(R.id.tv_goods_title);
        tvGoodsTitle.showText(item.getTitle(),item.isOverseas());
        // The bean's selling price fills the struck-through regular slot and the employee price
        // fills the selling slot, so a bean selling at 100 with an employee price of 80 shows 80,
        // with 100 crossed out next to the discount.
        LinePriceHelper.Buider.newInstance()
                .withRegularPrice(item.getSellingPrice())
                .withSellingPrice(item.getEmployeePrice())
                .withDiscount(item.getEmployeeDiscount())
                .withDiscountView((TextView) helper.getView(R.id.item_discount_tv))//显示折扣数，类型为 TextView
                .withSellingPriceView((TextView) helper.getView(R.id.tv_goods_price))//显示销售价格，类型为 TextView
                .withRegularPriceView((TextView) helper.getView(R.id.tv_goods_old_price))//显示划横(删除)线价格，类型为 TextView
                .withPreRegularPriceView((TextView) helper.getView(R.id.regular_symbol))//显示划横(删除)线价格的前缀，类型为 TextView，可省略
                .build().init();
        helper.itemView.setOnClickListener(v -> {
            if(null!=fragment){
                // Pushes the detail page onto the host fragment's stack using the goods sid; with
                // no fragment, the tap does nothing.
                fragment.start(GoodsDetailMainFragment.newInstance(item.getSid()));
            }
        });
    }
}
