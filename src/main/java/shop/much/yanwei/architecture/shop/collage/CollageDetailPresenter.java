/*
 * Runs the purchase flow of a product detail screen that supports buying alone (buyType 1),
 * starting a group (2) or joining a group (3). Specification data arrives through
 * onGoodsDetailListener, and SKU detail requests set the default count and price. The SkuDialog
 * callbacks and setSkuData write the shared selection fields: skuSid, skuName, selectedPrice,
 * selectedPic, goodsNum and selectedGroupSid. getReadOrder reads those fields together with
 * mDataBean and sends a pre-order through PrepareOrderPresenter, which opens GoodsPrepareFragment
 * on success. mDataBean must be set, as setSkuData does, before startSkuDialog or getReadOrder
 * runs. Group-member and group-creation results are pushed straight to the fragment.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.architecture.goodClassify.base.BaseSubscriber;
import shop.much.yanwei.architecture.shop.GoodsPrepareFragment;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.bean.RequestPrepareBean;
import shop.much.yanwei.architecture.shop.presenter.GoodsPresenter;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.bean.CreateGroupBean;
import shop.much.yanwei.callback.listener.ShoppingCartBiz;
import shop.much.yanwei.dialog.BottomDialogHelper;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.BigDeUtil;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.Logl;
import shop.much.yanwei.util.StringUtils;
import shop.much.yanwei.util.toast.ToastUtil;

public class CollageDetailPresenter {
    private CollageDetailFragment mView;
    private int goodsNum;                           //购买的数量
    private String skuSid;                          //商品的skuSid
    private String skuName;                         //商品的规格名称
    private String selectedPrice;                       //选中的商品的价格
    private String selectedPic;
    private int buyType = 2;                         //购买方式（1表示单独购买，2表示发起拼团，3表示参与拼团）
    private GoodsDetailBean.DataBean mDataBean;         //商品详情实体类
    /**
     * Receives the specification result from getGoodsSpecificationBySid; while it is null, both
     * results and error toasts are dropped.
     */
    private GoodsPresenter.OnGoodsDetailListener onGoodsDetailListener;
    private String spuSid;
    private SkuDictsBean skuDictsBean;
    /**
     * Minimum purchase count taken from the SKU detail; it changes only when the server sends a
     * positive minCount, and startSkuDialog skips applying it when it is -1.
     */
    private int singleMinNum;
    /**
     * Group sid of the selected SKU; it is filled from the SKU detail or the dialog and sent as
     * spusBean.groupSid.
     */
    private String selectedGroupSid;
    PrepareOrderPresenter prepareOrderPresenter;

    public GoodsPresenter.OnGoodsDetailListener getOnGoodsDetailListener() {
        return onGoodsDetailListener;
    }

    public void setOnGoodsDetailListener(GoodsPresenter.OnGoodsDetailListener onGoodsDetailListener) {
        this.onGoodsDetailListener = onGoodsDetailListener;
    }

    /**
     * When non-empty, getReadOrder uses this price instead of selectedPrice for the order amount.
     */
    private String groupHeadPrice;      //拼团商品头的价格

    public void setGroupHeadPrice(String groupHeadPrice) {
        this.groupHeadPrice = groupHeadPrice;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Sent as groupBuyingSid only when joining a group (buyType 3) and when it is non-null.
     */
    private String groupId;     //拼团的groupId

    private boolean getSkuSuccess;

    /**
     * The order presenter shares this fragment so that pre-order handling runs against the same
     * screen.
     */
    public CollageDetailPresenter(CollageDetailFragment fragment) {
        mView = fragment;
        prepareOrderPresenter = new PrepareOrderPresenter();
        prepareOrderPresenter.setBaseFragment(mView);
    }

    /**
     * 描述：根据商品的SpuSid获取商品的详情
     */
    public void getGoodsSpecificationBySid(String goodsSid, int buyType) {
        // buyType is stored before the request, so later dialogs and orders use this mode even if
        // the request fails.
        this.buyType = buyType;
        HttpUtil.getInstance().getMallInterface().getGoodsDetailSpecification(goodsSid)
                .compose(RxUtils.<GoodsDetailSpecificationBean>rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsDetailSpecificationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onGoodsDetailListener != null) {
                            // An empty message marks a transport failure; the server-side failure
                            // path below passes the response message instead.
                            onGoodsDetailListener.onSpecificationFailed("");
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GoodsDetailSpecificationBean bean) {
                        if (onGoodsDetailListener != null) {
                            // Only code 200 counts as success; any other code reports the server's
                            // message as a failure.
                            if (bean.getCode() == 200)
                                onGoodsDetailListener.onSpecificationSucceed(bean);
                            else
                                onGoodsDetailListener.onSpecificationFailed(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Finds the SKU entry whose skuSid matches, splits its orderDictSidStr on "|" and marks every
     * option whose sid appears in the parts. For example, "11|22" marks options 11 and 22. Marks
     * are only set and never cleared, and an unmatched skuSid leaves the bean unchanged. The same
     * mutated bean is returned.
     */
    private SkuDictsBean initSku(String skuSid) {
        List<SpuDictVOSBean> spuDictVOS = skuDictsBean.getSpuDictVOS();
        List<DictIdsSkuVOSBean> dictIdsSkuVOS = skuDictsBean.getDictIdsSkuVOS();
        String[] split = null;
        for (DictIdsSkuVOSBean dictIdsSkuVOSBean : dictIdsSkuVOS) {
            if (dictIdsSkuVOSBean.getSkuSid().equals(skuSid)) {
                String orderDictSidStr = dictIdsSkuVOSBean.getOrderDictSidStr();
                split = orderDictSidStr.split("\\|");
                break;
            }
        }
        if (split != null) {
            for (int i = 0; i < split.length; i++) {
                for (SpuDictVOSBean spuDictVOSBean : spuDictVOS) {
                    List<ChildrenBean> children = spuDictVOSBean.getChildren();
                    for (ChildrenBean childrenBean : children) {
                        if (split[i].equals(childrenBean.getSid())) {
                            childrenBean.setSelected(true);
                        }
                    }
                }
            }
        }
        return skuDictsBean;
    }

    /**
     * Appends every option of every attribute to a display name such as "Color：Red  Size：M  " and
     * to a "|"-joined sid key, marking each option as selected. The key is matched against the SKU
     * table to find skuSid, then the SKU detail is requested.
     */
    private void preSkuSelected(SkuDictsBean skuDictsBean) {
        StringBuilder skuNameBuilder = new StringBuilder();        //属性值
        StringBuilder sidBuilder = new StringBuilder();        //属性名值
        List<SpuDictVOSBean> spuDictVOS = skuDictsBean.getSpuDictVOS();
        for (SpuDictVOSBean spuDictVOSBean : spuDictVOS) {
            List<ChildrenBean> children = spuDictVOSBean.getChildren();
            for (ChildrenBean dictBean : children) {
                skuNameBuilder.append(spuDictVOSBean.getAttValue() + "：");
                skuNameBuilder.append(dictBean.getAttValue()).append("  ");
                sidBuilder.append(dictBean.getSid()).append("|");
                dictBean.setSelected(true);
            }
        }
        if (!TextUtils.isEmpty(skuNameBuilder.toString())) {
            skuName = skuNameBuilder.toString();
            skuDictsBean.skuGroupName = skuName;

            // Drops the trailing "|". A non-empty name guarantees at least one option was
            // appended, so for example "11|22|" becomes "11|22".
            String sidKey = sidBuilder.toString().substring(0, sidBuilder.length() - 1);

            List<DictIdsSkuVOSBean> dictIds = skuDictsBean.getDictIdsSkuVOS();
            for (DictIdsSkuVOSBean bean : dictIds) {
                // If several entries match, the last one wins; if none match, skuSid keeps its
                // previous value.
                if (bean.getOrderDictSidStr().equals(sidKey)) {
                    skuSid = bean.getSkuSid();
                }
            }
            //初始化商品默认价格，选中规格在联网请求后改变价格
            selectedPrice = ShoppingCartBiz.getNeedShowPrice(mDataBean.getSellingPrice(), mDataBean.getEmployeePrice());

            // Defaults to the main image, then switches to the first option image of the first
            // attribute when that image path is non-empty.
            selectedPic = mDataBean.getMainImagePath();
            //如果有图片，初始化为选中的图片
            List<SpuDictVOSBean> spuDictVOSBeans = skuDictsBean.getSpuDictVOS();
            if (spuDictVOSBeans != null && spuDictVOSBeans.size() != 0) {
                SpuDictVOSBean spuDictVOSBean = spuDictVOSBeans.get(0);
                List<ChildrenBean> children = spuDictVOSBean.getChildren();
                if (children != null) {
                    ChildrenBean childrenBean = children.get(0);
                    if (childrenBean != null && !TextUtils.isEmpty(childrenBean.getImgPath())) {
                        selectedPic = childrenBean.getImgPath();
                    }
                }
            }
        }
        // Runs even when no options exist, using whatever skuSid already holds.
        getSkuDetail();
    }

    /**
     * 获取商品的规格详情
     */
    private void getSkuDetail() {
        // The loading dialog is dismissed in both onCompleted and onError, so it closes whether
        // the request ends normally or fails.
        final LoadingDialog loadingDialog = new LoadingDialog(mView.getContext());
        loadingDialog.show();
        HttpUtil.getInstance().getMallInterface().skuDetail(skuSid)
                .compose(RxUtils.<ResponseBean<SkuDetailBean>>rxSchedulerHelper())
                .subscribe(new BaseSubscriber<ResponseBean<SkuDetailBean>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResponseBean<SkuDetailBean> bean) {
                        if (bean.getCode() == 200) {
                            SkuDetailBean responseBean = bean.getData();
                            int minCount = responseBean.getMinCount();
                            // A minCount of zero or less keeps the previous goodsNum and
                            // singleMinNum.
                            if (minCount > 0) {
                                goodsNum = minCount;
                                singleMinNum = minCount;
                            }
                            // Group modes (2 and 3) take the group selling price; buying alone
                            // derives the price from the sell and employee prices.
                            if (buyType == 2 || buyType == 3) {
                                selectedPrice = responseBean.getGroupSellPrice();
                            } else {
                                selectedPrice = ShoppingCartBiz.getNeedShowPrice(responseBean.getSellPriceValue(), responseBean.getEmplyeePriceValue());
                            }
                            selectedGroupSid = responseBean.getGroupSid();
                        } else Logl.e(bean.getMessage());
                    }
                });
    }

    /**
     * 选择规格弹窗
     *
     * @param buyType 购买方式（1表示单独购买，2表示发起拼团，3表示参与拼团）
     */
    public void showFormatDialog(int buyType) {
        // The dialog opens only once getSkuSuccess is true; otherwise only the mode is remembered.
        this.buyType = buyType;
        if (getSkuSuccess)
            startSkuDialog();
    }

    public void startSkuDialog() {
        // Chooses the dialog's image and starting price from buyType. Group modes show the
        // detail's group price. Buying alone uses selectedPrice and falls back to the derived
        // detail price, and it also seeds the dialog count with goodsNum. Any other mode uses the
        // same price fallback without setting a regular price or count.
        String picPath = TextUtils.isEmpty(selectedPic) ? mDataBean.getMainImagePath() : selectedPic;
        String price = ShoppingCartBiz.getNeedShowPrice(mDataBean.getSellingPrice(), mDataBean.getEmployeePrice());

        if (buyType == 3 || buyType == 2) {//拼团时显示拼团的价格
            price = mDataBean.getGroupPrice();
            skuDictsBean.setRegularPrice(mDataBean.getSellingPrice());
        } else if (buyType == 1) {//单独购买
            price = selectedPrice != null ? selectedPrice : price;
            skuDictsBean.setRegularPrice(mDataBean.getSellingPrice());
            skuDictsBean.setMinShopCount(goodsNum);//规格框的数量等于上一次操作选中的数量
        } else {
            price = selectedPrice != null ? selectedPrice : price;
        }

        final SkuDialog dialog = new SkuDialog.Builder()
                .setContext(mView.getContext())
                .setSkuDictsBean(skuDictsBean)
                .setSure(true)
                .setPicPath(picPath)
                .setPrice(price)
                .setNum2(goodsNum)
                .setSkuSid(skuSid)
                .setSkuSidName(skuName)
                .setBuyType(buyType)
                .setBaseFragment(mView)
                .setSelectedGroupSid(selectedGroupSid)
                .onCreate();
        dialog.setGroupHeadPrice(groupHeadPrice);
        // -1 acts as a sentinel that leaves the adapter's own minimum unchanged.
        if (singleMinNum != -1)
            dialog.adapter.minNum = singleMinNum;
        dialog.show();
        dialog.setClicklistener(new SkuDialog.ClickListenerInterface() {

            @Override
            public void onCancel() {
                // Closing the dialog still keeps the user's choice by copying the dialog state
                // back. In group modes the fragment's displayed prices are also refreshed.
                skuSid = dialog.skuSid;
                skuName = dialog.skuName;
                selectedPrice = dialog.salePrice;
                selectedPic = dialog.picPath;
                goodsNum = dialog.num;
                selectedGroupSid = dialog.selectedGroupSid;
                if (buyType == 2 || buyType == 3) {
                    mView.updatePirce(selectedPrice, dialog.regularPrice);
                }
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // Confirm and buy share one path, so both require a selected SKU.
                onBuy();
            }

            @Override
            public void onBuy() {
                // The selection is copied back and the dialog dismissed before getReadOrder, which
                // reads these fields.
                if (dialog.isSelectedSku) {
                    skuSid = dialog.skuSid;
                    skuName = dialog.skuName;
                    selectedGroupSid = dialog.selectedGroupSid;
                    selectedPrice = dialog.salePrice;
                    selectedPic = dialog.picPath;
                    goodsNum = dialog.num;
                    dialog.dismiss();
                    getReadOrder();
                } else {
                    ToastUtil.showCenter("请选择规格属性");
                }
            }

            @Override
            public void addShoppingCart() {
            }
        });
    }

    /**
     * 设置规格信息
     *
     * @param skuBean
     */
    public void setSkuData(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean, GoodsDetailBean.DataBean dataBean) {
        // Takes the selection directly from a specification list item and places the order right
        // away, without the dialog.
        skuSid = skuBean.getSkuSid();
        skuName = skuBean.getValue();
        selectedPrice = skuBean.getSellingPrice();
        selectedPic = skuBean.getImagePath();
        goodsNum = skuBean.getGoodsCount();
        mDataBean = dataBean;

        getReadOrder();
    }

    /**
     * 描述：跳转到购买页
     */
    public void getReadOrder() {
        // Logs an analytics event, then builds one SpusBean from the detail bean plus the current
        // selection. That bean is wrapped in a RequestPrepareBean, serialized with Gson and passed
        // to preOrder.
        MobclickAgent.onEvent(MuchApplication.getAppContext().getApplicationContext(), "goods_buy_immediately");
        List<RequestPrepareBean.SpusBean> originSpusBean = new ArrayList<>();
        RequestPrepareBean.SpusBean spusBean = new RequestPrepareBean.SpusBean();
        spusBean.setSid(mDataBean.getSid());
        spusBean.setSpuSid(mDataBean.getSid());
        spusBean.setType(mDataBean.getType());
        spusBean.setSkuSid(skuSid);
        spusBean.setName(skuName);
        spusBean.groupSid = selectedGroupSid;
        spusBean.setSellingPrice(mDataBean.getSellingPrice());
        spusBean.setRegularPrice(mDataBean.getSellingPrice());
        spusBean.setImagePath(mDataBean.getMainImagePath());
        // The price falls back to the detail's derived price when empty, and a non-empty
        // groupHeadPrice then overrides it.
        if (StringUtils.isEmpty(selectedPrice))
            selectedPrice = ShoppingCartBiz.getNeedShowPrice(mDataBean.getSellingPrice(), mDataBean.getEmployeePrice());
        if (!TextUtils.isEmpty(groupHeadPrice)) {
            selectedPrice = groupHeadPrice;
        }
        // Amount is price × goodsNum; for example, "12.50" and 3 give 37.5. A non-numeric price
        // makes Double.parseDouble throw before any request is sent.
        spusBean.setAmount(BigDeUtil.mul(Double.parseDouble(selectedPrice), goodsNum));
        spusBean.setCostPrice(mDataBean.getEmployeePrice());
        spusBean.setEmployeePrice(mDataBean.getEmployeePrice());
        spusBean.setVersion(mDataBean.getVersion());
        spusBean.setType(mDataBean.getType());
        spusBean.setImagePath(selectedPic == null ? mDataBean.getMainImagePath() : selectedPic);
        spusBean.setTitle(mDataBean.getTitle());
        if (buyType == 2 || buyType == 3) {
            // Group orders always report a quantity of 1, while buying alone reports goodsNum.
            spusBean.setNumber(1);//拼团商品固定为1
        } else {
            spusBean.setNumber(goodsNum);
        }
        originSpusBean.add(spusBean);
        final RequestPrepareBean readyOrderBean = new RequestPrepareBean();
        readyOrderBean.setAmount(spusBean.getAmount());
        // Starting a group sets the group flag without a sid; joining also attaches groupId when
        // present; any other mode clears the flag.
        if (buyType == 2) {
            readyOrderBean.setGroupBuying(true);
        } else if (buyType == 3) {
            readyOrderBean.setGroupBuying(true);
            if (groupId != null)
                readyOrderBean.setGroupBuyingSid(groupId);
        } else {
            readyOrderBean.setGroupBuying(false);
        }
        readyOrderBean.setSpus(originSpusBean);
        RequestPrepareBean originOrderBean = new RequestPrepareBean();
        if (!TextUtils.isEmpty(mDataBean.getSellingPrice())) {
            originOrderBean.setAmount("" + BigDeUtil.mul(Double.valueOf(mDataBean.getSellingPrice()), goodsNum));
        }
        originOrderBean.setSpus(originSpusBean);
        // Every preOrder callback path that returns dismisses this loading view first.
        mView.showDialogLoading();
        String bean = GsonUtil.GsonString(readyOrderBean);
        prepareOrderPresenter.preOrder(null, bean, new PrepareOrderPresenter.IPrepareOrder() {
            @Override
            public void onError(Throwable e) {
                mView.dismissDialogLoading();
            }

            @Override
            public void onNext(BaseBean baseBean, GoodsPrepareBean goodsPrepareBean) {
                mView.dismissDialogLoading();
                if (baseBean == null)
                    return;
                // These four codes show the server message in the group-status bottom dialog
                // instead of navigating.
                if (baseBean.getCode() == 164002
                        || baseBean.getCode() == 164003
                        || baseBean.getCode() == 164005
                        || baseBean.getCode() == 164007) {
                    BottomDialogHelper.getInstance().attach(mView.getContext()).showGroupStatusDialog(baseBean.message, mView);
                } else if (baseBean.getCode() == 200) {
                    // On success, starting a group whose groupStyle is "Group" requires the tip
                    // dialog to be acknowledged before navigation; every other case opens the same
                    // GoodsPrepareFragment right away.
                    if (!TextUtils.isEmpty(mDataBean.getGroupStyle())) {
                        if (mDataBean.getGroupStyle().equals("Group") && buyType == 2) {
                            final WaitSendDialog dialog = new WaitSendDialog(mView.getContext(), mDataBean.getGroupTipContent(), "我知道了");
                            dialog.setClickListener(new WaitSendDialog.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    dialog.dismiss();
                                    mView.start(GoodsPrepareFragment.newInstance(goodsPrepareBean.getData(), readyOrderBean, readyOrderBean.isGroupBuying(), goodsPrepareBean.getData().getGroupBuyingSid(),mDataBean.getSid()));
                                }
                            });
                            dialog.show();
                        } else {
                            mView.start(GoodsPrepareFragment.newInstance(goodsPrepareBean.getData(), readyOrderBean, readyOrderBean.isGroupBuying(), goodsPrepareBean.getData().getGroupBuyingSid(),mDataBean.getSid()));
                        }
                    } else {
                        mView.start(GoodsPrepareFragment.newInstance(goodsPrepareBean.getData(), readyOrderBean, readyOrderBean.isGroupBuying(), goodsPrepareBean.getData().getGroupBuyingSid(),mDataBean.getSid()));
                    }
                } else {
                    // Any other code only shows the server message.
                    ToastUtil.showCenter(baseBean.getMsg());
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 获取拼团组内成员
     */
    public void getCollageMembers(String groupSid) {
        // Member data reaches the fragment only when it is non-null and the view still exists;
        // errors are only logged.
        HttpUtil.getInstance().getMallInterface().getCollageMembers(groupSid)
                .compose(RxUtils.<ResponseBean<CollageMemberEntity>>rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<CollageMemberEntity>>() {
                    @Override
                    public void onCompleted() {
                        Log.i("tag", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("tag", "onError=" + e.toString());
                    }

                    @Override
                    public void onNext(ResponseBean<CollageMemberEntity> bean) {
                        if (bean.getData() != null && mView != null) {
                            mView.setMemberData(bean.getData());
                        }
                    }
                });
    }

    /**
     * Uses the same four status codes as getReadOrder for the bottom dialog. On code 200 a
     * non-empty returned id is handed to the fragment, and any other code shows a toast; transport
     * errors are only logged.
     */
    public void createGroup(String groupSid) {
        HttpUtil.getInstance().getMallInterface().createGroup(groupSid)
                .compose(RxUtils.<CreateGroupBean>rxSchedulerHelper())
                .subscribe(new Subscriber<CreateGroupBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("tag", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("tag", "onError=" + e.toString());
                    }

                    @Override
                    public void onNext(CreateGroupBean bean) {
                        if (mView == null)
                            return;
                        if (bean.getCode() == 164002
                                || bean.getCode() == 164003
                                || bean.getCode() == 164005
                                || bean.getCode() == 164007) {
                            BottomDialogHelper.getInstance().attach(mView.getContext()).showGroupStatusDialog(bean.getMessage(), mView);
                        } else if (bean.getCode() == 200) {
                            if (!TextUtils.isEmpty(bean.getData())) {
                                mView.setGroupBuyId(bean.getData());
                            }
                        } else {
                            ToastUtil.showCenter(bean.getMessage());
                        }
                    }
                });
    }
}
