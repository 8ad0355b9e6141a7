/*
 * Fetches one list of authors from the read interface and pushes it into an IAttentAuthorView as a
 * loading, content, empty or error state. setKeyword picks the mode that every later getNewData
 * call uses, so it must come first for a search, and the keyword stays until it is set again.
 */
package shop.much.yanwei.architecture.article.presenter;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.AttentAuhorBean;
import shop.much.yanwei.architecture.article.view.IAttentAuthorView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * Loads the authors the user follows or, once a keyword is set, the authors matching it.
 */
public class AttentAuthorPresenter extends BasePresenter<IAttentAuthorView> {

    /**
     * Null means no search, so getNewData asks for the followed authors; any non-null value, even
     * an empty string, is sent as a search keyword.
     */
    private String mKeyword;

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    /**
     * isRefresh: a pull-to-refresh, which shows no loading view.
     */
    public void getNewData(boolean isRefresh) {
        if (!isRefresh && mViewRef != null) {
            mViewRef.get().showLoading();
        }
        // Exactly one of the two mode arguments is non-null: Boolean.TRUE with a null keyword, or
        // null with the keyword.
        HttpUtil.getInstance().getReadInterface()
                .getAuthors(mKeyword == null ? Boolean.TRUE : null, mKeyword)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<AttentAuhorBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            mViewRef.get().showError();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<AttentAuhorBean>> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        IAttentAuthorView view = mViewRef.get();
                        // A non-200 code shows the error state and leaves the list untouched.
                        if (bean.getCode() != 200) {
                            view.showError();
                            return;
                        }
                        view.setNewData(bean.getData());
                        if (bean.getData() == null || bean.getData().isEmpty()) {
                            view.showEmpty();
                        } else {
                            view.showContent();
                        }
                    }
                });
    }
}
