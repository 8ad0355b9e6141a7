/*
 * Centred dialog, in DIALOG style unlike the bottom popups, that lists text lines with one
 * item_text_line row each. newInstance gives the fragment an empty Bundle and stores the lines
 * through update. initView reads them back from the arguments into a one-off BaseQuickAdapter.
 */
package shop.much.yanwei.architecture.shop.coupon.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseDialogFragment;

/**
 * The lines a special's coupon claim answered with, one per row.
 */
public class CouponSpecialDialog extends BaseDialogFragment {

    private static final String KEY_LINES = "lines";

    public static CouponSpecialDialog newInstance(ArrayList<String> lines) {
        CouponSpecialDialog dialog = new CouponSpecialDialog();
        // The bundle must exist before update runs, because update writes into getArguments().
        dialog.setArguments(new Bundle());
        dialog.update(lines);
        return dialog;
    }

    /**
     * New lines for the next show.
     */
    public void update(ArrayList<String> lines) {
        // Writes into the existing bundle instead of replacing it. A dialog already on screen
        // keeps its rows until initView runs again.
        getArguments().putStringArrayList(KEY_LINES, lines);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_coupon_list;
    }

    @Override
    public int dialogStyle() {
        return DIALOG;
    }

    @Override
    public void initView(View rootView) {
        ((TextView) rootView.findViewById(R.id.tv_title)).setText("优惠券");
        rootView.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // A new adapter is built from the arguments each time the view is created, so the latest
        // lines from update are the ones shown.
        recyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text_line,
                getArguments().getStringArrayList(KEY_LINES)) {
            @Override
            protected void convert(BaseViewHolder helper, String line) {
                helper.setText(R.id.tv_text, line);
            }
        });
    }
}
