package shop.much.yanwei.price;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;

/**
 * 类似：
 * ￥***.** 8.5折 ￥***.**(划线)
 * 类型的样式方法
 *
 * The shown price is the group price for group type 5 (the header price unless the group style is
 * empty or "Common"), the limit price while a flash sale is in Advance or Process, else the
 * employee price; the discount follows the same choice. The regular price is struck through and
 * shown, with its ￥ mark view, only when it is above the shown price.
 */
public class LinePriceHelper {

    /**
     * 通用分组样式
     */
    private static final String GROUPING_COMM = "Common";

    /**
     * 分组
     */
    private static final int GROUPING_FLAG = 5;

    private final Buider buider;

    public LinePriceHelper(Buider buider) {
        this.buider = buider;
    }

    public void init() {
        Buider b = buider;
        if (b.sellingPriceView == null || b.regularPriceView == null
                || b.preRegularPriceView == null || b.discountView == null) {
            return;
        }
        String[] current = b.current();
        b.sellingPriceView.setText("￥" + current[0]);
        showDiscount(b.discountView, b.hideDiscount ? null : current[1]);

        int visibility = toDouble(current[0]) < toDouble(b.regularPrice) ? View.VISIBLE : View.GONE;
        b.regularPriceView.setText(b.regularPrice);
        b.regularPriceView.setPaintFlags(b.regularPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        b.regularPriceView.setVisibility(visibility);
        b.preRegularPriceView.setVisibility(visibility);
    }

    /**
     * Shows e.g. "8.5折"; hidden when the discount is empty or not below 10.
     */
    static void showDiscount(TextView view, String discount) {
        boolean show = !TextUtils.isEmpty(discount) && toDouble(discount) < 10;
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            view.setText(discount + "折");
        }
    }

    /**
     * An empty price counts as 0; any other text must be a number.
     */
    static double toDouble(String price) {
        return TextUtils.isEmpty(price) ? 0 : Double.valueOf(price);
    }

    public static class Buider {
        private String regularPrice;
        private String sellingPrice;
        private String discount;
        private Integer groupType;
        private String groupStyle;
        private String groupPrice;
        private String groupDiscount;
        private String groupHeaderPrice;
        private String groupHeadDiscount;
        private String limitBuyingState;
        private String limitBuyingPrice;
        private String limitBuyingDiscount;
        private LimitBuyInfo limitBuyInfo;
        private boolean hideDiscount;
        private TextView discountView;
        private TextView sellingPriceView;
        private TextView regularPriceView;
        private TextView preRegularPriceView;

        public static Buider newInstance() {
            return new Buider();
        }

        /**
         * 售卖价 (划线价)
         */
        public Buider withRegularPrice(String price) {
            this.regularPrice = price;
            return this;
        }

        /**
         * 员工价
         */
        public Buider withSellingPrice(String price) {
            this.sellingPrice = price;
            return this;
        }

        public Buider withDiscount(String discount) {
            this.discount = discount;
            return this;
        }

        public Buider withGroupType(Integer groupType) {
            this.groupType = groupType;
            return this;
        }

        public Buider withGroupStyle(String groupStyle) {
            this.groupStyle = groupStyle;
            return this;
        }

        /**
         * The people count is shown by GroupLimitLabelHelper, not in the price line.
         */
        public Buider withGroupPeopleNumber(Integer groupPeopleNumber) {
            return this;
        }

        public Buider withGroupPrice(String groupPrice) {
            this.groupPrice = groupPrice;
            return this;
        }

        public Buider withGroupDiscount(String groupDiscount) {
            this.groupDiscount = groupDiscount;
            return this;
        }

        public Buider withGroupHeaderPrice(String groupHeaderPrice) {
            this.groupHeaderPrice = groupHeaderPrice;
            return this;
        }

        public Buider withGroupHeadDiscount(String groupHeadDiscount) {
            this.groupHeadDiscount = groupHeadDiscount;
            return this;
        }

        public Buider withLimitBuyingState(String limitBuyingState) {
            this.limitBuyingState = limitBuyingState;
            return this;
        }

        public Buider withLimitBuyingPrice(String limitBuyingPrice) {
            this.limitBuyingPrice = limitBuyingPrice;
            return this;
        }

        public Buider withLimitBuyingDiscount(String limitBuyingDiscount) {
            this.limitBuyingDiscount = limitBuyingDiscount;
            return this;
        }

        /**
         * When set, its state and limit price are used instead of the limit-buying state and price.
         */
        public Buider withLimitBuyInfo(LimitBuyInfo limitBuyInfo) {
            this.limitBuyInfo = limitBuyInfo;
            return this;
        }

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

        public Buider withRegularPriceView(TextView view) {
            this.regularPriceView = view;
            return this;
        }

        /**
         * The ￥ mark in front of the regular price; shown and hidden with it.
         */
        public Buider withPreRegularPriceView(TextView view) {
            this.preRegularPriceView = view;
            return this;
        }

        public LinePriceHelper build() {
            return new LinePriceHelper(this);
        }

        boolean isGroup() {
            return groupType != null && groupType == GROUPING_FLAG;
        }

        boolean isLimit() {
            if (limitBuyInfo != null) {
                return limitBuyInfo.getState() == LimitBuyInfo.State.Advance
                        || limitBuyInfo.getState() == LimitBuyInfo.State.Process;
            }
            return "Advance".equals(limitBuyingState) || "Process".equals(limitBuyingState);
        }

        /**
         * 活动价 (group or flash sale) rather than 员工价.
         */
        boolean isActivity() {
            return isGroup() || isLimit();
        }

        /**
         * @return the shown price and its discount
         */
        String[] current() {
            if (isGroup()) {
                if (TextUtils.isEmpty(groupStyle) || GROUPING_COMM.equals(groupStyle)) {
                    return new String[]{groupPrice, groupDiscount};
                }
                return new String[]{groupHeaderPrice, groupHeadDiscount};
            }
            if (isLimit()) {
                if (limitBuyInfo != null) {
                    String limitDiscount = limitBuyInfo.getLimitBuyingDiscount();
                    return new String[]{limitBuyInfo.getLimitPrice(),
                            TextUtils.isEmpty(limitDiscount) ? discount : limitDiscount};
                }
                return new String[]{limitBuyingPrice, limitBuyingDiscount};
            }
            return new String[]{sellingPrice, discount};
        }
    }
}
