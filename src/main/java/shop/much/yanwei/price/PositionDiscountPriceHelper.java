/*
 * Fills a position-style price with a discount, made of a label, the price and the discount view.
 * The builder forwards prices, discounts and the group and flash-sale fields to an inner
 * LinePriceHelper.Buider. init, run after build, reads its current() once for both the price and
 * the discount, and reads its isActivity() for the label. If any of the three views is missing,
 * init returns without changing anything.
 */
package shop.much.yanwei.price;

import android.widget.TextView;

/**
 * 类似：
 * 员工价
 * ￥***.** 8.5折
 * 类型的样式方法
 *
 * The price and its discount are chosen as in LinePriceHelper; the label reads 活动价 for a group
 * or flash-sale price.
 */
public class PositionDiscountPriceHelper {

    private final Buider buider;

    public PositionDiscountPriceHelper(Buider buider) {
        this.buider = buider;
    }

    public void init() {
        Buider b = buider;
        if (b.sellingPriceView == null || b.prePositionPriceView == null || b.discountView == null) {
            return;
        }
        // The price and the discount come from the same branch. E.g. group type 5 with style
        // "Common", a group price of "59" and a group discount of "7" shows "￥59" and "7折".
        String[] current = b.line.current();
        b.sellingPriceView.setText("￥" + current[0]);
        // 活动价 applies when the group type is 5 or the flash-sale state is Advance or Process, and
        // 员工价 otherwise. No LimitBuyInfo can be set here, so only the state string counts.
        b.prePositionPriceView.setText(b.line.isActivity() ? "活动价" : "员工价");
        // A hidden discount is passed as null, which showDiscount treats as empty and hides. A
        // discount of 10 or more is hidden as well.
        LinePriceHelper.showDiscount(b.discountView, b.hideDiscount ? null : current[1]);
    }

    public static class Buider {
        /**
         * Holds every price-choice field; this builder itself adds only the hide flag and the
         * views.
         */
        private final LinePriceHelper.Buider line = LinePriceHelper.Buider.newInstance();
        private boolean hideDiscount;
        private TextView discountView;
        private TextView sellingPriceView;
        private TextView prePositionPriceView;

        public static Buider newInstance() {
            return new Buider();
        }

        /**
         * 售卖价; no view shows it, so it is not kept.
         */
        public Buider withRegularPrice(String price) {
            return this;
        }

        /**
         * 员工价
         */
        public Buider withSellingPrice(String price) {
            line.withSellingPrice(price);
            return this;
        }

        public Buider withDiscount(String discount) {
            line.withDiscount(discount);
            return this;
        }

        public Buider withGroupType(Integer groupType) {
            line.withGroupType(groupType);
            return this;
        }

        public Buider withGroupStyle(String groupStyle) {
            line.withGroupStyle(groupStyle);
            return this;
        }

        public Buider withGroupPrice(String groupPrice) {
            line.withGroupPrice(groupPrice);
            return this;
        }

        public Buider withGroupDiscount(String groupDiscount) {
            line.withGroupDiscount(groupDiscount);
            return this;
        }

        public Buider withGroupHeaderPrice(String groupHeaderPrice) {
            line.withGroupHeaderPrice(groupHeaderPrice);
            return this;
        }

        public Buider withGroupHeadDiscount(String groupHeadDiscount) {
            line.withGroupHeadDiscount(groupHeadDiscount);
            return this;
        }

        public Buider withLimitBuyingState(String limitBuyingState) {
            line.withLimitBuyingState(limitBuyingState);
            return this;
        }

        public Buider withLimitBuyingPrice(String limitBuyingPrice) {
            line.withLimitBuyingPrice(limitBuyingPrice);
            return this;
        }

        /**
         * Used only while the state is Advance or Process and the item is not a group.
         */
        public Buider withLimitBuyingDiscount(String limitBuyingDiscount) {
            line.withLimitBuyingDiscount(limitBuyingDiscount);
            return this;
        }

        /**
         * Hides the discount view but keeps the price and the label.
         */
        public Buider withHideDiscount(boolean hideDiscount) {
            this.hideDiscount = hideDiscount;
            return this;
        }

        public Buider withDiscountView(TextView view) {
            this.discountView = view;
            return this;
        }

        public Buider withSellingPriceView(TextView view) {
            this.sellingPriceView = view;
            return this;
        }

        public Buider withPrePositionPriceView(TextView view) {
            this.prePositionPriceView = view;
            return this;
        }

        public PositionDiscountPriceHelper build() {
            return new PositionDiscountPriceHelper(this);
        }
    }
}
