package shop.much.yanwei.callback.listener;

import android.view.View;

/**
 * Click on a page or item of an adapter, with its position.
 */
public interface OnAdapterItemClickListener {

    void onAdapterItem(View view, int position);
}
