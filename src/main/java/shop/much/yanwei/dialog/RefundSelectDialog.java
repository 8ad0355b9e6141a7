/*
 * Bottom list built at construction: one inflated TextView per choice is added to a LinearLayout.
 * The sheet is full width, and a tap on a row closes it and reports that row's text.
 */
package shop.much.yanwei.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import shop.much.yanwei.R;

/**
 * Bottom list of choices. A tap closes it and reports the caller's item number with the chosen
 * text.
 */
public class RefundSelectDialog extends BaseDialog {

    public interface ItemSelectClickListener {
        void onItemSelect(int item, String result);
    }

    private ItemSelectClickListener itemSelectListener;

    /**
     * @param item passed back unchanged, so one listener can tell several dialogs apart
     */
    public RefundSelectDialog(Context context, String[] choices, int item) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_refund_select);
        setGravity(Gravity.BOTTOM);
        setSize(context.getResources().getDisplayMetrics().widthPixels, 0);
        LinearLayout layoutItems = (LinearLayout) findViewById(R.id.layout_items);
        // Rows follow the order of the array; an empty array leaves only the cancel button.
        for (String choice : choices) {
            // Inflating with attachToRoot false applies the row's layout params for this parent,
            // and addView then adds the row.
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_refund_select, layoutItems, false);
            tv.setText(choice);
            tv.setOnClickListener(v -> {
                dismiss();
                if (itemSelectListener != null) {
                    // Each row's lambda captures its own choice, e.g. choices {"A", "B"} with item
                    // 2: a tap on B reports (2, "B").
                    itemSelectListener.onItemSelect(item, choice);
                }
            });
            layoutItems.addView(tv);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void setItemSelectListener(ItemSelectClickListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }
}
