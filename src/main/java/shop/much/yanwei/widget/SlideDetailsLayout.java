/*
 * Stacks its children one below the other, each measured to this layout's full size. offset
 * scrolls the stack up by re-laying it out. onInterceptTouchEvent takes a vertical drag from a
 * child only when that child can't scroll further in that direction. onTouchEvent moves offset
 * with the finger. On release slideTo settles on open or closed, animating offset and telling the
 * listener when the status changes.
 */
package shop.much.yanwei.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages stacked vertically, each as tall as this layout: the first child (the goods info) and
 * the second (the details below it). Pulling up at the bottom of the first opens the second;
 * pulling down at the top of the second closes it again. A pull shorter than a fifth of the
 * height springs back.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /**
     * The system's minimum drag in pixels before a move counts as a pull.
     */
    private final int touchSlop;
    private OnSlideDetailsListener listener;
    /**
     * The page the layout rests on or is settling towards. It is what decides the drag direction
     * and the base offset.
     */
    private Status status = Status.CLOSE;
    /**
     * How far the pages are moved up: 0 closed, the height open.
     */
    private float offset;
    /**
     * Y of the last ACTION_DOWN. Every drag distance is measured from it.
     */
    private float downY;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    /**
     * Back to the first page.
     */
    public void smoothClose(boolean smooth) {
        slideTo(Status.CLOSE, smooth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child gets exactly this layout's size, so each page fills the view.
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are laid out from -offset downward. At offset = height, the second child's top
        // sits at 0.
        int top = (int) -offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two pages there is nothing to slide to, so touches stay with the child.
        if (getChildCount() < 2) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (status == Status.CLOSE) {
                // When closed, only an upward pull past the slop on a first page already scrolled
                // to its bottom is taken.
                return dy < -touchSlop && !getChildAt(0).canScrollVertically(1);
            }
            // When open, only a downward pull on a second page already at its top is taken.
            return dy > touchSlop && !getChildAt(1).canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // dy is computed before the switch. For ACTION_DOWN it is discarded and downY reset.
        float dy = ev.getY() - downY;
        float base = status == Status.OPEN ? getHeight() : 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset follows the finger from the resting point, clamped to [0, height].
                // Example: height 1000, closed, finger 150 px up gives dy = -150 and offset 150.
                offset = Math.max(0, Math.min(getHeight(), base - dy));
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The pull counts in the direction that would switch pages. Example: height 1000
                // makes the threshold 200, so a closed layout pulled 250 px up opens, and one
                // pulled 150 px springs back.
                boolean far = (status == Status.OPEN ? dy : -dy) > getHeight() / 5f;
                Status other = status == Status.OPEN ? Status.CLOSE : Status.OPEN;
                slideTo(far ? other : status, true);
                return true;
            default:
                return true;
        }
    }

    private void slideTo(Status target, boolean smooth) {
        float end = target == Status.OPEN ? getHeight() : 0;
        if (smooth) {
            // The animation runs for 300 ms from wherever offset is now, so a partly dragged page
            // continues from its current place.
            ValueAnimator animator = ValueAnimator.ofFloat(offset, end).setDuration(300);
            animator.addUpdateListener(a -> {
                offset = (float) a.getAnimatedValue();
                requestLayout();
            });
            animator.start();
        } else {
            offset = end;
            requestLayout();
        }
        // status changes, and the listener hears of it, at once, before any animation ends.
        // Settling on the same status tells no one.
        if (target != status) {
            status = target;
            if (listener != null) {
                listener.onStatucChanged(status);
            }
        }
    }
}
