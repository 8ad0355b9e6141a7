/*
 * A rounded-corner image whose height comes from its measured width divided by the ratio.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Rounded-corner ImageView whose height follows its width by ratio (width / height); 0 keeps
 * normal measuring.
 */
public class RatioRoundImageView extends RoundedImageView {
    private float mRatio;

    public RatioRoundImageView(Context context) {
        super(context);
    }

    public RatioRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
        // requestLayout asks for a new measure, so the new ratio is used on the next pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent class measures first, so the width is fixed. The height spec is then
        // overridden.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mRatio > 0) {
            // Example: width 360 and ratio 2 give height 180. The int cast truncates any fraction.
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / mRatio));
        }
    }
}
