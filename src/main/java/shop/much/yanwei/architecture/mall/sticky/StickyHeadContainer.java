package shop.much.yanwei.architecture.mall.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the pinned copy of a sticky list item, drawn over the top of the list.
 */
public class StickyHeadContainer extends FrameLayout {
    private DataCallback mDataCallback;

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataCallback(DataCallback dataCallback) {
        mDataCallback = dataCallback;
    }

    /**
     * Reports the adapter position of the item now pinned.
     */
    void onDataChange(int position) {
        if (mDataCallback != null) {
            mDataCallback.onDataChange(position);
        }
    }

    /**
     * Moves the pinned content up by -offset pixels.
     */
    public void scrollChild(int offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    public void reset() {
        scrollChild(0);
    }

    public interface DataCallback {
        void onDataChange(int position);
    }
}
