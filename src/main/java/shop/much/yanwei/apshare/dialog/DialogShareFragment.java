package shop.much.yanwei.apshare.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.adapter.ShareAdapter;
import shop.much.yanwei.base.BaseSupportDialogFragment;
import shop.much.yanwei.bean.ShareBean;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * Bottom sheet that shares a special (topic) page as a web card, or copies its link.
 */
public class DialogShareFragment extends BaseSupportDialogFragment {

    private static final SHARE_MEDIA[] MEDIA = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    private String title, desc, imgUrl, intentUrl, specialCode, url;
    private String shareType;
    private int homePageSpecialType;

    public static class Companion {
        public static DialogShareFragment newInstance() {
            return new DialogShareFragment();
        }
    }

    /**
     * The link shared is url, or the page's own intentUrl when url is empty.
     */
    public void updateUrl(String title, String desc, String imgUrl, String intentUrl, String specialCode, String url) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.intentUrl = intentUrl;
        this.specialCode = specialCode;
        this.url = url;
    }

    /** Umeng event id counted on each share. */
    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setHomePageSpecialType(int homePageSpecialType) {
        this.homePageSpecialType = homePageSpecialType;
    }

    public void show(FragmentManager manager) {
        show(manager, "DialogShareFragment");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.Theme_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_share_all, container, false);
        List<ShareBean> list = new ArrayList<>();
        list.add(new ShareBean(0, R.drawable.fx_icon_wechat, "微信"));
        list.add(new ShareBean(1, R.drawable.fx_icon_pyq, "朋友圈"));
        list.add(new ShareBean(2, R.drawable.fx_icon_qq, "QQ"));
        list.add(new ShareBean(3, R.drawable.fx_icon_qzone, "QQ空间"));
        list.add(new ShareBean(4, R.drawable.fx_icon_fzlj, "复制链接"));
        ShareAdapter adapter = new ShareAdapter(list);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> share(position));
        view.findViewById(R.id.center_button_down_text).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    private void share(int position) {
        String link = TextUtils.isEmpty(url) ? intentUrl : url;
        if (!TextUtils.isEmpty(shareType)) {
            MobclickAgent.onEvent(_mActivity, shareType);
        }
        if (position < MEDIA.length) {
            UMWeb web = new UMWeb(link);
            web.setTitle(title);
            web.setDescription(desc);
            web.setThumb(new UMImage(_mActivity, imgUrl));
            new ShareAction(_mActivity).withText(title).withMedia(web).setPlatform(MEDIA[position]).share();
        } else {
            ClipboardManager cm = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("link", link));
            ToastUtil.showCenter("复制成功");
        }
        dismiss();
    }
}
