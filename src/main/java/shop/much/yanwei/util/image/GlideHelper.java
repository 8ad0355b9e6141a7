/*
 * Loads a url into an ImageView with Glide. Every public method builds the request as
 * Glide.with(context).load(url). Most of them go through load, which shows the shared placeholder
 * colour while loading. The avatar loaders go through loadAvatar, which drops the animation.
 * loadListPicFitCenter forces fitCenter, and loadImage takes its own placeholder and reuses it as
 * the error image.
 */
package shop.much.yanwei.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import shop.much.yanwei.R;

/**
 * Image loading through Glide. The size-named loaders (240p ... 1080p) load the url as given; the
 * ImageView's scale type decides the fit unless a loader says otherwise.
 */
public class GlideHelper {

    /**
     * Shared path for most loaders. No error image is set, so a failed load leaves whatever the
     * placeholder left.
     */
    private static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.color.base_image_placeholder).into(imageView);
    }

    /**
     * For round views (CircleImageView), which cannot take Glide's cross-fade.
     */
    private static void loadAvatar(Context context, String url, ImageView imageView) {
        // dontAnimate turns off Glide's default transition, so the image is set directly instead
        // of cross-faded.
        Glide.with(context).load(url).placeholder(R.color.base_image_placeholder).dontAnimate().into(imageView);
    }

    public static void load240p(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void load360p(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void load558p(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void load750p(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void load1080p(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    /**
     * loadPic, loadPic2, loadMallPic and loadListPicWithDefault add nothing to load. Changing load
     * changes all of them and the size-named loaders too.
     */
    public static void loadPic(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadPic2(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadMallPic(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadListPicWithDefault(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    /**
     * fitCenter is applied by Glide and overrides the view's scale type for this load.
     */
    public static void loadListPicFitCenter(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.color.base_image_placeholder).fitCenter().into(imageView);
    }

    /**
     * The placeholder resource is shown while loading and again if the load fails, so a bad or
     * null url still leaves an image.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * The three avatar-style entry points share loadAvatar.
     */
    public static void loadHeadPic(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }

    public static void loadMallAvator(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }

    public static void loadPicWithAvator(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }
}
