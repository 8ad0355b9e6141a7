package shop.much.yanwei.dialog;

import android.content.Context;
import android.view.Gravity;

import shop.much.yanwei.R;

/**
 * Bottom sheet asking where a picture comes from: type 1 is the camera, type 2 the album. The
 * caller dismisses the dialog once it has the picture; cancel closes it at once.
 */
public class AddPicDialog extends BaseDialog {

    public interface OnTypeSelectListener {
        void onSelect(int type);
    }

    public AddPicDialog(Context context, OnTypeSelectListener listener) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_add_pic);
        setGravity(Gravity.BOTTOM);
        setSize(context.getResources().getDisplayMetrics().widthPixels, 0);
        findViewById(R.id.tv_camera).setOnClickListener(v -> listener.onSelect(1));
        findViewById(R.id.tv_album).setOnClickListener(v -> listener.onSelect(2));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
