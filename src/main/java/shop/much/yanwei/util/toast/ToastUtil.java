/*
 * Static helpers that show a short toast either at the screen centre or 20 dp above the bottom,
 * and skip the toast for null or empty text.
 */
package shop.much.yanwei.util.toast;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;

public class ToastUtil {
    public static void showCenter(String string) {
        if (!TextUtils.isEmpty(string)) {
            // Gravity is set on the shared ToastUtils before each show, so each helper sets its
            // own position instead of relying on the last call.
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort(string);
        }
        // Logs on every call, even when the toast was skipped for null or empty text.
        Log.e("msg",String.valueOf(string));
    }

    public static void showBottom(String string) {
        if (!TextUtils.isEmpty(string)) {
            ToastUtils.setGravity(Gravity.BOTTOM, 0, ConvertUtils.dp2px(20));
            ToastUtils.showShort(string);
        }
    }

    public static void showError(String string){

    }
}
