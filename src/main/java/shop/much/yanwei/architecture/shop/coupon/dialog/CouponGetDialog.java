/*
 * Bottom popup listing a goods item's coupons. newInstance stores the goods sid in the arguments.
 * initView sets the title and close button and attaches an empty CouponAdapter in its claim mode.
 * It then requests the coupons for that sid and fills the adapter when a successful reply arrives.
 */
package shop.much.yanwei.architecture.shop.coupon.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.coupon.adapter.CouponAdapter;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;
import shop.much.yanwei.base.BaseDialogFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * 领取优惠券: the coupons of a goods item, each with a claim button, in a bottom sheet.
 */
public class CouponGetDialog extends BaseDialogFragment {

    private static final String KEY_SID = "sid";

    /**
     * Use this factory: initView reads the sid back from the arguments, which a plain constructor
     * leaves unset.
     */
    public static CouponGetDialog newInstance(String spuSid) {
        CouponGetDialog dialog = new CouponGetDialog();
        Bundle args = new Bundle();
        args.putString(KEY_SID, spuSid);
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
        ((TextView) rootView.findViewById(R.id.tv_title)).setText("领取优惠券");
        rootView.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        // Starts with no data, so the list stays empty until the reply comes back.
        CouponAdapter adapter = new CouponAdapter(null, null, CouponAdapter.Companion.getHEADERGET());
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(adapter);
        HttpUtil.getInstance().getMallInterface()
                .getCouponGoods(getArguments().getString(KEY_SID))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<CouponBean>>>() {
                    @Override
                    public void onNext(ResponseBean<List<CouponBean>> bean) {
                        // Only code 200 fills the list; any other code leaves it empty.
                        if (bean.getCode() == 200) {
                            adapter.setNewData(bean.getData());
                        }
                    }
                });
    }
}
