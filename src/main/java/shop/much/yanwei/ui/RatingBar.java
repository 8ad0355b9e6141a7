/*
 * Shows a rating as five ImageViews in a horizontal row, each set to a full or empty star by
 * setStar.
 */
package shop.much.yanwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import shop.much.yanwei.R;

/**
 * A row of five stars; setStar(3) fills the first three.
 */
public class RatingBar extends LinearLayout {

    private static final int COUNT = 5;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            addView(new ImageView(context));
        }
        // All stars start empty.
        setStar(0);
    }

    /**
     * Any value of 5 or more fills all five stars, and any value of 0 or less fills none.
     */
    public void setStar(int star) {
        for (int i = 0; i < COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < star ? R.drawable.star_full : R.drawable.star_empty);
        }
    }
}
