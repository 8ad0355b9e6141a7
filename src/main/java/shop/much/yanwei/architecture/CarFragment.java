/*
 * Shows the shopping cart as a sectioned RecyclerView and sends each user action to
 * CartListPresenter, which answers through the ICartListView callbacks here. wrapSectionData
 * flattens loaded CartBean groups into a header row per group followed by one row per item, and
 * the same pass resets the select-all icon and whether select-all can be tapped. Checking items
 * sends their states and asks for an amount; setAmount stores it in mAmount, and the balance
 * button prepares an order only once mAmount is non-empty. Changing a row's SKU runs
 * onSkuClickListener, onSkuSucceed, onPopSku, onBuy and finally onUpdateSuccess, which reloads the
 * cart.
 */
package shop.much.yanwei.architecture;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.cart.adapter.CartAdapter;
import shop.much.yanwei.architecture.cart.entity.AmountBean;
import shop.much.yanwei.architecture.cart.entity.CartBean;
import shop.much.yanwei.architecture.cart.entity.CartBeanSub;
import shop.much.yanwei.architecture.cart.entity.CartSectionBean;
import shop.much.yanwei.architecture.cart.entity.UpdateSku;
import shop.much.yanwei.architecture.cart.entity.UpdateStatus;
import shop.much.yanwei.architecture.cart.presenter.CartListPresenter;
import shop.much.yanwei.architecture.cart.view.ICartListView;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.GoodsPrepareFragment;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.bean.RequestPrepareBean;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.dialog.ConfirmDialog;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.popup.PopupGoodSpecification;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.SwipeItemLayout;

/**
 * 购物车
 */
public class CarFragment extends BaseDelegate<ICartListView, CartListPresenter> implements ICartListView,
        PopupGoodSpecification.OnCallSkuBeanListener {

    @BindView(shop.much.huachengfei.R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(shop.much.huachengfei.R.id.refresh_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    @BindView(R.id.select_all_btn)
    LinearLayout mCheckAllBtn;

    @BindView(R.id.total_price)
    TextView mTotalPriceTv;

    @BindView(R.id.discount_price)
    TextView mDiscountPriceTv;

    @BindView(R.id.balance_btn)
    TextView mBalanceTtn;

    @BindView(R.id.ll_bottom)
    LinearLayout mBottomLayout;

    @BindView(R.id.total_layout)
    LinearLayout mTotalLayout;

    @BindView(R.id.all_check_iv)
    ImageView mCheckAllIv;

    @BindView(shop.much.huachengfei.R.id.multi_status_view)
    MultipleStatusView multiStatusView;

    private CartAdapter mAdapter;

    private PopupGoodSpecification mSpecificationPop;

    /**
     * An empty string means no amount has arrived for the current selection; each check change
     * clears it, only setAmount fills it, and onBalaceClick refuses checkout while it is empty.
     */
    private String mAmount = "";//结算金额

    /**
     * The SKU last chosen in the popup, or the only SKU when the product has one; onBuy sends
     * nothing while this is null.
     */
    private shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean.DataBean.ItemSkuListBean mSkuBean;

    /**
     * Flipped by the select-all button and overwritten by wrapSectionData each time data is
     * wrapped.
     */
    private boolean isAllChecked = false;

    /**
     * Decides whether the balance button checks out or deletes the checked rows; the adapter is
     * told of each change.
     */
    private boolean isEditing;

    private static final String FLAG = "FLAG";
    /**
     * 0 means the cart sits inside MainFragment: the back button is hidden and new pages open
     * through the parent's startBrotherFragment; any other value opens them with start().
     */
    private int mFlag = 0;

    /**
     * The cart row whose SKU is being changed; it supplies the popup header, the preselected spec
     * code and the cart sid sent by onBuy.
     */
    private CartBeanSub mSkuItemBean;

    /**
     * onBindView reads the flag back from getArguments(), so the fragment needs the arguments set
     * here.
     */
    public static CarFragment newInstance(int flag) {
        CarFragment carFragment = new CarFragment();
        Bundle args = new Bundle();
        args.putInt(FLAG, flag);
        carFragment.setArguments(args);
        return carFragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_car;
    }

    @Override
    public CartListPresenter createPresenter() {
        return new CartListPresenter();
    }

    /**
     * mFlag is read before the adapter is built because CartAdapter takes it. Pull-to-refresh
     * reloads with getNewData(true), which makes setNewData install the load-more listener.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setPageTitle("购物车");
        setTitleRight("编辑");
        mFlag = getArguments().getInt(FLAG);
        if (mFlag == 0) {
            hideBackBtn();
        }
        mAdapter = new CartAdapter(this, mFlag);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        bindListener();
        mMultiStatusView = multiStatusView;
        RefreshHelper.initRefresh(getContext(), mPtrFrameLayout, () -> mPresenter.getNewData(true));
        mSpecificationPop = new PopupGoodSpecification(_mActivity, false, this);
        mSpecificationPop.setPopupGravity(Gravity.BOTTOM);
    }

    /**
     * isEditing still holds the old mode while the branch runs and flips only at the end. Entering
     * edit mode hides the total and discount views; they show again only through setAmount or a
     * check change that leaves nothing checked.
     */
    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();
        if (isEditing) {
            setTitleRight("编辑");
            mBalanceTtn.setText("去结算");
            mPresenter.getNewData(true);
        } else {
            setTitleRight("完成");
            mBalanceTtn.setText("删除所选");
            mTotalLayout.setVisibility(View.GONE);
            mDiscountPriceTv.setVisibility(View.GONE);
        }
        isEditing = !isEditing;
        mAdapter.setEditCart(isEditing);
    }

    @Override
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        // A reload with false makes setNewData append the guess-like row rather than install the
        // load-more listener.
        mPresenter.getNewData(false);
    }

    @Override
    protected void onEmptyClickListener() {
        super.onEmptyClickListener();
    }

    @Override
    public void onSupportVisible() {
        // Each time the page becomes visible the cart reloads and the list jumps to the top; the
        // null check covers a call before the views are bound.
        super.onSupportVisible();
        mPresenter.getNewData(false);
        if (null != mRecyclerView) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    private void bindListener() {
        mAdapter.setOnItemLickListener(new CartAdapter.OnItemLickListener() {
            @Override
            public void onSkuClickListener(CartBeanSub data) {
                // Stored before the spec request so onSkuSucceed and onBuy know which cart row is
                // being edited.
                mSkuItemBean = data;
                mPresenter.getGoodsSkuBySpusid(mSkuItemBean.getSpuSid());
            }

            @Override
            public void onNumClickListener(RequestBody requestBody) {
                mPresenter.updateData(requestBody);
            }

            @Override
            public void onItemClickListener(String itemSid, String skuSid) {
                // Same navigation rule as mFlag: inside MainFragment the detail page opens through
                // the parent, otherwise through this fragment.
                if (mFlag == 0) {
                    ((MainFragment) getParentFragment()).startBrotherFragment(GoodsDetailMainFragment.newInstance
                            (itemSid, skuSid));
                } else {
                    start(GoodsDetailMainFragment.newInstance(itemSid, skuSid));
                }
            }

            @Override
            public void onDeleteClickListener(List<String> cartSids) {
                mPresenter.deleteData(cartSids);
            }

            @Override
            public void onCheckChangeListener(List<CartBeanSub> checkListBean) {
                // An empty list changes nothing. Otherwise every row is sent with its current
                // checked state in one request, and only the sids of checked rows drive the amount
                // request.
                if (checkListBean.size() > 0) {
                    List<String> checkedIds = new ArrayList<>();
                    List<UpdateStatus> list = new ArrayList<>();
                    for (CartBeanSub checkBean : checkListBean) {
                        UpdateStatus update = new UpdateStatus();
                        update.setShoppingCartSid(checkBean.getSid());
                        update.setSkuSid(checkBean.getSkuSid());
                        update.setChecked(checkBean.isChecked());
                        list.add(update);
                        if (checkBean.isChecked()) {
                            checkedIds.add(checkBean.getSid());
                        }
                    }
                    RequestBody body = HttpUtil.createBody(list);
                    mPresenter.updateData(body);

                    if (checkedIds.size() > 0) {
                        // Cleared before the request so checkout stays blocked until setAmount
                        // returns the total for this selection.
                        mAmount = "";
                        mPresenter.getCartAmount(checkedIds);
                    } else {
                        // With nothing checked no amount request is made and the totals are shown
                        // as zero directly.
                        mAmount = "";
                        mTotalPriceTv.setText("¥0");
                        mDiscountPriceTv.setText("已优惠：0");
                        mDiscountPriceTv.setVisibility(View.VISIBLE);
                        mTotalLayout.setVisibility(View.VISIBLE);
                    }

                    // Example: rows A checked and B unchecked give checkedIds [A]; 1 < 2, so the
                    // select-all icon shows unselected.
                    if (checkedIds.size() < checkListBean.size()) {
                        mCheckAllIv.setBackgroundResource(R.drawable.ic_art_normal);
                    } else {
                        mCheckAllIv.setBackgroundResource(R.drawable.ic_art_selected);
                    }
                }
            }
        });
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
    }


    @OnClick({R.id.select_all_btn, R.id.balance_btn})
    void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.select_all_btn:
                // The local flag and icon change first; the adapter then applies the new state to
                // the rows.
                isAllChecked = !isAllChecked;
                if (isAllChecked) {
                    mCheckAllIv.setBackgroundResource(R.drawable.ic_art_selected);
                } else {
                    mCheckAllIv.setBackgroundResource(R.drawable.ic_art_normal);
                }
                mAdapter.onCheckALLListener(isAllChecked);
                break;
            case R.id.balance_btn:
                onBalaceClick();
                break;
        }
    }

    private void onBalaceClick() {
        // Only header rows are visited, since each header's CartBean holds the full item list of
        // its group; the cart sids of checked items are collected.
        List<CartSectionBean> cartSectionBeanList = mAdapter.getData();
        List<String> skuSidList = new ArrayList<>();
        List<CartBeanSub> checkedList = new ArrayList<>();
        for (CartSectionBean cartSectionBean : cartSectionBeanList) {
            if (cartSectionBean.isHeader) {
                List<CartBeanSub> skuList = cartSectionBean.getCartBean().getCarts();
                for (CartBeanSub cartBeanSub : skuList) {
                    if (cartBeanSub.isChecked()) {
                        skuSidList.add(cartBeanSub.getSid());
                        checkedList.add(cartBeanSub);
                    }
                }
            }
        }
        if (skuSidList.size() > 0) {
            // In edit mode the checked rows are deleted only after the dialog is confirmed;
            // otherwise checkout needs mAmount, which stays empty until setAmount answers for the
            // latest selection.
            if (isEditing) {
                new ConfirmDialog(getContext(), () -> {
                    mPresenter.deleteData(skuSidList);
                }).setContent("确定要删除所选商品?").show();
            } else {
                if (TextUtils.isEmpty(mAmount)) {
                    ToastUtil.showBottom("请选择要结算订单");
                } else {
                    mPresenter.prepareOrder(checkedList, mAmount);
                }
            }
        } else {
            if (isEditing) {
                ToastUtil.showBottom("请选择要删除的商品");
            } else {
                ToastUtil.showBottom("请选择要结算的商品");
            }
        }
    }

    @Override
    public void setNewData(List<CartBean> newData, boolean isRefresh) {
        mPtrFrameLayout.refreshComplete();
        // The data is replaced, not appended, so wrapSectionData recomputes the select-all state
        // for the whole cart.
        mAdapter.setNewData(wrapSectionData(newData));
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mBottomLayout.setVisibility(View.VISIBLE);
        // A refresh installs the load-more listener for later pages; a plain load instead appends
        // the guess-like row at the end.
        if (isRefresh) {
            mAdapter.setOnLoadMoreListener(() -> mPresenter.getMoreData());
        } else {
            addGuessLike(false);
        }
    }

    @Override
    public void showCartEmpty() {
        mPtrFrameLayout.refreshComplete();
        mBottomLayout.setVisibility(View.GONE);
        // The list is cleared in place, then one guess-like row in its empty form is appended, and
        // the bottom bar is hidden.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        addGuessLike(true);
        showContent();
    }

    @Override
    public void onNoMore(String msg) {
        // After the last page the guess-like row goes after all loaded groups before load-more is
        // ended.
        addGuessLike(false);
        mAdapter.loadMoreEnd();
    }

    private void addGuessLike(boolean isEmpty) {
        // A section with null data and item type ITEM_LIKE_VIEW forms the guess-like row. Each call
        // appends one more row after the current data.
        CartSectionBean cartSectionBean = new CartSectionBean(null);
        cartSectionBean.setItemType(CartSectionBean.ITEM_LIKE_VIEW);
        cartSectionBean.setShowEmpty(isEmpty);
        mAdapter.getData().add(cartSectionBean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMoreData(List<CartBean> moreData) {
        mAdapter.loadMoreComplete();
        // wrapSectionData sees only this page's groups, so the select-all icon and button state
        // are recomputed from them alone.
        mAdapter.addData(wrapSectionData(moreData));
    }

    @Override
    public void showError(String e) {
        super.showError(e);
        mPtrFrameLayout.refreshComplete();
    }

    /**
     * Each group becomes a header row followed by one row per item. An item counts toward its
     * group's all-checked total when it is checked or cannot be bought: inventory 0, inventory
     * below its min count, or a state other than ITM_ONLINE.
     */
    private List<CartSectionBean> wrapSectionData(List<CartBean> cartBeans) {
        List<CartSectionBean> sectionList = new ArrayList<>();
        int cartCheckAll = 0;
        int cartSoldAll = 0;
        for (CartBean cartBean : cartBeans) {
            CartSectionBean sectionHeader = new CartSectionBean(true, cartBean);
            sectionList.add(sectionHeader);

            int checkAll = 0;
            int soldOutAll = 0;

            List<CartBeanSub> cartList = cartBean.getCarts();
            for (CartBeanSub data : cartList) {
                int minCount = data.getMinCount();
                int count = data.getInventoryCount();
                sectionList.add(new CartSectionBean(data));
                if (data.isChecked() || (count == 0 || count < minCount) || !data.getState().equals
                        ("ITM_ONLINE")) {
                    checkAll++;
                }
                if (count == 0 || count < minCount || !data.getState().equals("ITM_ONLINE")) {
                    soldOutAll++;
                }
            }
            // Example: one checked item plus one unchecked item with inventory 0 gives checkAll 2
            // of 2, so the header shows checked. A group with no items also counts as all checked.
            if (checkAll == cartList.size()) {
                cartCheckAll++;
                sectionHeader.getCartBean().setChecked(true);
            } else {
                sectionHeader.getCartBean().setChecked(false);
            }

            if (soldOutAll == cartList.size()) {
                cartSoldAll++;
            }
        }
        // With an empty input both totals are 0 and equal the size 0, so select-all shows checked
        // and is then disabled.
        if (cartCheckAll == cartBeans.size()) {
            isAllChecked = true;
            mCheckAllIv.setBackgroundResource(R.drawable.ic_art_selected);
        } else {
            isAllChecked = false;
            mCheckAllIv.setBackgroundResource(R.drawable.ic_art_normal);
        }
        // When every group is sold out, select-all is disabled and its sold-out icon replaces the
        // one set just above.
        if (cartSoldAll == cartBeans.size()) {
            mCheckAllBtn.setEnabled(false);
            mCheckAllBtn.setClickable(false);
            mCheckAllIv.setBackgroundResource(R.drawable.ic_sell_over);
        } else {
            mCheckAllBtn.setEnabled(true);
            mCheckAllBtn.setClickable(true);
        }
        return sectionList;
    }

    @Override
    public void deleteSuccess() {
        // A reload with true rebuilds the list and reinstalls load-more after the deletion.
        mPresenter.getNewData(true);
    }

    @Override
    public void onMoreError(String e) {
        // Only the load-more footer changes; rows already loaded stay.
        mAdapter.loadMoreFail();
    }

    @Override
    public void onAddShopCar() {

    }

    @Override
    public void onSkuSucceed(GoodsDetailSpecificationBean bean) {
        mSpecificationPop.updateSpecification(bean);
        // With several SKUs the popup gets the spec list and the row's current spec code to
        // preselect; with exactly one, that SKU is taken as chosen via onPopSku; with none,
        // neither branch runs. The popup is shown in every case.
        if (bean.getData().getItemSkuList().size() > 1) {
            mSpecificationPop.updateSpecification(bean);
            mSpecificationPop.updateSpecification(mSkuItemBean.getSpecificCode(), bean.getData().getSpuSpecifics());
        } else if (bean.getData().getItemSkuList().size() > 0) {
            mSkuBean = bean.getData().getItemSkuList().get(0);
            onPopSku(mSkuBean);
        }
        if (null != mSkuItemBean) {
            mSpecificationPop.updateHeader(mSkuItemBean);
        }
        mSpecificationPop.showPopupWindow();
    }

    @Override
    public void setAmount(AmountBean data) {
        mDiscountPriceTv.setVisibility(View.VISIBLE);
        mTotalLayout.setVisibility(View.VISIBLE);
        // Storing the amount is what lets onBalaceClick go on to prepareOrder.
        mAmount = data.getAmount();
        mTotalPriceTv.setText("¥" + data.getAmount());
        mDiscountPriceTv.setText("已优惠：" + data.getDiscountAmount());
    }

    @Override
    public void onBuyBtnStatus(boolean status, String goodsCount) {

    }

    @Override
    public void onPreOrderSuccess(GoodsPrepareBean.DataBean body, RequestPrepareBean requestBean) {
        // Same navigation rule as mFlag.
        if (mFlag == 0) {
            ((MainFragment) getParentFragment()).startBrotherFragment(GoodsPrepareFragment.newInstance(body, requestBean));
        } else {
            start(GoodsPrepareFragment.newInstance(body, requestBean));
        }
    }

    @Override
    public void onUpdateSuccess() {
        // The popup closes and the cart reloads, so rows and the select-all state reflect the
        // update.
        mSpecificationPop.dismiss();
        mPresenter.getNewData(true);
    }

    @Override
    public void onPopSku(shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean.DataBean
                                 .ItemSkuListBean skuBean) {
        // Recorded here so a later onBuy sends this SKU; the adapter is told as well.
        mSkuBean = skuBean;
        mAdapter.updateSku(skuBean);
    }

    @Override
    public void onBuy() {
        // Sends one UpdateSku with the popup's count and SKU for the recorded cart row, using an
        // empty cart sid when no row was recorded; nothing is sent while no SKU has been chosen.
        if (null != mSkuBean) {
            List<UpdateSku> updateSkuList = new ArrayList<>();
            UpdateSku skuCart = new UpdateSku();
            skuCart.setCount(mSkuBean.getGoodsCount());
            skuCart.setShoppingCartSid(mSkuItemBean == null ? "" : mSkuItemBean.getSid());
            skuCart.setSkuSid(mSkuBean.getSkuSid());
            updateSkuList.add(skuCart);
            RequestBody requestBody = HttpUtil.createBody(updateSkuList);
            mPresenter.updateData(requestBody);
        }
    }
}
