// Stand-in for JiaoZi video player 6.x (not served by any registry): only the members this app calls.
// No playback: it keeps the url and the player state, which its start button and the static calls move.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A player frame with a start button. Only one player plays at a time: starting one resets the
 * one playing before it.
 */
public class JZVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;

    /** The player last started, until it is released. */
    private static JZVideoPlayer sCurrent;

    public int currentState = -1;
    public int currentScreen;
    public String url;
    public Object[] objects;
    public ImageView startButton;

    public JZVideoPlayer(Context context) {
        this(context, null);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        startButton = new ImageView(context);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(v -> {
            if (currentState == CURRENT_STATE_PLAYING) {
                onStatePause();
            } else if (currentState == CURRENT_STATE_PAUSE) {
                onStatePlaying();
            } else {
                startVideo();
            }
        });
    }

    public void setUp(String url, int screen, Object... objects) {
        if (sCurrent == this) {
            sCurrent = null;
        }
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        onStateNormal();
    }

    public void startVideo() {
        if (sCurrent != null && sCurrent != this) {
            sCurrent.onStateNormal();
        }
        sCurrent = this;
        onStatePlaying();
    }

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
    }

    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
    }

    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
    }

    /** Pauses the current player if it is playing. */
    public static void goOnPlayOnPause() {
        if (sCurrent != null && sCurrent.currentState == CURRENT_STATE_PLAYING) {
            sCurrent.onStatePause();
        }
    }

    /** Resumes the current player if it is paused. */
    public static void goOnPlayOnResume() {
        if (sCurrent != null && sCurrent.currentState == CURRENT_STATE_PAUSE) {
            sCurrent.onStatePlaying();
        }
    }

    /** Resets the current player to its normal state and forgets it. */
    public static void releaseAllVideos() {
        if (sCurrent != null) {
            sCurrent.onStateNormal();
            sCurrent = null;
        }
    }
}
