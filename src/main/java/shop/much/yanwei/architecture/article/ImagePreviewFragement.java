package shop.much.yanwei.architecture.article;

import android.os.Bundle;

import java.util.ArrayList;

import shop.much.yanwei.architecture.article.entity.NewsPicListBean;
import shop.much.yanwei.ui.PhotoViewFragment;

/**
 * The images of an article page, opened at the tapped one.
 */
public class ImagePreviewFragement extends PhotoViewFragment {

    public static ImagePreviewFragement newInstance(NewsPicListBean beans) {
        ImagePreviewFragement fragment = new ImagePreviewFragement();
        Bundle bundle = new Bundle();
        // The keys PhotoViewFragment reads its images and start position from.
        bundle.putStringArrayList("image_list", new ArrayList<>(beans.imgSrcSet));
        bundle.putInt("position", beans.index);
        fragment.setArguments(bundle);
        return fragment;
    }
}
