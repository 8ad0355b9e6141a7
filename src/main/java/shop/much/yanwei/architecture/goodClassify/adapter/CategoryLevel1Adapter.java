/*
 * Draws each level-1 category name and colours the row at position mSelected as selected;
 * changeMenu moves that mark and redraws every row.
 */
package shop.much.yanwei.architecture.goodClassify.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;

/**
 * Menu of level-1 categories; the selected one is highlighted.
 */
public class CategoryLevel1Adapter extends BaseQuickAdapter<CategoriesBean> {
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int mSelected = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_category_level1;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoriesBean item) {
        // Compares the holder's adapter position, not the item, so two equal categories are still
        // told apart.
        boolean selected = helper.getAdapterPosition() == mSelected;
        TextView name = helper.getView(R.id.category_name);
        name.setText(item.getName());
        name.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.jia_ge : R.color.mall_black));
        helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, selected ? R.color.white : R.color.gray_bg));
    }

    public void changeMenu(int position) {
        mSelected = position;
        // All rows are rebound, so the old highlight is cleared too; a position that matches no
        // row leaves none highlighted.
        notifyDataSetChanged();
    }
}
