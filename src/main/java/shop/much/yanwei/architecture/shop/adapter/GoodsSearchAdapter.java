/*
 * Binds goods search results into rows. Each row shows an image, a title with an optional
 * cross-border label, a price line built by LinePriceHelper from regular, employee, group and
 * limit-buying prices, and a group or limit tag from GroupLimitLabelHelper. The adapter is its own
 * item-click listener: a tap opens a detail fragment through the host BaseFragment, chosen by the
 * item's group type.
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.adapter.holder.GoodsSearchViewHolder;
import shop.much.yanwei.architecture.shop.bean.GoodsContentBean;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.price.GroupLimitLabelHelper;
import shop.much.yanwei.price.LinePriceHelper;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.TextLabelView;

public class GoodsSearchAdapter extends BaseQuickAdapter<GoodsContentBean, GoodsSearchViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The host fragment supplies the activity for image loading and pushes the detail fragments on
     * click.
     */
    private BaseFragment context;

    public GoodsSearchAdapter(BaseFragment context, @Nullable List<GoodsContentBean> data) {
        super(R.layout.item_goods_search_layout, data);
        this.context = context;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(GoodsSearchViewHolder helper, GoodsContentBean item) {
        ((ImageView) helper.getView(R.id.iv_goods)).setScaleType(ImageView.ScaleType.CENTER);
        GlideHelper.loadMallPic(context.getActivity(), item.getMainImagePath(), (ImageView) helper.itemView.findViewById(R.id.iv_goods));

        TextLabelView tvTitle = helper.itemView.findViewById(R.id.tv_goods_title);
        // Labels are removed before adding the cross-border one because recycled rows would
        // otherwise keep an earlier item's label.
        tvTitle.removeLabel();
        if (item.isOverseas()) {
            tvTitle.addOverseasLable();
        }
        tvTitle.showText(item.getTitle());

        LinePriceHelper.Buider.newInstance()
                .withRegularPrice(item.getSellingPrice())//市场价
                .withSellingPrice(item.getEmployeePrice())//售价
                .withDiscount(item.getEmployeeDiscount())//员工折扣率
                .withGroupType(item.getGroupType())//团购类型
                .withGroupStyle(item.getGroupStyle())//团购样式
                .withGroupPeopleNumber(item.getGroupPeopleNumber())//活动人数
                .withGroupPrice(item.getGroupPrice())//团购价格
                .withGroupDiscount(item.getGroupDiscount())
                .withGroupHeaderPrice(item.getGroupHeaderPrice())//开团优惠价格
                .withGroupHeadDiscount(item.getGroupHeadDiscount())//开团优惠折扣
                .withLimitBuyingState(item.getLimitBuyingState())//是否处于限时购
                .withLimitBuyingPrice(item.getLimitBuyingPrice())//限时购价格
                .withLimitBuyingDiscount(item.getLimitBuyingDiscount())//限时购折扣
                .withLimitBuyInfo(item.getLimitBuyInfo())
                .withDiscountView((TextView) helper.getView(R.id.tv_item_discount))//折扣率的view
                .withSellingPriceView((TextView) helper.getView(R.id.tv_goods_sale_price))//售价的view
                .withRegularPriceView((TextView) helper.getView(R.id.tv_goods_price))//划线的市场价的view
                .withPreRegularPriceView((TextView) helper.getView(R.id.regular_symbol))//市场价的前缀￥
                .build()
                .init();

        // The tag view's content depends on group size, group type, limit-buying state and limit
        // info together, so all four are passed on every bind.
        GroupLimitLabelHelper.Buider.newInstance()
                .withGroupPeopleNumber(item.getGroupPeopleNumber())//参团人数
                .withGroupType(item.getGroupType())//团购方式
                .withLimitBuyingState(item.getLimitBuyingState())//是否处于限时购
                .withLimitBuyInfo(item.getLimitBuyInfo())//限制购买数量
                .withLabelView((TextView) helper.getView(R.id.group_limit_marker))//标签显示的view
                .build()
                .init();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Group type 5 opens CollageDetailFragment; null or any other value opens
        // GoodsDetailMainFragment. The null check comes first because comparing the boxed value
        // with 5 unboxes it, and a null would throw NullPointerException.
        GoodsContentBean model = (GoodsContentBean) adapter.getData().get(position);
        if (model.getGroupType()!=null&&model.getGroupType() == 5) {
            context.start(CollageDetailFragment.newInstance(model.getSid()));
        } else {
            context.start(GoodsDetailMainFragment.newInstance(model.getSid()));
        }
    }
}
