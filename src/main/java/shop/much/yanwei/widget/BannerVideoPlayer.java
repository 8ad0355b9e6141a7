/*
 * Extends the JZVideo standard player so that an outside object hears about three of its state
 * changes: normal, playing and auto-complete. Each override first lets the parent class handle the
 * state, then forwards it to the listener if one is set. changeStartButtonSize resizes the
 * inherited start button.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * Banner video player that reports its state changes to a VideoPlayStatus listener.
 */
public class BannerVideoPlayer extends JZVideoPlayerStandard {

    /**
     * Optional listener; while it is null the overrides only run the parent behaviour.
     */
    private VideoPlayStatus videoPlayStatus;

    public interface VideoPlayStatus {
        void onStateNormal();

        void onStatePlaying();

        void onStateAutoComplete();
    }

    public BannerVideoPlayer(Context context) {
        super(context);
    }

    public BannerVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPlayStatus(VideoPlayStatus videoPlayStatus) {
        this.videoPlayStatus = videoPlayStatus;
    }

    /**
     * Makes the start button a square of the given size in pixels.
     */
    public void changeStartButtonSize(int size) {
        // startButton is inherited from JZVideoPlayerStandard. Its params are edited and set back
        // so the view lays itself out again at the new size.
        ViewGroup.LayoutParams params = startButton.getLayoutParams();
        params.width = size;
        params.height = size;
        startButton.setLayoutParams(params);
    }

    @Override
    public void onStateNormal() {
        // super runs first, so the player's own UI is already in the new state when the listener
        // is told.
        super.onStateNormal();
        if (videoPlayStatus != null) videoPlayStatus.onStateNormal();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (videoPlayStatus != null) videoPlayStatus.onStatePlaying();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (videoPlayStatus != null) videoPlayStatus.onStateAutoComplete();
    }
}
