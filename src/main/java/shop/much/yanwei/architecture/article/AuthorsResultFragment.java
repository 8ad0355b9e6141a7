package shop.much.yanwei.architecture.article;

import android.os.Bundle;

import shop.much.yanwei.architecture.article.presenter.AttentAuthorPresenter;

/**
 * The authors found by a keyword (the second tab of the search result): the followed-authors list
 * without its title bar, loading the search instead.
 */
public class AuthorsResultFragment extends MyAttentAuthorFragment {

    private static final String KEY_WORD = "key_word";

    public static AuthorsResultFragment newInstance(String keyword) {
        AuthorsResultFragment fragment = new AuthorsResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_WORD, keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public AttentAuthorPresenter createPresenter() {
        isUseToolBar = false;
        AttentAuthorPresenter presenter = super.createPresenter();
        presenter.setKeyword(getArguments().getString(KEY_WORD));
        return presenter;
    }
}
