package shop.much.yanwei.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.adapter.holder.RvViewHolder;

/**
 * ViewPager adapter over a list: each page is inflated from getResId(position) and bound by the
 * holder from getViewHolder.
 */
public abstract class ABasePagerAdapter<T> extends PagerAdapter {

    protected Context context;

    protected List<T> mData = new ArrayList<>();

    public ABasePagerAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the pages: callers hand the whole list on every load. */
    public void addCardList(List<T> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * @return the item, or null for a position outside the list
     */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    protected abstract int getResId(int position);

    protected abstract RvViewHolder<T> getViewHolder(int position, View view);

    @Override
    public int getCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(getResId(position), container, false);
        getViewHolder(position, view).onBindData(position, getItem(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
