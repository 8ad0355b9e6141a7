/*
 * Shows every comment on one goods item as a paged list. newInstance stores the spu sid in the
 * fragment arguments, and initView reads it back and sets up the adapter. The first lazy display
 * calls reLoading, which resets pageIndex and fetches page one. Later pages come from the
 * adapter's load-more callback through the same loadPage. Each successful, non-empty page advances
 * pageIndex, so pageIndex always names the page to request next.
 */
package shop.much.yanwei.architecture.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.MallBigPhotoActivity;
import shop.much.yanwei.architecture.shop.bean.GoodsBottomCommentBean;
import shop.much.yanwei.architecture.shop.bean.GoodsCommentBean;
import shop.much.yanwei.architecture.shop.collage.GoodsCommentAdapter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;

/**
 * 评价: all comments of a goods item, a page at a time, loaded when first shown.
 */
public class GoodsCommentsFragment extends BaseMainFragment {

    private static final String KEY_SID = "sid";

    private GoodsCommentAdapter adapter;
    private String spuSid;
    /**
     * Next page to request, counted from 1. After pages 1 and 2 both succeed it holds 3. It is
     * left unchanged after a failure or an empty page.
     */
    private int pageIndex = 1;

    public static GoodsCommentsFragment newInstance(String spuSid) {
        GoodsCommentsFragment fragment = new GoodsCommentsFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SID, spuSid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_goods_comments;
    }

    @Override
    public void initView() {
        // Arguments are read here, so the fragment must be built through newInstance. Without
        // arguments, getArguments() is null and this line throws NullPointerException.
        spuSid = getArguments().getString(KEY_SID);
        RecyclerView recyclerView = getRootView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The adapter starts with no data, so the "暂无评价" view stands in until a page fills the
        // list.
        adapter = new GoodsCommentAdapter(_mActivity, null);
        TextView emptyView = new TextView(_mActivity);
        emptyView.setText("暂无评价");
        adapter.setEmptyView(emptyView);
        // Load-more reuses loadPage with the current pageIndex, so it asks for the page after the
        // last one that succeeded.
        adapter.setOnLoadMoreListener(this::loadPage, recyclerView);
        // A comment's pictures open full screen.
        adapter.setOnItemClickListener((a, v, position) -> {
            // The picture list is copied into a new ArrayList for MallBigPhotoActivity.launch, and
            // the viewer opens at index 0. Comments with a null or empty list ignore the tap.
            List<String> pics = adapter.getItem(position).getCommentPic();
            if (pics != null && !pics.isEmpty()) MallBigPhotoActivity.launch(_mActivity, new ArrayList<>(pics), 0);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Loading waits for the first display instead of initView, so a fragment that is never
        // shown sends no request.
        reLoading();
    }

    @Override
    public void reLoading() {
        // Resetting to 1 makes the next successful page replace the list instead of being appended
        // to it.
        pageIndex = 1;
        loadPage();
    }

    private void loadPage() {
        HttpUtil.getInstance().getTaipingInterface()
                .getGoodsComments(spuSid, pageIndex)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsCommentBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors mark load-more as failed. pageIndex stays the
                        // same, so the next attempt asks for the same page again.
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onNext(GoodsCommentBean bean) {
                        List<GoodsBottomCommentBean.DataBean.CommentListBean> list = bean.getData();
                        // Any code other than 200 is handled like a transport error, even when the
                        // list is not empty.
                        if (bean.getCode() != 200) {
                            adapter.loadMoreFail();
                            return;
                        }
                        // A null or empty page ends load-more without advancing pageIndex.
                        if (list == null || list.isEmpty()) {
                            adapter.loadMoreEnd();
                            return;
                        }
                        // Page 1 replaces the adapter's data, for example after reLoading. Higher
                        // pages are added after the rows already shown.
                        if (pageIndex == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // The page counter moves forward only after the rows are in the adapter.
                        pageIndex++;
                        adapter.loadMoreComplete();
                    }
                });
    }
}
