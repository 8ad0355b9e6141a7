/*
 * Base for MVP fragments, built in onCreateView: it creates and attaches the presenter, adds the
 * optional title bar, puts the subclass content inside the status view and binds ButterKnife over
 * the whole root. onBindView runs later from onViewCreated, and the presenter is detached in
 * onDestroy. The show methods switch the status view between states and point its retry click at
 * the overridable hooks, while onLoading and closeLoading post the app-wide dialog event instead.
 */
package shop.much.yanwei.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.greenrobot.eventbus.EventBus;

import shop.much.yanwei.R;
import shop.much.yanwei.event.LoadingDialogEvent;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * MVP screen base. The root is the title bar (while isUseToolBar, which createPresenter may clear)
 * above a MultipleStatusView holding the layout from setLayout(). Subclasses may point
 * mMultiStatusView at a status view of their own layout.
 */
public abstract class BaseDelegate<V, P extends BasePresenter<V>> extends BaseFragment {

    protected P mPresenter;

    protected MultipleStatusView mMultiStatusView;

    protected boolean isUseToolBar = true;

    private View mTitleBar;

    /**
     * @return a layout id (Integer) or a View
     */
    public abstract Object setLayout();

    public abstract P createPresenter();

    public abstract void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view);

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before isUseToolBar is read below, which is what lets createPresenter remove the
        // title bar.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The fragment must itself implement V; the cast is unchecked, so a mismatch shows up
            // only where the presenter uses its view.
            mPresenter.attachView((V) this);
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (isUseToolBar) {
            // Inflated with root as parent but not attached, so it gets root's layout params
            // before addView.
            mTitleBar = inflater.inflate(R.layout.base_title_bar, root, false);
            root.addView(mTitleBar);
            mTitleBar.findViewById(R.id.title_back).setOnClickListener(v -> {
                // The keyboard is hidden before popping so it does not stay open over the previous
                // screen.
                hideSoftInput();
                pop();
            });
            mTitleBar.findViewById(R.id.title_right).setOnClickListener(v -> onTitleRightClick());
        }
        mMultiStatusView = new MultipleStatusView(getContext());
        Object layout = setLayout();
        // setLayout must return a View or an Integer; anything else fails the cast. The layout is
        // inflated against the status view for its layout params, without attaching it.
        View content = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, mMultiStatusView, false);
        mMultiStatusView.addView(content);
        // Height 0 with weight 1 gives the status view all the height left below the title bar.
        root.addView(mMultiStatusView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Binding over root lets @BindView fields reach views in both the title bar and the
        // content.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onBindView(savedInstanceState, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void setPageTitle(String title) {
        // mTitleBar is null when isUseToolBar was false, so these title setters then do nothing.
        if (mTitleBar != null) {
            ((TextView) mTitleBar.findViewById(R.id.title_content)).setText(title);
        }
    }

    public void setTitleRight(String text) {
        if (mTitleBar != null) {
            ((TextView) mTitleBar.findViewById(R.id.title_right)).setText(text);
        }
    }

    public void hideBackBtn() {
        if (mTitleBar != null) {
            mTitleBar.findViewById(R.id.title_back).setVisibility(View.GONE);
        }
    }

    public RecyclerView.ItemDecoration getItemDivider() {
        return new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL);
    }

    /**
     * Pulling the layout down calls onRefreshListener().
     */
    public void initRefreshView(PtrClassicFrameLayout refreshLayout) {
        RefreshHelper.initRefresh(_mActivity, refreshLayout, this::onRefreshListener);
    }

    protected void onTitleRightClick() {
    }

    protected void onRetryClickListener() {
    }

    protected void onEmptyClickListener() {
    }

    protected void onRefreshListener() {
    }

    public void showLoading() {
        // Usable only after onCreateView has set mMultiStatusView, or after a subclass has pointed
        // it at its own view.
        mMultiStatusView.showLoading();
    }

    public void showContent() {
        mMultiStatusView.showContent();
    }

    public void showEmpty() {
        // Empty and error share one retry listener slot. Each of these show methods sets its own
        // hook, so the state shown last decides which hook a tap runs.
        mMultiStatusView.setOnRetryClickListener(v -> onEmptyClickListener());
        mMultiStatusView.showEmpty();
    }

    public void showEmtpy(View emptyView) {
        // Sets no click listener, so the retry hook left by an earlier showEmpty or showError
        // stays in place.
        mMultiStatusView.showEmpty(emptyView);
    }

    public void showError() {
        mMultiStatusView.setOnRetryClickListener(v -> onRetryClickListener());
        mMultiStatusView.showError();
    }

    /**
     * The error view, with the message (if any) as a toast.
     */
    public void showError(String msg) {
        ToastUtil.showBottom(msg);
        showError();
    }

    public void showError(View errorView) {
        mMultiStatusView.showError(errorView);
    }

    /**
     * Shows the loading dialog (posted to whoever shows LoadingDialogEvent).
     */
    public void onLoading() {
        EventBus.getDefault().post(new LoadingDialogEvent(true));
    }

    public void closeLoading() {
        EventBus.getDefault().post(new LoadingDialogEvent(false));
    }
}
