/*
 * Takes the article id through its arguments and publishes the trimmed text of the comment box
 * when the publish button in the title bar is pressed. Blank text is refused with a toast and
 * sends no request. A response other than 200 shows the server message and keeps the page open;
 * success hides the keyboard, sets the result and pops the page.
 */
package shop.much.yanwei.architecture.article;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.Collections;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * Writes a comment on an article. Once it is published the page closes with result code 200.
 */
public class ArticlePublishCommentFragment extends BaseMainFragment {

    private static final String ARTICLE_ID = "ARTICLE_ID";

    /**
     * The publish click reads the id back from these arguments, so the fragment must be created
     * through this factory.
     */
    public static ArticlePublishCommentFragment newInstance(int articleId) {
        ArticlePublishCommentFragment fragment = new ArticlePublishCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARTICLE_ID, articleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.article_publish_comment;
    }

    @Override
    public void initView() {
        EditText editText = getRootView().findViewById(R.id.et_comment);
        setTitle("发表评论", "发布", v -> {
            // Trimming makes text of spaces only count as empty, so "  " is refused.
            String content = editText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showBottom("请输入评论内容");
                return;
            }
            HttpUtil.getInstance().getReadInterface()
                    .publishArticleComment(getArguments().getInt(ARTICLE_ID),
                            HttpUtil.createBody(Collections.singletonMap("content", content)))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                        @Override
                        public void onNext(BaseResponseBean bean) {
                            if (bean.getCode() != 200) {
                                ToastUtil.showBottom(bean.getMessage());
                                return;
                            }
                            // The keyboard is hidden before pop so it does not stay open over the
                            // previous page.
                            hideSoftInput();
                            setFragmentResult(200, null);
                            pop();
                        }
                    });
        });
    }
}
