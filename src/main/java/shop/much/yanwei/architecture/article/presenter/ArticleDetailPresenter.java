/*
 * Fetches an article and builds the detail page in steps. On success it gives the view the article
 * and reader state, a list holding the content block, and the source block with the follow flag.
 * It then asks for a head advert and the related articles, which arrive later through their own
 * view calls. The loaded article stays in mArticle for the share getters and the block builder.
 * mArticleId is used by the related, collect and uncollect requests, so getNewData must run first.
 */
package shop.much.yanwei.architecture.article.presenter;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.architecture.article.adapter.ArticleDetailAdapter;
import shop.much.yanwei.architecture.article.entity.ArticleDetailBean;
import shop.much.yanwei.architecture.article.entity.NewsDetailBean;
import shop.much.yanwei.architecture.article.view.IArticleDetailView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * Loads one article and lays it out as blocks: the content, then its source, then the related
 * articles; every ArticleChannelPresenter.adInterval-th opened article also gets a head advert.
 * Also collects and uncollects the article, and gives its share data.
 */
public class ArticleDetailPresenter extends BasePresenter<IArticleDetailView> {

    /**
     * Set before the request, so a collect made while the article loads already uses the new id.
     */
    private int mArticleId;
    /**
     * Empty until the article arrives, so the share getters give nulls before that.
     */
    private ArticleDetailBean mArticle = new ArticleDetailBean();

    public void getNewData(int articleId) {
        mArticleId = articleId;
        HttpUtil.getInstance().getReadInterface()
                .getArticleDetail(articleId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<ArticleDetailBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            mViewRef.get().showError();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<ArticleDetailBean> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        IArticleDetailView view = mViewRef.get();
                        // A missing article counts as an error and shows the server message.
                        if (bean.getCode() != 200 || bean.getData() == null) {
                            view.showError(bean.getMessage());
                            return;
                        }
                        mArticle = bean.getData();
                        view.setArticleData(mArticle, mArticle.info);
                        List<NewsDetailBean> blocks = new ArrayList<>();
                        blocks.add(block(ArticleDetailAdapter.TYPE_CONTENT, mArticle.title, mArticle.content));
                        view.setDetailData(blocks);
                        // The reply's info gives both the reader state above and the follow flag
                        // passed here.
                        view.setEndData(block(ArticleDetailAdapter.TYPE_SOURCE, mArticle.source, mArticle.sourceUrl),
                                mArticle.info.isFollowed());
                        // Requests the head advert when the application's adCurrent is a multiple
                        // of the interval; e.g. interval 3 shows it at counts 0, 3 and 6. Interval
                        // 0 skips it before any division by zero.
                        int interval = ArticleChannelPresenter.adInterval;
                        if (interval > 0 && MuchApplication.getInstanse().adCurrent % interval == 0) {
                            getHeadAd();
                        }
                        // Related articles are requested after the view already has the content,
                        // so the page shows before its end rows.
                        getRelated();
                    }
                });
    }

    /**
     * Builds a content or source block carrying the article's author. For the content, text is the
     * html; otherwise it is stored as the block's link, e.g. the source url.
     */
    private NewsDetailBean block(int type, String title, String text) {
        NewsDetailBean block = new NewsDetailBean();
        block.type = type;
        block.title = title;
        block.author = mArticle.userName;
        if (type == ArticleDetailAdapter.TYPE_CONTENT) {
            block.content = text;
        } else {
            block.link = text;
        }
        return block;
    }

    private void getHeadAd() {
        HttpUtil.getInstance().getReadInterface()
                .getArticleAdvert()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<NewsDetailBean>>() {
                    @Override
                    public void onNext(ResponseBean<NewsDetailBean> bean) {
                        if (mViewRef != null && bean.getCode() == 200 && bean.getData() != null) {
                            // The server's type is overwritten so the adapter treats the block as
                            // an advert row.
                            bean.getData().type = ArticleDetailAdapter.TYPE_AD;
                            mViewRef.get().setHeadAdData(bean.getData());
                        }
                    }
                });
    }

    private void getRelated() {
        HttpUtil.getInstance().getReadInterface()
                .getRelatedArticles(mArticleId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<NewsDetailBean>>>() {
                    @Override
                    public void onNext(ResponseBean<List<NewsDetailBean>> bean) {
                        // A failed reply here is silent: the page keeps its content without
                        // related rows.
                        if (mViewRef == null || bean.getCode() != 200 || bean.getData() == null) {
                            return;
                        }
                        for (NewsDetailBean item : bean.getData()) {
                            // Typed as TYPE_ARTICLE so that tapping one opens it by articleId.
                            item.type = ArticleDetailAdapter.TYPE_ARTICLE;
                        }
                        mViewRef.get().setEndDatas(bean.getData());
                    }
                });
    }

    public void addCollectArticle() {
        HttpUtil.getInstance().getReadInterface()
                .collectArticle(mArticleId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new CollectSubscriber(true));
    }

    public void unCollectArticle() {
        // Uncollecting sends the single id, as a string, through deleteCollects.
        HttpUtil.getInstance().getReadInterface()
                .deleteCollects(String.valueOf(mArticleId))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new CollectSubscriber(false));
    }

    /**
     * Carries the state to report: true after collect, false after uncollect. A failed code or an
     * error leaves the view's state unchanged.
     */
    private class CollectSubscriber extends SimpleSubscriber<BaseResponseBean> {
        private final boolean collected;

        CollectSubscriber(boolean collected) {
            this.collected = collected;
        }

        @Override
        public void onNext(BaseResponseBean bean) {
            if (mViewRef != null && bean.getCode() == 200) {
                mViewRef.get().setCollectStatus(collected);
            }
        }
    }

    /**
     * The page shared for this article, on the html host, e.g.
     * .../article/detail.html?articleId=12&userSid=u1.
     */
    public String composeShareData() {
        return MuchApplication.getInstanse().getDomainStragety().getHtmlHost()
                + "article/detail.html?articleId=" + mArticleId + "&userSid=" + AppConfig.getInstance().getUserSid();
    }

    public String getArticleAuthorId() {
        return mArticle.userId;
    }

    public String getArticleTitle() {
        return mArticle.title;
    }

    public String getArticleDesc() {
        return mArticle.intro;
    }

    public String getArticleTitleImage() {
        return mArticle.titleImg;
    }

    public String getArticleChannelName() {
        return mArticle.channelName;
    }
}
