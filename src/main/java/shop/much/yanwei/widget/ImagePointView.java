/*
 * Draws an image as usual, then, while showPoint is on, a red filled circle on top at the top
 * right.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An icon with an optional red dot at its top right corner.
 */
public class ImagePointView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showPoint;

    public ImagePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    /**
     * invalidate makes onDraw run again, so the dot appears or disappears right away.
     */
    public void showPoint(boolean show) {
        showPoint = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showPoint) {
            // A radius of 4 dp in pixels; at density 2 it is 8 px.
            float r = getResources().getDisplayMetrics().density * 4;
            // The centre sits r in from the right and the top, so the circle just touches both
            // edges.
            canvas.drawCircle(getWidth() - r, r, r, paint);
        }
    }
}
