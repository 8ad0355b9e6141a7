/*
 * Lists the comments of one article in a pull-to-refresh list and lets the user open a page to
 * write a new comment. The article id arrives through newInstance, is read in onBindView, and is
 * passed to every presenter load. The presenter fills the list through setNewDatas, which also
 * ends any running refresh. The publish page is started with request code 100, and only a result
 * of 200 for that request triggers a reload.
 */
package shop.much.yanwei.architecture.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.ArticleCommentAdapter;
import shop.much.yanwei.architecture.article.entity.ArticleCommentBean;
import shop.much.yanwei.architecture.article.presenter.ArticleCommentPresenter;
import shop.much.yanwei.architecture.article.view.IArticleCommentView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;

/**
 * 文章评论页面
 */
public class ArticleCommentFragment extends BaseDelegate<IArticleCommentView, ArticleCommentPresenter> implements IArticleCommentView {

    @BindView(shop.much.huachengfei.R.id.multi_status_view)
    MultipleStatusView multiStatusView;
    @BindView(shop.much.huachengfei.R.id.refresh_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(shop.much.huachengfei.R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.comment_btn)
    TextView mCommentBtn;

    private ArticleCommentAdapter mAdapter;
    private final static String ARTICLE_ID = "ARTICLE_ID";
    /**
     * Zero until onBindView reads the real id from the arguments; every load and the publish page
     * use this field.
     */
    private int mAticleId = 0;

    public static ArticleCommentFragment newInstance(int id) {
        ArticleCommentFragment fragment = new ArticleCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARTICLE_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.article_comment_layout;
    }

    @Override
    public ArticleCommentPresenter createPresenter() {
        return new ArticleCommentPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View v) {
        setPageTitle("评论");
        // Must be read before the refresh callback and the first load below, because both pass
        // this id.
        mAticleId = getArguments().getInt(ARTICLE_ID);
        mAdapter = new ArticleCommentAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(getItemDivider());
        mRecyclerView.setAdapter(mAdapter);
        mMultiStatusView = multiStatusView;
        // A pull-down reloads with true, while the first load passes false; that flag is the only
        // difference between the two calls.
        RefreshHelper.initRefresh(getContext(), mPtrFrameLayout, () -> mPresenter.getNewDatas(mAticleId, true));
        mPresenter.getNewDatas(mAticleId, false);
    }

    @Override
    public void setNewDatas(List<ArticleCommentBean> list) {
        mAdapter.setNewData(list);
        // Ends the pull-to-refresh animation; this runs after every new list, including the
        // initial one.
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void setMoreDatas(List<ArticleCommentBean> list) {
    }

    @OnClick(R.id.comment_btn)
    void onClickListener() {
        // Request code 100 tags this launch so onFragmentResult can tell its answer apart from
        // others.
        startForResult(ArticlePublishCommentFragment.newInstance(mAticleId), 100);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Both codes must match: a result for another request, or a publish page closed with any
        // code but 200, leaves the list unchanged.
        if (requestCode == 100 && resultCode == 200) {
            mPresenter.getNewDatas(mAticleId, true);
        }
    }
}
