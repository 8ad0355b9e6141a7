/*
 * Loads a File or a url into an ImageView with Glide, center-cropped, through one shared instance.
 * Glide.with ties each request to the lifecycle of the given context.
 */
package shop.much.yanwei.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Loads a local file or an url into an ImageView.
 */
public class ImageUtil {
    private static final ImageUtil INSTANCE = new ImageUtil();

    public static ImageUtil getIntance() {
        return INSTANCE;
    }

    public void setFileToView(Context context, ImageView imageView, File file) {
        Glide.with(context).load(file).centerCrop().into(imageView);
    }

    public void setUrlToView(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
