/*
 * Fixes the startup order for subclasses: they supply the layout id, the setup and the first data
 * load, and onCreate runs them after the base activity is created.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;

import butterknife.ButterKnife;

import shop.much.yanwei.base.BaseActivity;

/**
 * Activity base: sets attachLayoutRes(), binds the views, then calls initViews() and
 * updateViews(false).
 */
public abstract class BaseWithEmptyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(attachLayoutRes());
        // Binding needs the content view set just above.
        ButterKnife.bind(this);
        initViews();
        updateViews(false);
    }

    protected abstract int attachLayoutRes();

    protected abstract void initViews();

    protected abstract void updateViews(boolean isRefresh);
}
