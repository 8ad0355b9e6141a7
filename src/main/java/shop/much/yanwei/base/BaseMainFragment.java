/*
 * Fragment base that inflates the subclass layout, binds views, finds an optional title bar and
 * status view, and then calls initView. Subclasses must therefore treat views as ready only from
 * initView onward: setTitle and the show* helpers silently do nothing before onActivityCreated, or
 * when the layout lacks those views. Navigation goes through the fragment stack with start and
 * pop, either on this fragment or on its parent. Loading dialogs are requested by posting
 * LoadingDialogEvent on the default EventBus for some subscriber to show or hide.
 */
package shop.much.yanwei.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

import shop.much.yanwei.R;
import shop.much.yanwei.event.LoadingDialogEvent;
import shop.much.yanwei.system.MultipleStatusView;

public abstract class BaseMainFragment extends BaseFragment {
    Unbinder unbinder;
    private View rootView;
    private View titleView;

    private MultipleStatusView multipleStatusView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        rootView = inflater.inflate(getLayout(), container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Binding happens here rather than in onCreateView, so it always runs after rootView has
        // been inflated.
        unbinder = ButterKnife.bind(this, rootView);

        // Cached once; setTitle calls reuse it and skip their work when it is null.
        titleView = rootView.findViewById(R.id.layout_container);

        multipleStatusView = (MultipleStatusView) rootView.findViewById(shop.much.huachengfei.R.id.multi_status_view);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pushes onto this fragment's own stack, unlike startForParent, which uses the parent's.
     */
    public void startBrotherFragment(BaseMainFragment toFragment) {
        start(toFragment);
    }


    public abstract int getLayout();

    public abstract void initView();

    /**
     * The default back action hides the keyboard before popping, so it does not stay open over the
     * previous fragment.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            TextView txtTitle = (TextView) titleView.findViewById(R.id.title_content);
            txtTitle.setText(title);
            titleView.findViewById(R.id.title_back).setOnClickListener(v -> {
                hideSoftInput();
                pop();
            });
        }
    }

    public void setTitle(String title, View.OnClickListener listener) {
        if (titleView != null) {
            TextView txtTitle = (TextView) titleView.findViewById(R.id.title_content);
            txtTitle.setText(title);
            titleView.findViewById(R.id.title_back).setOnClickListener(listener);
        }
    }

    /**
     * Keeps the default back action; the listener is attached only to the right-hand text.
     */
    public void setTitle(String title, String rightText, View.OnClickListener listener) {
        if (titleView != null) {
            TextView txtTitle = (TextView) titleView.findViewById(R.id.title_content);
            txtTitle.setText(title);
            titleView.findViewById(R.id.title_back).setOnClickListener(v -> {
                hideSoftInput();
                pop();
            });

            TextView txtRight = (TextView) titleView.findViewById(R.id.title_right);
            txtRight.setText(rightText);
            txtRight.setOnClickListener(listener);
        }
    }

    /**
     * A null backListener falls back to the default hide-keyboard-and-pop behaviour, while
     * rightListener is set as given, even when it is null.
     */
    public void setTitle(String title, String rightText, View.OnClickListener backListener, View.OnClickListener rightListener) {
        if (titleView != null) {
            TextView txtTitle = (TextView) titleView.findViewById(R.id.title_content);
            txtTitle.setText(title);

            if (null != backListener) {
                titleView.findViewById(R.id.title_back).setOnClickListener(backListener);
            } else {
                titleView.findViewById(R.id.title_back).setOnClickListener(v -> {
                    hideSoftInput();
                    pop();
                });
            }

            TextView txtRight = (TextView) titleView.findViewById(R.id.title_right);
            txtRight.setText(rightText);
            txtRight.setOnClickListener(rightListener);
        }
    }

    /**
     * fragment中使用
     */
    public void showLoading() {
        if (multipleStatusView != null) {
            multipleStatusView.showLoading();
        }
    }
    public void showContent() {
        if (multipleStatusView != null) {
            multipleStatusView.showContent();
        }
    }
    public void showEmpty() {
        if (multipleStatusView != null) {
            multipleStatusView.showEmpty();
        }
    }
    public void showEmpty(View inflate) {
        if (multipleStatusView != null) {
            multipleStatusView.showEmpty(inflate);
        }
    }
    /**
     * The retry button calls reLoading, which does nothing unless a subclass overrides it.
     */
    public void showError() {
        if (multipleStatusView != null) {
            multipleStatusView.setOnRetryClickListener(v -> reLoading());
            multipleStatusView.showError();
        }
    }
    public void showNetWorkError() {
        if (multipleStatusView != null) {
            multipleStatusView.setOnRetryClickListener(v -> reLoading());
            multipleStatusView.showNoNetwork();
        }
    }

    /**
     * Hook for retrying after showError or showNetWorkError; empty by default.
     */
    public void reLoading() {
    }

    //显示加载
    public void showDialogLoading() {
        // true asks the subscriber to show the dialog, and dismissDialogLoading posts false to
        // hide it.
        EventBus.getDefault().post(new LoadingDialogEvent(true));
    }

    //隐藏加载
    public void dismissDialogLoading() {
        EventBus.getDefault().post(new LoadingDialogEvent(false));
    }

    /**
     * Without a parent fragment nothing happens; a parent of any other type makes the cast throw
     * ClassCastException.
     */
    public void startForParent(BaseMainFragment targetFragment) {
        if (getParentFragment() != null) {
            ((BaseMainFragment) getParentFragment()).start(targetFragment);
        }
    }

    public void startForParent(BaseFragment targetFragment) {
        if (getParentFragment() != null) {
            ((BaseMainFragment) getParentFragment()).start(targetFragment);
        }
    }

    /**
     * Hides the keyboard each time this fragment becomes visible again, including after returning
     * from a fragment that had it open.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        hideSoftInput();
    }
}
