/*
 * Reads the isGroup and orderId arguments set by newInstance and adjusts the result text, the
 * second button and the invite button to them. The invite chains two requests: the order detail
 * gives the first goods' spuSid, and that goods' group detail becomes share content for the team
 * share dialog. Both the title's back action and the home button go to MainFragment.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.architecture.order.OrderMainFragment;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * Payment result of a group order. For a group the second button opens the user's groups,
 * otherwise the orders; the back action returns to the main screen. A group also gets an invite
 * to the user's running group of the goods paid.
 */
public class PayCollageSucFragment extends BaseMainFragment {

    public static PayCollageSucFragment newInstance(String groupSid, String orderId, boolean isGroup) {
        Bundle args = new Bundle();
        args.putString("groupSid", groupSid);
        args.putString("orderId", orderId);
        args.putBoolean("isGroup", isGroup);
        PayCollageSucFragment fragment = new PayCollageSucFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_pay_collage_suc;
    }

    @Override
    public void initView() {
        // The title's back action is routed to backMain.
        setTitle("付款结果", v -> backMain());
        boolean isGroup = getArguments().getBoolean("isGroup");
        TextView tvResult = getRootView().findViewById(R.id.tv_pay_result);
        TextView tvOrder = getRootView().findViewById(R.id.tv_order);
        tvResult.setText(isGroup ? "支付成功，快邀请好友参团吧" : "支付成功");
        tvOrder.setText(isGroup ? "我的拼团" : "查看订单");
        // isGroup is captured once, so the button's target is fixed by this fragment's arguments.
        tvOrder.setOnClickListener(v -> start(isGroup ? MyCollageFragment.newInstance(0, "pt")
                : OrderMainFragment.newInstance(0)));
        getRootView().findViewById(R.id.tv_index).setOnClickListener(v -> backMain());
        View tvInvite = getRootView().findViewById(R.id.tv_invite);
        tvInvite.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        tvInvite.setOnClickListener(v -> invite());
    }

    /** The order's goods, then its group detail with the places left: shared as in joinGroup. */
    private void invite() {
        // flatMap waits for the order detail, then requests the group goods detail of the order's
        // first goods; an error in either request ends the chain before onNext.
        HttpUtil.getInstance().getIndexService().getOrderDetail(getArguments().getString("orderId"))
                .flatMap(order -> HttpUtil.getInstance().getMallInterface()
                        .getCollageGoodsDetail(order.getData().getSpus().get(0).getSpuSid()))
                .compose(RxUtils.<GoodsDetailBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<GoodsDetailBean>() {
                    @Override
                    public void onNext(GoodsDetailBean detail) {
                        GoodsDetailBean.DataBean bean = detail.getData();
                        // Copies the group's sid into groupBuyingSid before the bean is handed to
                        // ShareBeanWrapper.
                        bean.setGroupBuyingSid(bean.getGroupBuyingVo().getSid());
                        // An empty lessPeople falls back to the group size minus one; for example,
                        // groupPeopleNumber 3 gives 2 places.
                        String need = TextUtils.isEmpty(bean.getLessPeople())
                                ? String.valueOf(bean.getGroupPeopleNumber() - 1) : bean.getLessPeople();
                        ShareContentBean share = new ShareBeanWrapper(bean, "【仅剩" + need + "个名额】我"
                                + bean.getGroupPrice() + "元拼到了" + bean.getTitle(), true).build();
                        // need is parsed as the number of places passed to the dialog, so it must
                        // hold digits.
                        ShareTeamDialogFragment.newInstance(share, Integer.parseInt(need), null).show(getFragmentManager());
                    }
                });
    }

    private void backMain() {
        start(MainFragment.newInstance(), SINGLETASK);
    }
}
