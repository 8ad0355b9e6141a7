/*
 * Draws a round skip button in one pass: a translucent dark disc, centred white text, and an arc
 * that grows clockwise from the top in proportion to progress / max. setProgress redraws at once;
 * max defaults to 100.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round "skip" button of the splash ad, with a ring that fills as progress goes up to max.
 */
public class SkipAdCircle extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int max = 100;
    private int progress;

    public SkipAdCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Everything is drawn in the top-left square whose side is the smaller of width and
        // height.
        float size = Math.min(getWidth(), getHeight());
        // The ring's stroke is a fifteenth of the side.
        float stroke = size / 15;
        paint.setStyle(Paint.Style.FILL);
        // 0x88000000 is black with partial alpha, so the background shows through the disc.
        paint.setColor(0x88000000);
        canvas.drawCircle(size / 2, size / 2, size / 2, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 4);
        // The baseline is pushed down by a twelfth of the side so the text sits about in the
        // middle.
        canvas.drawText("跳过", size / 2, size / 2 + size / 12, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // The oval is inset by half the stroke, so the whole stroke stays inside the view.
        ring.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        // The arc starts at -90° (twelve o'clock). Example: progress 25 of 100 sweeps 90°, a
        // quarter ring.
        canvas.drawArc(ring, -90, 360f * progress / max, false, paint);
    }
}
