/*
 * Adds two helpers to Dialog that change its window: gravity and pixel size, with a non-positive
 * size meaning wrap content.
 */
package shop.much.yanwei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Dialog with window gravity and size helpers.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    /**
     * Sizes in pixels; 0 (or less) means wrap content.
     */
    public void setSize(int width, int height) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Subclasses call setSize(screenWidth, 0) for a full-width sheet with a wrapped height.
        params.width = width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The edited params only take effect once they are set back on the window.
        getWindow().setAttributes(params);
    }
}
