/*
 * Switches a FrameLayout between its own children and a single status view by visibility alone.
 * Status views are added as extra children and remembered in statusViews. show walks every child
 * and makes visible either the chosen status view or every child not in that set. The loading,
 * error and no-network views are built on their first show call and reused after. showEmpty()
 * builds a fresh message view on each call, and replace swaps it in for the previous one. Clicks
 * on the built-in message views reach whatever retry listener is set at click time.
 */
package shop.much.yanwei.system;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import shop.much.yanwei.R;

/**
 * Shows either its content (the children it was given) or one status view: loading, empty,
 * error or no network. The error, no-network and default empty views call the retry listener
 * when clicked.
 */
public class MultipleStatusView extends FrameLayout {

    /**
     * Every child added as a status view. show uses membership here to tell status children from
     * content children, so any status view must be added here as well as to the layout.
     */
    private final Set<View> statusViews = new HashSet<>();
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View noNetworkView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        onRetryClickListener = listener;
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (loadingView == null) {
            // Built only on the first call and kept, so later calls just show the same ProgressBar
            // again.
            loadingView = new ProgressBar(getContext());
            statusViews.add(loadingView);
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(loadingView);
    }

    public void showEmpty() {
        showEmpty(messageView(R.string.base_status_empty));
    }

    public void showEmpty(View view) {
        emptyView = replace(emptyView, view);
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            // Passing null as old means nothing is removed; the new message view is only added.
            errorView = replace(null, messageView(R.string.base_status_error));
        }
        show(errorView);
    }

    public void showError(View view) {
        errorView = replace(errorView, view);
        show(errorView);
    }

    public void showNoNetwork() {
        if (noNetworkView == null) {
            noNetworkView = replace(null, messageView(R.string.base_status_no_network));
        }
        show(noNetworkView);
    }

    private TextView messageView(int textRes) {
        TextView textView = new TextView(getContext());
        textView.setText(textRes);
        textView.setTextColor(getResources().getColor(R.color.base_text_hint));
        textView.setGravity(Gravity.CENTER);
        // The field is read at click time, so a listener set after this view exists still takes
        // effect, and a null listener makes the click do nothing.
        textView.setOnClickListener(v -> {
            if (onRetryClickListener != null) {
                onRetryClickListener.onClick(v);
            }
        });
        return textView;
    }

    /**
     * Puts view in place of old as a status view and returns it.
     */
    private View replace(View old, View view) {
        // When the same view is passed again, nothing is removed or re-added. This avoids calling
        // addView on a view that already has this parent, which throws.
        if (old != view) {
            if (old != null) {
                removeView(old);
                statusViews.remove(old);
            }
            statusViews.add(view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    /**
     * Shows the status view given, or the content when it is null.
     */
    private void show(View status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // For content, every non-status child is shown. With content children A and B and
            // status views L and E, show(E) leaves only E visible, and show(null) shows A and B.
            boolean visible = status == null ? !statusViews.contains(child) : child == status;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
