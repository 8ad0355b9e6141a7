/*
 * Renders one product review per list row: avatar, user name, star score, text and at most one
 * picture. The base adapter inflates item_goods_comments for each entry and passes the row holder
 * and the review to convert. Each view is read by id through getView. The picture view stays
 * visible only when the review's first picture path is non-empty.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.bean.GoodsBottomCommentBean;
import shop.much.yanwei.ui.RatingBar;
import shop.much.yanwei.util.image.GlideHelper;

public class GoodsCommentAdapter extends BaseQuickAdapter<GoodsBottomCommentBean.DataBean.CommentListBean, GoodsCommentAdapter.ViewHolder> {
    private Context context;
    private List<GoodsBottomCommentBean.DataBean.CommentListBean> datas;

    public GoodsCommentAdapter(Context context, @Nullable List<GoodsBottomCommentBean.DataBean.CommentListBean> data) {
        super(R.layout.item_goods_comments, data);
        this.context = context;
        this.datas = data;
    }

    @Override
    protected void convert(GoodsCommentAdapter.ViewHolder helper, GoodsBottomCommentBean.DataBean.CommentListBean item) {
        // The avatar and picture views are null-checked before use. The rating bar is cast and
        // used directly, so the row layout must contain rating_bar.
        CircleImageView imageView = (CircleImageView) helper.getView(R.id.iv_head);
        if (imageView != null) {
            GlideHelper.loadPic(context, item.getUserAvatar(), imageView);
        }
        helper.setText(R.id.tv_name, item.getUserName());
        RatingBar ratingBar = ((RatingBar) helper.getView(R.id.rating_bar));
        ratingBar.setStar(item.getProductScore());
        helper.setText(R.id.tv_content, item.getContent());
        RoundedImageView imageView1 = (RoundedImageView) helper.getView(R.id.pic);
        // Only index 0 is examined. Pictures ["", "x.jpg"] therefore hide the view, and a null or
        // empty list hides it as well.
        if (item.getCommentPic() != null && item.getCommentPic().size() > 0) {
            if (imageView1 != null) {
                imageView1.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getCommentPic().get(0))) {
                    GlideHelper.loadPic(context, item.getCommentPic().get(0), imageView1);
                } else {
                    imageView1.setVisibility(View.GONE);
                }
            }
        } else {
            if (imageView1 != null) {
                imageView1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * convert reaches the row's views through getView by id, not through these annotated fields.
     */
    public class ViewHolder extends BaseViewHolder {


        @BindView(R.id.iv_head)
        CircleImageView circleImageView;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rating_bar)
        RatingBar ratingBar;
        @BindView(R.id.pic)
        RoundedImageView roundedImageView;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(view);

        }
    }
}
