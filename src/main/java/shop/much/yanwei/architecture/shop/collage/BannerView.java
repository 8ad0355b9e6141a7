/*
 * Builds the banner of a group-buy detail page: the constructor inflates collage_banner_layout
 * into the given container and binds the pager and a page counter. setBannerUrl then fills a
 * GoodsViewPagerAdapter with the paths and shows an "n/total" counter when there is more than one
 * item. A tap opens PhotoViewFragment at the tapped item through the host fragment. A page change
 * calls the adapter's onRestart for a path ending in .mp4 and onPause for any other path. The
 * constructor must run first, since the pager and counter fields are bound there.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.callback.listener.OnAdapterItemClickListener;
import shop.much.yanwei.ui.PhotoViewFragment;

public class BannerView {
    private Context mContext;
    private View viewRoot;
    @BindView(R.id.banner_pager)
    ViewPager mViewPager;
    @BindView(R.id.banner_indicator)
    TextView mIndicator;
    private GoodsViewPagerAdapter mAdapter;
    private ViewGroup container;

    private BaseFragment baseFragment;

    public BannerView(Context mContext, ViewGroup container, BaseFragment baseFragment) {
        this.mContext = mContext;
        this.baseFragment = baseFragment;
        // With a non-null container, inflate attaches the layout to it and returns the container
        // itself, so the bindings search the whole container.
        viewRoot = LayoutInflater.from(mContext).inflate(R.layout.collage_banner_layout, container);
        ButterKnife.bind(this, viewRoot);
    }


    /**
     * A null or empty list changes nothing: no adapter is set, no listener is added, and the
     * counter keeps its previous state.
     */
    public void setBannerUrl(final ArrayList<String> paths) {
        if (paths != null && paths.size() != 0) {
            // A new adapter is created on every call, so calling again replaces the earlier items
            // and listeners.
            mAdapter = new GoodsViewPagerAdapter(mContext);
            mViewPager.setAdapter(mAdapter);
            mAdapter.addCardList(paths);
            // Setting the limit to the item count keeps every page alive once it has been created;
            // with 5 paths, up to 5 pages on each side stay alive, so swiping back never rebuilds
            // a page.
            mViewPager.setOffscreenPageLimit(paths.size());
            mAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onAdapterItem(View view, int position) {
                    // The tapped index is recovered by matching strings, and the first match wins;
                    // with paths [a, b, a], a tap on the third page opens the viewer at index 0.
                    String url = (String) mAdapter.getItem(position);
                    for (int j = 0; j < paths.size(); j++) {
                        String s = paths.get(j);
                        if (url.equals(s)) {
                            if (baseFragment != null) {
                                // With no host fragment, a tap does nothing.
                                baseFragment.start(PhotoViewFragment.newInstance(paths, j));
                            }
                            return;
                        }
                    }
                }
            });
            // For three paths the counter starts at "1/3".
            if (paths.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
                mIndicator.setText("1/" + paths.size());
            }
            // With a single item the counter is hidden.
            if (paths.size() <= 1) {
                mIndicator.setVisibility(View.GONE);
            }
            // This setter keeps a single listener, so it replaces any listener attached by an
            // earlier call.
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

                @Override
                public void onPageSelected(int position) {
                    String url = (String) mAdapter.getItem(position);
                    // The suffix check is case-sensitive, so a path ending in ".MP4" takes the
                    // onPause branch.
                    if (url.endsWith(".mp4")) {
                        mAdapter.onRestart();
                    } else {
                        mAdapter.onPause();
                    }
                    // position is zero-based; the third of 4 pages shows "3/4".
                    mIndicator.setText((position + 1) + "/" + paths.size());
                }
            });
        }
    }
}
