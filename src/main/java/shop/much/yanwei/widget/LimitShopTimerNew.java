package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Countdown of the flash-sale storey with picture; counts like LimitShopTimer.
 */
public class LimitShopTimerNew extends LimitShopTimer {

    public LimitShopTimerNew(Context context) {
        super(context);
    }

    public LimitShopTimerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
