/*
 * Shows the negotiation history of one refund: a header with the first product of the RefundDetail
 * passed to newInstance, a pull-to-refresh list of history entries, and buttons to revoke the
 * refund or apply again. initView fills the state-code map before it builds the header, because
 * the header looks states up in it to choose which buttons to show, and building the header starts
 * the first presenter fetch. The presenter answers through the OnRefundListener methods here: each
 * success ends the refresh, sets an item type on every entry from its state, and hands the list to
 * the adapter. orderId and refundId are read while the header is built and reused by refresh,
 * reload, revoke follow-up and detail navigation.
 */
package shop.much.yanwei.architecture.order;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.adapter.ConsultHistoryAdapter;
import shop.much.yanwei.architecture.order.bean.ConsultHistory;
import shop.much.yanwei.architecture.order.bean.RefoundsNeedBean;
import shop.much.yanwei.architecture.order.bean.RefundDetail;
import shop.much.yanwei.architecture.order.presenter.ConsultHistoryPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.LoadingView;

public class ConsultHistoryFragment extends BaseMainFragment implements ConsultHistoryPresenter.OnRefundListener{

    @BindView(shop.much.huachengfei.R.id.refreshable_view)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(shop.much.huachengfei.R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottom_layout)
    ConstraintLayout mBottomLayout;
    @BindView(R.id.modify_refund_btn)
    TextView modifyBtn;
    @BindView(R.id.revoke_btn)
    TextView revokeBtn;

    private ConsultHistoryAdapter mAdapter;
    private RefundDetail mRefundDetail;
    private ConsultHistoryPresenter mPresenter;
    private static final String KEY_REFUND_DETAIL = "refund_detail";
    private String orderId;
    private String refundId;

    // refund state name -> numeric state code
    private Map<String , Integer> mMap = new HashMap<>();

    /**
     * The presenter keeps this fragment as its listener, so every fetch or revoke answers through
     * the callbacks below; Android needs this public no-argument constructor to recreate the
     * fragment.
     */
    public ConsultHistoryFragment(){
        mPresenter = new ConsultHistoryPresenter(this);
    }

    /**
     * The detail goes into the arguments Bundle as a Serializable, so onCreate can read it back
     * even after the system recreates the fragment.
     */
    public static ConsultHistoryFragment newInstance(RefundDetail refundDetail) {
        ConsultHistoryFragment fragment = new ConsultHistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_REFUND_DETAIL, refundDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mRefundDetail stays null, and updateHeadView needs it and its RefundVO
        // to be present.
        if (getArguments() != null) {
            mRefundDetail = (RefundDetail) getArguments().getSerializable(KEY_REFUND_DETAIL);
        }
    }

    @Override
    public void initView() {
        setTitle("协商历史");
        // The loading state lasts until onConsultDetailSuccess calls showContent or
        // onConsultFailed calls showEmpty.
        showLoading();
        // Must run before initAdapter, since updateHeadView reads mMap while the header is built.
        initStatusCode();
        initRefresh();
        initAdapter();
    }

    /**
     * Only the codes matched by the switches in showBottomLayout and onConsultDetailSuccess change
     * anything; 7, 14 and 17 reach no case there and fall to the default item type.
     */
    private void initStatusCode() {
        mMap.put("RefundSuccess", 7);
        mMap.put("RefundClose", 14);
        mMap.put("RefundAgree", 17);
        mMap.put("WaitMerchantRefundGoods", 22);
        mMap.put("MerchantAgreeRefundGoods", 24);
        mMap.put("WaitMerchantReceive", 25);
        mMap.put("WaitMerchantRefund", 27);
        mMap.put("MerchantDeniedMoney", 28);
        mMap.put("MerchantDeniedGoods", 23);
        mMap.put("MerchantNotReceive", 26);
    }

    private void initAdapter() {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.refund_history_header, null);
        // Fills the header before the adapter exists; this call also issues the first history
        // request.
        updateHeadView(view);
        mAdapter = new ConsultHistoryAdapter(_mActivity);
        mAdapter.addHeaderView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void updateHeadView(View view) {
        ImageView detailImage = view.findViewById(R.id.detail_image);
        TextView detailTitle = view.findViewById(R.id.detail_title);
        TextView detailFormat = view.findViewById(R.id.detail_format);
        TextView detailNum = view.findViewById(R.id.detail_num);
        // Stored in fields for the refresh handler, reLoading, onRefundSuccess and detailRefund.
        orderId = mRefundDetail.getRefundVO().getOrderId();
        refundId = mRefundDetail.getRefundVO().getRefundId();

        List<RefundDetail.SpusBean> spus = mRefundDetail.getSpus();
        // Only the first product is shown; with a null or empty list the header keeps its layout
        // defaults.
        if(spus != null && spus.size() > 0){
            RefundDetail.SpusBean bean = spus.get(0);
            detailTitle.setText(bean.getTitle());
            detailFormat.setText("规格：" + bean.getName());
            detailNum.setText("X " +bean.getNumber());
            GlideHelper.loadImage(_mActivity, bean.getImagePath(), detailImage, R.drawable.pic_default);
        }

        // A state that is not a key of mMap leaves both buttons as they are.
        Integer refundState = mMap.get(mRefundDetail.getRefundVO().getRefundState());
        if (refundState != null) {
            showBottomLayout(refundState);
        }
        // The result arrives in onConsultDetailSuccess or onConsultFailed.
        mPresenter.getConsultHistory(refundId);
    }

    /**
     * For example "WaitMerchantReceive" maps to 25, which shows revoke and hides modify; 23, 26
     * and 28 hide both; any other code leaves both buttons as the layout sets them. mBottomLayout
     * itself is never changed.
     */
    private void showBottomLayout(int refundState) {
        switch (refundState) {
            case 22: // WaitMerchantRefundGoods
            case 24: // MerchantAgreeRefundGoods
            case 25: // WaitMerchantReceive
            case 27: // WaitMerchantRefund
                revokeBtn.setVisibility(View.VISIBLE);
                modifyBtn.setVisibility(View.GONE);
                break;
            case 23: // MerchantDeniedGoods
            case 26: // MerchantNotReceive
            case 28: // MerchantDeniedMoney
                revokeBtn.setVisibility(View.GONE);
                modifyBtn.setVisibility(View.GONE);
                break;
        }
    }

    private void initRefresh() {
        LoadingView view = new LoadingView(_mActivity);
        mPtrClassicFrameLayout.setHeaderView(view);
        mPtrClassicFrameLayout.addPtrUIHandler(view);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content can no longer scroll up, that is,
                // the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh fetches the full history of the same refund again.
                mPresenter.getConsultHistory(refundId);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_consult_history;
    }

    @Override
    public void onConsultDetailSuccess(List<ConsultHistory> consultHistories) {
        // The binding sets this field to null on unbind, so a late answer skips ending the
        // refresh.
        if(mPtrClassicFrameLayout != null){
            mPtrClassicFrameLayout.refreshComplete();
        }
        // A null or empty list skips the loop and reaches updateItems unchanged.
        if(consultHistories != null && consultHistories.size() > 0){
            for(ConsultHistory history : consultHistories){
                // A state missing from mMap gets the default item type.
                Integer state = mMap.get(history.getRefundState());
                if (state == null) {
                    history.setItemType(1);
                    continue;
                }
                // The item type is what the adapter receives for each entry: 22 and 27 give 0, 25
                // gives 2, 24 gives 3, and every other code gives 1; for example
                // "MerchantDeniedGoods" maps to 23 and so gets 1.
                switch (state){
                    case 22: // WaitMerchantRefundGoods
                    case 27: // WaitMerchantRefund
                        history.setItemType(0);
                        break;
                    case 25: // WaitMerchantReceive
                        history.setItemType(2);
                        break;
                    case 24: // MerchantAgreeRefundGoods
                        history.setItemType(3);
                        break;
                    default:
                        history.setItemType(1);
                        break;
                }
            }
        }
        mAdapter.updateItems(consultHistories);
        showContent();
    }

    @Override
    public void onConsultFailed(String msg) {
        // The failure message is not shown here; the empty view replaces the list, and reLoading
        // retries from it.
        showEmpty();
        if(mPtrClassicFrameLayout != null){
            mPtrClassicFrameLayout.refreshComplete();
        }
    }

    @Override
    public void onRefundSuccess() {
        if(mPtrClassicFrameLayout != null){
            mPtrClassicFrameLayout.refreshComplete();
        }
        // Closes the dialog loading that showRevokeDialog opens before revokeRefund.
        dismissDialogLoading();
        // After a revoke the button is hidden and the history is fetched again so it shows the new
        // entry.
        revokeBtn.setVisibility(View.GONE);
        mPresenter.getConsultHistory(refundId);
    }

    @Override
    public void onRefundFailed(String msg) {
        dismissDialogLoading();
        // The button stays visible on failure, so the user can try to revoke again.
        ToastUtil.showBottom(msg);
        if(mPtrClassicFrameLayout != null){
            mPtrClassicFrameLayout.refreshComplete();
        }
    }

    @OnClick(R.id.modify_refund_btn)
    void modifyRefund(){
        // Copies the first product into the bean for a new after-sale application; with no
        // products the click does nothing.
        RefoundsNeedBean bean = new RefoundsNeedBean();
        List<RefundDetail.SpusBean> spus = mRefundDetail.getSpus();
        if(spus != null && spus.size() > 0){
            bean.image = spus.get(0).getImagePath();
            bean.sku = spus.get(0).getName();
            bean.skuSid = spus.get(0).getSkuSid();
            bean.title = spus.get(0).getTitle();
            bean.num = spus.get(0).getNumber();
            bean.orderId = orderId;
            // Group-buying orders use the unit price, other orders the selling price.
            if(mRefundDetail.isGroupBuying()){
                bean.price = spus.get(0).getUnitPrice();
            }else{
                bean.price = spus.get(0).getSellingPrice();
            }
            if("DeliveryPending".equals(mRefundDetail.getOrderState())){//申请退款,如果是等待发货状态，退款只能为仅退款
                bean.isOnlyTuiKuan = true;
            }
            start(OrderApplySaleFragment.newInstance(bean));
        }
    }

    @OnClick(R.id.order_detail_btn)
    void detailRefund(){
        // TextUtils.isEmpty covers both null and "", so no id means no navigation.
        if(!TextUtils.isEmpty(orderId)){
            start(OrderDetailFragment.newInstance(orderId));
        }
    }

    @OnClick(R.id.revoke_btn)
    void showRevokeDialog(){
        DialogUtil.showRepealOrderDialog(_mActivity, (dialog) -> {
            // Read again from mRefundDetail rather than the field; both come from the same
            // RefundVO.
            String refundId = mRefundDetail.getRefundVO().getRefundId();
            // With an empty id the dialog stays open and no request is sent.
            if(!TextUtils.isEmpty(refundId)) {
                showDialogLoading();
                dialog.dismiss();
                mPresenter.revokeRefund(refundId);
            }
        });
    }

    @Override
    public void reLoading() {
        showLoading();
        mPresenter.getConsultHistory(refundId);
    }
}
