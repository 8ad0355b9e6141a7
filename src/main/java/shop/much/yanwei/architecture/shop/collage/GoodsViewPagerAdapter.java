/*
 * Pages through a list of media URL strings. Entries ending in ".mp4" get a video page, and every
 * other entry gets an image page. A video page starts playing at once, uses the next entry as its
 * thumbnail, and reports play-state changes to an optional CollageRemandView, which shows or hides
 * itself in response. A tap on an image page goes to an optional item click listener. onRestart
 * and onPause forward the host's lifecycle to the video library's static resume and pause calls.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import shop.much.yanwei.R;
import shop.much.yanwei.adapter.ABasePagerAdapter;
import shop.much.yanwei.adapter.holder.RvViewHolder;
import shop.much.yanwei.callback.listener.OnAdapterItemClickListener;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.util.SharedPreferenceUtil;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.BannerVideoPlayer;

public class GoodsViewPagerAdapter extends ABasePagerAdapter<String> {
    private OnAdapterItemClickListener mOnAdapterItemClickListener;

    public GoodsViewPagerAdapter(Context context) {
        super(context);
    }
    /**
     * May stay null. It is set through the constructor or the setter, and every play-state
     * callback checks it first.
     */
    private CollageRemandView collageRemandView;
    public GoodsViewPagerAdapter(Context context,CollageRemandView listener) {
        super(context);
        collageRemandView=listener;
    }

    public void setCollageRemandView(CollageRemandView listener) {
        collageRemandView = listener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        this.mOnAdapterItemClickListener = listener;
    }

    @Override
    protected int getResId(int position) {
        // The suffix test is case-sensitive. "clip.mp4" gets the video layout, while "clip.MP4"
        // gets the image layout.
        if (mData.get(position).endsWith(".mp4")) {
            return R.layout.adapter_goods_pager_video;
        } else {
            return R.layout.adapter_goods_pager_image;
        }
    }

    @Override
    protected RvViewHolder<String> getViewHolder(int position, View view) {
        return new GoodsViewHolder(view);
    }

    public void onRestart() {
        // A stored "isManual" value of true skips the automatic resume. A missing value counts as
        // false, so playback resumes.
        if (SharedPreferenceUtil.getInstance().getBoolean("isManual", false)) {
            return;
        }
        JZVideoPlayer.goOnPlayOnResume();
    }

    public void onPause() {
        JZVideoPlayer.goOnPlayOnPause();
    }

    class GoodsViewHolder extends RvViewHolder<String> {
        @Nullable
        @BindView(R.id.video_player)
        BannerVideoPlayer mVideoPlayer;
        @Nullable
        @BindView(R.id.iv)
        ImageView mImageView;

        public GoodsViewHolder(View view) {
            super(view);
        }

        @Override
        public void onBindData(int position, String s) {

            // This is the same suffix test as getResId, so this branch runs on a page inflated
            // from the video layout, where mVideoPlayer is bound.
            if (s.endsWith(".mp4")) {
                mVideoPlayer.setUp(s, 0, "");
                // the following item's image serves as the video thumbnail
                String url = getItem(position + 1);
                mVideoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (!TextUtils.isEmpty(url)) {
                    GlideHelper.load750p(context, url, mVideoPlayer.thumbImageView);
                }
                mVideoPlayer.startVideo();
                // The start button is sized to 58dp, converted to pixels for the current screen
                // density.
                mVideoPlayer.changeStartButtonSize(DpUtil.dp2px(context, 58));
                // Stopped and finished states show the remand view, and the playing state hides
                // it. Other states leave it unchanged.
                mVideoPlayer.setVideoPlayStatus(new BannerVideoPlayer.VideoPlayStatus() {
                    @Override
                    public void onStateNormal() {
                        if(collageRemandView!=null){
                            collageRemandView.visibleRemandView(true);
                        }
                    }

                    @Override
                    public void onStatePlaying() {
                        if(collageRemandView!=null){
                            collageRemandView.visibleRemandView(false);
                        }
                    }

                    @Override
                    public void onStateAutoComplete() {
                        if(collageRemandView!=null) {
                            collageRemandView.visibleRemandView(true);
                        }
                    }
                });
            } else {
                GlideHelper.load1080p(context, s, mImageView);
                // The listener receives the tapped view and the position captured at bind time.
                // Taps are ignored while no listener is set.
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnAdapterItemClickListener != null) {
                            mOnAdapterItemClickListener.onAdapterItem(mImageView, position);
                        }
                    }
                });
            }
        }
    }
}
