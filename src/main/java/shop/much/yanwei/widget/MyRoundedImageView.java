/*
 * A RoundedImageView that can be shown in greyscale through a colour filter.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A rounded image that can be shown in grey.
 */
public class MyRoundedImageView extends RoundedImageView {

    public MyRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGrey(boolean grey) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 makes the matrix map each colour to its grey level.
        matrix.setSaturation(0);
        // A null filter removes the grey, so the normal colours come back.
        setColorFilter(grey ? new ColorMatrixColorFilter(matrix) : null);
    }
}
