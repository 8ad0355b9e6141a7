/*
 * Shows a list of image URLs as pictures loaded at 360p and, when one is tapped, opens a photo
 * viewer over the whole list at that position. The viewer is started from the parent fragment of
 * the fragment given through setBaseFragment. Until that setter is called, taps are ignored. When
 * the status fixed at construction is 2, every picture is drawn grey through setGrey(true).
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
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.ui.PhotoViewFragment;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.MyRoundedImageView;

public class CommentPicAdapter extends BaseQuickAdapter<String, CommentPicViewHolder> {
    private Context context;
    private int status;
    /**
     * Same list that is handed to the base adapter, kept here so that a tap passes every URL to
     * the viewer rather than only the tapped one.
     */
    private List<String> data;
    private BaseFragment baseFragment;

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public CommentPicAdapter(Context context, @Nullable List<String> data, int status) {
        super(R.layout.item_comment_pic, data);
        this.context = context;
        this.status = status;
        this.data =data;
    }

    @Override
    protected void convert(CommentPicViewHolder helper, String item) {
        GlideHelper.load360p(this.context, item, (ImageView) helper.getView(R.id.pic));
        helper.getView(R.id.pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(baseFragment != null){
                    BaseMainFragment fragment = (BaseMainFragment) baseFragment.getParentFragment();
                    fragment.start(PhotoViewFragment.newInstance((ArrayList) data,helper.getAdapterPosition()));
                }
            }
        });
        if(status ==2){
            ((MyRoundedImageView)helper.getView(R.id.pic)).setGrey(true);
        }
    }
}
