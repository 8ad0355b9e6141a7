/*
 * Feeds a grid from two parallel fixed arrays, so one position indexes both the label and the
 * icon, and the count comes from the label array. getView reuses a recycled cell when it is given
 * one and only refills its image and text.
 */
package shop.much.yanwei.apshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import shop.much.yanwei.R;

/**
 * The two targets of a goods share: position 0 a WeChat friend (mini program card), position 1
 * the WeChat moments (poster). GoodShareActivity acts on these positions.
 */
public class GoodShareGridviewAdapter extends BaseAdapter {

    /**
     * Must keep the same length and order as icons, because getCount reads names alone while
     * getView indexes both arrays.
     */
    private final String[] names = {"微信好友", "朋友圈"};
    private final int[] icons = {R.drawable.fx_icon_wechat, R.drawable.fx_icon_pyq};
    private Context context;

    public GoodShareGridviewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int i) {
        return names[i];
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, since the items are fixed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.center_gridview_item, viewGroup, false);
        }
        ((ImageView) view.findViewById(R.id.center_share)).setImageResource(icons[i]);
        ((TextView) view.findViewById(R.id.center_share_text)).setText(names[i]);
        return view;
    }
}
