/*
 * A text-only pull-to-refresh header. PtrFrameLayout calls these PtrUIHandler hooks as a pull goes
 * on. The text shows a pull prompt, a release prompt once the pull passes the refresh offset, a
 * refreshing message and then a done message.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header that tells in words what a release will do and when the refresh runs.
 */
public class LoadingView extends TextView implements PtrUIHandler {

    public LoadingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 15 dp converted to pixels, as top and bottom padding.
        int padding = ConvertUtils.dp2px(15);
        setPadding(0, padding, 0, padding);
        setText("下拉刷新");
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setText("正在刷新…");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The text only changes while the finger is down and the frame is in its prepare state. It
        // flips back to the pull prompt if the user drags back above the refresh offset.
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            setText(ptrIndicator.isOverOffsetToRefresh() ? "释放立即刷新" : "下拉刷新");
        }
    }
}
