package shop.much.yanwei.dialog.distribution;

import android.view.View;
import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseDialogFragment;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * Shows the QR code (argument "qrcode", an image url) that guests scan to add the pusher on
 * WeChat.
 */
public class GuestAddWeChatDialog extends BaseDialogFragment {

    @Override
    public int getLayout() {
        return R.layout.dialog_guest_add_wechat;
    }

    @Override
    public int dialogStyle() {
        return DIALOG;
    }

    @Override
    public void initView(@NotNull View rootView) {
        GlideHelper.loadPic(_mActivity, getArguments().getString("qrcode"), (ImageView) rootView.findViewById(R.id.iv_qr_code));
        rootView.findViewById(shop.much.huachengfei.R.id.iv_close).setOnClickListener(v -> dismiss());
    }
}
