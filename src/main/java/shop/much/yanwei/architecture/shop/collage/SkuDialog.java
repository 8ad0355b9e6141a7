/*
 * Bottom-sheet picker for a group-buy SKU. Builder collects the spec data, the starting picture,
 * price, quantity and SKU, and the button mode; onCreate passes it to the private constructor,
 * which copies the starting values into the public fields and wires the views. SkuAdapter draws
 * one row per attribute. Tapping a value marks it, redraws, and calls updateSelection, which
 * rebuilds skuSid, skuName and picPath from the chosen values. Quantity changes go through setNum,
 * which keeps the count at adapter.minNum or above, and never below 1. setClicklistener must be
 * called before any button is tapped.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * Spec picker of a group-buy goods: one row of values per attribute, and the quantity for a
 * single purchase. The chosen SKU, name, picture, prices and quantity are left in the public
 * fields for the listener to read.
 */
public class SkuDialog extends Dialog {

    /**
     * Public so callers can raise adapter.minNum; setNum reads it on every change, and onStart
     * applies it again.
     */
    public SkuAdapter adapter;
    /**
     * True when skuSid names a complete SKU; updateSelection recomputes it after each tap.
     */
    public boolean isSelectedSku;
    /**
     * Held for every buyType, but only buyType 1 shows the controls that change it.
     */
    public int num;
    public String picPath;
    public String regularPrice;
    public String salePrice;
    public String selectedGroupSid;
    public String skuName;
    public String skuSid;

    private SkuDictsBean skuDictsBean;
    /**
     * Null until setClicklistener is called; every button lambda dereferences it.
     */
    private ClickListenerInterface clickListener;
    private ImageView ivPic;
    private TextView tvPrice;
    private TextView tvName;
    private TextView tvNum;

    public interface ClickListenerInterface {
        void onCancel();

        void onConfirm();

        void onBuy();

        void addShoppingCart();
    }

    public static class Builder {
        private Context context;
        private SkuDictsBean skuDictsBean;
        private boolean sure;
        private String picPath;
        private String price;
        private int num2;
        private String skuSid;
        private String skuSidName;
        private int buyType;
        private CollageDetailFragment baseFragment;
        private String selectedGroupSid;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setSkuDictsBean(SkuDictsBean skuDictsBean) {
            this.skuDictsBean = skuDictsBean;
            return this;
        }

        /** true shows one confirm button, false the cart and buy buttons. */
        public Builder setSure(boolean sure) {
            this.sure = sure;
            return this;
        }

        public Builder setPicPath(String picPath) {
            this.picPath = picPath;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public Builder setNum2(int num2) {
            this.num2 = num2;
            return this;
        }

        public Builder setSkuSid(String skuSid) {
            this.skuSid = skuSid;
            return this;
        }

        public Builder setSkuSidName(String skuSidName) {
            this.skuSidName = skuSidName;
            return this;
        }

        /** 1 single purchase (quantity shown), 2 start a group, 3 join a group. */
        public Builder setBuyType(int buyType) {
            this.buyType = buyType;
            return this;
        }

        public Builder setBaseFragment(CollageDetailFragment baseFragment) {
            this.baseFragment = baseFragment;
            return this;
        }

        public Builder setSelectedGroupSid(String selectedGroupSid) {
            this.selectedGroupSid = selectedGroupSid;
            return this;
        }

        public SkuDialog onCreate() {
            return new SkuDialog(this);
        }
    }

    private SkuDialog(Builder b) {
        super(b.context, R.style.Theme_dialog);
        skuDictsBean = b.skuDictsBean;
        picPath = b.picPath;
        salePrice = b.price;
        // Comes from the spec data, not the Builder, so regularPrice must be set on SkuDictsBean
        // before onCreate.
        regularPrice = skuDictsBean.getRegularPrice();
        num = b.num2;
        skuSid = b.skuSid;
        skuName = b.skuSidName;
        selectedGroupSid = b.selectedGroupSid;
        // A starting skuSid counts as a full selection until a tap recomputes it; a null or empty
        // skuSid means nothing is chosen yet.
        isSelectedSku = !TextUtils.isEmpty(skuSid);

        setContentView(R.layout.dialog_collage_sku);
        ivPic = findViewById(R.id.sku_pic);
        tvPrice = findViewById(R.id.sku_price);
        tvName = findViewById(R.id.sku_name);
        tvNum = findViewById(R.id.sku_num);
        GlideHelper.loadPic(getContext(), picPath, ivPic);
        // Util.getSymbol is prefixed to the price; setGroupHeadPrice may later replace this text.
        tvPrice.setText(Util.getSymbol() + salePrice);
        ((TextView) findViewById(R.id.sku_regular_price)).setText(Util.getSymbol() + regularPrice);
        tvName.setText(skuName);

        adapter = new SkuAdapter();
        RecyclerView list = findViewById(R.id.sku_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);

        // For buyTypes 2 and 3 the quantity row is hidden, but onStart still clamps num.
        findViewById(R.id.sku_count_layout).setVisibility(b.buyType == 1 ? View.VISIBLE : View.GONE);
        // Minus at the floor changes nothing: with minNum 2 and num 2, setNum(1) gives 2.
        findViewById(R.id.sku_minus).setOnClickListener(v -> setNum(num - 1));
        findViewById(R.id.sku_plus).setOnClickListener(v -> setNum(num + 1));
        // Each button only forwards to clickListener; the dialog does not dismiss itself here.
        findViewById(R.id.sku_close).setOnClickListener(v -> clickListener.onCancel());
        findViewById(R.id.sku_confirm).setOnClickListener(v -> clickListener.onConfirm());
        findViewById(R.id.sku_cart).setOnClickListener(v -> clickListener.addShoppingCart());
        findViewById(R.id.sku_buy).setOnClickListener(v -> clickListener.onBuy());
        findViewById(R.id.sku_confirm).setVisibility(b.sure ? View.VISIBLE : View.GONE);
        findViewById(R.id.sku_cart).setVisibility(b.sure ? View.GONE : View.VISIBLE);
        findViewById(R.id.sku_buy).setVisibility(b.sure ? View.GONE : View.VISIBLE);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    /** The leader's price replaces the shown price when there is one. */
    public void setGroupHeadPrice(String groupHeadPrice) {
        // A null or empty value keeps the sale price shown. Otherwise "12.5" shows as 团长价 plus the
        // symbol plus 12.5, and the salePrice field is left unchanged.
        if (!TextUtils.isEmpty(groupHeadPrice)) {
            tvPrice.setText("团长价" + Util.getSymbol() + groupHeadPrice);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // adapter.minNum may have been raised after the dialog was built.
        setNum(num);
    }

    /** The quantity never goes below adapter.minNum, nor below 1. */
    private void setNum(int n) {
        // For example, minNum 3 and n 2 give 3; minNum 0 and n 0 give 1.
        num = Math.max(n, Math.max(adapter.minNum, 1));
        tvNum.setText(String.valueOf(num));
    }

    /**
     * After a value is chosen: when every attribute has one, the SKU whose dict string is the
     * chosen sids joined by "|" becomes the selection, with the first chosen picture.
     */
    private void updateSelection() {
        // Sids are joined in attribute order. For example, colour value 12 and size value 34 give
        // "12|34", which is matched against each SKU's orderDictSidStr; the name becomes
        // "Colour：Red  Size：L  ".
        StringBuilder sids = new StringBuilder();
        StringBuilder name = new StringBuilder();
        String pic = null;
        for (SpuDictVOSBean attr : skuDictsBean.getSpuDictVOS()) {
            ChildrenBean chosen = null;
            for (ChildrenBean child : attr.getChildren()) {
                // If several values are marked, the last one in the list counts; the tap handler
                // keeps at most one marked per row.
                if (child.isSelected()) chosen = child;
            }
            // An attribute with no value ends the method early; skuSid, skuName and the picture
            // keep their earlier values.
            if (chosen == null) {
                isSelectedSku = false;
                return;
            }
            if (sids.length() > 0) sids.append("|");
            sids.append(chosen.getSid());
            name.append(attr.getAttValue()).append("：").append(chosen.getAttValue()).append("  ");
            // Takes the picture of the first attribute, in list order, whose chosen value has an
            // image.
            if (pic == null && !TextUtils.isEmpty(chosen.getImgPath())) pic = chosen.getImgPath();
        }
        // Cleared before the search, so no match leaves it false; if several SKUs match, the last
        // one wins.
        isSelectedSku = false;
        for (DictIdsSkuVOSBean sku : skuDictsBean.getDictIdsSkuVOS()) {
            if (sku.getOrderDictSidStr().equals(sids.toString())) {
                skuSid = sku.getSkuSid();
                isSelectedSku = true;
            }
        }
        // The name is refreshed even when no SKU matches.
        skuName = name.toString();
        tvName.setText(skuName);
        // If no chosen value has an image, the current picture stays.
        if (pic != null) {
            picPath = pic;
            GlideHelper.loadPic(getContext(), picPath, ivPic);
        }
    }

    /**
     * One row per attribute with its values; a tap selects a value and clears the others of the
     * row. minNum is the lowest quantity the dialog allows.
     */
    public class SkuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Defaults to 0, so setNum's floor is 1 until a caller raises it.
         */
        public int minNum;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collage_sku_attr, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each position indexes spuDictVOS, so the row count equals that list's size.
            SpuDictVOSBean attr = skuDictsBean.getSpuDictVOS().get(position);
            ((TextView) holder.itemView.findViewById(R.id.sku_attr_name)).setText(attr.getAttValue());
            LinearLayout values = holder.itemView.findViewById(R.id.sku_attr_values);
            // Rows are recycled, so the old value views are cleared first; otherwise values would
            // pile up on each bind.
            values.removeAllViews();
            final List<ChildrenBean> children = attr.getChildren();
            for (final ChildrenBean child : children) {
                TextView tv = new TextView(getContext());
                tv.setText(child.getAttValue());
                tv.setPadding(20, 10, 20, 10);
                // The selected state and text colour follow the bean flag, so a rebind redraws the
                // current choice.
                tv.setSelected(child.isSelected());
                tv.setTextColor(child.isSelected() ? 0xFFE53935 : 0xFF333333);
                tv.setOnClickListener(v -> {
                    // Flags are set before updateSelection runs, because it reads them; only the
                    // tapped value stays marked in its row.
                    for (ChildrenBean c : children) c.setSelected(c == child);
                    notifyDataSetChanged();
                    updateSelection();
                });
                values.addView(tv);
            }
        }

        @Override
        public int getItemCount() {
            return skuDictsBean.getSpuDictVOS().size();
        }
    }
}
