/*
 * Binds ArticleMutiBean items into item_article rows and routes a tap by the item's type: a web
 * page, a goods page, or the article by its content id. bindArticle is shared with the detail and
 * collection adapters, so their article rows fill the same views the same way.
 */
package shop.much.yanwei.architecture.article.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * Rows of an article list. A click opens the article by its id, or the web page or goods of an
 * advert row (ArticleMutiBean types 1 and 2).
 */
public class ArticleListAdapter extends BaseQuickAdapter<ArticleMutiBean, BaseViewHolder> {

    /**
     * Values of ArticleMutiBean.type; any other value is treated as an article.
     */
    public static final int TYPE_WEB = 1;
    public static final int TYPE_GOODS = 2;

    private OnItemClickListener mListener;

    public ArticleListAdapter(Context context) {
        super(R.layout.item_article);
        mContext = context;
        // Takes the base listener and calls the typed listener given to setOnItemClickListener,
        // which must be set before the first tap.
        super.setOnItemClickListener((adapter, view, position) -> {
            ArticleMutiBean item = getItem(position);
            if (item.getType() == TYPE_WEB) {
                mListener.lauchWebPage(item.getLink(), item.getTitle());
            } else if (item.getType() == TYPE_GOODS) {
                // For a goods advert the link field carries the goods id.
                mListener.lauchGoodsDetial(item.getLink());
            } else {
                mListener.onItemClickListener(item.getContentId());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleMutiBean item) {
        bindArticle(helper, item.getTitle(), item.getAuthor(), item.getImgUrl());
    }

    /**
     * Fills an item_article row; the image is hidden when there is none.
     */
    static void bindArticle(BaseViewHolder helper, String title, String author, String imgUrl) {
        helper.setText(R.id.tv_article_title, title)
                .setText(R.id.tv_article_author, author)
                .setGone(R.id.iv_article_img, imgUrl != null && !imgUrl.isEmpty());
        // Glide is still called for an empty url; the view is already hidden in that case.
        GlideHelper.loadPic(helper.itemView.getContext(), imgUrl, (ImageView) helper.getView(R.id.iv_article_img));
    }

    public interface OnItemClickListener {
        /**
         * articleId: the article to open.
         */
        void onItemClickListener(int articleId);

        void lauchWebPage(String url, String name);

        void lauchGoodsDetial(String goodsId);
    }
}
