/*
 * Shows an article's detail blocks in two layouts: a content block with title, author, follow
 * button and an html WebView, and item_article rows for every other block type. The blocks come in
 * through the base adapter's data. convert picks the layout from the block type, and the
 * constructor's click handler sends row taps to the listener by type and by whether link or
 * goodsId is set. The one WebView is kept in mWebView, loaded once per new view and scaled by
 * mFontSize. Its page-loaded and image-tap messages go to the host's handler, and the host must
 * forward its onResume, onPause and destroy to this adapter.
 */
package shop.much.yanwei.architecture.article.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.ArticleDetailDelegate;
import shop.much.yanwei.architecture.article.AuthorDetailFragment;
import shop.much.yanwei.architecture.article.entity.NewsDetailBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.SharedPreferenceUtil;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * The blocks of an article detail. The content block shows the title, the author (tap: the
 * author's page) with a follow button, and the html in a WebView: when the page has loaded the
 * handler gets message 291, and a tapped image sends 293 with the page's images as JSON
 * ({"imgSrcSet":[...],"index":n}). The other blocks are item_article rows: the head advert (web page
 * or goods), the source and the related articles.
 */
public class ArticleDetailAdapter extends BaseQuickAdapter<NewsDetailBean, BaseViewHolder> {

    /**
     * Block types held in NewsDetailBean.type; only TYPE_CONTENT has its own layout, and the other
     * three share item_article.
     */
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_AD = 2;
    public static final int TYPE_SOURCE = 3;
    public static final int TYPE_ARTICLE = 4;

    /**
     * Makes every image of the page tappable, reporting all image urls and the tapped index.
     */
    private static final String IMAGE_SCRIPT = "<script>(function(){var imgs=document.getElementsByTagName('img'),srcs=[];"
            + "for(var i=0;i<imgs.length;i++){srcs.push(imgs[i].src);imgs[i].onclick=(function(n){return function(){"
            + "article.previewImage(JSON.stringify({imgSrcSet:srcs,index:n}));};})(i);}})();</script>";

    /**
     * Gets 291 when the content page finishes loading and 293 with the image JSON from the
     * JavaScript bridge.
     */
    private final Handler mHandler;
    /**
     * Opens the author page as a new fragment.
     */
    private final ArticleDetailDelegate mDelegate;
    private onItemClickListener mListener;
    /**
     * Set through setAuthorId; both the author page and the follow request use it, so it must be
     * set before the content block is tapped.
     */
    private String mAuthorId;
    /**
     * The WebView of the bound content block; font, lifecycle and destroy calls act on it, and it
     * is replaced when a different view is bound.
     */
    private WebView mWebView;
    /**
     * Font step 1 to 4, turned into text zoom as 50 + 25 * step; it is kept so the zoom can be
     * applied when the WebView is first loaded.
     */
    private int mFontSize;

    public ArticleDetailAdapter(Context context, Handler handler, ArticleDetailDelegate delegate) {
        super(R.layout.item_article);
        mContext = context;
        mHandler = handler;
        mDelegate = delegate;
        // Defaults to step 2, which is 100 % zoom, when no font_size is saved.
        mFontSize = SharedPreferenceUtil.getInstance().getInt("font_size", 2);
        // Every type other than TYPE_CONTENT maps to TYPE_ARTICLE, so adverts and the source reuse
        // the item_article layout.
        setMultiTypeDelegate(new MultiTypeDelegate<NewsDetailBean>() {
            @Override
            protected int getItemType(NewsDetailBean bean) {
                return bean.type == TYPE_CONTENT ? TYPE_CONTENT : TYPE_ARTICLE;
            }
        }.registerItemType(TYPE_CONTENT, R.layout.item_article_content).registerItemType(TYPE_ARTICLE, R.layout.item_article));
        // A tap is routed by block type. The content block matches no branch and does nothing
        // here, and a source with an empty link also does nothing.
        super.setOnItemClickListener((adapter, view, position) -> {
            NewsDetailBean item = getItem(position);
            if (item.type == TYPE_ARTICLE) {
                mListener.onArticleItemClick(item.articleId);
            } else if (item.type == TYPE_SOURCE && !TextUtils.isEmpty(item.link)) {
                mListener.onSoureceItemClick(item.link, item.title);
            } else if (item.type == TYPE_AD && !TextUtils.isEmpty(item.goodsId)) {
                mListener.lauchGoodsDetial(item.goodsId);
            } else if (item.type == TYPE_AD) {
                mListener.lauchWebPage(item.link, item.title);
            }
        });
    }

    /**
     * Overloads the base adapter's setter. The base listener is already taken by the constructor,
     * so callers pass the typed listener here.
     */
    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public void setAuthorId(String authorId) {
        mAuthorId = authorId;
    }

    /**
     * size 1 to 4 (2 is normal) scales the text of the content to 75 %, 100 %, 125 % or 150 %.
     */
    public void setWebFontSize(int size) {
        // Stored even when no WebView exists yet, so loadContent applies it later; e.g. size 3
        // gives 50 + 75 = 125 % zoom.
        mFontSize = size;
        if (mWebView != null) {
            mWebView.getSettings().setTextZoom(50 + 25 * size);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsDetailBean item) {
        // Non-content rows: the source gets a 来源 prefix on its title, and an advert shows 广告 where
        // the author goes.
        if (item.type != TYPE_CONTENT) {
            String title = item.type == TYPE_SOURCE ? "来源：" + item.title : item.title;
            ArticleListAdapter.bindArticle(helper, title, item.type == TYPE_AD ? "广告" : item.author, item.imgUrl);
            return;
        }
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_author_name, item.author)
                .setText(R.id.tv_follow, item.is_subscrible == 1 ? "已关注" : "+ 关注");
        // The author page is opened with mAuthorId, not with a field of the item.
        helper.setOnClickListener(R.id.tv_author_name, v -> mDelegate.start(AuthorDetailFragment.newInstance(mAuthorId)));
        // An author already followed does nothing on tap; otherwise the request runs, and the row
        // redraws only when it succeeds.
        helper.setOnClickListener(R.id.tv_follow, v -> {
            if (item.is_subscrible != 1) {
                follow(item);
            }
        });
        WebView webView = helper.getView(R.id.web_view);
        // Reloads only when the holder's WebView differs from the kept one, so rebinding the same
        // row, e.g. after follow's notifyItemChanged, does not reload the page.
        if (webView != mWebView) {
            mWebView = webView;
            loadContent(item.content);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void loadContent(String html) {
        // JavaScript must be on for IMAGE_SCRIPT to run and call the bridge.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setTextZoom(50 + 25 * mFontSize);
        // Registered under the name article, the object IMAGE_SCRIPT calls.
        mWebView.addJavascriptInterface(new ImageBridge(), "article");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mHandler.sendEmptyMessage(291);
            }
        });
        // The script is appended after the html, so when it runs every img element of the content
        // already exists.
        mWebView.loadDataWithBaseURL(null, html + IMAGE_SCRIPT, "text/html", "utf-8", null);
    }

    /**
     * Called by the page's script as article.previewImage(json).
     */
    public class ImageBridge {
        @JavascriptInterface
        public void previewImage(String json) {
            // Bridge calls arrive on a WebView thread, so the JSON is handed to mHandler's thread
            // as the obj of message 293.
            mHandler.obtainMessage(293, json).sendToTarget();
        }
    }

    /**
     * Follows mAuthorId. A code other than 200 shows the server message and leaves the block
     * unchanged. On success the item is marked followed and its row is redrawn, which turns the
     * button text to followed.
     */
    private void follow(NewsDetailBean item) {
        HttpUtil.getInstance().getReadInterface()
                .followAuthor(mAuthorId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                    @Override
                    public void onNext(BaseResponseBean bean) {
                        if (bean.getCode() != 200) {
                            ToastUtil.showBottom(bean.getMessage());
                            return;
                        }
                        item.is_subscrible = 1;
                        notifyItemChanged(getData().indexOf(item));
                    }
                });
    }

    /**
     * Forward these from the host's onResume and onPause; they do nothing before the content block
     * is bound.
     */
    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    /**
     * Call when the host is destroyed.
     */
    public void destroyWebView() {
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * Implemented by the host to open what a tapped row points to.
     */
    public interface onItemClickListener {
        void onArticleItemClick(int articleId);

        void onSoureceItemClick(String url, String title);

        void lauchWebPage(String url, String name);

        void lauchGoodsDetial(String goodsId);
    }
}
