/*
 * Loads one after-sale request by its refund id each time the page shows, and fills the
 * ButterKnife-bound views from the RefundDetail answer. The refund state string picks a name and
 * hint from STATES, the status icon, and whether the process line is marked as finished. It also
 * decides which of the revoke and modify buttons appear. The loaded detail is kept in a field for
 * the click handlers. The history, order, modify and tracking handlers do nothing until it
 * arrives. Revoking asks for confirmation, calls the service and then reloads.
 */
package shop.much.yanwei.architecture.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.bean.RefoundsNeedBean;
import shop.much.yanwei.architecture.order.bean.RefundDetail;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * One after-sale request: its state with a hint, the return address and return shipment when they
 * apply, the goods, the request's data, and buttons for the negotiation history, the order,
 * modifying (after a refusal) and revoking (while the merchant still has to act). Reloads each
 * time it shows.
 */
public class OrderRefundDetailFragment extends BaseMainFragment {

    private static final String KEY_REFUND_ID = "refund_id";

    /** Refund state -> name, hint. */
    private static final Map<String, String[]> STATES = new HashMap<>();
    /**
     * States in which the revoke button shows.
     */
    private static final List<String> WAITING = Arrays.asList("WaitMerchantRefundGoods", "MerchantAgreeRefundGoods",
            "WaitMerchantReceive", "WaitMerchantRefund");
    /**
     * States in which the modify button shows and the status icon becomes the invalid one.
     */
    private static final List<String> DENIED = Arrays.asList("MerchantDeniedMoney", "MerchantDeniedGoods", "MerchantNotReceive");

    static {
        STATES.put("RefundSuccess", new String[]{"退款成功", "退款已按原支付方式退回"});
        STATES.put("RefundClose", new String[]{"退款关闭", "售后申请已关闭"});
        STATES.put("RefundAgree", new String[]{"商家已同意退款", "退款处理中，请耐心等待"});
        STATES.put("WaitMerchantRefundGoods", new String[]{"等待商家处理", "商家同意后请按退货地址寄回商品"});
        STATES.put("MerchantAgreeRefundGoods", new String[]{"商家已同意退货", "请按下方退货地址寄回商品"});
        STATES.put("WaitMerchantReceive", new String[]{"等待商家收货", "商家确认收货后将为你退款"});
        STATES.put("WaitMerchantRefund", new String[]{"等待商家退款", "商家处理中，请耐心等待"});
        STATES.put("MerchantDeniedMoney", new String[]{"商家拒绝退款", "可修改申请后重新提交"});
        STATES.put("MerchantDeniedGoods", new String[]{"商家拒绝退货", "可修改申请后重新提交"});
        STATES.put("MerchantNotReceive", new String[]{"商家未收到货", "可修改申请后重新提交"});
    }

    @BindView(R.id.refund_status_iv)
    ImageView refundStatusIv;
    @BindView(R.id.refund_status_tv)
    TextView refundStatusTv;
    @BindView(R.id.refund_hint_top)
    TextView refundHintTopTv;
    @BindView(R.id.refund_hint_bottom)
    TextView refundHintBottomTv;
    @BindView(R.id.refund_process_layout)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.apply_refund_time)
    TextView applyRefundTimeTv;
    @BindView(R.id.success_refund_time)
    TextView successRefundTimeTv;
    @BindView(R.id.line)
    View processLine;
    @BindView(R.id.refund_end_tv)
    TextView refundEndTv;
    @BindView(R.id.right_check)
    CheckBox mRightCheckBox;
    @BindView(R.id.transport_layout)
    RelativeLayout mTransportLayout;
    @BindView(R.id.transport_status_tv)
    TextView mTransportStatusTv;
    @BindView(R.id.transport_time_tv)
    TextView mTransportTimeTv;
    @BindView(R.id.address_layout)
    LinearLayout mRefundAddressLayout;
    @BindView(R.id.address_content)
    TextView mRefundAddressContent;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.detail_format)
    TextView detailFormat;
    @BindView(R.id.detail_num)
    TextView detailNumber;
    @BindView(R.id.detail_image)
    ImageView detailImage;
    @BindView(R.id.refund_num_tv)
    TextView refundNumTv;
    @BindView(R.id.refund_apply_time)
    TextView refundTimeTv;
    @BindView(R.id.refund_reason_tv)
    TextView refundReasonTv;
    @BindView(R.id.refund_way_tv)
    TextView refundWayTv;
    @BindView(R.id.cross_border_label)
    TextView borderLabel;
    @BindView(R.id.modify_refund_btn)
    TextView modifyBtn;
    @BindView(R.id.revoke_btn)
    TextView revokeBtn;
    @BindView(R.id.refund_money_tv)
    TextView refundMoneyTv;
    @BindView(R.id.tv_price_coin)
    TextView tvPriceCoin;

    private String refundId;
    private RefundDetail detail;

    public static OrderRefundDetailFragment newInstance(String refundId) {
        OrderRefundDetailFragment fragment = new OrderRefundDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_REFUND_ID, refundId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The state as the buyer reads it; an unknown state is shown as it is. */
    public static String refundStateName(String state) {
        String[] names = STATES.get(state);
        // For example, "RefundAgree" gives its name from STATES, while a state not in the map
        // comes back unchanged.
        return names != null ? names[0] : state;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refundId = getArguments().getString(KEY_REFUND_ID);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_refund_detail;
    }

    @Override
    public void initView() {
        setTitle("售后详情");
        // The loading view stays until loadDetail answers; onSupportVisible makes the first
        // request.
        showLoading();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        loadDetail();
    }

    @Override
    public void reLoading() {
        showLoading();
        loadDetail();
    }

    private void loadDetail() {
        // A plain Subscriber, so onCompleted has to be written even though it does nothing.
        HttpUtil.getInstance().getIndexService().getConsultDetail(refundId)
                .compose(RxUtils.<ResponseBean<RefundDetail>>rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<RefundDetail>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure shows the error page, from which reLoading tries
                        // again.
                        showError();
                    }

                    @Override
                    public void onNext(ResponseBean<RefundDetail> bean) {
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            showDetail(bean.getData());
                        } else {
                            // A non-200 code or missing data shows the server's message before the
                            // error page.
                            ToastUtil.showBottom(bean.getMessage());
                            showError();
                        }
                    }
                });
    }

    private void showDetail(RefundDetail detail) {
        // Kept for the click handlers, which need the order id, goods line and tracking number.
        this.detail = detail;
        RefundDetail.RefundVOBean vo = detail.getRefundVO();
        String state = vo.getRefundState();
        String[] names = STATES.get(state);
        boolean success = "RefundSuccess".equals(state);
        boolean finished = success || "RefundClose".equals(state);
        // Success gets the selected icon, a closed or refused state the invalid one, and every
        // other state the normal one. For example, RefundClose and MerchantDeniedGoods both get
        // invalid_icon.
        refundStatusIv.setImageResource(success ? R.drawable.ic_art_selected
                : finished || DENIED.contains(state) ? R.drawable.invalid_icon : R.drawable.ic_art_normal);
        refundStatusTv.setText(refundStateName(state));
        refundHintTopTv.setText(names != null ? names[1] : "");
        refundHintBottomTv.setText(vo.getCreateTime());

        applyRefundTimeTv.setText(vo.getCreateTime());
        // The end label names the closing when the state is RefundClose and names success
        // otherwise, even while the request is still open.
        refundEndTv.setText("RefundClose".equals(state) ? "退款关闭" : "退款成功");
        // The finish time, check mark and line mark the end only once the request has succeeded or
        // closed.
        successRefundTimeTv.setText(finished ? vo.getFinishTime() : "");
        mRightCheckBox.setChecked(finished);
        processLine.setEnabled(finished);

        // The return shipment shows only when a tracking id exists; its texts are set either way.
        mTransportLayout.setVisibility(TextUtils.isEmpty(vo.getTrackId()) ? View.GONE : View.VISIBLE);
        mTransportStatusTv.setText("退货物流：" + vo.getCompany());
        mTransportTimeTv.setText("运单号：" + vo.getTrackId());
        // The return address appears only after the merchant agrees to a return and only when an
        // address came back.
        boolean sendBack = "MerchantAgreeRefundGoods".equals(state) && !TextUtils.isEmpty(vo.getReturnAddress());
        mRefundAddressLayout.setVisibility(sendBack ? View.VISIBLE : View.GONE);
        mRefundAddressContent.setText(vo.getReturnAddress());

        List<RefundDetail.SpusBean> spus = detail.getSpus();
        // Only the first goods line is shown. With no lines, the goods views are left as they
        // were.
        if (spus != null && spus.size() > 0) {
            RefundDetail.SpusBean spu = spus.get(0);
            detailTitle.setText(spu.getTitle());
            detailFormat.setText("规格：" + spu.getName());
            detailNumber.setText("X " + spu.getNumber());
            GlideHelper.loadImage(_mActivity, spu.getImagePath(), detailImage, R.drawable.pic_default);
            borderLabel.setVisibility(spu.isOverseas() ? View.VISIBLE : View.GONE);
        }
        refundNumTv.setText(vo.getRefundId());
        refundTimeTv.setText(vo.getCreateTime());
        refundReasonTv.setText(vo.getContent());
        // Compared ignoring case: "moneyAndGoods" reads as return with refund, and any other type
        // as refund only.
        refundWayTv.setText("moneyAndGoods".equalsIgnoreCase(vo.getRefundType()) ? "退款退货" : "仅退款");
        refundMoneyTv.setText("¥" + vo.getRefundAmount());
        // The coin line is hidden when refundCoin is empty, but its text is still set.
        tvPriceCoin.setVisibility(TextUtils.isEmpty(vo.getRefundCoin()) ? View.GONE : View.VISIBLE);
        tvPriceCoin.setText("+" + vo.getRefundCoin() + "惠点");

        revokeBtn.setVisibility(WAITING.contains(state) ? View.VISIBLE : View.GONE);
        modifyBtn.setVisibility(DENIED.contains(state) ? View.VISIBLE : View.GONE);
        showContent();
    }

    @OnClick(R.id.consult_history)
    void consultHistory() {
        if (detail != null) {
            start(ConsultHistoryFragment.newInstance(detail));
        }
    }

    @OnClick(R.id.order_detail_btn)
    void detailRefund() {
        if (detail != null) {
            start(OrderDetailFragment.newInstance(detail.getRefundVO().getOrderId()));
        }
    }

    /** Opens the after-sale form again, filled from the first goods line. */
    @OnClick(R.id.modify_refund_btn)
    void modifyRefund() {
        // Needs a loaded detail with at least one goods line; otherwise the tap is ignored.
        if (detail == null || detail.getSpus() == null || detail.getSpus().isEmpty()) {
            return;
        }
        RefundDetail.SpusBean spu = detail.getSpus().get(0);
        RefoundsNeedBean bean = new RefoundsNeedBean();
        bean.orderId = detail.getRefundVO().getOrderId();
        bean.spuSid = spu.getSpuSid();
        bean.skuSid = spu.getSkuSid();
        bean.image = spu.getImagePath();
        bean.title = spu.getTitle();
        bean.sku = spu.getName();
        bean.num = spu.getNumber();
        // The refundable count is taken from the line's own number here. The order detail page
        // instead reads enableRefundNumber.
        bean.enableRefundNumber = spu.getNumber();
        // Group-buy orders use the unit price and others the selling price, the same rule as the
        // order detail page.
        bean.price = detail.isGroupBuying() ? spu.getUnitPrice() : spu.getSellingPrice();
        bean.overseas = spu.isOverseas();
        // The order state arrives as a string here. Only "DeliveryPending" makes the form
        // refund-only.
        bean.isOnlyTuiKuan = "DeliveryPending".equals(detail.getOrderState());
        start(OrderApplySaleFragment.newInstance(bean));
    }

    @OnClick(R.id.revoke_btn)
    void showRevokeDialog() {
        // The dialog callback closes the dialog and starts the request. The loading dialog is
        // closed on both error and answer.
        DialogUtil.showRepealOrderDialog(_mActivity, dialog -> {
            dialog.dismiss();
            showDialogLoading();
            HttpUtil.getInstance().getIndexService().revokeRefund(refundId)
                    .compose(RxUtils.<BaseResponseBean>rxSchedulerHelper())
                    .subscribe(new Subscriber<BaseResponseBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissDialogLoading();
                            ToastUtil.showBottom("撤销申请失败");
                        }

                        @Override
                        public void onNext(BaseResponseBean bean) {
                            dismissDialogLoading();
                            // A 200 code shows a fixed message and any other code the server's
                            // message. Either way, the detail reloads to show the current state.
                            ToastUtil.showBottom(bean.getCode() == 200 ? "申请已撤销" : bean.getMessage());
                            loadDetail();
                        }
                    });
        });
    }

    @OnClick(R.id.refund_address_btn)
    void refundAddress() {
        // Copies the address text as currently shown, which is empty before the first load.
        copy(mRefundAddressContent.getText().toString(), "退货地址已复制");
    }

    @OnClick(R.id.transport_layout)
    void onTransportClick() {
        if (detail != null) {
            copy(detail.getRefundVO().getTrackId(), "运单号已复制");
        }
    }

    private void copy(String text, String toast) {
        ClipboardManager cm = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Creates a plain-text clip with no label, replacing what the clipboard held.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtil.showBottom(toast);
    }
}
