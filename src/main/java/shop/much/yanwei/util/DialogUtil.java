package shop.much.yanwei.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import shop.much.yanwei.R;
import shop.much.yanwei.account.AccountConfig;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.domain.DomainStragety;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * The app's small confirm dialogs. The sure button hands the dialog to the callback, which
 * dismisses it when it is done; cancel just closes it.
 */
public class DialogUtil {

    public interface OnSureClick {
        void onSure(Dialog dialog);
    }

    /**
     * Callbacks of the start-up ad dialog.
     */
    public interface PopOnClick {
        void onClose(Dialog dialog);

        void onImgClick(Dialog dialog, String url, int linkType);
    }

    private static void showConfirm(Activity activity, String message, String sure, boolean withCancel, OnSureClick onSure) {
        Dialog dialog = new Dialog(activity, R.style.Theme_dialog);
        dialog.setContentView(R.layout.base_dialog_confirm);
        ((TextView) dialog.findViewById(R.id.base_dialog_message)).setText(message);
        TextView sureView = (TextView) dialog.findViewById(R.id.base_dialog_sure);
        sureView.setText(sure);
        sureView.setOnClickListener(v -> onSure.onSure(dialog));
        View cancelView = dialog.findViewById(R.id.base_dialog_cancel);
        if (withCancel) {
            cancelView.setOnClickListener(v -> dialog.dismiss());
        } else {
            cancelView.setVisibility(View.GONE);
        }
        dialog.show();
    }

    public static void showClearCacheDialog(Activity activity, OnSureClick onSure) {
        showConfirm(activity, "确定要清除缓存吗？", "确定", true, onSure);
    }

    public static void showClearSearchHistoryDialog(Activity activity, OnSureClick onSure) {
        showConfirm(activity, "确定要清空搜索历史吗？", "确定", true, onSure);
    }

    /**
     * Shown before opening a page of a third-party service.
     */
    public static void showDialogLiability(Activity activity, OnSureClick onSure) {
        showConfirm(activity, "即将前往第三方服务页面，该服务由第三方提供，相关责任由第三方承担。", "继续", true, onSure);
    }

    public static void showPayBackDialog(Activity activity, OnSureClick onSure) {
        showConfirm(activity, "订单尚未支付，确定要离开吗？", "确定离开", true, onSure);
    }

    public static void showRelieveBindWxDiaolog(Activity activity, OnSureClick onSure) {
        showConfirm(activity, "确定要解除微信绑定吗？", "解除绑定", true, onSure);
    }

    public static void showRepealOrderDialog(Activity activity, OnSureClick onSure) {
        showConfirm(activity, "确定要撤销申请吗？", "撤销", true, onSure);
    }

    /**
     * A message with one button, over the top activity; nothing is shown without one.
     */
    public static void showSimpleRemind(String message, OnSureClick onSure) {
        Activity activity = MuchApplication.getInstanse().getStackTopActivity();
        if (activity != null) {
            showConfirm(activity, message, "确定", false, onSure);
        }
    }

    /**
     * For a user who has no account yet: the sure button opens the WeChat mini program of the
     * current domain strategy, where accounts are made.
     */
    public static void showMinDialog(Activity activity) {
        showConfirm(activity, "您还没有账号，请先前往小程序注册", "前往小程序", true, dialog -> {
            dialog.dismiss();
            DomainStragety stragety = MuchApplication.getInstanse().getDomainStragety();
            IWXAPI api = WXAPIFactory.createWXAPI(activity, AccountConfig.APP_ID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = stragety.getMinNameCode();
            req.miniprogramType = stragety.isMinTest() ? WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
                    : WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        });
    }

    /**
     * The start-up ad: the picture and a close button.
     */
    public static void showIndexDialog(Activity activity, String imageUrl, int linkType, PopOnClick onClick) {
        Dialog dialog = new Dialog(activity, R.style.Theme_dialog);
        dialog.setContentView(R.layout.base_dialog_index);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.base_dialog_image);
        GlideHelper.loadPic(activity, imageUrl, imageView);
        imageView.setOnClickListener(v -> onClick.onImgClick(dialog, imageUrl, linkType));
        dialog.findViewById(R.id.base_dialog_close).setOnClickListener(v -> onClick.onClose(dialog));
        dialog.show();
    }
}
