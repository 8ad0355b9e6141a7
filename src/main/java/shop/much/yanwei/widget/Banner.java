package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's banner (the two-row banner storey); it pages like the library banner.
 */
public class Banner extends com.youth.banner.Banner {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
