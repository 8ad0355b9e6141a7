package shop.much.yanwei.price;

import android.view.View;
import android.widget.TextView;

import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;

/**
 * The label over a goods item: "N人团" for group type 5, else "限时购" while a flash sale is in
 * Advance or Process, unless the item sits in a flash-sale component already; otherwise hidden.
 */
public class GroupLimitLabelHelper {

    private final Buider buider;

    public GroupLimitLabelHelper(Buider buider) {
        this.buider = buider;
    }

    public void init() {
        Buider b = buider;
        if (b.labelView == null) {
            return;
        }
        String label = null;
        if (b.line.isGroup()) {
            label = b.groupPeopleNumber + "人团";
        } else if (b.line.isLimit() && !b.isLimitComponent) {
            label = "限时购";
        }
        b.labelView.setVisibility(label != null ? View.VISIBLE : View.GONE);
        b.labelView.setText(label);
    }

    public static class Buider {
        private final LinePriceHelper.Buider line = LinePriceHelper.Buider.newInstance();
        private Integer groupPeopleNumber;
        private boolean isLimitComponent;
        private TextView labelView;

        public static Buider newInstance() {
            return new Buider();
        }

        public Buider withGroupPeopleNumber(Integer groupPeopleNumber) {
            this.groupPeopleNumber = groupPeopleNumber;
            return this;
        }

        public Buider withGroupType(Integer groupType) {
            line.withGroupType(groupType);
            return this;
        }

        public Buider withLimitBuyingState(String limitBuyingState) {
            line.withLimitBuyingState(limitBuyingState);
            return this;
        }

        public Buider withLimitBuyInfo(LimitBuyInfo limitBuyInfo) {
            line.withLimitBuyInfo(limitBuyInfo);
            return this;
        }

        /**
         * True for items of a flash-sale floor, which need no 限时购 label.
         */
        public Buider isLimitConponent(boolean isLimitComponent) {
            this.isLimitComponent = isLimitComponent;
            return this;
        }

        public Buider withLabelView(TextView view) {
            this.labelView = view;
            return this;
        }

        public GroupLimitLabelHelper build() {
            return new GroupLimitLabelHelper(this);
        }
    }
}
