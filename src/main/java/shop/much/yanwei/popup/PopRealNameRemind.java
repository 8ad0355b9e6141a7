/*
 * Shows a popup built from the real_name_dialog layout, sized to 80% of the screen width, that
 * scales in and out. Its one button reports to OnGotItListener and then closes the popup.
 */
package shop.much.yanwei.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import razerdp.basepopup.BasePopupWindow;

import shop.much.yanwei.R;

public class PopRealNameRemind extends BasePopupWindow {

    private TextView tvBtn;
    private OnGotItListener onGotItListener;

    public PopRealNameRemind(Context context,OnGotItListener onGotItListener) {
        super(context);
        this.onGotItListener = onGotItListener;
        initView();
        // Example: a 1080-pixel-wide screen gives a width of 864, with the fraction truncated by
        // the int cast.
        setWidth((int)(ScreenUtils.getScreenWidth()*0.8));
    }

    private void initView() {
        tvBtn = getContentView().findViewById(R.id.tv_name_btn);
        // Dismissal sits inside the null check, so with a null listener tapping the button leaves
        // the popup open.
        tvBtn.setOnClickListener(view -> {
            if(onGotItListener!=null){
                onGotItListener.onKnow();
                PopRealNameRemind.this.dismiss();
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.real_name_dialog);
    }

    public interface OnGotItListener{
        void onKnow();
    }
}
