package shop.much.yanwei.architecture.article.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Image URLs of an article and the tapped one (index), sent by the page's script for preview.
 * Serializable because it is handed to ImagePreviewFragement.
 */
public class NewsPicListBean implements Serializable {

    public List<String> imgSrcSet;
    public int index;
}
