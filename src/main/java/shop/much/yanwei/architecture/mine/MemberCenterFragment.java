package shop.much.yanwei.architecture.mine;

import android.support.v4.app.Fragment;

/**
 * 会员中心: the host MemberGoodsFragment scrolls back to the top once its goods are loaded. Nothing
 * in the app starts this page, so it holds only what MemberGoodsFragment calls.
 */
public class MemberCenterFragment extends Fragment {

    public void onScrollTop() {
        if (getView() != null) {
            getView().scrollTo(0, 0);
        }
    }
}
