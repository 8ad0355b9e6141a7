/*
 * Lets the user choose one value for each spec attribute and reports the combined code. convert
 * shows one attribute's name and builds a TagFlowLayout adapter over its children, drawing each
 * tag from the child's select flag. A tag click rewrites the flags within that attribute and
 * redraws every row. chooseIfComplete then walks all attributes in list order and calls the
 * listener only if each one has a selection. The select flags on the data beans are the only
 * selection state, so beans that arrive with flags already set show as chosen.
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean.DataBean.SpuSpecificsBean;

/**
 * One row per spec attribute, its values as tags. Tapping a value selects it alone within its
 * attribute; once every attribute has a value, the listener gets their sids joined with "|" in
 * attribute order (the SKU's specificCode).
 */
public class GoodsSpecificationAdapter extends BaseQuickAdapter<SpuSpecificsBean, BaseViewHolder> {

    private final Context context;
    /**
     * Optional. While it is null, complete choices are still computed but not delivered.
     */
    private OnUpdateChooseListener onUpdateChooseListener;

    public GoodsSpecificationAdapter(Context context, List<SpuSpecificsBean> data) {
        super(R.layout.item_goods_specification, data);
        this.context = context;
    }

    public void setOnUpdateChooseListener(OnUpdateChooseListener listener) {
        this.onUpdateChooseListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpuSpecificsBean spec) {
        helper.setText(R.id.tv_spec_name, spec.getName());
        TagFlowLayout flowLayout = helper.getView(R.id.flow_spec);
        List<SpuSpecificsBean.ChildrenBean> children = spec.getChildren();
        // A new tag adapter and click listener are built on every bind, each capturing this row's
        // children list.
        flowLayout.setAdapter(new TagAdapter<SpuSpecificsBean.ChildrenBean>(children) {
            @Override
            public View getView(FlowLayout parent, int position, SpuSpecificsBean.ChildrenBean child) {
                TextView tag = (TextView) LayoutInflater.from(context).inflate(R.layout.item_spec_tag, parent, false);
                tag.setText(child.getValue());
                // Both the selected state and the red or black text colour come from isSelect, so
                // they change only when the row is bound again.
                tag.setSelected(child.isSelect());
                tag.setTextColor(child.isSelect() ? Color.RED : Color.BLACK);
                return tag;
            }
        });
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            // The tapped child is selected and every other child in the row is cleared. Tapping an
            // already selected value keeps it selected, so a value cannot be cleared by tapping
            // it.
            for (int i = 0; i < children.size(); i++) {
                children.get(i).setSelect(i == position);
            }
            // The whole list is rebound, so every tag is redrawn from the updated flags.
            notifyDataSetChanged();
            chooseIfComplete();
            return true;
        });
    }

    private void chooseIfComplete() {
        StringBuilder code = new StringBuilder();
        for (SpuSpecificsBean spec : getData()) {
            String sid = null;
            // If more than one child is flagged, the last flagged one wins, because sid is
            // overwritten on each match.
            for (SpuSpecificsBean.ChildrenBean child : spec.getChildren()) {
                if (child.isSelect()) {
                    sid = child.getSid();
                }
            }
            // An attribute with nothing selected ends the method with no callback, for example
            // when colour is chosen but size is not yet.
            if (sid == null) {
                return;
            }
            // The separator goes only between parts, so sids "11", "22" and "33" give "11|22|33".
            code.append(code.length() > 0 ? "|" : "").append(sid);
        }
        if (onUpdateChooseListener != null) {
            onUpdateChooseListener.onChoose(code.toString());
        }
    }

    public interface OnUpdateChooseListener {
        void onChoose(String specificCode);
    }
}
