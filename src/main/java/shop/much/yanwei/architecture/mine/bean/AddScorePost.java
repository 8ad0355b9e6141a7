package shop.much.yanwei.architecture.mine.bean;

/**
 * Body of ApiInterface.addCoin: the kind of scored action and the id of the article it was done
 * on.
 */
public class AddScorePost {

    private int type;
    private String articleId;

    public AddScorePost(int type, String articleId) {
        this.type = type;
        this.articleId = articleId;
    }
}
