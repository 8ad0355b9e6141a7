/*
 * Shows a list of image URLs with GlideHelper.loadPic2. A tap starts a photo viewer on the
 * fragment set through setBaseFragment, passing the whole list and the tapped position. Taps do
 * nothing until setBaseFragment has been called. Unlike CommentPicAdapter, the viewer is started
 * on the given fragment itself rather than on its parent.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.adapter.holder.CommentPicViewHolder;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.ui.PhotoViewFragment;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * 展示评价图片
 * */
public class ExpPicAdapter extends BaseQuickAdapter<String, CommentPicViewHolder> {
    private Context context;
    private int status;
    private List<String> data;
    private BaseFragment baseFragment;

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public ExpPicAdapter(Context context, @Nullable List<String> data, int status) {
        super(R.layout.item_comment_pic, data);
        this.context = context;
        this.status = status;
        this.data =data;
    }

    @Override
    protected void convert(CommentPicViewHolder helper, String item) {
        GlideHelper.loadPic2(this.context, item, (ImageView) helper.getView(R.id.pic));
        helper.getView(R.id.pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(baseFragment != null){
                    // getAdapterPosition is read inside onClick at tap time, so the index matches
                    // the row's current place in the list.
                    baseFragment.start(PhotoViewFragment.newInstance((ArrayList) data,helper.getAdapterPosition()));
                }
            }
        });
    }
}
