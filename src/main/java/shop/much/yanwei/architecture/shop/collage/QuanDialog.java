/*
 * Shows coupon names in a full-width dialog pinned to the bottom of the screen. The constructor
 * inflates the layout and adds one padded TextView per coupon to the quan_list container. It then
 * wires the close button to dismiss and widens the window.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import shop.much.yanwei.R;

/**
 * Bottom sheet listing the coupons of a goods item, one row per coupon.
 */
public class QuanDialog extends Dialog {

    public QuanDialog(Context context, List<CouponEntity> coupons) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_quan);
        LinearLayout list = findViewById(R.id.quan_list);
        for (CouponEntity coupon : coupons) {
            TextView row = new TextView(context);
            row.setText(coupon.getName());
            row.setPadding(0, 20, 0, 20);
            list.addView(row);
        }
        findViewById(R.id.quan_close).setOnClickListener(v -> dismiss());
        // The window attributes are changed after setContentView, so the sheet spans the screen
        // width and sits at the bottom; an empty coupon list still shows the empty sheet.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }
}
