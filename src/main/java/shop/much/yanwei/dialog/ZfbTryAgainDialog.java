package shop.much.yanwei.dialog;

import android.content.Context;

import shop.much.yanwei.R;

/**
 * Pay-again prompt of the payment screen, which only ever dismisses it.
 */
public class ZfbTryAgainDialog extends BaseDialog {

    public ZfbTryAgainDialog(Context context) {
        super(context, R.style.Theme_dialog);
    }
}
