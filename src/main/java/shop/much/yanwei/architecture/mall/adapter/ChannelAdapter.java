/*
 * Binds each channel to a grid cell showing its name, colours the text by the channel's select
 * flag, and hands taps to an optional click callback.
 */
package shop.much.yanwei.architecture.mall.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.entity.ChannelBean;

/**
 * Channel grid of ChannelDialog; the selected channel is shown in the price colour.
 */
public class ChannelAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {
    private OnClickChannel mOnClickChannel;

    public ChannelAdapter() {
        super(R.layout.item_mall_channel);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelBean item) {
        helper.setText(R.id.channel_name, item.getName());
        // The colour is read from isSelect on every bind, so after flags change the adapter must
        // be notified before the new selection shows.
        helper.setTextColor(R.id.channel_name, ContextCompat.getColor(mContext, item.isSelect() ? R.color.jia_ge : R.color.mall_black));
        // The callback field is read when the tap happens, not when the cell is bound, so
        // setOnClickChannel takes effect even for cells already on screen.
        helper.itemView.setOnClickListener(v -> {
            if (mOnClickChannel != null) {
                mOnClickChannel.onClickChannel(item);
            }
        });
    }

    public void setOnClickChannel(OnClickChannel onClickChannel) {
        mOnClickChannel = onClickChannel;
    }

    public interface OnClickChannel {
        void onClickChannel(ChannelBean bean);
    }
}
