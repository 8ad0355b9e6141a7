/*
 * Inflates the intro layout into the given parent and opens an explanation web page when the link
 * view is tapped. The click is wired by CollageIntroView_ViewBinding through ButterKnife.bind.
 * Tapping does nothing until setBaseFragment supplies a fragment.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.constant.AppConfig;

public class CollageIntroView {
    private Context mContext;
    private View viewRoot;
    public BaseFragment baseFragment;

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public CollageIntroView(Context context, ViewGroup rootView) {
        mContext = context;
        // With a non-null parent, inflate attaches the layout and returns that parent, so the
        // binding searches the parent view.
        viewRoot = LayoutInflater.from(mContext).inflate(R.layout.collage_intro_layout, rootView);
        ButterKnife.bind(this, viewRoot);
    }

    @OnClick(R.id.collage_intro_web)
    void collageIntro() {
        // The URL is the HTML host plus "pintuan-explain/" with the app channel as a query
        // parameter.
        String webUrl = MuchApplication.getInstanse().getDomainStragety().getHtmlHost()
                + "pintuan-explain/"
                + "?channel=" + AppConfig.getInstance().getChannel();
        if (baseFragment != null) {
            // The host fragment's parent must be a BaseMainFragment; any other parent fails the
            // cast, and a missing parent makes the start call fail.
            BaseMainFragment mainFragment = (BaseMainFragment) baseFragment.getParentFragment();
            mainFragment.start(WebViewFragment.newInstance(webUrl, "拼团说明"));
        }
    }
}
