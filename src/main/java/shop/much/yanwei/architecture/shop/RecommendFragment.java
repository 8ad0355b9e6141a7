package shop.much.yanwei.architecture.shop;

import android.support.v4.app.Fragment;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.widget.GuessLikeView2;

/**
 * 为你推荐 under the goods detail: the guess-you-like grid. Its goods open from the outermost
 * fragment, so they cover the whole screen rather than this small frame.
 */
public class RecommendFragment extends BaseMainFragment {

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initView() {
        Fragment host = this;
        while (host.getParentFragment() != null) {
            host = host.getParentFragment();
        }
        GuessLikeView2 guessLikeView = getRootView().findViewById(R.id.guess_like_view);
        guessLikeView.attachFragment((BaseFragment) host);
    }
}
