/*
 * Shows the results for one order search keyword. newInstance stores the keyword in the arguments,
 * onCreate reads it back, and initView hides the keyboard and shows the keyword in the header. On
 * first display, onLazyInitView embeds an OrderListFragment for that keyword in fl_container.
 * Tapping back or the keyword returns to the previous page.
 */
package shop.much.yanwei.architecture.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainFragment;

public class OrderSearchResultFragment extends BaseMainFragment{

    /**
     * Argument key that carries the keyword from newInstance to onCreate.
     */
    private final static String KEY_SEARCH_WORDS="search_words";
    private String mKeyWord;

    public static OrderSearchResultFragment newInstance(String keyWords) {
        OrderSearchResultFragment fragment = new OrderSearchResultFragment();
        Bundle bundle=new Bundle();
        bundle.putString(KEY_SEARCH_WORDS,keyWords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.search_keyword_tv)
    TextView searchKeyWordTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mKeyWord stays null and the header and list get null.
        if (getArguments() != null) {
            mKeyWord = getArguments().getString(KEY_SEARCH_WORDS);
        }
    }

    @Override
    public void initView() {
        hideSoftInput();
        searchKeyWordTv.setText(mKeyWord);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The list is created lazily, only when this page is first shown.
        loadRootFragment(R.id.fl_container,OrderListFragment.newInstance(mKeyWord));
    }

    @Override
    public void startBrotherFragment(BaseMainFragment toFragment) {
        start(toFragment);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_search_result;
    }

    @OnClick({R.id.title_back,R.id.search_keyword_tv})
    void onViewClicklistener(View view){
        switch (view.getId()){
            // The two cases fall through, so tapping the keyword also pops back to the search
            // page, where it can be edited.
            case R.id.search_keyword_tv:
            case R.id.title_back:
                pop();
                break;
        }
    }
}
