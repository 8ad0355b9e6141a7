/*
 * A plain TextView subclass with the three usual constructors, so it can be inflated from layouts
 * or built in code; it adds no behaviour of its own.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's TextView for title-bar buttons and labels.
 */
public class YanweiTextView extends TextView {

    public YanweiTextView(Context context) {
        super(context);
    }

    public YanweiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YanweiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
