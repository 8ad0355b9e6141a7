package shop.much.yanwei.dialog;

import android.app.Dialog;
import android.content.Context;

import shop.much.yanwei.R;

/**
 * A small spinner dialog that a touch outside does not close.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.base_dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
