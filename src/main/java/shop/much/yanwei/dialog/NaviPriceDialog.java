/*
 * Price range filter shown full width at the top of the screen. Its views are built in onCreate,
 * so the listener can be set any time before confirm is tapped, and confirm reads whatever the
 * fields hold at that moment.
 */
package shop.much.yanwei.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;

import shop.much.yanwei.R;

/**
 * Price range filter of the navigation storey. Confirm hands both bounds ("" when blank) to the
 * listener and closes; reset only clears the fields.
 */
public class NaviPriceDialog extends BaseDialog {
    /**
     * Null until set; confirm then only closes the dialog.
     */
    private OnSureClickListener mOnSureClickListener;

    public NaviPriceDialog(Context context) {
        super(context, R.style.Theme_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_class_price_filter);
        // Gravity and size are applied after setContentView, once the window holds the layout.
        setGravity(Gravity.TOP);
        setSize(getContext().getResources().getDisplayMetrics().widthPixels, 0);
        EditText etMin = findViewById(R.id.tv_min_price);
        EditText etMax = findViewById(R.id.tv_max_price);
        // This button clears both bounds and leaves the dialog open.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            etMin.setText("");
            etMax.setText("");
        });
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (mOnSureClickListener != null) {
                // The raw field texts are passed without parsing or checks, so a minimum above the
                // maximum reaches the listener as typed.
                mOnSureClickListener.onSure(etMin.getText().toString(), etMax.getText().toString());
            }
            dismiss();
        });
    }

    public void setOnSureClickListener(OnSureClickListener listener) {
        mOnSureClickListener = listener;
    }

    public interface OnSureClickListener {
        void onSure(String minPrice, String maxPrice);
    }
}
