/*
 * A share popup that lists seven entries in a four-column grid and shares the current entry's link
 * through the UMeng share SDK. setEntryBean supplies the link data and must be called before an
 * entry is clicked. A click builds a web-link ShareAction with a title, a thumbnail and a
 * description, then sends it to the platform at the clicked position, or copies the link to the
 * clipboard for the last entry. The SDK's start, result, error and cancel callbacks are forwarded
 * to the ShareResultListener given to the constructor.
 */
package shop.much.yanwei.popup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import shop.much.yanwei.R;
import shop.much.yanwei.adapter.ShareAdapter;
import shop.much.yanwei.bean.ShareBean;
import shop.much.yanwei.bean.ShareEntryBean;
import shop.much.yanwei.callback.ShareResultListener;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.YanweiTextView;

public class ShareAllPop extends BasePopupWindow implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Filled by installShareMedia before the adapter is created, so the grid starts with all seven
     * entries.
     */
    private List<ShareBean> shareList = new ArrayList<>();
    private RecyclerView recycler;
    private YanweiTextView tvClose;
    private ShareAdapter adapter;
    private ShareAction shareAction;

    private Activity activity;
    /**
     * Supplies the link, title, thumbnail and description; it is read on every click.
     */
    private ShareEntryBean entryBean;

    /**
     * Read by adapter position, so this order must follow installShareMedia: position 0 is 朋友圈
     * through position 5 支付宝. Position 6 (复制链接) copies the link instead.
     */
    private SHARE_MEDIA[] shareMedia = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.ALIPAY};

    private ShareResultListener shareResultListener;

    public ShareAllPop(Activity activity, ShareResultListener shareResultListener) {
        super(activity);
        this.activity=activity;
        this.shareResultListener=shareResultListener;
        initUI();
    }

    public ShareEntryBean getEntryBean() {
        return entryBean;
    }

    public void setEntryBean(ShareEntryBean entryBean) {
        this.entryBean = entryBean;
        initUMShare();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_share_all);
    }

    private void initUI() {
        installShareMedia();
        recycler = getContentView().findViewById(shop.much.huachengfei.R.id.recycler);
        tvClose = getContentView().findViewById(R.id.center_button_down_text);
        tvClose.setOnClickListener(v -> dismiss());

        adapter = new ShareAdapter(shareList);
        // Four columns, so the seven entries form two rows of 4 and 3.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
    }

    /**
     * Each entry's share type equals its list position, 0 to 6, which onItemClick relies on.
     */
    private void installShareMedia() {
        shareList.add(new ShareBean(0, R.drawable.fx_icon_pyq, "朋友圈"));
        shareList.add(new ShareBean(1, R.drawable.fx_icon_wechat, "微信"));
        shareList.add(new ShareBean(2, R.drawable.fx_icon_weibo, "新浪微博"));
        shareList.add(new ShareBean(3, R.drawable.fx_icon_qq, "QQ"));
        shareList.add(new ShareBean(4, R.drawable.fx_icon_qzone, "QQ空间"));
        shareList.add(new ShareBean(5, R.drawable.fx_icon_alipay, "支付宝"));
        shareList.add(new ShareBean(6, R.drawable.fx_icon_fzlj, "复制链接"));
    }

    /**
     * Each callback forwards to the result listener only when one was given.
     */
    private UMShareListener shareListener= new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if(shareResultListener!=null){
                shareResultListener.shareStart(share_media);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if(shareResultListener!=null){
                shareResultListener.shareSuccess(share_media);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if(shareResultListener!=null){
                shareResultListener.shareFailed(share_media,throwable);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if(shareResultListener!=null){
                shareResultListener.shareCancel(share_media);
            }
        }
    };

    private void initUMShare(){
        // Built again from the new entry on the next click.
        shareAction = null;
    }

    /**
     * Any exception thrown while building or sending the share is caught and logged, so a failed
     * share leaves the popup open.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Built on the first click after setEntryBean and reused until the entry changes.
            if(shareAction==null) {
                UMWeb web = new UMWeb(entryBean.outurl);
                web.setTitle(entryBean.title);//标题
                web.setThumb(new UMImage(activity, entryBean.imageurl));  //缩略图
                web.setDescription(entryBean.intro);//描述
                shareAction= new ShareAction(activity).withText(entryBean.title).withMedia(web).setCallback(shareListener);
            }
            // The share type picks the case, but position picks the platform; this works only
            // while types equal positions.
            switch (((ShareBean) adapter.getData().get(position)).getShareType()) {
                case 0:
                    shareAction.setPlatform(shareMedia[position]).share();
                    break;
                case 1:
                    shareAction.setPlatform(shareMedia[position]).share();
                    break;
                case 2:
                case 3:
                    shareAction.setPlatform(shareMedia[position]).share();
                    break;
                case 4:
                case 5:
                    shareAction.setPlatform(shareMedia[position]).share();
                    break;
                case 6:
                    // Copies the bare link and shows a toast; no SDK callback is fired for this
                    // entry.
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("text", entryBean.outurl));
                    ToastUtil.showBottom("复制成功！");
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            Log.d("much","转换异常");
        }
    }
}
