/*
 * Lists the user's addresses, which are passed through fragment arguments as parcelables and read
 * back when the view is built. A tap on a row or on the manage button first dismisses the sheet
 * and then reports to the listener. The listener is a plain field, so both actions only close the
 * sheet when none is set.
 */
package shop.much.yanwei.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.base.BaseDialogFragment;

/**
 * 配送至: the user's addresses to pick the delivery area from, and a way to the address manager.
 */
public class GoodsDetailAddressDialog extends BaseDialogFragment {

    /**
     * The argument key under which newInstance stores the address list and initView reads it back.
     */
    private static final String KEY_ADDRESSES = "addresses";

    private onItemSelectListener listener;

    /**
     * Keeping the list in the arguments Bundle, rather than in a field, lets initView find it
     * whenever the view is built.
     */
    public static GoodsDetailAddressDialog newInstance(ArrayList<AddressBean> addresses) {
        GoodsDetailAddressDialog dialog = new GoodsDetailAddressDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_ADDRESSES, addresses);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnItemSelectListener(onItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_goods_detail_address;
    }

    @Override
    public int dialogStyle() {
        return POPUPWINDOW;
    }

    @Override
    public void initView(View rootView) {
        rootView.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        rootView.findViewById(R.id.tv_manage).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                // The manager is opened with "" as its starting address.
                listener.onMangerClickListener("");
            }
        });
        BaseQuickAdapter<AddressBean, BaseViewHolder> adapter = new BaseQuickAdapter<AddressBean, BaseViewHolder>(
                R.layout.item_text_line, getArguments().<AddressBean>getParcelableArrayList(KEY_ADDRESSES)) {
            @Override
            protected void convert(BaseViewHolder helper, AddressBean item) {
                // Each row shows the merged area name and the street address, separated by a
                // space.
                helper.setText(R.id.tv_text, item.getAreaMergedName() + " " + item.getAddress());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // The sheet is dismissed before the chosen address, taken from the adapter by
            // position, goes to the listener.
            dismiss();
            if (listener != null) {
                listener.onItemSelected(adapter.getItem(position));
            }
        });
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(adapter);
    }

    public interface onItemSelectListener {
        void onItemSelected(AddressBean bean);

        /**
         * @param from the address sid the manager starts from ("" for none), so a picked address
         *             is sent back
         */
        void onMangerClickListener(String from);
    }
}
