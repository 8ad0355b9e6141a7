/*
 * Shows a countdown as hours, minutes and seconds. setLimitTime fixes an end point on
 * SystemClock.elapsedRealtime, which system clock changes don't move. The mTick runnable redraws
 * the remaining time and posts itself again one second later until time runs out. onPause removes
 * the pending tick and onResume restarts it.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Flash-sale countdown shown as HH:MM:SS, ticking every second until zero. The host pauses and
 * resumes it with its own life cycle.
 */
public class LimitShopTimer extends TextView {
    /**
     * The end point on the elapsedRealtime clock.
     */
    private long mEndAt;
    /**
     * True while the countdown hasn't reached zero; onResume only restarts a running countdown.
     */
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mEndAt - SystemClock.elapsedRealtime();
            // At or past the end the text shows 00:00:00 and no further tick is posted, which ends
            // the chain.
            if (left <= 0) {
                mRunning = false;
                formatTime(0L);
                return;
            }
            formatTime(left);
            // The remaining time is recomputed from the clock on each tick, so late ticks don't
            // add up to drift.
            postDelayed(this, 1000);
        }
    };

    public LimitShopTimer(Context context) {
        super(context);
    }

    public LimitShopTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting down millis milliseconds from now.
     */
    public void setLimitTime(long millis) {
        mEndAt = SystemClock.elapsedRealtime() + millis;
        mRunning = true;
        // Any pending tick is removed first, so only one chain ever posts.
        removeCallbacks(mTick);
        mTick.run();
    }

    public void formatTime(long millis) {
        // Example: 3725000 ms gives s=3725, shown as 01:02:05. Hours are not capped, so 90000 s
        // shows 25:00:00.
        long s = millis / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    public void onResume() {
        if (mRunning) {
            removeCallbacks(mTick);
            // Running the tick at once corrects the display for the time spent paused.
            mTick.run();
        }
    }

    public void onPause() {
        removeCallbacks(mTick);
    }
}
