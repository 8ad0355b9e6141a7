package shop.much.yanwei.base;

import java.lang.ref.WeakReference;

/**
 * MVP presenter base. mViewRef is null while no view is attached.
 */
public abstract class BasePresenter<V> {

    protected WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
