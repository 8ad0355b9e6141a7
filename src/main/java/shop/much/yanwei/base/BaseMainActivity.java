/*
 * Activity base that inflates the subclass layout, styles the status bar, binds views with
 * ButterKnife and then calls initView. Its title helpers fill a shared title bar if the layout
 * includes one. Analytics sessions are reported on resume and pause, and the status bar helper and
 * view bindings are released in onDestroy.
 */
package shop.much.yanwei.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import shop.much.yanwei.R;

public abstract class BaseMainActivity extends BaseActivity {

    private View titleView;

    private Unbinder mUnbinder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which resolves fields from the inflated
        // views, and initView runs last so subclasses see bound fields.
        setContentView(getLayout());

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(android.R.color.white)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true, 0.2f)
                .init();

        mUnbinder = ButterKnife.bind(this);

        // 初始化
        initView();
    }

    /**
     * Does nothing when the layout has no layout_container view; the back button then finishes
     * this Activity.
     */
    public void setTitle(String title) {
        titleView = findViewById(R.id.layout_container);
        if (titleView != null) {
            TextView txtTitle = (TextView) titleView.findViewById(R.id.title_content);
            txtTitle.setText(title);
            titleView.findViewById(R.id.title_back).setOnClickListener(v -> finish());
        }
    }

    /**
     * Same as setTitle(String), but the back button runs the caller's listener instead of
     * finishing.
     */
    public void setTitle(View.OnClickListener listener, String title) {
        titleView = findViewById(R.id.layout_container);
        if (titleView != null) {
            TextView txtTitle = (TextView) titleView.findViewById(R.id.title_content);
            txtTitle.setText(title);
            titleView.findViewById(R.id.title_back).setOnClickListener(listener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics library can time each
        // visible session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //必须调用该方法，防止内存泄漏
        ImmersionBar.with(this).destroy();

        // Guards the case where onCreate never reached the bind call, leaving no binding to
        // release.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public abstract int getLayout();

    public abstract void initView();
}
