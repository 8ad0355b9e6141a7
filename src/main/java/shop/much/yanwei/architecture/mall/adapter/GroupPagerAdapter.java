/*
 * Serves a caller-built list of views as pager pages, adding a view to the pager when its page is
 * created and removing it when the page is destroyed.
 */
package shop.much.yanwei.architecture.mall.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of the group-buy storey, one ready-made view each.
 */
public class GroupPagerAdapter extends PagerAdapter {
    /**
     * Held by reference, not copied; the caller must call notifyDataSetChanged after changing the
     * list so getCount stays in step.
     */
    private final ArrayList<View> mViews;

    public GroupPagerAdapter(ArrayList<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is the
        // match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent in Android, so the page view must not still be attached
        // elsewhere when the pager asks for it.
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
