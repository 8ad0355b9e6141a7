/*
 * A bottom popup where the user picks a goods specification (SKU) and a quantity, then buys or
 * adds to cart. Specification groups are rows of the adapter, and the goods header (image, price,
 * chosen values) and footer (quantity, limit tip, buttons) are its header and footer views. The
 * caller fills it with updateHeader(DataBean) and updateSpecification(bean). Each adapter choice
 * arrives in onChoose, which finds the matching SKU and passes it to
 * updateHeader(ItemSkuListBean); that method sets skuBean, the price, the quantity range and the
 * button state. On buy, add-to-cart or dismiss, btnStatus copies the current count into skuBean
 * and reports the SKU and the button state to OnCallSkuBeanListener.
 */
package shop.much.yanwei.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.cart.entity.CartBeanSub;
import shop.much.yanwei.architecture.shop.adapter.GoodsSpecificationAdapter;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.GoodsCountView;

/**
 * 商品规格弹出窗口
 */

public class PopupGoodSpecification extends BasePopupWindow implements GoodsSpecificationAdapter.OnUpdateChooseListener {

    RecyclerView recyclerView;
    ImageView ivClose,
            //规格弹窗上面商品信息
    ivGoodsImage;
    TextView tvGoodsPrice, tvGoodsUtil,
            //某些商品Max最小值提示
    tvMaxNum,
            //下面确认选择信息
    tvAddShopCar, tvBuy;
    View headerView, footerView;
    LinearLayout llNumber;
    //商品数量
    GoodsCountView goodsNumViewBig;
    private OnCallSkuBeanListener onCallSkuBeanListener;
    private Context context;
    private List<GoodsDetailSpecificationBean.DataBean.SpuSpecificsBean> specificList;
    /**
     * Goods-level data saved by updateHeader(DataBean); SKU updates read the group head price and
     * the offline state from it.
     */
    private GoodsDetailBean.DataBean goodsBean;
    /**
     * Set only by updateHeader(ItemSkuListBean), so it stays null until a SKU is chosen; buy and
     * add-to-cart only show a toast while it is null.
     */
    private GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean;
    /**
     * The latest full specification data; onChoose searches its SKU list and does nothing while it
     * or that list is missing.
     */
    private GoodsDetailSpecificationBean specificationBean;
    /**
     * Starts from the constructor argument, but an offline item sets it to false and nothing sets
     * it back, so later SKUs also hide the cart button and use the confirm-only labels.
     */
    private boolean isNeedCartBtn = true;
    private GoodsSpecificationAdapter adapter;
    private boolean isGroup = false;
    /**
     * Only compared with 3: for group goods that have a head price, 3 shows the group price
     * instead of the head price.
     */
    private int buildTye = 0;

    /**
     * isNeedCartBtn decides whether the add-to-cart button is shown. The adapter must exist before
     * initView, which adds the header and footer to it. specificList is the adapter's own list, so
     * later clear/addAll plus notify refreshes it in place.
     */
    public PopupGoodSpecification(Context context, boolean isNeedCartBtn, final OnCallSkuBeanListener onCallSkuBeanListener) {
        super(context);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.context = context;
        this.onCallSkuBeanListener = onCallSkuBeanListener;
        this.isNeedCartBtn = isNeedCartBtn;
        specificList = new ArrayList<>();
        adapter = new GoodsSpecificationAdapter(context, specificList);
        adapter.setOnUpdateChooseListener(this);
        initView();
    }

    public void setBuildTye(int buildTye) {
        this.buildTye = buildTye;
    }

    /**
     * Changes only the quantity row, not the price, so call it before updateHeader for the group
     * branch to apply.
     */
    public void setGroup(boolean group) {
        isGroup = group;
        if (llNumber != null) {
            if (isGroup) {
                llNumber.setVisibility(View.GONE);
            } else {
                llNumber.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_select_format_layout);
    }

    private void initView() {
        // Inflated with no parent and added to the adapter, so the header and footer scroll with
        // the specification rows rather than staying fixed.
        headerView = LayoutInflater.from(context).inflate(R.layout.header_pop_select_format_layout, null);
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_pop_select_format_layout, null);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);

        ivClose = headerView.findViewById(shop.much.huachengfei.R.id.iv_close);
        ivClose.setOnClickListener(v -> dismiss());

        llNumber = footerView.findViewById(R.id.ll_number);

        ivGoodsImage = headerView.findViewById(R.id.iv_goods_image);
        tvGoodsPrice = headerView.findViewById(R.id.tv_goods_price);
        tvGoodsUtil = headerView.findViewById(R.id.tv_goods_util);

        recyclerView = getContentView().findViewById(R.id.recycler_specification);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        goodsNumViewBig = footerView.findViewById(R.id.goods_num_view);
        tvMaxNum = footerView.findViewById(R.id.tv_max_num);
        tvAddShopCar = footerView.findViewById(R.id.tv_add_shop_car);
        tvBuy = footerView.findViewById(R.id.tv_buy);
        tvAddShopCar.setOnClickListener(v -> addCar());
        tvBuy.setOnClickListener(v -> buy());
        // Confirm-only mode: the cart button is hidden and the single remaining button reads 确定.
        if (!isNeedCartBtn) {
            tvAddShopCar.setVisibility(View.GONE);
            tvBuy.setText("确定");
        }
    }

    /**
     * btnStatus runs before onBuy, so the listener already holds the SKU with its current count
     * when onBuy fires.
     */
    private void buy() {
        if (skuBean != null) {
            if (onCallSkuBeanListener != null) {
                btnStatus();
                onCallSkuBeanListener.onBuy();
            }
        } else {
            ToastUtil.showBottom("请选择规格");
        }
    }

    /**
     * Same order as buy: the SKU and count are reported first, then onAddShopCar is called.
     */
    private void addCar() {
        if (skuBean != null) {
            if (onCallSkuBeanListener != null) {
                btnStatus();
                onCallSkuBeanListener.onAddShopCar();
            }
        } else {
            ToastUtil.showBottom("请选择规格");
        }
    }

    /**
     * Price priority is a running limit sale, then group (head price unless buildTye is 3, or the
     * group price when there is no head price), then the employee price. It resets the label to
     * 请选择 and the count to 1, but leaves skuBean unchanged.
     */
    public void updateHeader(GoodsDetailBean.DataBean dataBean) {
        if (null != dataBean) {
            goodsBean = dataBean;
            GlideHelper.load240p(context, dataBean.getMainImagePath(), ivGoodsImage);
            if (dataBean.isInLimitBuy() && "Process".equals(dataBean.getLimitBuyInfo().getState().getDes())) {
                tvGoodsPrice.setText("价格：" + dataBean.getLimitBuyInfo().getLimitPrice());
            } else if (isGroup) {
                if (!TextUtils.isEmpty(dataBean.getGroupHeaderPrice())) {
                    if (buildTye == 3) {
                        tvGoodsPrice.setText("价格：" + dataBean.getGroupPrice());
                    } else {
                        tvGoodsPrice.setText("价格：" + dataBean.getGroupHeaderPrice());
                    }


                } else {
                    tvGoodsPrice.setText("价格：" + dataBean.getGroupPrice());
                }
            } else {
                tvGoodsPrice.setText("价格：" + dataBean.getEmployeePrice());
            }
            tvGoodsUtil.setText("请选择");
            // An offline item disables buying and turns off the cart button for the rest of this
            // popup's life.
            if (TextUtils.equals("ITM_OFFLINE", dataBean.getState())) {
                isNeedCartBtn = false;
                showCar();
                tvBuy.setText("已下架");
                tvBuy.setEnabled(false);
            } else {
                if (isNeedCartBtn) {
                    tvBuy.setText("立刻购买");
                } else {
                    tvBuy.setText("确定");
                }
                tvBuy.setEnabled(true);
                showCar();
            }
            goodsNumViewBig.setNowNum(1);
        }
    }

    /**
     * The quantity range starts at max(minCount, 1) and ends at the cap for the active mode: limit
     * max, group stock, or ordinary stock. For example, minCount 3 with stock 10 gives start 3,
     * shows the 起购 tip and passes 3, 10, 3 to setRange, while minCount 0 gives start 1 and hides
     * the tip.
     */
    public void updateHeader(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean bean) {
        skuBean = bean;
        GlideHelper.load240p(context, bean.getImagePath(), ivGoodsImage);

        int start = 1;
        int end = 0;
        if (bean.isLimitBuying() && "Process".equals(bean.getLimitState())) {
            start = bean.getMinCount() > 1 ? bean.getMinCount() : 1;
            end = bean.getLimitMax();
            tvGoodsPrice.setText("价格：" + bean.getLimitSellingPrice());
        } else if (isGroup) {
            start = bean.getMinCount() > 1 ? bean.getMinCount() : 1;
            end = bean.getGroupInventoryNumber();
            // The group price comes from goodsBean when it has a head price; otherwise the SKU's
            // own group price is used.
            if (goodsBean != null && !TextUtils.isEmpty(goodsBean.getGroupHeaderPrice())) {
                if (buildTye == 3) {
                    tvGoodsPrice.setText("价格：" + goodsBean.getGroupPrice());
                } else {
                    tvGoodsPrice.setText("价格：" + goodsBean.getGroupHeaderPrice());
                }
            } else {
                tvGoodsPrice.setText("价格：" + bean.getGroupPrice());
            }
        } else {
            start = bean.getMinCount() > 1 ? bean.getMinCount() : 1;
            end = bean.getInventoryCount();
            tvGoodsPrice.setText("价格：" + bean.getEmployeePrice());
        }
        tvGoodsUtil.setText("已选择：" + bean.getFullValue());
        tvMaxNum.setVisibility(start > 1 ? View.VISIBLE : View.GONE);
        if (start > 1) {
            tvMaxNum.setText("该商品起购数量为" + start);
        }
        goodsNumViewBig.setRange(start, end, start);
        // Without goods-level data the offline check is skipped, and the SKU is treated as on
        // sale.
        if (goodsBean != null) {
            if (TextUtils.equals("ITM_OFFLINE", goodsBean.getState())) {
                isNeedCartBtn = false;
                showCar();
                tvBuy.setText("已下架");
                tvBuy.setEnabled(false);

            } else {
                showCar();
                showEnable(bean, start);
            }
        } else {
            showCar();
            showEnable(bean, start);
        }
    }


    private void showCar() {
        tvAddShopCar.setVisibility(isNeedCartBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * Chooses the button label and the stock cap for the SKU. Unlike updateHeader, a running limit
     * sale counts here only while its limit stock is above zero; otherwise ordinary stock decides,
     * and zero stock gives 已售罄. Buy is disabled when the minimum exceeds the cap: start 3 with
     * stock 2, or start 1 with stock 0, both disable it.
     */
    private void showEnable(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean bean, int start) {
        int inventoryCount;
        String btnTxt;
        if (isGroup) {
            inventoryCount = bean.getGroupInventoryNumber();
            btnTxt = "立即购买";
            showBtn(btnTxt);
        } else if (bean.isLimitBuying() && "Process".equals(bean.getLimitState())
                && bean.getLimitInventoryCount() > 0) {
            inventoryCount = bean.getLimitMax();
            btnTxt = "立即抢购";
            showBtn(btnTxt);
        } else {
            inventoryCount = bean.getInventoryCount();
            if (bean.getInventoryCount() > 0) {
                btnTxt = "立即购买";
                showBtn(btnTxt);
            } else {
                btnTxt = "已售罄";
                showBtn(btnTxt);
            }
        }

        if (start > inventoryCount) {
            tvBuy.setEnabled(false);
        } else {
            tvBuy.setEnabled(true);
        }
    }

    /**
     * In confirm-only mode every label becomes 确定 except 已售罄, so a sold-out SKU is still shown as
     * sold out.
     */
    private void showBtn(String btnTxt) {
        if (isNeedCartBtn) {
            tvBuy.setText(btnTxt);
        } else {
            if ("已售罄".equals(btnTxt)) {
                tvBuy.setText(btnTxt);
            } else {
                tvBuy.setText("确定");
            }
        }
    }

    public void updateSku(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuListBean) {
        updateHeader(skuListBean);
    }

    /**
     * Used for a cart line: it keeps the line's existing count as the start value and does not set
     * skuBean. Buy is disabled once the minimum passes stock.
     */
    public void updateHeader(CartBeanSub bean) {
        GlideHelper.loadListPicWithDefault(context, bean.getImagePath(), ivGoodsImage);
        tvGoodsPrice.setText("价格：" + bean.getEmployeePrice());
        tvGoodsUtil.setText("已选择：" + bean.getFullValue());
        int start;
        start = bean.getMinCount() > 1 ? bean.getMinCount() : 1;
        tvMaxNum.setVisibility(start > 1 ? View.VISIBLE : View.GONE);
        if (start > 1) {
            tvMaxNum.setText("该商品起购数量为" + start);
        }
        goodsNumViewBig.setRange(start, bean.getInventoryCount(), bean.getCount());
        if (start > bean.getInventoryCount()) {
            tvBuy.setEnabled(false);
        } else {
            tvBuy.setEnabled(true);
        }
    }


    /**
     * Marks, in place, the children whose sid appears in the '|'-separated code; the pipe is
     * escaped because split takes a regex. The break leaves only the inner loop, so every group is
     * searched for each code. For example, "a|b" selects the first child with sid a and the first
     * with sid b in every group. Earlier selections are never cleared.
     */
    public void updateSpecification(String specificCode,
                                    List<GoodsDetailSpecificationBean.DataBean.SpuSpecificsBean> spuSpecifics) {
        String[] codes = specificCode.split("\\|");
        for (int i = 0; i < codes.length; i++) {
            for (int j = 0; j < spuSpecifics.size(); j++) {
                for (int k = 0; k < spuSpecifics.get(j).getChildren().size(); k++) {
                    if (codes[i].equals(spuSpecifics.get(j).getChildren().get(k).getSid())) {
                        spuSpecifics.get(j).getChildren().get(k).setSelect(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * If a SKU is already chosen, its code is marked on the new data before that data is copied
     * into the adapter's list, so the earlier choice stays highlighted.
     */
    public void updateSpecification(GoodsDetailSpecificationBean bean) {
        this.specificationBean = bean;
        if (skuBean != null) {
            chooseNewSpecification(bean);
        }
        specificList.clear();
        specificList.addAll(bean.getData().getSpuSpecifics());
        adapter.notifyDataSetChanged();
        calculateHeight();
    }

    /**
     * Posted so that it runs after the list has been laid out and has a real height. On a
     * 2000-pixel screen a taller list is capped at 1600. The new FrameLayout params replace the
     * list's existing layout params.
     */
    private void calculateHeight() {
        recyclerView.post(() -> {
            if (recyclerView.getHeight() > ScreenUtils.getScreenHeight() * 0.8) {
                try {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.height = (int) (ScreenUtils.getScreenHeight() * 0.8);
                    recyclerView.setLayoutParams(params);
                } catch (Exception e) {
                    Log.i("much", "设置异常");
                }
            }
        });
    }

    /**
     * Unlike the single-argument version, this one marks the given code instead of skuBean's,
     * ignores a null bean and does not cap the height.
     */
    public void updateSpecification(String code, GoodsDetailSpecificationBean bean) {
        if (bean != null) {
            this.specificationBean = bean;
            chooseNewSpecification(code, bean);
            specificList.clear();
            specificList.addAll(bean.getData().getSpuSpecifics());
            adapter.notifyDataSetChanged();
        }
    }

    private void chooseNewSpecification(GoodsDetailSpecificationBean bean) {
        updateSpecification(skuBean.getSpecificCode(), bean.getData().getSpuSpecifics());
    }

    private void chooseNewSpecification(String code, GoodsDetailSpecificationBean bean) {
        updateSpecification(code, bean.getData().getSpuSpecifics());
    }


    /**
     * Linear search for the first SKU whose code equals the chosen one; if none matches, the
     * header keeps its previous state.
     */
    @Override
    public void onChoose(String specificCode) {
        if (specificationBean == null || specificationBean.getData() == null ||
                specificationBean.getData().getItemSkuList() == null) {
            return;
        }
        for (int i = 0; i < specificationBean.getData().getItemSkuList().size(); i++) {
            if (specificationBean.getData().getItemSkuList().get(i)
                    .getSpecificCode().equals(specificCode)) {
                updateHeader(specificationBean.getData().getItemSkuList().get(i));
                break;
            }
        }
    }


    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    /**
     * Closing the popup also reports the chosen SKU, its count and the button state.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        btnStatus();
    }

    /**
     * Acts only with both a listener and a chosen SKU; the listener receives the SKU first and the
     * button state second.
     */
    public void btnStatus() {
        if (onCallSkuBeanListener != null && skuBean != null) {
            updateSku();
            updateMainBtnStatus();
        }
    }

    public void updateMainBtnStatus() {
        skuBean.setGoodsCount(goodsNumViewBig.getNowNum());
        onCallSkuBeanListener.onBuyBtnStatus(tvBuy.isEnabled(), tvBuy.getText().toString());
    }

    public void updateSku() {
        skuBean.setGoodsCount(goodsNumViewBig.getNowNum());
        onCallSkuBeanListener.onPopSku(skuBean);
    }

    //规格已经调整
    public interface OnCallSkuBeanListener {
        void onAddShopCar();

        void onBuy();

        void onPopSku(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean);

        void onBuyBtnStatus(boolean enable, String cont);
    }
}
