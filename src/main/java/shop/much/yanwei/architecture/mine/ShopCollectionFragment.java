/*
 * Screen for collected shops. newInstance attaches an empty argument Bundle, and getLayout gives
 * BaseMainFragment the fragment_shop_collection layout. Clicks on the back, right-title and delete
 * views reach onViewClicked through ShopCollectionFragment_ViewBinding.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainFragment;

/*
 * 店铺收藏
 * */
public class ShopCollectionFragment extends BaseMainFragment {


    /**
     * Attaching an empty Bundle means getArguments returns a Bundle rather than null once the
     * fragment exists.
     */
    public static ShopCollectionFragment newInstance() {
        ShopCollectionFragment fragment = new ShopCollectionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * Receives clicks from all three bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.title_back, R.id.title_right, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                break;
            case R.id.title_right:
                break;
            case R.id.tv_delete:
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_shop_collection;
    }

    @Override
    public void initView() {

    }

}
