/*
 * Shows one article's detail page: the article id comes from the fragment arguments, the adapter
 * is built with a message handler, and the presenter is asked for data, which it sends back
 * through the setArticleData, setDetailData, setHeadAdData, setEndData and setEndDatas callbacks.
 * The adapter reports events by posting messages to DetailHandler, which either shows the content
 * or opens an image preview. The isCollected flag decides which collect request a click sends, and
 * setCollectStatus updates it from the presenter's reply. A running scroll offset controls the
 * back-to-top button. The share page is opened for a result, and a matching result makes the
 * adapter re-read the stored font size.
 */
package shop.much.yanwei.architecture.article;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.article.adapter.ArticleDetailAdapter;
import shop.much.yanwei.architecture.article.entity.ArticleDetailBean;
import shop.much.yanwei.architecture.article.entity.ArticleInfoBean;
import shop.much.yanwei.architecture.article.entity.NewsDetailBean;
import shop.much.yanwei.architecture.article.entity.NewsPicListBean;
import shop.much.yanwei.architecture.article.presenter.ArticleDetailPresenter;
import shop.much.yanwei.architecture.article.view.IArticleDetailView;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.SharedPreferenceUtil;
import shop.much.yanwei.util.UrlUtil;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.YanweiTextView;

public class ArticleDetailDelegate extends BaseDelegate<IArticleDetailView, ArticleDetailPresenter> implements IArticleDetailView {

    /**
     * Bundle key that newInstance writes the article id under and onBindView reads it back from.
     */
    private static final String ARTICLE_ID = "ARTICLE_ID";

    @BindView(R.id.bt_share)
    FrameLayout mShareBtn;

    @BindView(shop.much.huachengfei.R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.author_icon)
    CircleImageView authorHeadIcon;

    @BindView(R.id.title_content)
    TextView titleBar;

    @BindView(R.id.title_right)
    YanweiTextView titleRight;

    @BindColor(R.color.mall_blue)
    int collectColor;
    @BindColor(R.color.mall_grey_1)
    int unCollectColor;

    @BindView(R.id.collect_icon)
    YanweiTextView mCollectIcon;

    @BindView(R.id.collect_text)
    TextView mCollectTxt;

    @BindView(R.id.comment_icon)
    YanweiTextView mCommentIcon;

    @BindView(R.id.to_top_btn)
    ImageView mScrollTopBtn;

    @BindView(shop.much.huachengfei.R.id.multi_status_view)
    MultipleStatusView multipleStatusView;

    private ArticleDetailAdapter mAdapter;

    /**
     * Running vertical scroll position: it starts at the recycler's top, grows by each dy in
     * onScrolled and is reset by the back-to-top click; above 1000 the back-to-top button is
     * shown.
     */
    private int mOffSetDistance = 0;

    private int mArticleId;

    /**
     * Last known collect state, set from setArticleData and setCollectStatus; the collect click
     * reads it to choose between the add and remove requests.
     */
    private boolean isCollected = false;

    /**
     * Handed to the adapter in onBindView so adapter code can post messages back to this page.
     */
    private DetailHandler mHandler = new DetailHandler(this);

    /**
     * Static, and holding the page only through a WeakReference, so a queued message does not keep
     * the fragment reachable; once the page has been collected, messages are dropped.
     */
    private static class DetailHandler extends Handler {
        private WeakReference<ArticleDetailDelegate> mWeakReference;

        DetailHandler(ArticleDetailDelegate instance) {
            mWeakReference = new WeakReference<>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            ArticleDetailDelegate delegate = mWeakReference.get();
            if (delegate == null) {
                return;
            }
            switch (msg.what) {
                // article content is ready to display
                case 291:
                    Log.i("tag", "showContent");
                    delegate.showContent();
                    break;
                // request to preview an image from the article
                case 293:
                    // msg.obj is converted to a string and parsed as JSON; a null or empty image
                    // list shows a toast and opens no preview.
                    NewsPicListBean beans = GsonUtil.GsonToBean(msg.obj.toString(), NewsPicListBean.class);
                    if (beans.imgSrcSet == null || beans.imgSrcSet.size() == 0) {
                        ToastUtil.showBottom("暂时不支持查看");
                        return;
                    }
                    delegate.previewImage(beans);
                    break;
            }
        }
    }

    public static ArticleDetailDelegate newInstance(int articleId) {
        ArticleDetailDelegate delegate = new ArticleDetailDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt(ARTICLE_ID, articleId);
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.article_detail_layout;
    }

    /**
     * An empty message is ignored; otherwise a reminder dialog is shown whose button dismisses it
     * and pops this page, and showContent is also called, the same call the handler makes when
     * content is ready.
     */
    @Override
    public void showError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        DialogUtil.showSimpleRemind("文章已失效", dialog -> {
            dialog.dismiss();
            pop();
        });

        showContent();
    }

    @Override
    public ArticleDetailPresenter createPresenter() {
        return new ArticleDetailPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        // Hands this layout's status view to the base class field that the base uses for its
        // status and retry handling.
        mMultiStatusView = multipleStatusView;
        // Increments the application-wide adCurrent counter once each time a detail page is bound.
        ++MuchApplication.getInstanse().adCurrent;
        Bundle bundle = getArguments();
        mArticleId = bundle.getInt(ARTICLE_ID);
        mAdapter = new ArticleDetailAdapter(_mActivity, mHandler, this);
        // Each callback pushes a new fragment onto the stack with start: another article detail, a
        // web page (used by both the source and web-page callbacks), or a goods detail.
        mAdapter.setOnItemClickListener(new ArticleDetailAdapter.onItemClickListener() {
            @Override
            public void onArticleItemClick(int articleId) {
                ArticleDetailDelegate delegate = ArticleDetailDelegate.newInstance(articleId);
                start(delegate);
            }

            @Override
            public void onSoureceItemClick(String url, String title) {
                WebViewFragment fragment = WebViewFragment.newInstance(url, title);
                start(fragment);
            }

            @Override
            public void lauchWebPage(String url, String name) {
                WebViewFragment fragment = WebViewFragment.newInstance(url, name);
                start(fragment);
            }

            @Override
            public void lauchGoodsDetial(String goodsId) {
                start(GoodsDetailMainFragment.newInstance(goodsId));
            }
        });
        // Seeds the scroll offset with the recycler's top before any scroll event arrives.
        mOffSetDistance = mRecyclerView.getTop();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnScrollListener(onScrollListener);
        // Starts the first load; onRetryClickListener repeats this same call after a failure.
        mPresenter.getNewData(mArticleId);
    }

    @OnClick({R.id.author_icon, R.id.bt_collect, R.id.bt_comment, R.id.bt_share, R.id.to_top_btn})
    void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.author_icon:
                AuthorDetailFragment authorDetail = AuthorDetailFragment.newInstance(String.valueOf(mPresenter.getArticleAuthorId()));
                start(authorDetail);
                break;
            case R.id.bt_collect:
                // The click only sends the request; isCollected, the icon and the text colour
                // change later, when the presenter calls setCollectStatus.
                if (isCollected)
                    mPresenter.unCollectArticle();
                else
                    mPresenter.addCollectArticle();
                break;
            case R.id.bt_comment:
                ArticleCommentFragment fragment = ArticleCommentFragment.newInstance(mArticleId);
                start(fragment);
                break;
            case R.id.bt_share:
                startSharePage();
                break;
            case R.id.to_top_btn:
                // Jumps to the first item, resets the offset to the recycler's top so the counter
                // matches the new position, and hides the button 100 ms later from a new Handler.
                mRecyclerView.scrollToPosition(0);
                mOffSetDistance = mRecyclerView.getTop();
                new Handler().postDelayed(() -> mScrollTopBtn.setVisibility(View.GONE), 100);
                break;
        }
    }

    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();
        startSharePage();
    }

    @Override
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        mPresenter.getNewData(mArticleId);
    }

    /**
     * Title, description, cover image and channel name come from the presenter, so this is
     * meaningful only after article data has loaded; request code 0x123 is matched in
     * onActivityResult.
     */
    private void startSharePage() {
        Intent intent = new Intent(getContext(), ArticleShareActivity.class);
        intent.putExtra("outurl", mPresenter.composeShareData());
        intent.putExtra("title", mPresenter.getArticleTitle());
        intent.putExtra("intro", mPresenter.getArticleDesc());
        intent.putExtra("imageurl", UrlUtil.checkUrl(mPresenter.getArticleTitleImage()));
        intent.putExtra("articleId", mArticleId);
        intent.putExtra("columns", mPresenter.getArticleChannelName()); // 文章分区
        startActivityForResult(intent, 0x123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code combined with result code 0x234 makes the adapter re-read the
        // font size, which defaults to 2 when nothing is stored.
        if (requestCode == 0x123 && resultCode == 0x234) {
            mAdapter.setWebFontSize(SharedPreferenceUtil.getInstance().getInt("font_size", 2));
        }
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }

        // Worked example with the offset starting at 0: scrolling down 600 and then 500 gives
        // 1100, so the button is shown; scrolling up 200 gives 900, so it is hidden again.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            mOffSetDistance += dy;
            if (mOffSetDistance <= 1000) {
                if (mScrollTopBtn != null)
                    mScrollTopBtn.setVisibility(View.GONE);
            } else {
                if (mScrollTopBtn != null)
                    mScrollTopBtn.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void setDetailData(List<NewsDetailBean> data) {
        mAdapter.setNewData(data);
    }

    /**
     * The page title is the author's name. isShare equal to 1 shows both share entry points and
     * any other value hides both. The collected glyph and colour are applied only when collected;
     * otherwise the layout's defaults remain.
     */
    @Override
    public void setArticleData(ArticleDetailBean articleData, ArticleInfoBean dayArticleData) {
        setPageTitle(articleData.userName);
        if (articleData.isShare == 1) {
            mShareBtn.setVisibility(View.VISIBLE);
            titleRight.setVisibility(View.VISIBLE);
        } else {
            mShareBtn.setVisibility(View.GONE);
            titleRight.setVisibility(View.GONE);
        }

        isCollected = dayArticleData.isCollected();
        if (isCollected) {
            mCollectIcon.setText("\ue614");
            mCollectIcon.setTextColor(collectColor);
            mCollectTxt.setTextColor(collectColor);
        }
        // The author id is passed to the adapter; the avatar is loaded into the header icon.
        mAdapter.setAuthorId(articleData.userId);

        GlideHelper.loadPicWithAvator(getContext(), articleData.userImg, authorHeadIcon);
    }

    /**
     * Inserts the item at position 0 and smoothly scrolls back so the new first item is visible.
     */
    @Override
    public void setHeadAdData(NewsDetailBean data) {
        mAdapter.addData(0, data);
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void setEndData(NewsDetailBean data, boolean isAddFollow) {
        // When a follow was added, the first item is marked subscribed and rebound; with an empty
        // list this step is skipped and the item is only appended.
        if (isAddFollow && mAdapter.getData().size() != 0) {
            mAdapter.getData().get(0).is_subscrible = 1;
            mAdapter.notifyItemChanged(0);
        }
        mAdapter.addData(data);
    }

    @Override
    public void setEndDatas(List<NewsDetailBean> data) {
        mAdapter.addData(data);
    }

    /**
     * Both branches set the glyph, the icon and text colours and a toast, so the display always
     * matches the new state.
     */
    @Override
    public void setCollectStatus(boolean status) {
        isCollected = status;
        if (isCollected) {
            mCollectIcon.setText("\ue614");
            mCollectIcon.setTextColor(collectColor);
            mCollectTxt.setTextColor(collectColor);
            ToastUtil.showBottom("收藏成功");
        } else {
            mCollectIcon.setText("\ue613");
            mCollectIcon.setTextColor(unCollectColor);
            mCollectTxt.setTextColor(unCollectColor);
            ToastUtil.showBottom("收藏取消");
        }
    }

    private void previewImage(NewsPicListBean beans) {
        ImagePreviewFragement fragement = ImagePreviewFragement.newInstance(beans);
        start(fragement);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is created only in onBindView, so lifecycle calls that arrive earlier are
        // skipped.
        if (mAdapter != null)
            mAdapter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null)
            mAdapter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter's web view when the page is destroyed.
        mAdapter.destroyWebView();
    }
}
