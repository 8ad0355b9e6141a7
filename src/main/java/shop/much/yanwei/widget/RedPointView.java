/*
 * A badge drawn as a red shape with white 10sp text centred in it. show sets both the text and
 * whether the badge can be seen.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A red badge with a count; hidden at 0, "99+" above 99.
 */
public class RedPointView extends TextView {

    public RedPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // A radius of 100 px rounds the ends fully as long as the view is at most 200 px tall.
        background.setCornerRadius(100);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
    }

    public void show(int count) {
        // Example: 150 shows "99+" and 7 shows "7". Zero or a negative count still sets the text,
        // but the badge becomes GONE.
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The count after goods were added.
     */
    public void showCount(int count) {
        // Goes through the same path as show.
        show(count);
    }
}
