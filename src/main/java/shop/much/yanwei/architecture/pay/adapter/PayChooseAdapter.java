package shop.much.yanwei.architecture.pay.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.pay.bean.PayWayBean;

/**
 * Payment channels with single choice. A tap selects its channel unless setClick(false) has
 * locked the list (coins pay the whole order). The current pay is the selected channel, or else
 * the one last given to setCurrentPay.
 */
public class PayChooseAdapter extends BaseQuickAdapter<PayWayBean, BaseViewHolder> {

    private boolean clickable = true;
    private PayWayBean currentPay;

    public PayChooseAdapter(List<PayWayBean> data) {
        super(R.layout.item_pay_choose, data);
        setOnItemClickListener((adapter, view, position) -> {
            if (clickable) {
                clearSelect();
                getData().get(position).setSelect(true);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, PayWayBean item) {
        boolean wechat = "Weixinpay".equals(item.getPaymentMethod());
        boolean alipay = "Alipay".equals(item.getPaymentMethod());
        helper.setText(R.id.tv_pay_name, wechat ? "微信支付" : alipay ? "支付宝支付" : item.getPaymentMethod());
        ((ImageView) helper.getView(R.id.iv_pay_icon)).setImageResource(wechat ? R.drawable.fx_icon_wechat : R.drawable.fx_icon_alipay);
        helper.setBackgroundRes(R.id.iv_pay_check, item.isSelect() ? R.drawable.ic_art_selected : R.drawable.ic_art_normal);
        helper.itemView.setAlpha(clickable ? 1f : 0.5f);
    }

    public void setClick(boolean clickable) {
        this.clickable = clickable;
    }

    /** Deselects every channel and forgets the current pay. */
    public void clearSelect() {
        for (PayWayBean bean : getData()) {
            bean.setSelect(false);
        }
        currentPay = null;
    }

    public void setCurrentPay(PayWayBean bean, boolean select) {
        currentPay = bean;
        bean.setSelect(select);
    }

    public PayWayBean getCurrentPay() {
        for (PayWayBean bean : getData()) {
            if (bean.isSelect()) {
                return bean;
            }
        }
        return currentPay;
    }
}
