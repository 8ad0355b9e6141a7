/*
 * Delays building a ViewPager page until it is visible. onCreateView attaches a fresh presenter
 * and returns an empty FrameLayout. createLazy then runs the subclass's onCreateViewLazy, which
 * fills that container through setContentView, either at once if the page is already visible or on
 * the first setUserVisibleHint(true). isLazyCreated makes this happen once per view, and later
 * visibility changes only call onFragmentStartLazy or onFragmentStopLazy. onDestroyView resets the
 * flag and drops the container, so a page whose view is rebuilt builds its content again.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.helper.RefreshHelper;

/**
 * MVP fragment for ViewPager pages that builds its content only when first shown to the user
 * (getUserVisibleHint), via onCreateViewLazy, which calls setContentView.
 */
public abstract class MvpLazyFragment<V, P extends BasePresenter<V>> extends BaseFragment {

    /**
     * Created anew in every onCreateView and detached in onDestroy.
     */
    protected P mPresenter;

    private FrameLayout mContainer;

    /**
     * savedInstanceState is kept from onCreateView so that a lazy creation happening later still
     * receives it.
     */
    private Bundle mSavedState;

    private boolean isLazyCreated;

    protected abstract P createPresenter();

    protected abstract void onCreateViewLazy(Bundle savedInstanceState);

    /**
     * Called when the lazy content is created and each time the page is shown again.
     */
    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    /**
     * Called on onResume while the lazy content exists and the page is shown.
     */
    protected void onResumeLazy() {
    }

    protected void onRefreshListener() {
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A presenter left from an earlier view of this instance is detached before a new one
        // replaces it, so only one presenter is attached at a time.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // This cast is unchecked, so the subclass must implement V. A mismatch surfaces only
            // when the presenter uses the view.
            mPresenter.attachView((V) this);
        }
        mContainer = new FrameLayout(inflater.getContext());
        mSavedState = savedInstanceState;
        if (getUserVisibleHint()) {
            createLazy();
        }
        return mContainer;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before onCreateView or after onDestroyView. With no container
        // there is nothing to build into, and onCreateView checks the hint itself later.
        if (mContainer == null) {
            return;
        }
        if (!isLazyCreated) {
            if (isVisibleToUser) {
                createLazy();
            }
        } else if (isVisibleToUser) {
            onFragmentStartLazy();
        } else {
            onFragmentStopLazy();
        }
    }

    private void createLazy() {
        // The flag is set first, so a setUserVisibleHint call made inside onCreateViewLazy takes
        // the started branch instead of creating the content again.
        isLazyCreated = true;
        onCreateViewLazy(mSavedState);
        onFragmentStartLazy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLazyCreated && getUserVisibleHint()) {
            onResumeLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLazyCreated = false;
        mContainer = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Valid only while mContainer exists, between onCreateView and onDestroyView. It replaces any
     * earlier content and binds the ButterKnife fields to the new views.
     */
    public void setContentView(int layoutId) {
        mContainer.removeAllViews();
        LayoutInflater.from(mContainer.getContext()).inflate(layoutId, mContainer, true);
        ButterKnife.bind(this, mContainer);
    }

    /**
     * Pulling the layout down calls onRefreshListener().
     */
    public void initRefreshView(PtrClassicFrameLayout refreshLayout) {
        RefreshHelper.initRefresh(getActivity(), refreshLayout, this::onRefreshListener);
    }
}
