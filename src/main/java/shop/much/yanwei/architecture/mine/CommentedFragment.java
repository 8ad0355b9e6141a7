/*
 * Shows the user's comments from getMyComments page by page in a RecyclerView, inside a status
 * view that switches between loading, error, empty and content. Pull to refresh and the retry
 * button both reload page 1, while scrolling to the end requests pageIndex + 1. A single load
 * method serves all three paths and tells them apart only by the page number it was given.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.huachengfei.R;
import shop.much.yanwei.architecture.mine.adapter.MyCommentsAdapter;
import shop.much.yanwei.architecture.mine.bean.MyCommentsBena;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.system.MultipleStatusView;

/**
 * The "已评价" tab of MyCommentsFragment: the user's comments, a page at a time, with pull to
 * refresh and load more.
 */
public class CommentedFragment extends BaseFragment {

    @BindView(R.id.multi_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.refreshable_view)
    PtrClassicFrameLayout refreshView;
    @BindView(shop.much.yanwei.R.id.ry_comments)
    RecyclerView ryComments;

    private MyCommentsAdapter adapter;
    /**
     * Last page successfully appended; it advances only on a non-empty page, so after a failed
     * load-more the next attempt requests the same page again.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(shop.much.yanwei.R.layout.fragment_commented, container, false);
        // Must run before the adapter and listeners below touch the bound views.
        ButterKnife.bind(this, view);
        adapter = new MyCommentsAdapter(getContext(), null);
        adapter.setBaseFragment(this);
        adapter.setOnLoadMoreListener(() -> load(pageIndex + 1), ryComments);
        ryComments.setLayoutManager(new LinearLayoutManager(getContext()));
        ryComments.setAdapter(adapter);
        RefreshHelper.initRefresh(getContext(), refreshView, () -> load(1));
        multipleStatusView.setOnRetryClickListener(v -> load(1));
        multipleStatusView.showLoading();
        load(1);
        return view;
    }

    private void load(int page) {
        HttpUtil.getInstance().getTaipingInterface().getMyComments(page)
                .compose(RxUtils.<MyCommentsBena>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<MyCommentsBena>() {
                    @Override
                    public void onError(Throwable e) {
                        // Called on every outcome so the pull header stops even when the request
                        // came from the first load or from load-more rather than a pull.
                        refreshView.refreshComplete();
                        if (page == 1) {
                            multipleStatusView.showError();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(MyCommentsBena bean) {
                        refreshView.refreshComplete();
                        boolean empty = bean.getData() == null || bean.getData().isEmpty();
                        if (page == 1) {
                            // Any page-1 reply resets the counter, so after a refresh load-more
                            // restarts from page 2.
                            pageIndex = 1;
                            if (bean.getCode() != 200) {
                                multipleStatusView.showError();
                            } else if (empty) {
                                multipleStatusView.showEmpty();
                            } else {
                                multipleStatusView.showContent();
                                adapter.setNewData(bean.getData());
                                // Hides the load-more footer when the first page does not fill the
                                // list, so a short list never triggers a request for page 2.
                                adapter.disableLoadMoreIfNotFullPage(ryComments);
                            }
                        } else if (bean.getCode() != 200) {
                            adapter.loadMoreFail();
                        } else if (empty) {
                            adapter.loadMoreEnd();
                        } else {
                            // Example: with pages 1 and 2 shown, pageIndex is 2 and load-more asks
                            // for 3; an empty page 3 ends loading with pageIndex still 2, a
                            // non-empty one sets it to 3.
                            pageIndex = page;
                            adapter.addData(bean.getData());
                            adapter.loadMoreComplete();
                        }
                    }
                });
    }
}
