/*
 * Pages through a list of images, building a new full-size ImageView for each page in
 * instantiateItem and removing it in destroyItem. An Integer item is set as a drawable resource,
 * and any other item is cast to String and loaded as a url. Every page's tap calls the single tap
 * listener.
 */
package shop.much.yanwei.architecture.article.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import shop.much.yanwei.util.image.GlideHelper;

/**
 * One full-page image per item: an image url (String) or a drawable id (Integer). Tapping an
 * image calls the tap listener.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<?> mImages;
    private OnTapListener mTapListener;

    public PhotoPagerAdapter(Context context, List<?> images) {
        mContext = context;
        mImages = images;
    }

    public void setTapListener(OnTapListener tapListener) {
        mTapListener = tapListener;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check matches
        // them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        Object image = mImages.get(position);
        // An item that is neither Integer nor String fails the String cast below.
        if (image instanceof Integer) {
            imageView.setImageResource((Integer) image);
        } else {
            GlideHelper.loadPic(mContext, (String) image, imageView);
        }
        // The listener is read at tap time, so it must be set before a page is tapped.
        imageView.setOnClickListener(v -> mTapListener.onPhotoClick());
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnTapListener {
        void onPhotoClick();
    }
}
