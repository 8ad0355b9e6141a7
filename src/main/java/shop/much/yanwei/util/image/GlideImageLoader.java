/*
 * Adapts GlideHelper to the youth banner library's ImageLoader, so banner pages load through
 * loadMallPic.
 */
package shop.much.yanwei.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner images (URL strings) through GlideHelper.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a String url; any other object makes this cast throw ClassCastException.
        GlideHelper.loadMallPic(context, (String) path, imageView);
    }
}
