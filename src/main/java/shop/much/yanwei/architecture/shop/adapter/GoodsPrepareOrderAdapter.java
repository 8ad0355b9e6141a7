/*
 * Binds the order list on the order-confirmation screen. Each order row holds a nested list of its
 * goods, a buyer-message field, invoice text and, for cross-border orders, a real-name entry.
 * Child clicks open real-name dialogs or fetch invoice options over HTTP; the response is cached
 * per order position in infoMap before being handed to the fragment. After any edit, call
 * notifyDataChanged: it recomputes isRealName and isSupportAddress from all orders, then calls
 * OnRefreshCommitListener so the caller can re-read them. Quantity changes from the nested goods
 * adapter are passed out through OnChangeOrderNumberListener.
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.GoodsPrepareFragment;
import shop.much.yanwei.architecture.shop.adapter.holder.GoodsOrderViewHolder;
import shop.much.yanwei.architecture.shop.adapter.holder.GoodsPrepareViewHolder;
import shop.much.yanwei.architecture.shop.bean.GoodsInvoiceBean;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.dialog.RealNameDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.popup.PopRealNameRemind;
import shop.much.yanwei.price.LinePriceHelper;
import shop.much.yanwei.simplify.MyTextWatcher;
import shop.much.yanwei.util.BigDeUtil;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.GoodsCountView;
import shop.much.yanwei.widget.TextLabelView;

public class GoodsPrepareOrderAdapter extends BaseQuickAdapter<GoodsPrepareBean.DataBean.OrdersBean, GoodsPrepareViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    private Context context;
    //订单位置 -> 发票信息
    private HashMap<Integer, String> infoMap = new HashMap<>();
    /**
     * Set to true in convert as soon as any bound order is cross-border; only setOverseas turns it
     * back off, so it reflects the orders bound so far.
     */
    private boolean overseas = false;//是否为跨境
    private OnChangeOrderNumberListener onChangeOrderNumberListener;
    private OnRefreshCommitListener onRefreshCommitListener;
    /**
     * Like isSupportAddress, this is Java's default false until notifyDataChanged has run once,
     * and is only recomputed there.
     */
    private boolean isRealName;//是否有真实姓名
    private boolean isSupportAddress;//是否支持配送地址
    /**
     * Order position whose invoice screen was last opened, from either the cached path or
     * getGoodsInvoices; exposed through getmCurrentPositon.
     */
    private int mCurrentPosition;
    private String spuSid;
    private GoodsPrepareFragment fragment;
    private boolean isGroup = false;

    public GoodsPrepareOrderAdapter(Context context, GoodsPrepareFragment fragment,@Nullable List<GoodsPrepareBean.DataBean.OrdersBean> data) {
        super(R.layout.item_goods_prepare_layout, data);
        this.context = context;
        this.fragment = fragment;
        // Child clicks reach onItemChildClick only for views that convert registered with
        // addOnClickListener.
        setOnItemChildClickListener(this);
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    @Override
    protected void convert(GoodsPrepareViewHolder helper, GoodsPrepareBean.DataBean.OrdersBean item) {
        helper.setText(R.id.tv_shop_name, item.getMerchantName());

        RecyclerView recyclerView = helper.itemView.findViewById(R.id.recycler_goods);
        OrderAdapter adapter = new OrderAdapter(item.getSpus());
        adapter.setGroup(isGroup);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Sums the quantities of all goods, e.g. numbers 2 and 3 give "共5件商品，小计：".
        int num = 0;
        for (int i = 0; i < item.getSpus().size(); i++) {
            num = num + item.getSpus().get(i).getNumber();
            helper.setText(R.id.tv_order_item_count, "共" + num + "件商品，小计：");
        }


        // Both fees are parsed with Double.valueOf; a null or non-numeric string throws and lands
        // in the catch, which shows ¥0.00 and also skips the buyer-message wiring below. The total
        // is amount plus shipping, e.g. "100" and "8" give 108 passed to BigDeUtil.bigFormat.
        try {
            //快递费
            helper.setText(R.id.tv_amount_item, "¥" + BigDeUtil.bigFormat(Double.valueOf(item.getShippingFee()).doubleValue()));
            //总共
            helper.setText(R.id.tv_order_price, "¥" + BigDeUtil.bigFormat(Double.valueOf(item.getAmount()).doubleValue() + Double.valueOf(item.getShippingFee()).doubleValue()));
            EditText etContent = helper.itemView.findViewById(R.id.edit_buyer_message);
            // The previous watcher is stored as a view tag. Removing it before setText stops a
            // recycled EditText from writing this item's text into the order it showed before.
            Object oldWatcher = etContent.getTag(R.id.edit_buyer_message);
            if (oldWatcher instanceof MyTextWatcher) {
                etContent.removeTextChangedListener((MyTextWatcher) oldWatcher);
            }
            etContent.setText(item.getContent());
            // Every edit is copied into the order's content, so the message survives rebinding and
            // scrolling.
            MyTextWatcher watcher = new MyTextWatcher() {
                @Override
                public void onChanged() {
                    item.setContent(etContent.getText().toString());
                }
            };
            etContent.addTextChangedListener(watcher);
            etContent.setTag(R.id.edit_buyer_message, watcher);
        } catch (Exception e) {
            Log.i("gw", "转换异常");
            helper.setText(R.id.tv_amount_item, "¥0.00");
            helper.setText(R.id.tv_order_price, "¥0.00");
        }

        // The chosen invoice title is shown, with showTitle appended in parentheses when it is
        // non-empty; with no invoice bean the row reads 不需要发票.
        if (item.getInvoiceToOrderBean() != null) {
            if (!TextUtils.isEmpty(item.getShowTitle())) {
                helper.setText(R.id.tv_invoice_name, item.getInvoiceToOrderBean().getTitleName() + "(" + item.getShowTitle() + ")");
            } else {
                helper.setText(R.id.tv_invoice_name, item.getInvoiceToOrderBean().getTitleName());
            }

        } else {
            helper.setText(R.id.tv_invoice_name, "不需要发票");
        }

        if (item.isOverseas()) {
            if (!overseas) {
                overseas = true;
            }
            // Without a real name, only the prompt view is shown and clickable. With one, the name
            // layout is shown and clicking it reopens the dialog for editing.
            if (TextUtils.isEmpty(item.getRealName())) {
                helper.setGone(R.id.tv_real_information, true);
                helper.setGone(R.id.real_name_layout, false);
                helper.addOnClickListener(R.id.tv_real_information);
            } else {
                helper.setGone(R.id.tv_real_information, false);
                helper.setGone(R.id.real_name_layout, true);
                helper.addOnClickListener(R.id.real_name_layout);
            }
            helper.setText(R.id.item_real_name, item.getRealName());
        } else {
            helper.setGone(R.id.real_name_layout, false);
            helper.setGone(R.id.tv_real_information, false);
        }

        // Cross-border orders overwrite the invoice text set above and do not register the invoice
        // click.
        if (item.isOverseas()) {
            helper.setText(R.id.tv_invoice_name, "跨境商品不提供发票");
        } else {
            helper.addOnClickListener(R.id.relative_invoice);
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.real_name_layout:
                showRealNameDialog(getData().get(position));
                break;
            case R.id.relative_invoice:
                // The first click for a position fetches invoice data, and getGoodsInvoices then
                // opens the screen. Later clicks open it directly with the cached string.
                if (infoMap.get(position) == null) {
                    getGoodsInvoices(getSpuSids(getData().get(position)), position);
                } else {
                    mCurrentPosition = position;
                    fragment.startInvoiceFragment(String.valueOf(infoMap.get(position)), getData().get(position).getInvoiceToOrderBean());
                }
                break;
            case R.id.tv_real_information:
                // The reminder popup is shown first; its callback opens the same real-name dialog
                // as real_name_layout.
                PopRealNameRemind remindPop = new PopRealNameRemind(context, () -> {
                    showRealNameDialog(getData().get(position));

                });
                remindPop.setPopupGravity(Gravity.CENTER);
                remindPop.showPopupWindow();
                break;
        }
    }

    /**
     * The dialog is prefilled with the order's current name and card id. On submit it writes both
     * back into the bean and calls notifyDataChanged to rebind rows and recompute the submit
     * flags.
     */
    private void showRealNameDialog(GoodsPrepareBean.DataBean.OrdersBean bean) {
        RealNameDialog dialog = new RealNameDialog(context, bean.getRealName(), bean.getCardId());
        dialog.setOnSubmitClickListener((realName, cardId) -> {
            bean.setRealName(realName);
            bean.setCardId(cardId);
            notifyDataChanged();
        });
        dialog.show();
    }

    public void showAllRealNameDialog() {
        // The dialog starts empty, and the submitted name and card id are written into every
        // order, cross-border or not.
        PopRealNameRemind remindPop = new PopRealNameRemind(context, () -> {
            RealNameDialog dialog = new RealNameDialog(context, "", "");
            dialog.setOnSubmitClickListener((realName, cardId) -> {
                if (getData() != null && getData().size() > 0) {
                    for (int i = 0; i < getData().size(); i++) {
                        getData().get(i).setRealName(realName);
                        getData().get(i).setCardId(cardId);
                    }
                }
                notifyDataChanged();
            });
            dialog.show();
        });
        remindPop.setPopupGravity(Gravity.CENTER);
        remindPop.showPopupWindow();
    }

    /**
     * 刷新数据后的提交按钮的状态
     */
    public void notifyDataChanged() {
        // Both flags start true on each call and can only turn false. isRealName goes false if any
        // cross-border order has an empty name. isSupportAddress goes false if any goods item is
        // not deliverable. For example, two orders where the second is cross-border with no name
        // give isRealName false.
        notifyDataSetChanged();
        isRealName = true;
        isSupportAddress = true;
        for (int i = 0; i < getData().size(); i++) {
            GoodsPrepareBean.DataBean.OrdersBean order = getData().get(i);
            //是否有完善姓名
            if (order.isOverseas() && isRealName && TextUtils.isEmpty(order.getRealName())) {
                isRealName = false;
            }
            for (int j = 0; j < order.getSpus().size(); j++) {
                GoodsPrepareBean.DataBean.OrdersBean.SpusBean spusBean = order.getSpus().get(j);
                if (isSupportAddress && !spusBean.isSupportDelivery()) {
                    isSupportAddress = false;
                    // The break leaves only the inner goods loop; the outer loop keeps scanning
                    // orders for missing names.
                    break;
                }
            }
        }
        if (onRefreshCommitListener != null) {
            onRefreshCommitListener.onCommitStatus();
        }
    }

    /**
     * 获取商品的sid
     *
     * @param orderBean 订单bean
     * @return 商品sid集合字符串
     */
    private String getSpuSids(GoodsPrepareBean.DataBean.OrdersBean orderBean) {
        // Joins the goods sids with commas and no trailing comma, e.g. A, B, C give "A,B,C"; an
        // order with no goods gives "".
        StringBuilder spuSids = new StringBuilder();
        for (int i = 0; i < orderBean.getSpus().size(); i++) {
            spuSids.append(orderBean.getSpus().get(i).getSpuSid());
            if (i < orderBean.getSpus().size() - 1) {
                spuSids.append(",");
            }
        }
        return spuSids.toString();
    }

    /**
     * 获取商品发票信息
     *
     * @param spuSids  多个以,分割
     * @param position 所属哪个orderbean
     */
    public void getGoodsInvoices(String spuSids, int position) {
        // The request runs asynchronously on the schedulers from RxUtils.rxSchedulerHelper. Code
        // 200 caches the data for this position, records it as current and opens the invoice
        // fragment; any other code shows the server message as a toast.
        HttpUtil.getInstance().getMallInterface()
                .getGoodsInvoice(spuSids)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsInvoiceBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GoodsInvoiceBean bean) {
                        if (bean.getCode() == 200) {
                            mCurrentPosition = position;
                            infoMap.put(position, bean.getData());
                            fragment.startInvoiceFragment(bean.getData(), getData().get(position).getInvoiceToOrderBean());

                        } else {
                            ToastUtil.showBottom(bean.getMessage());
                        }
                    }
                });
    }

    public boolean isOverseas() {
        return overseas;
    }

    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
    }

    public boolean isRealName() {
        return isRealName;
    }

    public boolean isSupportAddress() {
        return isSupportAddress;
    }

    /**
     * Returns the order position recorded by the last opened invoice screen, or 0 if none has been
     * opened.
     */
    public int getmCurrentPositon() {
        return mCurrentPosition;
    }

    /**
     * Binds the goods of one order. When isGroup is set, it adds a group label, hides the
     * add-goods layout and switches the price mark text.
     */
    private class OrderAdapter extends BaseQuickAdapter<GoodsPrepareBean.DataBean.OrdersBean.SpusBean, GoodsOrderViewHolder> {
        private boolean isGroup = false;

        public OrderAdapter(@Nullable List<GoodsPrepareBean.DataBean.OrdersBean.SpusBean> data) {
            super(R.layout.item_goods_shop_order_layout, data);
        }

        public void setGroup(boolean group) {
            isGroup = group;
        }

        @Override
        protected void convert(GoodsOrderViewHolder helper, GoodsPrepareBean.DataBean.OrdersBean.SpusBean item) {
            GlideHelper.load240p(context, item.getImagePath(), (ImageView) helper.itemView.findViewById(R.id.iv_icon));
            TextLabelView tvTitle = (TextLabelView) helper.getView(R.id.tv_goods_name);
            // Labels are cleared first because rows are recycled and would otherwise keep labels
            // from an earlier item.
            tvTitle.removeLabel();

            if (item.isOverseas()) {
                tvTitle.addOverseasLable();
            }
            if (isGroup) {
                tvTitle.addGroupLabel();
            }

            tvTitle.showText(item.getTitle());

            helper.setText(R.id.tv_goods_subtitle, item.getName());

            LinePriceHelper.Buider.newInstance()
                    .withRegularPrice(item.getSellingPrice())
                    .withSellingPrice(item.getUnitPrice())
                    .withDiscountView((TextView) helper.getView(shop.much.huachengfei.R.id.tv_discount))
                    .withSellingPriceView((TextView) helper.getView(R.id.tv_goods_price))
                    .withRegularPriceView((TextView) helper.getView(R.id.tv_average_price))
                    .withPreRegularPriceView((TextView) helper.getView(R.id.tv_mark))
                    .withHideDiscount(true)
                    .build().init();

            helper.setText(R.id.tv_goods_num, "x" + item.getNumber());

            GoodsCountView goodsCountView = helper.itemView.findViewById(R.id.good_count_view);
            // The upper bound is the purchase limit for limit-buying goods and the inventory count
            // otherwise; the lower bound is the minimum, and the start value is the current
            // number.
            if (item.isLimitBuying()) {
                goodsCountView.setRange(item.getMinimum(), item.getLimitMax(), item.getNumber());
            } else {
                goodsCountView.setRange(item.getMinimum(), item.getInventoryCount(), item.getNumber());
            }
            helper.setGone(R.id.no_support_delivery, !item.isSupportDelivery());
            // The new count is only reported outward with the goods item; this adapter does not
            // change the item's number itself.
            goodsCountView.setGoodsNumClickListener(cartGoodsNumber -> {
                if (onChangeOrderNumberListener != null) {
                    onChangeOrderNumberListener.onChange(item, cartGoodsNumber);
                }
            });

            // The mark and the regular-price view are visible only when
            // BigDeUtil.compare(unitPrice, regularPrice) returns -1; any other result hides both.
            if (BigDeUtil.compare(item.getUnitPrice(), item.getRegularPrice()) == -1) {
                helper.setVisible(R.id.tv_mark, true);
                helper.setVisible(R.id.tv_average_price, true);
            } else {
                helper.setVisible(R.id.tv_mark, false);
                helper.setVisible(R.id.tv_average_price, false);
            }


            if (item.isLimitBuying()) {
                helper.setGone(R.id.tv_limit_label, true);
                // The limit count is shown only for a positive maximum, e.g. 3 gives "限购3件";
                // otherwise only the limit label shows.
                if (item.getLimitMax() > 0) {
                    helper.setGone(R.id.tv_limit_group_num, true);
                    helper.setText(R.id.tv_limit_group_num, "限购" + item.getLimitMax() + "件");
                } else {
                    helper.setGone(R.id.tv_limit_group_num, false);
                }
            } else {
                helper.setGone(R.id.tv_limit_label, false);
                helper.setGone(R.id.tv_limit_group_num, false);
            }

            if (isGroup) {
                helper.getView(R.id.layout_add_goods).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.layout_add_goods).setVisibility(View.VISIBLE);
            }

            // Ordinary goods get 非员工价; group or limit-buying goods get 非活动价.
            if (!isGroup && !item.isLimitBuying()) {
                helper.setText(R.id.tv_mark, "非员工价");
            } else {
                helper.setText(R.id.tv_mark, "非活动价");
            }
        }
    }

    /**
     * 选择加减后
     */
    public interface OnChangeOrderNumberListener {
        /**
         * number is the count chosen in GoodsCountView, already bounded by the range set in
         * convert.
         */
        void onChange(GoodsPrepareBean.DataBean.OrdersBean.SpusBean content, int number);
    }

    /**
     * 刷新提交按钮状态
     */
    public interface OnRefreshCommitListener {
        /**
         * Called at the end of every notifyDataChanged, after isRealName and isSupportAddress have
         * been recomputed.
         */
        void onCommitStatus();
    }

    public void setOnRefreshCommitListener(OnRefreshCommitListener onRefreshCommitListener) {
        this.onRefreshCommitListener = onRefreshCommitListener;
    }

    public void setOnChangeOrderNumberListener(OnChangeOrderNumberListener onChangeOrderNumberListener) {
        this.onChangeOrderNumberListener = onChangeOrderNumberListener;
    }
}
