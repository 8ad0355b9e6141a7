/*
 * Fills a position-style price block made of a label, the price and a coin view, with an optional
 * layout around the coin view. The builder forwards the employee price and the group and
 * flash-sale fields to an inner LinePriceHelper.Buider. Its current() picks the price, and
 * isActivity() picks the label. init runs after build, needs the price, label and coin views, and
 * otherwise returns without changing anything. Only the price from current() is used, so no
 * discount appears here.
 */
package shop.much.yanwei.price;

import android.view.View;
import android.widget.TextView;

/**
 * 类似：
 * 员工价
 * ￥***.**
 * 省￥*.** / 赚￥*.**
 * 类型的样式方法
 *
 * The price is chosen as in LinePriceHelper and its label reads 活动价 for a group or flash-sale
 * price. Show type 2 puts the saving (the activity saving for an activity price) into the coin
 * view, 3 the earning; a value not above 0 hides the view, or its layout when one is given.
 */
public class PositionCoinPriceHelper {

    private final Buider buider;

    public PositionCoinPriceHelper(Buider buider) {
        this.buider = buider;
    }

    public void init() {
        Buider b = buider;
        if (b.sellingPriceView == null || b.prePositionPriceView == null || b.huiDianView == null) {
            return;
        }
        // True for group type 5 or for a limit state of Advance or Process. No LimitBuyInfo can be
        // set here, so only the state string decides the flash sale.
        boolean activity = b.line.isActivity();
        b.sellingPriceView.setText("￥" + b.line.current()[0]);
        b.prePositionPriceView.setText(activity ? "活动价" : "员工价");
        // showType is an Integer, so null or any value other than 2 takes the earning branch, not
        // only type 3. E.g. type 2 on an activity price with an activity saving of "5" shows
        // "省￥5". On an employee price the employee saving is used instead.
        if (b.showType != null && b.showType == 2) {
            CoinPriceHelper.showAmount(b.huiDianView, true, "省￥",
                    activity ? b.activityEconomizePrice : b.employeeEconomizePrice);
        } else {
            CoinPriceHelper.showAmount(b.huiDianView, true, "赚￥", b.employeeEarnPrice);
        }
        // With a layout, the layout takes the visibility that showAmount chose, and the view is
        // made visible again. The whole layout then appears or disappears as one, so an earning of
        // "0" hides the layout.
        if (b.huiDianLayout != null) {
            b.huiDianLayout.setVisibility(b.huiDianView.getVisibility());
            b.huiDianView.setVisibility(View.VISIBLE);
        }
    }

    public static class Buider {
        private final LinePriceHelper.Buider line = LinePriceHelper.Buider.newInstance();
        private Integer showType;
        private String employeeEconomizePrice;
        private String activityEconomizePrice;
        private String employeeEarnPrice;
        private TextView prePositionPriceView;
        private TextView huiDianView;
        /**
         * Optional; when it is null, the coin view's own visibility is what hides the amount.
         */
        private View huiDianLayout;
        private TextView sellingPriceView;

        public static Buider newInstance() {
            return new Buider();
        }

        public Buider withShowType(Integer showType) {
            this.showType = showType;
            return this;
        }

        /**
         * 售卖价; no view shows it, so it is not kept.
         */
        public Buider withSellingPrice(String price) {
            return this;
        }

        /**
         * 员工价
         */
        public Buider withEmployeePrice(String price) {
            // Becomes the inner builder's selling price, which current() falls back to when no
            // group or flash sale applies.
            line.withSellingPrice(price);
            return this;
        }

        public Buider withEmployeeEconomizePrice(String price) {
            this.employeeEconomizePrice = price;
            return this;
        }

        public Buider withActivityEconomizePrice(String price) {
            this.activityEconomizePrice = price;
            return this;
        }

        public Buider withEmployeeEarnPrice(String price) {
            this.employeeEarnPrice = price;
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

        /**
         * Used for an empty or "Common" group style; any other style uses the header price.
         */
        public Buider withGroupPrice(String groupPrice) {
            line.withGroupPrice(groupPrice);
            return this;
        }

        public Buider withGroupHeaderPrice(String groupHeaderPrice) {
            line.withGroupHeaderPrice(groupHeaderPrice);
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

        public Buider withPrePositionPriceView(TextView view) {
            this.prePositionPriceView = view;
            return this;
        }

        public Buider withHuiDianView(TextView view) {
            this.huiDianView = view;
            return this;
        }

        public Buider withHuiDianLayout(View layout) {
            this.huiDianLayout = layout;
            return this;
        }

        public Buider withSellingPriceView(TextView view) {
            this.sellingPriceView = view;
            return this;
        }

        public PositionCoinPriceHelper build() {
            return new PositionCoinPriceHelper(this);
        }
    }
}
