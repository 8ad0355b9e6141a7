/*
 * Shows each sub-category's name and picture, and turns a row tap into a call to
 * OnLevel3ItemClickListener with that category's sid.
 */
package shop.much.yanwei.architecture.goodClassify.adapter;

import android.widget.ImageView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * Sub-categories of the selected level-1 category; a tap reports the category's sid.
 */
public class CategoryLevel2Adapter extends BaseQuickAdapter<CategoriesBean> {
    private OnLevel3ItemClickListener mOnLevel3ItemClickListener;

    public CategoryLevel2Adapter() {
        // Registers with the base adapter's row click, which passes the position read at click
        // time; the sid is looked up in mData at that moment.
        setOnItemClickListener(position -> {
            // Taps before a listener is set are ignored. A listener set later works without
            // rebinding, because it is read on each tap.
            if (mOnLevel3ItemClickListener != null) {
                mOnLevel3ItemClickListener.onLevel3ItemClick(mData.get(position).getSid());
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_category_level2;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoriesBean item) {
        helper.setText(R.id.category_name, item.getName());
        GlideHelper.loadPic(mContext, item.imgPath, (ImageView) helper.getView(R.id.category_pic));
    }

    public void setOnLevel3ItemClickListener(OnLevel3ItemClickListener listener) {
        mOnLevel3ItemClickListener = listener;
    }

    public interface OnLevel3ItemClickListener {
        void onLevel3ItemClick(String id);
    }
}
