/*
 * Shows a drawable resource as a banner page. createView builds and keeps the one ImageView, and
 * UpdateUI sets the page's resource id on it, so createView must run first.
 */
package shop.much.yanwei.util.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * A banner page showing a drawable of the app.
 */
public class GlideConvenientLoader implements Holder<Integer> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        imageView.setImageResource(data);
    }
}
