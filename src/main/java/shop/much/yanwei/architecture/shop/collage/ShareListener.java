package shop.much.yanwei.architecture.shop.collage;

/**
 * Steps of a team-invite share, reported by ShareHelper.
 */
public interface ShareListener {

    void shareStart();

    void shareSucceed();

    void shareFailed();

    void shareCancel();

    void shareDismissDialog();
}
