/*
 * Builds a title whose text is preceded by small boxed labels. Labels pile up in a list through
 * addLabelView or its fixed-text helpers, and they stay there until removeLabel clears it.
 * showText then writes each label's text into a SpannableStringBuilder, covered by a LabelSpan and
 * followed by a space, and appends the title after them. The two- and three-argument showText
 * calls clear the list first, so they always show a fresh set of labels.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;

/**
 * Goods title that starts with small labels ("跨境", "拼团", ...). Labels are collected with
 * addLabelView and the like and drawn in front of the text the next showText call sets.
 */
public class TextLabelView extends AppCompatTextView {

    /**
     * Labels in the order they are drawn. The one-argument showText keeps them, so repeated calls
     * show the same labels again.
     */
    private final List<Label> labels = new ArrayList<>();

    public TextLabelView(Context context) {
        super(context);
    }

    public TextLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void removeLabel() {
        labels.clear();
    }

    /**
     * @param drawableRes background drawn behind the label
     * @param color       label text colour, e.g. "#AF001E"
     */
    public void addLabelView(String text, int drawableRes, String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so the
        // colour must be a form such as "#RRGGBB".
        labels.add(new Label(text, ContextCompat.getDrawable(getContext(), drawableRes), Color.parseColor(color)));
    }

    public void addOverseasLable() {
        addLabelView("跨境", R.drawable.bg_goods_border, "#AF001E");
    }

    public void addGroupLabel() {
        addLabelView("拼团", R.drawable.bg_goods_border, "#AF001E");
    }

    public void showText(String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (Label label : labels) {
            int start = sb.length();
            sb.append(label.text);
            // Only the label's own characters carry the span; the following space is plain text
            // and separates the label from what comes next.
            sb.setSpan(new LabelSpan(label), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" ");
        }
        // A null title still shows the labels.
        if (text != null) {
            sb.append(text);
        }
        setText(sb);
    }

    public void showText(String text, boolean isOverseas) {
        removeLabel();
        if (isOverseas) {
            addOverseasLable();
        }
        showText(text);
    }

    public void showText(String text, boolean isOverseas, boolean shipFree) {
        removeLabel();
        if (isOverseas) {
            addOverseasLable();
        }
        if (shipFree) {
            addLabelView("包邮", R.drawable.bg_goods_border, "#AF001E");
        }
        showText(text);
    }

    private static class Label {
        final String text;
        final Drawable background;
        final int color;

        Label(String text, Drawable background, int color) {
            this.text = text;
            this.background = background;
            this.color = color;
        }
    }

    /** Draws one label: its background, then its text at 80 % of the title size. */
    private static class LabelSpan extends ReplacementSpan {
        private final Label label;

        LabelSpan(Label label) {
            this.label = label;
        }

        /**
         * Inner margin on each side, a quarter of the text size in effect when it is called;
         * inside getSize and draw, that is the already reduced label size.
         */
        private float padding(Paint paint) {
            return paint.getTextSize() * 0.25f;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            float size = paint.getTextSize();
            paint.setTextSize(size * 0.8f);
            int width = (int) (paint.measureText(label.text) + 2 * padding(paint));
            paint.setTextSize(size);
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // The old size and colour are saved because the same paint goes on to draw the rest of
            // the title.
            float size = paint.getTextSize();
            int color = paint.getColor();
            paint.setTextSize(size * 0.8f);
            float width = paint.measureText(label.text) + 2 * padding(paint);
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            if (label.background != null) {
                // The background spans the label's width, from the ascent to the descent of the
                // smaller font around baseline y.
                label.background.setBounds((int) x, y + fm.ascent, (int) (x + width), y + fm.descent);
                label.background.draw(canvas);
            }
            paint.setColor(label.color);
            canvas.drawText(label.text, x + padding(paint), y, paint);
            paint.setTextSize(size);
            paint.setColor(color);
        }
    }
}
