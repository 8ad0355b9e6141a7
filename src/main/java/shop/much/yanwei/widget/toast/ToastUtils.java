/*
 * Builds a new view for each toast: a centred TextView with the icon drawn above the text, shown
 * briefly in the middle of the screen. It uses the application context, so no activity is needed.
 */
package shop.much.yanwei.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import shop.much.yanwei.R;
import shop.much.yanwei.base.MuchApplication;

/**
 * Centred toasts with an icon above the text, for coupon results.
 */
public class ToastUtils {

    public static void showCouponToast(int iconRes, String msg) {
        Context context = MuchApplication.getAppContext();
        TextView view = new TextView(context);
        view.setText(msg);
        view.setGravity(Gravity.CENTER);
        view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * The same toast with the fixed coupon icon.
     */
    public static void showCouponToast2(String msg) {
        showCouponToast(R.drawable.icon_toast_coupon, msg);
    }
}
