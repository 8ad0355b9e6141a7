/*
 * Fills a price line with one coin-style extra. The builder forwards the price, discount, group
 * and flash-sale fields into an inner LinePriceHelper.Buider and keeps its own show type, saving,
 * earning and four views. build wraps the builder, and init reads it once to set the views. The
 * shown price and its discount come from the inner builder's current(), and showAmount is shared
 * with PositionCoinPriceHelper. Nothing is drawn unless all four views were given.
 */
package shop.much.yanwei.price;

import android.view.View;
import android.widget.TextView;

import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;

/**
 * 类似：
 * ￥***.** 省￥*.** / 赚￥*.** / 8.5折
 * 类型的样式方法
 *
 * The price is chosen as in LinePriceHelper. The show type picks the extra view: 2 the saving
 * ("省￥"), 3 the earning ("赚￥"), 4 the discount; the others are hidden, as is a saving or earning
 * that is not above 0.
 */
public class CoinPriceHelper {

    /**
     * The builder is held by reference, so setters called on it after build still take effect at
     * the next init.
     */
    private final Buider buider;

    public CoinPriceHelper(Buider buider) {
        this.buider = buider;
    }

    public void init() {
        Buider b = buider;
        if (b.sellingPriceView == null || b.economizeView == null
                || b.earnPriceView == null || b.discountView == null) {
            return;
        }
        // current() returns {price, discount} from one branch. E.g. group type 5 with an empty
        // group style gives the group price and the group discount.
        String[] current = b.line.current();
        b.sellingPriceView.setText("￥" + current[0]);
        // Each extra view is decided on its own, so at most one of the three shows for a given
        // show type. E.g. type 2 with a saving of "3.50" shows "省￥3.50" and hides the earning and
        // discount views.
        showAmount(b.economizeView, b.showType == 2, "省￥", b.employeeEconomizePrice);
        showAmount(b.earnPriceView, b.showType == 3, "赚￥", b.employeeEarnPrice);
        // Passing null hides the discount view. With show type 4, a discount of "8.5" shows
        // "8.5折", while "10" or an empty discount stays hidden.
        LinePriceHelper.showDiscount(b.discountView, b.showType == 4 && !b.hideDiscount ? current[1] : null);
    }

    /**
     * The view is visible only when wanted and the amount parses above 0. An empty amount counts
     * as 0, so "0.00" or "" hides it, and other non-numeric text throws from Double.valueOf. The
     * text is set even when the view is hidden.
     */
    static void showAmount(TextView view, boolean wanted, String prefix, String amount) {
        boolean show = wanted && LinePriceHelper.toDouble(amount) > 0;
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        view.setText(prefix + amount);
    }

    public static class Buider {
        /**
         * Holds every price-choice field; its current() picks the price and the discount shown
         * here.
         */
        private final LinePriceHelper.Buider line = LinePriceHelper.Buider.newInstance();
        /**
         * 2 is the saving, 3 the earning and 4 the discount. Any other value, including the
         * default 0, shows only the price.
         */
        private int showType;
        private String employeeEconomizePrice;
        private String employeeEarnPrice;
        private boolean hideDiscount;
        private TextView economizeView;
        private TextView earnPriceView;
        private TextView discountView;
        private TextView sellingPriceView;

        public static Buider newInstance() {
            return new Buider();
        }

        public Buider withShowType(int showType) {
            this.showType = showType;
            return this;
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

        public Buider withEmployeeEconomizePrice(String price) {
            this.employeeEconomizePrice = price;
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
         * The value is dropped, because no view here shows a people count.
         */
        public Buider withGroupPeopleNumber(Integer groupPeopleNumber) {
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

        public Buider withLimitBuyingDiscount(String limitBuyingDiscount) {
            line.withLimitBuyingDiscount(limitBuyingDiscount);
            return this;
        }

        /**
         * A set LimitBuyInfo overrides the limit-buying state and price. Its own discount is used
         * when it is non-empty; an empty one falls back to the plain discount, not the
         * limit-buying discount.
         */
        public Buider withLimitBuyInfo(LimitBuyInfo limitBuyInfo) {
            line.withLimitBuyInfo(limitBuyInfo);
            return this;
        }

        /**
         * Hides the discount even for show type 4.
         */
        public Buider withHideDiscount(boolean hideDiscount) {
            this.hideDiscount = hideDiscount;
            return this;
        }

        public Buider withEconomizeView(TextView view) {
            this.economizeView = view;
            return this;
        }

        public Buider withEarnPriceView(TextView view) {
            this.earnPriceView = view;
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

        /**
         * init must be called on the result to fill the views.
         */
        public CoinPriceHelper build() {
            return new CoinPriceHelper(this);
        }
    }
}
