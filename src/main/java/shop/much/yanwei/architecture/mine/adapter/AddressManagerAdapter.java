/*
 * Supplies address rows to a list. getView reuses convertView when one is given and fills in the
 * name, phone and a combined area-and-address line. It shows the default and chosen tags from the
 * bean's flags. The edit and delete buttons pass the row position to the two callbacks given to
 * the constructor. The adapter keeps the caller's list itself rather than a copy, so the caller
 * changes that list and then calls notifyDataSetChanged to update the rows.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.callback.IntCallback;

/**
 * Address rows for SwipeLVForScrollView: the address, with an edit button, and a delete button
 * to the right that a swipe reveals.
 */
public class AddressManagerAdapter extends BaseAdapter {

    public interface OnItemRightClickListener {
        void onRightClick(View v, int position);
    }

    private final Context context;
    private final List<AddressBean> data;
    private final OnItemRightClickListener rightClickListener;
    private final IntCallback editCallback;

    public AddressManagerAdapter(Context context, List<AddressBean> data, OnItemRightClickListener rightClickListener, IntCallback editCallback) {
        this.context = context;
        this.data = data;
        this.rightClickListener = rightClickListener;
        this.editCallback = editCallback;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AddressBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when rows are removed or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows are refilled completely below, texts, both tag visibilities and both
        // listeners included, so nothing carries over from the row the view last showed.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_manager, parent, false);
        }
        AddressBean bean = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_mobile)).setText(bean.getMobile());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(bean.getAreaMergedName() + " " + bean.getAddress());
        convertView.findViewById(R.id.tv_default).setVisibility(bean.isDefaultSetting() ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.tv_choice).setVisibility(bean.isChoice() ? View.VISIBLE : View.GONE);
        // The listeners are replaced on every bind, so a reused view reports its current position
        // rather than the one it was created for.
        convertView.findViewById(R.id.tv_edit).setOnClickListener(v -> editCallback.callback(position));
        convertView.findViewById(R.id.tv_delete).setOnClickListener(v -> rightClickListener.onRightClick(v, position));
        return convertView;
    }
}
