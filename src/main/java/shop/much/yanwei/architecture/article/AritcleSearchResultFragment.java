/*
 * Shows search results for one keyword as two swipeable pages, article results and author results,
 * with two tab labels above them. The keyword travels from newInstance through the fragment
 * arguments to onBindView, which puts it in the search box and builds both child fragments for a
 * pager. Tab highlighting is kept in step from two directions: a swipe fires the page listener,
 * and a tap on a label calls setSelected and moves the pager itself. Tapping the search box or the
 * close icon leaves the page through pop.
 */
package shop.much.yanwei.architecture.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.adapter.FragmentAdapter;
import shop.much.yanwei.architecture.article.presenter.ArticleSearchResultPresenter;
import shop.much.yanwei.architecture.article.view.IArticleSearchResultView;
import shop.much.yanwei.base.BaseDelegate;

/**
 * 文章搜索结果页面
 */
public class AritcleSearchResultFragment extends BaseDelegate<IArticleSearchResultView, ArticleSearchResultPresenter> implements IArticleSearchResultView {

    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(shop.much.huachengfei.R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.search_edit)
    TextView etSearch;
    /**
     * Page order matters: index 0 is the article list and index 1 the author list, and both the
     * page listener and the click handler rely on that.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentAdapter mAdapter;
    private static final String KEY_WORD = "key_word";

    /**
     * Stores the keyword in the arguments bundle, where onBindView reads it back under the same
     * KEY_WORD key.
     */
    public static AritcleSearchResultFragment newInstance(String keyword) {
        AritcleSearchResultFragment instance = new AritcleSearchResultFragment();
        Bundle args = new Bundle();
        args.putString(KEY_WORD, keyword);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public Object setLayout() {
        return R.layout.article_search_result;
    }

    @Override
    public ArticleSearchResultPresenter createPresenter() {
        isUseToolBar = false;
        return new ArticleSearchResultPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View v) {
        String keyword = getArguments().getString(KEY_WORD);
        etSearch.setText(keyword);
        // Added in fixed order, articles then authors, so pager position 0 matches tvArticle and
        // position 1 matches tvAuthor.
        fragments.add(ArticlesResultFragment.newInstance(keyword));
        fragments.add(AuthorsResultFragment.newInstance(keyword));
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // The child fragment manager ties the two result pages to this fragment's lifecycle rather
        // than the activity's.
        mAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only position 0 counts as the article tab; any other position, here only 1,
            // highlights authors.
            setSelected(position == 0);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Colors the chosen label jia_ge and the other mall_black, so exactly one label is
     * highlighted; for example article=false gives tvArticle mall_black and tvAuthor jia_ge.
     */
    private void setSelected(boolean article) {
        tvArticle.setTextColor(article ? getResources().getColor(R.color.jia_ge) : getResources().getColor(R.color.mall_black));
        tvAuthor.setTextColor(article ? getResources().getColor(R.color.mall_black) : getResources().getColor(R.color.jia_ge));
    }


    @OnClick({R.id.tv_article, R.id.tv_author, R.id.search_edit, shop.much.huachengfei.R.id.iv_close})
    public void onSelected(View view) {
        // A label tap sets the colors directly and then moves the pager; when the page actually
        // changes, onPageSelected applies the same coloring again, so both paths agree.
        switch (view.getId()) {
            case R.id.tv_article:
                setSelected(true);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_author:
                setSelected(false);
                viewPager.setCurrentItem(1);
                break;
            // The search box is not edited here; tapping it returns to the previous screen, the
            // same as the close icon.
            case R.id.search_edit:
                pop();
                break;
            case shop.much.huachengfei.R.id.iv_close:
                pop();
                break;
            default:
                break;
        }
    }
}
