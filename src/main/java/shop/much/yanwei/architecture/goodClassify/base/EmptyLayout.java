package shop.much.yanwei.architecture.goodClassify.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Empty/error area of a list screen; its retry listener is what ILoadView.showNetError hands over.
 */
public class EmptyLayout extends FrameLayout {

    public EmptyLayout(Context context) {
        super(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
