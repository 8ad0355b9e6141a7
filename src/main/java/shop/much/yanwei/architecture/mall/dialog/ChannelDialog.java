/*
 * Channel picker popup. onCreateContentView builds a 4-column grid backed by ChannelAdapter, and
 * the popup slides in and out vertically over 300 ms. A tap on a channel marks as selected every
 * entry whose code equals the tapped one, clears the rest, redraws the grid and passes the bean to
 * the listener. setDatas relies on mAdapter, which only onCreateContentView assigns.
 */
package shop.much.yanwei.architecture.mall.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.adapter.ChannelAdapter;
import shop.much.yanwei.architecture.mall.entity.ChannelBean;
import shop.much.yanwei.widget.divider.SpacesItemDecoration;

/**
 *
 * 栏目选择菜单
 */
public class ChannelDialog extends BasePopupWindow {

    private RecyclerView mRecyclerView;
    private RelativeLayout mCloseLayout;
    private ChannelAdapter mAdapter;

    private OnItemSelectListener mOnItemSelectListener;

    public ChannelDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.channel_popu_layout);
        mRecyclerView = view.findViewById(shop.much.huachengfei.R.id.recycler_view);
        mCloseLayout = view.findViewById(R.id.close_popu_layout);
        mAdapter = new ChannelAdapter();
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(10, 10);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(spacesItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickChannel((bean) -> {
            // With no listener set, a tap changes nothing, not even the selection marks.
            if (mOnItemSelectListener != null) {

                for (ChannelBean chnanelBean : mAdapter.getData()) {
                    // Items are matched by code rather than by reference, so all entries sharing
                    // the tapped code end up selected.
                    if (chnanelBean.getCode().equals(bean.getCode())) {
                        chnanelBean.setSelect(true);
                    } else {
                        chnanelBean.setSelect(false);
                    }
                }

                // The whole list is redrawn, because both the newly selected item and the
                // previously selected one change.
                mAdapter.notifyDataSetChanged();
                mOnItemSelectListener.onItemSelect(bean);
            }
        });

        mCloseLayout.setOnClickListener(v -> {
            dismiss();
        });

        return view;
    }

    /**
     * Replaces the grid's list through the adapter. mAdapter is set only in onCreateContentView,
     * so that method must have run first.
     */
    public void setDatas(List<ChannelBean> dataList) {
        mAdapter.setNewData(dataList);
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // The content enters by translating vertically from -1 to 0 over 300 ms, and the dismiss
        // animation reverses this from 0 to -1.
        Animation show = SimpleAnimationUtils.getTranslateVerticalAnimation(-1, 0, 300);
        return show;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation dismiss = SimpleAnimationUtils.getTranslateVerticalAnimation(0, -1, 300);
        return dismiss;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        mOnItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(ChannelBean bean);
    }
}
