/*
 * Coupon chooser for an order. newInstance parcels the EventCoupon into the arguments. initView
 * unpacks it, adds a header row that is checked when the event has no couponSid, and sets a check
 * listener that posts the choice on the default EventBus and closes. It then sends the order's
 * goods and actor sid to getOrderCoupons. On a 200 reply with data, it marks the event's current
 * coupon and fills the list.
 */
package shop.much.yanwei.architecture.shop.coupon.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.coupon.adapter.CouponOrderAdapter;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;
import shop.much.yanwei.architecture.shop.coupon.event.EventBusCoupon;
import shop.much.yanwei.architecture.shop.coupon.event.EventCoupon;
import shop.much.yanwei.base.BaseDialogFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * 选择优惠券 for an order: the coupons usable on the event's goods under a "no coupon" row; the
 * current coupon starts checked. A choice is posted as EventBusCoupon (null for no coupon).
 */
public class CouponOrderDialog extends BaseDialogFragment {

    private static final String KEY_EVENT = "event";

    /**
     * Use this factory: initView reads the event back from the arguments, so they must hold it.
     */
    public static CouponOrderDialog newInstance(EventCoupon event) {
        CouponOrderDialog dialog = new CouponOrderDialog();
        Bundle args = new Bundle();
        args.putParcelable(KEY_EVENT, event);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_coupon_list;
    }

    @Override
    public int dialogStyle() {
        return POPUPWINDOW;
    }

    @Override
    public void initView(View rootView) {
        EventCoupon event = getArguments().getParcelable(KEY_EVENT);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText("选择优惠券");
        rootView.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        CouponOrderAdapter adapter = new CouponOrderAdapter(null);
        // The header starts checked only when the event's couponSid is null or empty.
        adapter.addHeader(_mActivity, TextUtils.isEmpty(event.getCouponSid()));
        // Each check posts once and then closes the dialog, so a second pick needs a new dialog.
        adapter.setOnCheckListener(item -> {
            EventBus.getDefault().post(new EventBusCoupon(item));
            dismiss();
        });
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(adapter);

        // The body holds exactly these two keys, both taken from the event; HttpUtil.createBody
        // turns the map into the request body.
        Map<String, Object> body = new HashMap<>();
        body.put("orderCoupSpus", event.getOrderCoupSpus());
        body.put("couponActorSid", event.getCouponActorSid());
        HttpUtil.getInstance().getMallInterface()
                .getOrderCoupons(HttpUtil.createBody(body))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<CouponBean>>>() {
                    @Override
                    public void onNext(ResponseBean<List<CouponBean>> bean) {
                        // A 200 reply with null data leaves only the header row.
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            for (CouponBean coupon : bean.getData()) {
                                // For example, with event couponSid "C2" and coupons C1, C2 and
                                // C3, only C2 is checked. Any selected flag the reply carried is
                                // overwritten.
                                coupon.setSelected(TextUtils.equals(coupon.getCouponSid(), event.getCouponSid()));
                            }
                            adapter.setNewData(bean.getData());
                        }
                    }
                });
    }
}
