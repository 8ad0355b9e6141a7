/*
 * Reuses the article list with the filter authorId, turns the toolbar back on and titles the page.
 * The right title button sends a follow request for the author id kept as the filter value, then
 * toasts success on 200 or the server message otherwise.
 */
package shop.much.yanwei.architecture.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import shop.much.yanwei.architecture.article.presenter.ArticleListPresenter;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * An author's articles, under a title bar whose right button follows the author.
 */
public class AuthorDetailFragment extends ArticlesResultFragment {

    public static AuthorDetailFragment newInstance(String authorId) {
        return withQuery(new AuthorDetailFragment(), "authorId", authorId);
    }

    @Override
    public ArticleListPresenter createPresenter() {
        ArticleListPresenter presenter = super.createPresenter();
        // Set after super.createPresenter, which turns the toolbar off, so that this page keeps
        // its toolbar.
        isUseToolBar = true;
        return presenter;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        // The parent's list setup runs first, and the title bar texts are set after it.
        super.onBindView(savedInstanceState, view);
        setPageTitle("作者文章");
        setTitleRight("+ 关注");
    }

    @Override
    protected void onTitleRightClick() {
        HttpUtil.getInstance().getReadInterface()
                .followAuthor(getArguments().getString(VALUE))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                    @Override
                    public void onNext(BaseResponseBean bean) {
                        ToastUtil.showBottom(bean.getCode() == 200 ? "关注成功" : bean.getMessage());
                    }
                });
    }
}
