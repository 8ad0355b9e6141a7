/*
 * Each row fills its fixed views from one ExpIngGoodsBean.DataBean and then builds a nested
 * three-column grid for the record's pictures with its own ExpPicAdapter.
 */
package shop.much.yanwei.architecture.mine;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.adapter.ExpPicAdapter;
import shop.much.yanwei.architecture.mine.bean.ExpIngGoodsBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * Buy-high compensation records: the goods, both prices, the state and the screenshots, which
 * open in the photo viewer from the host fragment.
 */
public class ExpIngAdapter extends BaseQuickAdapter<ExpIngGoodsBean.DataBean, BaseViewHolder> {

    private final Context context;
    /**
     * Passed to each row's picture adapter via setBaseFragment.
     */
    private final BaseMainFragment fragment;

    public ExpIngAdapter(Context context, BaseMainFragment fragment) {
        super(R.layout.item_exp_ing);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpIngGoodsBean.DataBean item) {
        // load240p gets the view cast to ImageView, so iv_goods must be one in the layout.
        GlideHelper.load240p(context, item.getMainImagePath(), (ImageView) helper.getView(R.id.iv_goods));
        helper.setText(R.id.tv_goods_title, item.getSpuName());
        // Prices are shown as the bean returns them after the label and ￥, with no formatting
        // here.
        helper.setText(R.id.tv_price, "购买价：￥" + item.getPrice());
        helper.setText(R.id.tv_other_price, "其他平台价：￥" + item.getOtherPrice());
        helper.setText(R.id.tv_state, item.getStateName());
        helper.setText(R.id.tv_time, item.getCreateDate());
        // A new picture adapter and GridLayoutManager are created on every bind, so a recycled row
        // never keeps the previous record's pictures.
        ExpPicAdapter picAdapter = new ExpPicAdapter(context, item.getPics(), 0);
        picAdapter.setBaseFragment(fragment);
        RecyclerView pics = helper.getView(R.id.ry_pics);
        pics.setLayoutManager(new GridLayoutManager(context, 3));
        pics.setAdapter(picAdapter);
    }
}
