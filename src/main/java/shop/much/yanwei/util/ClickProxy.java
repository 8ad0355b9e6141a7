package shop.much.yanwei.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on, ignoring repeats within a second of the last one passed.
 */
public class ClickProxy implements View.OnClickListener {
    private static final long INTERVAL = 1000;
    private final View.OnClickListener mOrigin;
    private long mLastClick;

    public ClickProxy(View.OnClickListener origin) {
        mOrigin = origin;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mLastClick == 0 || now - mLastClick >= INTERVAL) {
            mLastClick = now;
            mOrigin.onClick(v);
        }
    }
}
