package shop.much.yanwei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.architecture.shop.collage.CollageListFragment;
import shop.much.yanwei.architecture.shop.collage.CollageMemberEntity;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * One shared helper for the bottom sheets of the group-buy pages and the home pop-ups. attach()
 * points it at the context the next sheet opens in; at most one sheet is open at a time.
 */
public class BottomDialogHelper {

    private static BottomDialogHelper instance;

    private Context context;
    private Dialog dialog;
    private CollageMemberEntity.Member member;
    private long stamp;
    private OnJoinClickListener joinListener;
    private OnclickListener listener;

    public interface OnJoinClickListener {
        /**
         * @param dynamic true when the user is already in the group (invite others), false to join
         * @param peopleNum places left in the group
         */
        void onJoinClickListener(String groupId, boolean dynamic, int peopleNum);
    }

    public interface OnclickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }

    public static BottomDialogHelper getInstance() {
        if (instance == null) {
            instance = new BottomDialogHelper();
        }
        return instance;
    }

    public BottomDialogHelper attach(Context context) {
        this.context = context;
        return this;
    }

    public BottomDialogHelper setData(CollageMemberEntity.Member member) {
        this.member = member;
        return this;
    }

    /** Milliseconds left before the group set with setData closes. */
    public BottomDialogHelper setStamp(long stamp) {
        this.stamp = stamp;
        return this;
    }

    public BottomDialogHelper setJoinListener(OnJoinClickListener joinListener) {
        this.joinListener = joinListener;
        return this;
    }

    public BottomDialogHelper setListener(OnclickListener listener) {
        this.listener = listener;
        return this;
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Join sheet for the group given to setData. A user already in the group is offered to invite
     * friends instead.
     */
    public void showConfirmDialog() {
        final CollageMemberEntity.Member m = member;
        final OnJoinClickListener l = joinListener;
        List<CollageMemberEntity.User> users = m.getUsers();
        boolean joined = false;
        for (CollageMemberEntity.User user : users) {
            if (user.getSid() != null && user.getSid().equals(AppConfig.getInstance().getUserSid())) {
                joined = true;
            }
        }
        final boolean invite = joined;
        String leader = users.isEmpty() ? "" : users.get(0).getNickName();
        long s = stamp / 1000;
        String time = String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        show("参与" + leader + "的拼团", "仅剩" + m.getLessPeople() + "个名额，" + time + "后结束", null,
                null, invite ? "邀请好友参团" : "参与拼团", null,
                () -> l.onJoinClickListener(m.getSid(), invite, m.getLessPeople()));
    }

    /**
     * The group-buy has ended: left looks at other groups, right buys at the normal price.
     */
    public void showGuideBySelf() {
        final OnclickListener l = listener;
        show("拼团已结束", "该商品拼团活动已结束", null, "查看其他拼团", "原价购买",
                l::onLeftBtnClick, l::onRightBtnClick);
    }

    /**
     * The server refused the group order (full, ended, already joined ...): shows its message and
     * offers the other groups.
     */
    public void showGroupStatusDialog(String message, CollageDetailFragment fragment) {
        show("提示", message, null, "查看其他拼团", "知道了",
                () -> fragment.start(CollageListFragment.newInstance()), null);
    }

    public void showMsgTextDialog(String title, String content) {
        show(title, content, null, null, "知道了", null, null);
    }

    /**
     * Image pop-up; a tap on the image opens popupUrl in the web page, when there is one.
     */
    public void showMsgImagetDialog(BaseFragment fragment, String imgUrl, String popupUrl) {
        show(null, null, imgUrl, null, "关闭", TextUtils.isEmpty(popupUrl) ? null
                : (Runnable) () -> fragment.start(WebViewFragment.newInstance(popupUrl, "")), null);
    }

    /**
     * Builds the sheet; empty texts hide their views. For an image sheet the left action is the
     * image tap. Every action closes the sheet first.
     */
    private void show(String title, String content, String imgUrl, String leftText, String rightText,
                      Runnable left, Runnable right) {
        dismissDialog();
        final Dialog d = new Dialog(context, R.style.Theme_dialog);
        d.setContentView(R.layout.dialog_bottom_helper);
        setText(d.findViewById(R.id.tv_dialog_title), title, null);
        setText(d.findViewById(R.id.tv_dialog_content), content, null);
        setText(d.findViewById(R.id.tv_dialog_left), leftText, left);
        setText(d.findViewById(R.id.tv_dialog_right), rightText, right);
        ImageView image = d.findViewById(R.id.iv_dialog_image);
        if (TextUtils.isEmpty(imgUrl)) {
            image.setVisibility(View.GONE);
        } else {
            GlideHelper.loadPic(context, imgUrl, image);
            image.setOnClickListener(v -> run(left));
        }
        WindowManager.LayoutParams params = d.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        d.getWindow().setAttributes(params);
        dialog = d;
        d.show();
    }

    private void setText(View view, String text, Runnable action) {
        TextView tv = (TextView) view;
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
            tv.setOnClickListener(v -> run(action));
        }
    }

    private void run(Runnable action) {
        dismissDialog();
        if (action != null) action.run();
    }
}
