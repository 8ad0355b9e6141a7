// Stand-in for BasePopup 2.x (not served by any registry): only the members this app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

/**
 * A PopupWindow whose content comes from onCreateContentView(), which runs inside this
 * constructor: subclass fields assigned there persist, and the content view is ready once
 * super(context) returns. The show animation plays on the content view; dismissing closes at once.
 */
public abstract class BasePopupWindow extends PopupWindow {
    private static final long ANIMATION_DURATION = 300;

    private final Context mContext;
    private int mPopupGravity = Gravity.CENTER;

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
        setContentView(onCreateContentView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(this::onDismiss);
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Called after the popup has closed. */
    public void onDismiss() {
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public Context getContext() {
        return mContext;
    }

    public void setPopupGravity(int popupGravity) {
        mPopupGravity = popupGravity;
    }

    /** This popup draws no dimmed background of its own, so there is nothing to align. */
    public void setAlignBackground(boolean alignBackground) {
    }

    /** Shows the popup in the activity's window at the popup gravity. */
    public void showPopupWindow() {
        showAtLocation(activityOf(mContext).getWindow().getDecorView(), mPopupGravity, 0, 0);
        startShowAnimation();
    }

    /** Shows the popup just below the anchor. */
    public void showPopupWindow(View anchorView) {
        showAsDropDown(anchorView);
        startShowAnimation();
    }

    private void startShowAnimation() {
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            getContentView().startAnimation(animation);
        }
    }

    protected Animation getDefaultScaleAnimation(boolean in) {
        float from = in ? 0f : 1f;
        float to = in ? 1f : 0f;
        Animation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }

    protected Animation getDefaultAlphaAnimation(boolean in) {
        Animation animation = new AlphaAnimation(in ? 0f : 1f, in ? 1f : 0f);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
