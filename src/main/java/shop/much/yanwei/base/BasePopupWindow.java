package shop.much.yanwei.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow whose content is inflated from getLayout() and handed to initView() on
 * construction, so initView runs before the subclass constructor's own statements.
 */
public abstract class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(getLayout(), null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initView(contentView);
    }

    public abstract int getLayout();

    public abstract void initView(View contentView);
}
