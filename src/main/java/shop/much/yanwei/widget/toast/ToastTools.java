package shop.much.yanwei.widget.toast;

import android.content.Context;

import shop.much.yanwei.util.toast.ToastUtil;

/**
 * Error toasts, shown in the middle of the screen through ToastUtil.
 */
public class ToastTools {

    public static void showWrongToast(Context context, String msg) {
        ToastUtil.showCenter(msg);
    }
}
