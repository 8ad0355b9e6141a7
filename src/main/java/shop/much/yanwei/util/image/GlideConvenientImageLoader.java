package shop.much.yanwei.util.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

import shop.much.yanwei.R;

/**
 * A banner page showing the picture at a url; the local banner stands in until it arrives.
 */
public class GlideConvenientImageLoader implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        GlideHelper.loadImage(context, data, imageView, R.drawable.home_banner_1);
    }
}
