/*
 * Binds a sectioned shopping-cart list in which header entries show a shop group and item entries
 * show one cart line or a guess-you-like block. Header entries carry a CartBean with the group's
 * full list of CartBeanSub items, so the group-level methods walk only header entries. Checkbox
 * taps, quantity changes, deletes, SKU taps and item taps mutate the beans where needed and then
 * report through the single OnItemLickListener. Flash-sale rows run CountDownTimers that are kept
 * both in timeList and on the row's tv_limit tag, so they can be cancelled when rows are rebound
 * or when setNewData replaces the data.
 */
package shop.much.yanwei.architecture.cart.adapter;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.cart.entity.CartBean;
import shop.much.yanwei.architecture.cart.entity.CartBeanSub;
import shop.much.yanwei.architecture.cart.entity.CartSectionBean;
import shop.much.yanwei.architecture.cart.entity.UpdateSku;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.price.LinePriceHelper;
import shop.much.yanwei.util.DateUtil;
import shop.much.yanwei.util.TimeUtils;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.GoodsCountView;
import shop.much.yanwei.widget.GuessLikeView2;
import shop.much.yanwei.widget.TextLabelView;

/**
 * Header rows go to convertHead, and item rows go to convert with a view type from
 * getDefItemViewType; views are rebuilt on every rebind, so all click listeners are set again each
 * time.
 */
public class CartAdapter extends BaseSectionQuickAdapter<CartSectionBean, BaseViewHolder> {

    /**
     * When true, rebinding shows the SKU edit flag and shaded background, and SKU taps are
     * forwarded; changed only through setEditCart, which rebinds everything.
     */
    private boolean isEditCart = false;
    /**
     * May be null; every callback site checks it first, so events are dropped silently until a
     * listener is set.
     */
    private OnItemLickListener mOnItemLickListener;
    private BaseFragment fragment;
    /**
     * When 0, the host fragment's parent is cast to MainFragment and used both for the empty-cart
     * action and as the guess-like view's host; any other value uses the host fragment directly.
     */
    private int mFlag;
    /**
     * Every flash-sale timer started by handleLimitUI; cancelTimer stops them and setNewData then
     * empties the list.
     */
    private List<CountDownTimer> timeList = new ArrayList<>();

    /**
     * The data list starts as null, so rows appear only after setNewData.
     */
    public CartAdapter(BaseFragment fragment, int flag) {
        super(R.layout.cart_content_item, R.layout.cart_head_item, null);
        this.fragment = fragment;
        this.mFlag = flag;

    }

    @Override
    protected int getDefItemViewType(int position) {
        // SECTION_HEADER_VIEW must match onCreateDefViewHolder and convert; the base adapter routes
        // this type to convertHead. Items of type ITEM_LIKE_VIEW use the guess-like layout, all
        // others the goods layout.
        if (mData.get(position).isHeader) {
            return SECTION_HEADER_VIEW;
        } else {
            if (mData.get(position).getItemType() == CartSectionBean.ITEM_LIKE_VIEW) {
                return CartSectionBean.ITEM_LIKE_VIEW;
            } else {
                return 0;
            }

        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(getItemView(R.layout.cart_head_item, parent));
        } else if (viewType == 0) {
            return createBaseViewHolder(getItemView(R.layout.cart_content_item, parent));
        } else if (viewType == CartSectionBean.ITEM_LIKE_VIEW) {
            return createBaseViewHolder(getItemView(R.layout.item_like_view, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void setNewData(List<CartSectionBean> data) {
        // Timers are cancelled before the data is swapped so that old countdowns stop writing into
        // rows that are about to show other items.
        cancelTimer();
        timeList.clear();
        super.setNewData(data);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, CartSectionBean item) {
        final CartBean cartBean = item.getCartBean();
        holder.setText(R.id.shop_name, item.header);
        final ImageView checkBox = (ImageView) holder.getView(R.id.shop_group_cb);
        if (cartBean.isChecked()) {
            checkBox.setBackgroundResource(R.drawable.ic_art_selected);
        } else {
            checkBox.setBackgroundResource(R.drawable.ic_art_normal);
        }
        // Counts the items that cannot be bought: zero stock, stock below the minimum order, or a
        // state other than ITM_ONLINE. If every item is unbuyable, the group box is disabled and
        // drawn unchecked. For example, 2 offline items plus 1 online item with stock 5 and
        // minimum 1 gives count 2 of 3, so the box stays enabled. An empty group gives 0 == 0 and
        // is disabled.
        List<CartBeanSub> carts = cartBean.getCarts();
        int count = 0;
        for (CartBeanSub sub : carts) {
            boolean sellCount = false;
            int min = sub.getMinCount();
            int inventoryCount = sub.getInventoryCount();
            if (inventoryCount == 0 || inventoryCount < min) {
                sellCount = true;
            }
            if (sellCount || !sub.getState().equals("ITM_ONLINE")) {
                count++;
            }
        }
        if (count == carts.size()) {
            checkBox.setEnabled(false);
            checkBox.setClickable(false);
            checkBox.setBackgroundResource(R.drawable.ic_art_normal);
        } else {
            checkBox.setEnabled(true);
            checkBox.setClickable(true);
        }

        // Flips the group flag, pushes it down to the buyable items, reports the whole item list,
        // and then rebinds every row so that the item checkboxes redraw.
        checkBox.setOnClickListener(v -> {
            cartBean.setChecked(!cartBean.isChecked());
            if (cartBean.isChecked()) {
                checkBox.setBackgroundResource(R.drawable.ic_art_selected);
            } else {
                checkBox.setBackgroundResource(R.drawable.ic_art_normal);
            }
            // Only online items with stock for the minimum order follow the group state; all
            // others are forced unchecked.
            for (CartBeanSub sub : cartBean.getCarts()) {
                if (sub.getState().equals("ITM_ONLINE") && sub.getInventoryCount() > 0
                        && sub.getInventoryCount() >= sub.getMinCount()) {
                    sub.setChecked(cartBean.isChecked());
                } else {
                    sub.setChecked(false);
                }
            }
            if (mOnItemLickListener != null) {
                mOnItemLickListener.onCheckChangeListener(getCheckedData());
            }
            notifyDataSetChanged();
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, CartSectionBean item) {
        // View types 0 and ITEM_LIKE_VIEW must match the values returned by getDefItemViewType;
        // header rows are filled by convertHead, so the header case here does nothing.
        switch (holder.getItemViewType()) {
            case SECTION_HEADER_VIEW:
                //头部
                break;
            case 0:
                //商品
                handleGoods(holder, item);
                break;
            case CartSectionBean.ITEM_LIKE_VIEW:
                handleLikeView(holder, item);
                break;
        }
    }

    /**
     * Called from the empty-cart action of the guess-like view. With mFlag 0 it asks the parent
     * MainFragment to show its shop page; otherwise it starts a new MainFragment.newInstance(1)
     * from the host fragment.
     */
    private void addShopCar() {
        if (mFlag == 0) {
            MainFragment mainFragment = (MainFragment) fragment.getParentFragment();
            mainFragment.showShopFragment();
        } else {
            fragment.start(MainFragment.newInstance(1), 2);
        }

    }

    /**
     * The guess-like view is attached to the same fragment that addShopCar navigates from, so both
     * follow mFlag in the same way.
     */
    private void handleLikeView(BaseViewHolder holder, CartSectionBean item) {
        GuessLikeView2 guessLikeView = (GuessLikeView2) holder.itemView.findViewById(R.id.guess_like_view_2);
        if (mFlag == 0) {
            guessLikeView.attachFragment((BaseFragment) fragment.getParentFragment());
        } else {
            guessLikeView.attachFragment(fragment);
        }
        guessLikeView.showCarEmpty(item.isShowEmpty(), () -> {
            addShopCar();
        });
    }

    /**
     * Fills one cart line: title labels, price, quantity stepper, checkbox state, click listeners,
     * and the flash-sale label or countdown. Stale checked flags are cleared on the bean itself
     * while binding.
     */
    private void handleGoods(final BaseViewHolder holder, CartSectionBean item) {
        final CartBeanSub t = item.t;
        TextLabelView itemName = (TextLabelView) holder.itemView.findViewById(R.id.item_title);
        itemName.removeLabel();
        if (t.isOverseas()) {
            itemName.addOverseasLable();
        }
        itemName.showText(t.getTitle());

        holder.setText(R.id.item_sku, t.getFullValue());
        // The regular price is always the SKU selling price. The displayed sale price is the
        // flash-sale price only while the sale is in Process and has limited stock left; otherwise
        // it is the employee price.
        LinePriceHelper.Buider helper = LinePriceHelper.Buider.newInstance();
        helper.withRegularPrice(t.getSellingPrice());

        /**
         * 是限时抢购并且在活动进行中
         */
        if (t.isLimitBuying() && "Process".equals(t.getLimitState()) && t.getLimitInventoryCount() > 0) {
            //使用限时抢的售价来展示
            helper.withSellingPrice(t.getLimitSellingPrice());
        } else {
            //使用员工售价
            helper.withSellingPrice(t.getEmployeePrice());
        }
        helper.withDiscountView(holder.getView(R.id.item_discount_vt))
                .withSellingPriceView(holder.getView(R.id.item_sale_price))
                .withRegularPriceView(holder.getView(R.id.item_aver_price))
                .withPreRegularPriceView(holder.getView(R.id.regular_symbol))
                .withHideDiscount(true)
                .build().init();

        GoodsCountView goodsNumCv = (GoodsCountView) holder.getView(R.id.goods_num_view);
        goodsNumCv.setTextSize(16);
        final ImageView checkBox = (ImageView) holder.getView(R.id.shop_child_cb);

        // Derives the purchasable maximum. For a flash sale with limit stock left, it is the
        // per-user limit when that is positive, otherwise the limit stock; in every other case it
        // is the normal inventory.
        boolean isOnline = t.getState().equals("ITM_ONLINE");
        int min = t.getMinCount();
        int max;
        if (t.isLimitBuying() && t.getLimitInventoryCount() > 0) {
            if (t.getLimitMax() > 0) {
                max = t.getLimitMax();
            } else {
                max = t.getLimitInventoryCount();
            }

        } else {
            max = t.getInventoryCount();
        }
        int count = t.getCount();
        // A row counts as unbuyable when max is 0, max is below the minimum order, or the item is
        // offline. The sold-out overlay appears only for online items, and offline items are shown
        // through the invalid checkbox icon set later.
        if (max == 0 || max < min || !isOnline) {
            //库存不足或已下线
            if (isOnline) {
                holder.setVisible(R.id.sale_over_layout, true);
            } else {
                holder.setVisible(R.id.sale_over_layout, false);
            }
            holder.setVisible(R.id.goods_num_view, false);
            checkBox.setEnabled(false);
            checkBox.setClickable(false);
        } else {
            holder.setVisible(R.id.sale_over_layout, false);
            holder.setVisible(R.id.goods_num_view, true);
            checkBox.setEnabled(true);
            checkBox.setClickable(true);
            // The stepper gets the range min..max and the current count, clamped to max. For
            // example, with min 1, max 3 and a saved count of 5, the stepper starts at 3. The
            // outer else already guarantees min <= max.
            if (max >= count) {
                //当前购买的数量小于等于最大库存
                goodsNumCv.setRange(min, max, count);
            } else if (min <= max && max < count) {
                //当前库存小于购买数量
                goodsNumCv.setRange(min, max, max);
            }
        }

        //修改购买数量
        goodsNumCv.setGoodsNumClickListener(value -> {
            // Each quantity change sends a one-element UpdateSku list with this line's cart sid,
            // SKU sid and the new count. The JSON body is built by HttpUtil.createBody and sent by
            // the listener.
            if (mOnItemLickListener != null) {
                List<UpdateSku> sku = new ArrayList<>();
                UpdateSku body = new UpdateSku();
                body.setShoppingCartSid(t.getSid());
                body.setSkuSid(t.getSkuSid());
                body.setCount(value);
                sku.add(body);
                RequestBody requestBody = HttpUtil.createBody(sku);
                mOnItemLickListener.onNumClickListener(requestBody);
            }
        });
        LinearLayout selectSku = (LinearLayout) holder.getView(R.id.item_sku_layout);
        // Edit mode only changes how the SKU area looks; the SKU click handler below also checks
        // isEditCart before forwarding.
        if (isEditCart) {
            holder.setVisible(R.id.item_sku_flag, true);
            selectSku.setBackgroundColor(ContextCompat.getColor(mContext, R.color.mall_xian));
        } else {
            holder.setVisible(R.id.item_sku_flag, false);
            selectSku.setBackgroundColor(ContextCompat.getColor(mContext, R.color.translate));
        }

        //判断是否是下线商品
        if (!isOnline) {
            //下线商品
            checkBox.setBackgroundResource(R.drawable.invalid_icon);
            t.setChecked(false);
        } else {
            //是否选中
            if (t.isChecked()) {
                // An online item that can no longer be bought is drawn with the sold-out icon and
                // its checked flag is cleared, so later getCheckedData results see it as
                // unchecked.
                if (max != 0 && max >= min) {
                    checkBox.setBackgroundResource(R.drawable.ic_art_selected);
                } else {
                    checkBox.setBackgroundResource(R.drawable.ic_sell_over);
                    t.setChecked(false);
                }
            } else {
                if (max != 0 && max >= min) {
                    checkBox.setBackgroundResource(R.drawable.ic_art_normal);
                } else {
                    checkBox.setBackgroundResource(R.drawable.ic_sell_over);
                    t.setChecked(false);
                }
            }
            // The item toggle is installed only for buyable online rows. It flips just this bean
            // and reports the list without rebinding, so the group box is not redrawn here.
            if (max >= min && isOnline) {
                checkBox.setOnClickListener(v -> {
                    t.setChecked(!t.isChecked());
                    if (t.isChecked()) {
                        checkBox.setBackgroundResource(R.drawable.ic_art_selected);
                    } else {
                        checkBox.setBackgroundResource(R.drawable.ic_art_normal);
                    }
                    if (mOnItemLickListener != null) {
                        mOnItemLickListener.onCheckChangeListener(getCheckedData());
                    }
                });
            }
        }

        ImageView itemImage = (ImageView) holder.getView(R.id.item_img);
        GlideHelper.load360p(mContext, t.getImagePath(), itemImage);
        selectSku.setOnClickListener(v -> {
            if (isEditCart) {
                if (mOnItemLickListener != null) {
                    mOnItemLickListener.onSkuClickListener(t);
                }
            }
        });
        holder.getView(R.id.item_view_layout).setOnClickListener(v -> {
            if (mOnItemLickListener != null) {
                mOnItemLickListener.onItemClickListener(t.getSpuSid(), t.getSpecificCode());
            }
        });
        holder.getView(R.id.delete_btn).setOnClickListener(v -> {
            if (mOnItemLickListener != null) {
                List<String> sid = new ArrayList<>();
                sid.add(t.getSid());
                mOnItemLickListener.onDeleteClickListener(sid);
            }
        });

        // A recycled holder may still own a countdown from the item it showed before. That timer
        // is cancelled and dropped from timeList and the tag, so two timers never write the same
        // TextView.
        Object oldTimer = holder.getView(R.id.tv_limit).getTag();
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
            timeList.remove(oldTimer);
            holder.getView(R.id.tv_limit).setTag(null);
        }
        // Rows that are not flash-sale items hide both the limit label and the countdown text.
        if (t.isLimitBuying()) {
            handleLimitUI(t, holder);
        } else {
            holder.setGone(R.id.tv_limit_inventory, false);
            holder.setGone(R.id.tv_limit, false);
        }

    }

    /**
     * Shows a purchase-limit label when there is a positive per-user limit and limit stock left;
     * otherwise both limit views are hidden. Then it sets the countdown text according to
     * limitState: Advance shows the start time and sale price, Process starts a countdown, and
     * other states leave the text unchanged.
     */
    private void handleLimitUI(CartBeanSub t, BaseViewHolder helper) {

        if (t.getLimitMax() > 0 && t.getLimitInventoryCount() > 0) {
            helper.setGone(R.id.tv_limit_inventory, true);
            helper.setText(R.id.tv_limit_inventory, "限购" + t.getLimitMax() + "件");
        } else {
            helper.setGone(R.id.tv_limit, false);
            helper.setGone(R.id.tv_limit_inventory, false);
        }

        if (!TextUtils.isEmpty(t.limitState)) {
            switch (t.limitState) {
                case "Advance": {
                    //秒杀未开始
                    helper.setText(R.id.tv_limit, "秒杀" + DateUtil.formatTimeMdHm(t.getLimitStartTime()) + " 后可" + "¥" + t.getLimitSellingPrice() + "购买");
                    break;
                }

                case "Process": {
                    //秒杀开始
                    if (t.getLimitInventoryCount() > 0) {
                        //服务器时间
                        String serverTime = t.getServerTime();
                        //结束时间
                        String limitEndTime = t.getLimitEndTime();
                        // The countdown length is the gap from server time to sale end, computed
                        // by TimeUtils. If either string is empty it stays 0, and a CountDownTimer
                        // of length 0 finishes at once, which clears the text.
                        long maxTime = 0;

                        if (!TextUtils.isEmpty(serverTime) && !TextUtils.isEmpty(limitEndTime)) {
                            //使用服务器的时间戳
                            maxTime = TimeUtils.getIntervalTime(limitEndTime, serverTime, 1, TimeUtils.DEFAULT_YMDHMS);
                        }

                        // Ticks once per second. Both the zero-remaining branch and onFinish clear
                        // the label, so an expired sale leaves no stale time visible.
                        CountDownTimer timer = new CountDownTimer(maxTime, 1000) {
                            @Override
                            public void onTick(long remainTime) {
                                // 格式化剩余时间
                                if (remainTime > 0) {
                                    // The remaining milliseconds are split into day, hour, minute
                                    // and second parts. For example, 90061000 ms gives 1 day, 1
                                    // hour, 1 minute and 1 second.
                                    Long days = remainTime / (1000 * 60 * 60 * 24);
                                    Long hours = (remainTime / (1000 * 60 * 60)) % 24;
                                    Long minutes = (remainTime / (1000 * 60)) % 60;
                                    Long seconds = (remainTime / 1000) % 60;
                                    StringBuilder time = new StringBuilder();
                                    time.append("秒杀").append(" ").append("还剩");
                                    if (days > 0) {
                                        //天
                                        time.append(days).append("天");
                                    }
                                    // The built string is itself the format pattern, and only
                                    // hours, minutes and seconds are format arguments; the day
                                    // count is appended as plain text. For the 90061000 ms example
                                    // the result is 秒杀 还剩1天01小时01分01结束.
                                    time.append("%02d小时%02d分%02d").append("结束");
                                    helper.setText(R.id.tv_limit, String.format(time.toString(), hours, minutes, seconds));
                                } else {
                                    helper.setText(R.id.tv_limit, "");
                                    this.cancel();
                                }
                            }

                            @Override
                            public void onFinish() {
                                //倒计时完成
                                helper.setText(R.id.tv_limit, "");
                                this.cancel();
                            }
                        }.start();

                        // The timer is stored in two places: timeList lets setNewData and
                        // cancelTimer stop every timer, and the view tag lets a rebind of this row
                        // stop only its own timer.
                        timeList.add(timer);
                        helper.getView(R.id.tv_limit).setTag(timer);
                    }
                }
                break;

                default: {
                    break;
                }
            }
        }
    }

    /**
     * Cancels every timer but leaves them in timeList; setNewData empties the list afterwards.
     */
    public void cancelTimer() {
        if (timeList != null && timeList.size() > 0) {
            for (int i = 0; i < timeList.size(); i++) {
                timeList.get(i).cancel();
            }
        }
    }

    /**
     * Applies a newly picked SKU's image, value, inventory and selling price to the first item in
     * each group whose spuSid matches. Only header entries are scanned, and the list is rebound
     * after each match.
     */
    public void updateSku(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean sku) {
        for (CartSectionBean item : getData()) {
            if (item.isHeader) {
                CartBean cartBean = item.getCartBean();
                List<CartBeanSub> subList = cartBean.getCarts();
                for (CartBeanSub cart : subList) {
                    if (sku.getSpuSid().equals(cart.getSpuSid())) {
                        cart.setImagePath(sku.getImagePath());
                        cart.setValue(sku.getValue());
                        cart.setInventoryCount(sku.getInventoryCount());
                        cart.setSellingPrice(sku.getSellingPrice());
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Collects every item of every group, checked or not. Listeners get the whole cart and read
     * each bean's checked flag themselves.
     */
    private List<CartBeanSub> getCheckedData() {
        List<CartBeanSub> checkedData = new ArrayList<>();
        for (CartSectionBean data : getData()) {
            if (data.isHeader) {
                checkedData.addAll(data.getCartBean().getCarts());
            }
        }
        return checkedData;
    }

    /**
     * Sets the flag on every group and item without the availability filter used by the group
     * checkbox. When rows are rebound, handleGoods clears the flag again for offline or unbuyable
     * items.
     */
    public void onCheckALLListener(boolean flag) {
        for (CartSectionBean data : getData()) {
            if (data.isHeader) {
                data.getCartBean().setChecked(flag);
                for (CartBeanSub cartBean : data.getCartBean().getCarts()) {
                    cartBean.setChecked(flag);
                }
            }
        }
        notifyDataSetChanged();
        if (mOnItemLickListener != null) {
            mOnItemLickListener.onCheckChangeListener(getCheckedData());
        }
    }

    /**
     * Rebinding every row applies the new mode to the SKU flag, background and SKU click handling.
     */
    public void setEditCart(boolean flag) {
        isEditCart = flag;
        notifyDataSetChanged();
    }

    public void setOnItemLickListener(OnItemLickListener onItemLickListener) {
        mOnItemLickListener = onItemLickListener;
    }

    public interface OnItemLickListener {
        void onCheckChangeListener(List<CartBeanSub> carts);

        void onDeleteClickListener(List<String> sid);

        void onSkuClickListener(CartBeanSub sub);

        /**
         * @param requestBody 请求
         */
        void onNumClickListener(RequestBody requestBody);

        void onItemClickListener(String spuSid, String specificCode);
    }


}
