/*
 * Bottom sheet that offers two share targets for a goods item and shows the commission the share
 * can earn. newInstance packs the share content and the commission text into the arguments.
 * onCreate builds a ShareHelper from them with this fragment as its listener, and the click
 * handlers in initView drive that helper. The success, failure and cancel callbacks each show a
 * toast and close the sheet.
 */
package shop.much.yanwei.dialog.distribution;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.architecture.shop.collage.ShareHelper;
import shop.much.yanwei.architecture.shop.collage.ShareListener;
import shop.much.yanwei.base.BaseDialogFragment;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * Shares member goods to a WeChat friend or Moments, showing the commission the share can earn.
 */
public class ShareDiscountDialogFragment extends BaseDialogFragment implements ShareListener {

    private static final String SHARE_BEAN = "share_bean";
    private static final String COMMISSION = "commission";

    private ShareHelper helper;

    /**
     * This is what fills the arguments read in onCreate and initView. A fragment made with the
     * bare constructor has no arguments and throws there.
     */
    public static ShareDiscountDialogFragment newInstance(ShareContentBean shareBean, String commission) {
        ShareDiscountDialogFragment fragment = new ShareDiscountDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SHARE_BEAN, shareBean);
        bundle.putString(COMMISSION, commission);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the share buttons are clicked, since both handlers use helper. It
        // is built again each time the fragment is created.
        ShareHelper.Builder builder = new ShareHelper.Builder()
                .setShareBeanWrapper((ShareContentBean) getArguments().getSerializable(SHARE_BEAN))
                .setShareListener(this);
        helper = new ShareHelper(builder, getActivity());
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_share_discount;
    }

    @Override
    public int dialogStyle() {
        return POPUPWINDOW;
    }

    @Override
    public void initView(@NotNull View view) {
        ((TextView) view.findViewById(R.id.tv_commission)).setText("分享预计可赚￥" + getArguments().getString(COMMISSION));
        // Each target first hands its index to getShareLinkId, 0 for a friend and 1 for Moments,
        // and only then starts the share.
        view.findViewById(R.id.iv_wechat).setOnClickListener(v -> {
            helper.getShareLinkId(0);
            helper.shareWeChat();
        });
        view.findViewById(R.id.iv_wechat_circle).setOnClickListener(v -> {
            helper.getShareLinkId(1);
            helper.shareCircleOfFriends();
        });
        view.findViewById(shop.much.huachengfei.R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    @Override
    public void shareStart() {
    }

    @Override
    public void shareSucceed() {
        ToastUtil.showCenter("分享成功");
        dismiss();
    }

    @Override
    public void shareFailed() {
        ToastUtil.showCenter("分享失败");
        dismiss();
    }

    @Override
    public void shareCancel() {
        ToastUtil.showCenter("分享取消");
        dismiss();
    }

    @Override
    public void shareDismissDialog() {
    }
}
