/*
 * A count badge that accepts a boxed Integer, so a missing count also hides it.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A count badge: hidden for 0 (or null), "99+" above 99.
 */
public class RedPointViewOrder extends AppCompatTextView {

    public RedPointViewOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(Integer count) {
        // The null check comes first, so the unboxing in the next comparison can't throw.
        if (count == null || count <= 0) {
            setVisibility(GONE);
        } else {
            // While hidden the old text stays; it is replaced the next time a positive count
            // arrives.
            setText(count > 99 ? "99+" : String.valueOf(count));
            setVisibility(VISIBLE);
        }
    }
}
