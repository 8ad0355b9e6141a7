/*
 * Inflates a comments block into the given container: a comment list, an empty text and a see-all
 * link that is forwarded to an optional listener. getGoodsDetailComments fetches the comments of
 * one goods item. It then either fills the list and the count in the title, or shows the empty
 * text.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.bean.GoodsBottomCommentBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;

/**
 * The comments block of the group goods page: count, the latest comments and a see-all link.
 */
public class CommentView {

    private TextView tvTitle;
    private View tvEmpty;
    private GoodsCommentAdapter adapter;
    private OnSeeAllClickListener onSeeAllClickListener;

    public interface OnSeeAllClickListener {
        void onSeeAll();
    }

    public CommentView(FragmentActivity activity, FrameLayout container) {
        // Inflating with the container as root attaches the layout to it and returns the
        // container, so the lookups below search the container.
        View root = LayoutInflater.from(activity).inflate(R.layout.collage_comment_layout, container);
        tvTitle = root.findViewById(R.id.comment_title);
        tvEmpty = root.findViewById(R.id.comment_empty);
        RecyclerView list = root.findViewById(R.id.comment_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is off so that the list moves with the enclosing page rather than
        // scrolling on its own.
        list.setNestedScrollingEnabled(false);
        adapter = new GoodsCommentAdapter(activity, null);
        list.setAdapter(adapter);
        root.findViewById(R.id.comment_see_all).setOnClickListener(v -> {
            // Taps made before a listener is set are ignored.
            if (onSeeAllClickListener != null) onSeeAllClickListener.onSeeAll();
        });
    }

    public void setOnSeeAllClickListener(OnSeeAllClickListener listener) {
        onSeeAllClickListener = listener;
    }

    /**
     * Loads the comments of the goods; a failure or no comments shows the empty text.
     */
    public void getGoodsDetailComments(String spuSid) {
        HttpUtil.getInstance().getTaipingInterface()
                .getGoodsBottomComments(spuSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsBottomCommentBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, only the empty text changes; any earlier title and list stay
                        // as they were.
                        tvEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(GoodsBottomCommentBean bean) {
                        GoodsBottomCommentBean.DataBean data = bean.getData();
                        // Any one of these counts as empty: a non-200 code, null data, or a null
                        // or empty comment list.
                        boolean empty = bean.getCode() != 200 || data == null
                                || data.getCommentList() == null || data.getCommentList().isEmpty();
                        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                        if (!empty) {
                            // The title and the list are updated only when comments exist, so an
                            // empty answer leaves earlier ones in place.
                            tvTitle.setText("商品评价(" + data.getCommentCount() + ")");
                            adapter.setNewData(data.getCommentList());
                        }
                    }
                });
    }
}
