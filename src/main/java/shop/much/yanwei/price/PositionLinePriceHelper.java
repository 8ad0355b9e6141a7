/*
 * Fills a two-row price block: the top row shows a chosen current price under a label, the bottom
 * row shows sellingPrice, and the bottom row's layout is hidden unless the current price is lower.
 * The nested builder collects prices, state strings and views, and build() copies them into a
 * helper. init() then checks the views and picks the current price from group-buy, limited-time or
 * employee data. It writes the label text, the price text and the visibility. Nothing is drawn
 * until init() is called, and init() returns at once if any of the five views is missing.
 */
package shop.much.yanwei.price;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;

/**
 * 类似：
 * 特惠价
 * ￥***.**
 * 标准价
 * ￥***.**
 * 类型的样式方法
 *
 */
public class PositionLinePriceHelper {

    /**
     * 通用分组样式
     */
    private static final String GROUPING_COMM = "Common";

    /**
     * 分组
     */
    private static final int GROUPING_FLAG = 5;

    /**
     * 售卖价
     */
    private String sellingPrice;

    /**
     * 员工价，即标准价
     */
    private String employeePrice;

    /**
     * Receives the chosen current price with a ￥ prefix, not sellingPrice.
     */
    private TextView sellingPriceView;

    /**
     * Receives sellingPrice with a ￥ prefix.
     */
    private TextView normalPriceView;

    /**
     * Label above the current price: 活动价 for an active limited-time price, otherwise 员工价.
     */
    private TextView prePositionPriceView;

    /**
     * Label above the selling price: 非活动价 or 非员工价, matching the top label.
     */
    private TextView prePositionNormalView;

    /**
     * Container for the lower row; set to GONE whenever the current price is not below
     * sellingPrice.
     */
    private View normalPriceLayout;

    /**
     * Fallback state, read only when the item is not a group-buy and limitBuyInfo is null; Advance
     * or Process selects limitBuyingPrice.
     */
    private String limitBuyingState;

    private String limitBuyingPrice;

    /**
     * The value 5 (GROUPING_FLAG) marks a group-buy item; null or any other value falls through to
     * the limited-time and employee paths.
     */
    private Integer groupType;

    private String groupPrice;

    /**
     * When non-empty and not Common, groupHeaderPrice is shown instead of groupPrice.
     */
    private String groupStyle;

    private String groupHeaderPrice;

    /**
     * Takes precedence over limitBuyingState and limitBuyingPrice when set.
     */
    private LimitBuyInfo limitBuyInfo;

    /**
     * Field assignment copies references, so with* calls on the builder after build() do not
     * change this instance.
     */
    public PositionLinePriceHelper(Buider buider) {
        this.sellingPrice = buider.sellingPrice;
        this.employeePrice = buider.employeePrice;
        this.sellingPriceView = buider.sellingPriceView;
        this.normalPriceView = buider.normalPriceView;

        this.prePositionPriceView = buider.prePositionPriceView;
        this.prePositionNormalView = buider.prePositionNormalView;

        this.normalPriceLayout = buider.normalPriceLayout;
        this.limitBuyingState = buider.limitBuyingState;
        this.limitBuyingPrice = buider.limitBuyingPrice;

        this.groupType = buider.groupType;
        this.groupPrice = buider.groupPrice;
        this.groupStyle = buider.groupStyle;
        this.groupHeaderPrice = buider.groupHeaderPrice;
        this.limitBuyInfo = buider.limitBuyInfo;
    }

    /**
     * True only when all five views are present; init() relies on this before touching any view.
     */
    private boolean check() {
        if (sellingPriceView == null || normalPriceView == null) {
            return false;
        }

        if (this.prePositionPriceView == null || this.prePositionNormalView == null) {
            return false;
        }

        if (normalPriceLayout == null) {
            return false;
        }
        return true;
    }

    public void init() {
        if (!check()) {
            return;
        }

        // Precedence: group-buy type first, then limitBuyInfo, then limitBuyingState, and
        // employeePrice when none applies.
        String currentPrice;
        boolean isLimitBuy = false;
        // Example: groupType 5 with style Common shows groupPrice; any other non-empty style shows
        // groupHeaderPrice; an empty style shows groupPrice.
        if (this.groupType != null && groupType == GROUPING_FLAG) {
            // 团购带样式
            if (!TextUtils.isEmpty(groupStyle)) {
                if (GROUPING_COMM.equals(groupStyle)) {
                    currentPrice = groupPrice;
                } else {
                    currentPrice = groupHeaderPrice;
                }
            } else {
                currentPrice = groupPrice;
            }
        } else {
            //  非团购添加限时购额流程
            if (limitBuyInfo != null) {
                // Both Advance and Process count as an active offer; any other state description
                // falls back to employeePrice.
                boolean advance = "Advance".equals(limitBuyInfo.getState().getDes());
                boolean process = "Process".equals(limitBuyInfo.getState().getDes());

                if (advance || process) {
                    isLimitBuy = true;
                    currentPrice = limitBuyInfo.getLimitPrice();
                } else {
                    currentPrice = employeePrice;
                }
            } else if (!TextUtils.isEmpty(limitBuyingState)) {
                boolean ongoing = "Advance".equals(limitBuyingState);
                boolean willDo = "Process".equals(limitBuyingState);
                if (ongoing || willDo) {
                    isLimitBuy = true;
                    currentPrice = limitBuyingPrice;
                } else {
                    currentPrice = employeePrice;
                }
            } else {
                currentPrice = employeePrice;
            }
        }

        // Empty prices count as 0, so an empty sellingPrice with a non-negative current price
        // hides the lower row; non-empty strings must be decimal text for Double.valueOf.
        double sellPriceDouble = 0;
        if (!TextUtils.isEmpty(this.sellingPrice)) {
            sellPriceDouble = Double.valueOf(this.sellingPrice);
        }
        double currentPriceFloat = 0;
        if (!TextUtils.isEmpty(currentPrice)) {
            currentPriceFloat = Double.valueOf(currentPrice);
        }

        // Example: a current price of 89.00 against a selling price of 99.00 gives 89 < 99, so the
        // lower row shows; 99 against 99 hides it.
        if (currentPriceFloat >= sellPriceDouble) {
            this.normalPriceLayout.setVisibility(View.GONE);
        } else {
            this.normalPriceLayout.setVisibility(View.VISIBLE);
        }

        if (isLimitBuy) {
            this.prePositionPriceView.setText("活动价");
            this.prePositionNormalView.setText("非活动价");
        } else {
            this.prePositionPriceView.setText("员工价");
            this.prePositionNormalView.setText("非员工价");
        }
        // The raw strings are shown unformatted, so 89.5 stays ￥89.5 rather than gaining two
        // decimals.
        this.sellingPriceView.setText("￥"+ currentPrice);
        this.normalPriceView.setText("￥"+ this.sellingPrice);
    }

    /**
     * Each with* call overwrites one field and returns the same builder, so calls may come in any
     * order before build().
     */
    public static class Buider {
        private String sellingPrice;

        private String employeePrice;

        private TextView sellingPriceView;

        private TextView normalPriceView;

        private View normalPriceLayout;

        private TextView prePositionPriceView;

        private TextView prePositionNormalView;

        private String limitBuyingState;

        private String limitBuyingPrice;

        private Integer groupType;

        private String groupPrice;

        private String groupStyle;

        private String groupHeaderPrice;

        private LimitBuyInfo limitBuyInfo;

        public static Buider newInstance() {
            Buider buider = new Buider();
            return buider;
        }

        /**
         * 售卖价
         */
        public Buider withRegularPrice(String price) {
            // Stored as sellingPrice, the price shown in the lower row and compared against the
            // current price.
            this.sellingPrice = price;
            return this;
        }

        /**
         * 员工价
         */
        public Buider withSellingPrice(String price) {
            // Stored as employeePrice, the current price used when no group-buy or active
            // limited-time price applies.
            this.employeePrice = price;
            return this;
        }

        public Buider withSellingPriceView(TextView view) {
            this.sellingPriceView = view;
            return this;
        }

        public Buider withNormalPriceView(TextView view) {
            this.normalPriceView = view;
            return this;
        }

        public Buider withNormalPriceLayout(View layout) {
            this.normalPriceLayout = layout;

            return this;
        }

        public Buider withPrePositionPriceView(TextView view) {
            this.prePositionPriceView = view;

            return this;
        }

        public Buider withPrePositionNormalView(TextView view) {
            this.prePositionNormalView = view;
            return this;
        }

        public Buider withGroupType(Integer groupType) {
            this.groupType = groupType;

            return this;
        }

        public Buider withGroupPrice(String groupPrice) {
            this.groupPrice = groupPrice;

            return this;
        }

        public Buider withGroupStyle(String groupStyle) {
            this.groupStyle = groupStyle;

            return this;
        }

        public Buider withGroupHeaderPrice(String groupHeaderPrice) {
            this.groupHeaderPrice = groupHeaderPrice;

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

        public Buider withLimitBuyInfo(LimitBuyInfo limitBuyInfo) {
            this.limitBuyInfo = limitBuyInfo;
            return this;
        }

        /**
         * Each call creates a new helper from the current builder values; init() must still be
         * called on it.
         */
        public PositionLinePriceHelper build() {
            return new PositionLinePriceHelper(this);
        }
    }
}
