/*
 * Binds an image-text storey item. After the base binding it colours the price text, sends logo
 * taps to StoreyAdapter, and sets the image ratio that StoreyAdapter computes. It then picks a
 * price helper by imagePriceStyle: styles 1 to 4 each have their own helper, and a null style uses
 * the discount helper with the discount hidden. Once the image has a measured size, it loads the
 * logo at 1080p and moves a marker view to coordinates scaled from the item's own width and height
 * to the image's on-screen size.
 */
package shop.much.yanwei.architecture.mall.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;
import shop.much.yanwei.price.PositionCoinPriceHelper;
import shop.much.yanwei.price.PositionDiscountPriceHelper;
import shop.much.yanwei.price.PositionLinePriceHelper;
import shop.much.yanwei.util.ClickProxy;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.RatioRoundImageView;

/**
 * 楼层图文组件适配器
 */
class StoreyImageTextAdapter extends ImageTextAdapter {
    /**
     * Owning adapter, used for both click handling and the image ratio, so it must be non-null
     * before any item is bound.
     */
    final StoreyAdapter storeyAdapter;

    StoreyImageTextAdapter(StoreyAdapter storeyAdapter, int layoutResId) {
        super(layoutResId);
        this.storeyAdapter = storeyAdapter;
    }

    @Override
    protected void convert(BaseViewHolder holder, final StoreyImgTxtBean item) {
        super.convert(holder, item);
        ImageView logoImg = holder.getView(R.id.item_position_bg);
        View discountView = holder.getView(R.id.position_discount);
        View economLayout = holder.getView(R.id.position_econom_tv);
        View earnLayout = holder.getView(R.id.position_earn_view);
        View normalPrice = holder.getView(R.id.position_staff_view);

        //价格文字颜色
        if (!TextUtils.isEmpty(item.getColor())) {
            // Skipped when the colour is null or empty, which leaves the layout's own price
            // colour. Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB".
            int color = Color.parseColor(item.getColor());
            holder.setTextColor(R.id.position_price,color);
        }

        // ClickProxy wraps the handler, and the bound item is captured so the storey adapter
        // receives this exact bean.
        logoImg.setOnClickListener(new ClickProxy(v -> {
            storeyAdapter.handleClickEvent(item);
        }));

        // 设置宽高比例
        if (logoImg instanceof RatioRoundImageView) {
            ((RatioRoundImageView) logoImg).setRatio(storeyAdapter.getImageRatio(item));
        }

        // Kept as an Integer and checked for null first, because comparing it to an int literal
        // unboxes it and would throw NullPointerException on null.
        Integer imagePriceStyle = item.getImagePriceStyle();
        if(imagePriceStyle!=null){
            // Style 1 is the line-price layout. The item's selling price is passed as the regular
            // price and the employee price as the selling price, and the normal-price layout is
            // shown.
            if(imagePriceStyle==1){
                normalPrice.setVisibility(View.VISIBLE);
                PositionLinePriceHelper
                        .Buider
                        .newInstance()
                        .withRegularPrice(item.getSellingPrice())
                        .withSellingPrice(item.getEmployeePrice())
                        .withGroupType(item.getGroupType())
                        .withGroupStyle(item.getGroupStyle())
                        .withGroupPrice(item.getGroupPrice())
                        .withGroupHeaderPrice(item.getGroupHeaderPrice())
                        .withLimitBuyingState(item.getLimitBuyingState())
                        .withLimitBuyingPrice(item.getLimitBuyingPrice())
                        .withNormalPriceView(holder.getView(R.id.position_normal_price))
                        .withSellingPriceView(holder.getView(R.id.position_price))
                        .withPrePositionPriceView(holder.getView(R.id.pre_position_price))
                        .withPrePositionNormalView(holder.getView(R.id.pre_position_normal_price))
                    .withNormalPriceLayout(holder.getView(R.id.position_staff_view))
                    .build()
                    .init();
            }else if(imagePriceStyle==2){
                // Style 2 shows the economise block. showType 2 goes to the coin helper, which
                // also receives the activity economise price, and the helper writes into
                // position_econom_tv.
                economLayout.setVisibility(View.VISIBLE);
                PositionCoinPriceHelper
                        .Buider
                        .newInstance()
                        .withShowType(imagePriceStyle)
                        .withSellingPrice(item.getSellingPrice())
                        .withEmployeePrice(item.getEmployeePrice())
                        .withEmployeeEconomizePrice(item.getEmployeeEconomizePrice())
                        .withActivityEconomizePrice(item.getActivityEconomizePrice())
                        .withEmployeeEarnPrice(item.getEmployeeEarnPrice())
                        .withGroupType(item.getGroupType())
                        .withGroupStyle(item.getGroupStyle())
                        .withGroupPrice(item.getGroupPrice())
                        .withGroupHeaderPrice(item.getGroupHeaderPrice())
                        .withLimitBuyingState(item.getLimitBuyingState())
                        .withLimitBuyingPrice(item.getLimitBuyingPrice())
                        .withPrePositionPriceView(holder.getView(R.id.pre_position_price))
                        .withHuiDianView(holder.getView(R.id.position_econom_tv))
                        .withSellingPriceView(holder.getView(R.id.position_price))
                        .build()
                        .init();
            }else if(imagePriceStyle==3){
                // Style 3 shows the earn block. It uses the same coin helper with showType 3 and
                // no activity economise price, and hands over both the earn text view and its
                // surrounding layout.
                earnLayout.setVisibility(View.VISIBLE);
                PositionCoinPriceHelper
                        .Buider
                        .newInstance()
                        .withShowType(imagePriceStyle)
                        .withSellingPrice(item.getSellingPrice())
                        .withEmployeePrice(item.getEmployeePrice())
                        .withEmployeeEconomizePrice(item.getEmployeeEconomizePrice())
                        .withEmployeeEarnPrice(item.getEmployeeEarnPrice())
                        .withGroupType(item.getGroupType())
                        .withGroupStyle(item.getGroupStyle())
                        .withGroupPrice(item.getGroupPrice())
                        .withGroupHeaderPrice(item.getGroupHeaderPrice())
                        .withLimitBuyingState(item.getLimitBuyingState())
                        .withLimitBuyingPrice(item.getLimitBuyingPrice())
                        .withPrePositionPriceView(holder.getView(R.id.pre_position_price))
                        .withHuiDianView(holder.getView(R.id.position_earn_tv))
                        .withHuiDianLayout(holder.getView(R.id.position_earn_view))
                        .withSellingPriceView(holder.getView(R.id.position_price))
                        .build()
                        .init();
            }else if(imagePriceStyle==4){
                // Style 4 shows the discount view, with employee, group, group-head and
                // limit-buying discounts. A non-null style outside 1 to 4 matches no branch, so no
                // price helper runs and no price block is made visible.
                discountView.setVisibility(View.VISIBLE);
                PositionDiscountPriceHelper
                        .Buider
                        .newInstance()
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
                        .withDiscountView(holder.getView(R.id.position_discount))
                        .withSellingPriceView(holder.getView(R.id.position_price))
                        .withPrePositionPriceView(holder.getView(R.id.pre_position_price))
                        .build()
                        .init();
            }
        }else{
            // With no style given, the same discount helper runs with hideDiscount set, and this
            // branch does not make the discount view visible.
            PositionDiscountPriceHelper
                    .Buider
                    .newInstance()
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
                    .withHideDiscount(true)
                    .withDiscountView(holder.getView(R.id.position_discount))
                    .withSellingPriceView(holder.getView(R.id.position_price))
                    .withPrePositionPriceView(holder.getView(R.id.pre_position_price))
                    .build()
                    .init();
        }


        // Posted so it runs after layout, when logoImg.getWidth() and getHeight() hold measured
        // sizes rather than 0.
        logoImg.post(() -> {
            GlideHelper.load1080p(mContext, item.getLogoPath(), logoImg);

            float x;
            float y;
            // Marker coordinates arrive as strings. A null or non-numeric value returns from the
            // runnable after the image load has started, so the marker is not moved or shown.
            try {
                x = Float.valueOf(item.getPositionX());
                y = Float.valueOf(item.getPositionY());
            } catch (NumberFormatException | NullPointerException e) {
                return;
            }
            View itemPositionView =  holder.getView(R.id.item_position_view);
            // The point is scaled from the item's coordinate space to the image's on-screen
            // pixels. For example, x=300 on an item width of 750 with an image 375 px wide gives
            // (300/750)*375 = 150 px.
            float scaleX = (x / item.getWidth()) * logoImg.getWidth();
            float scaleY = (y / item.getHeight()) * logoImg.getHeight();

            // The coordinates are set before the view is made visible.
            itemPositionView.setX(scaleX);
            itemPositionView.setY(scaleY);
            itemPositionView.setVisibility(View.VISIBLE);
        });


    }


}
