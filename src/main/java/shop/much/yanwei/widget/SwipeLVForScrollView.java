/*
 * Lets each list row be dragged sideways to reveal a strip rightViewWidth pixels wide, while the
 * list measures to its full height. onInterceptTouchEvent records the touch-down point and the row
 * under it, and closes any other open row. startSwipe decides when a move becomes a sideways drag,
 * and onTouchEvent then scrolls that row and, on release, snaps it open or shut. touchedView,
 * downX, downY and swiping carry one gesture's state between these calls, and mCurrentItemView
 * keeps the open row from one gesture to the next.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A ListView, laid out at full height so it can sit in a ScrollView, whose rows slide left to
 * show a right-hand view of rightViewWidth (the part of the row beyond the list's width). One row
 * is open at a time: mCurrentItemView.
 */
public class SwipeLVForScrollView extends ListView {

    /**
     * The row left scrolled open by the last swipe, or null; hiddenRight clears it when that row
     * is closed.
     */
    public View mCurrentItemView;
    private int rightViewWidth;
    private final int touchSlop;
    private float downX;
    private float downY;
    private View touchedView;
    private boolean swiping;

    public SwipeLVForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRightViewWidth(int rightViewWidth) {
        this.rightViewWidth = rightViewWidth;
    }

    public void hiddenRight(View view) {
        if (view != null) view.scrollTo(0, 0);
        if (view == mCurrentItemView) mCurrentItemView = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height makes ListView measure every row and take its whole content
        // height; the shift by two keeps the size within the bits MeasureSpec leaves beside its
        // two mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) downX, (int) downY);
            // The child index is the adapter position minus the first visible position. A touch
            // that hits no row leaves touchedView null, so no swipe can start.
            touchedView = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (mCurrentItemView != null && mCurrentItemView != touchedView) hiddenRight(mCurrentItemView);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(ev)) {
                    // Dragging starts from where the row already is. With rightViewWidth 200 and
                    // the row open, a finger 50 px right of downX gives x = 200 - 50 = 150, and
                    // the clamp keeps x within 0..200.
                    int start = touchedView == mCurrentItemView ? rightViewWidth : 0;
                    int x = (int) (start + downX - ev.getX());
                    touchedView.scrollTo(Math.max(0, Math.min(rightViewWidth, x)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Snaps at the halfway mark: with a width of 200, a release at scrollX 101
                    // opens the row, and one at 100 closes it.
                    if (touchedView.getScrollX() > rightViewWidth / 2) {
                        touchedView.scrollTo(rightViewWidth, 0);
                        mCurrentItemView = touchedView;
                    } else {
                        hiddenRight(touchedView);
                    }
                    // ends the list's own gesture without an item click
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * @return true once the gesture on a row is a sideways swipe
     */
    private boolean startSwipe(MotionEvent ev) {
        if (!swiping && touchedView != null) {
            float dx = Math.abs(ev.getX() - downX);
            // A move counts as a swipe only once it is past the touch slop and more sideways than
            // vertical; the parent ScrollView is then kept from taking the gesture as a scroll.
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                swiping = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return swiping;
    }
}
