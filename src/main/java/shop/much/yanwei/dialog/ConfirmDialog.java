/*
 * A two-button dialog whose message comes from setContent after construction; setContent returns
 * the dialog, so a call to show() can be chained onto it.
 */
package shop.much.yanwei.dialog;

import android.content.Context;
import android.widget.TextView;

import shop.much.yanwei.R;

/**
 * Yes/no question. The sure button closes the dialog and runs the listener; cancel only closes it.
 */
public class ConfirmDialog extends BaseDialog {

    public interface OnSureListener {
        void onSure();
    }

    private final TextView tvContent;

    public ConfirmDialog(Context context, OnSureListener listener) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.base_dialog_confirm);
        tvContent = (TextView) findViewById(R.id.base_dialog_message);
        TextView sure = (TextView) findViewById(R.id.base_dialog_sure);
        sure.setText("确定");
        sure.setOnClickListener(v -> {
            // The dialog closes before the listener runs, so a listener that opens another dialog
            // or leaves the screen does so with this one already gone.
            dismiss();
            listener.onSure();
        });
        findViewById(R.id.base_dialog_cancel).setOnClickListener(v -> dismiss());
    }

    public ConfirmDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }
}
