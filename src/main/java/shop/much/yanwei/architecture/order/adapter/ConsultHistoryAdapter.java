package shop.much.yanwei.architecture.order.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.bean.ConsultHistory;

/**
 * Steps of a refund negotiation, newest first as the server sends them. Steps that still wait on
 * someone (item types 0, 2 and 3) are drawn in the accent colour, finished ones (type 1) in grey.
 */
public class ConsultHistoryAdapter extends BaseQuickAdapter<ConsultHistory, BaseViewHolder> {

    public ConsultHistoryAdapter(Context context) {
        super(R.layout.item_consult_history, null);
        mContext = context;
    }

    public void updateItems(List<ConsultHistory> items) {
        setNewData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultHistory item) {
        int color = ContextCompat.getColor(mContext, item.getItemType() == 1 ? R.color.base_text_hint : R.color.base_accent);
        helper.setText(R.id.tv_operator, item.getOperator())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_content, item.getContent())
                .setTextColor(R.id.tv_operator, color);
    }
}
