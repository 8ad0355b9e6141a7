package shop.much.yanwei.dialog;

import android.content.Context;

import shop.much.yanwei.R;

/**
 * Tells that an after-sale request went in; its button runs the click listener, which closes it.
 */
public class ReturnTipsDialog extends BaseDialog {

    public interface ClickListener {
        void onClick();
    }

    private ClickListener clickListener;

    public ReturnTipsDialog(Context context) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_return_tips);
        setCancelable(false);
        findViewById(R.id.tv_sure).setOnClickListener(v -> clickListener.onClick());
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
