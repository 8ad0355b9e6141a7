/*
 * Reads the trimmed keyword from the search box and starts the result page with it, refusing a
 * blank keyword with a toast. Cancel hides the keyboard and closes the page.
 */
package shop.much.yanwei.architecture.article;

import android.text.TextUtils;
import android.widget.EditText;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * Search box of the articles tab; a search opens AritcleSearchResultFragment.
 */
public class ArticleSearchFragment extends BaseMainFragment {

    @Override
    public int getLayout() {
        return R.layout.article_search_layout;
    }

    @Override
    public void initView() {
        EditText editText = getRootView().findViewById(R.id.et_search);
        getRootView().findViewById(R.id.search_btn).setOnClickListener(v -> {
            // The keyword is trimmed so that spaces alone count as no keyword.
            String keyword = editText.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtil.showBottom("请输入搜索内容");
                return;
            }
            // The keyboard is hidden before start so it does not stay up over the result page.
            hideSoftInput();
            start(AritcleSearchResultFragment.newInstance(keyword));
        });
        getRootView().findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            hideSoftInput();
            pop();
        });
    }
}
