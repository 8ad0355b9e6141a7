/*
 * Shows the invite-to-group share dialog. It reads the content bean, missing-people count and
 * title from its arguments and builds a ShareHelper in onCreate. The WeChat and Moments icons each
 * request a share link id and then start the matching share. The helper reports back through
 * shareResultListener, which toggles a loading dialog and, on success, failure or cancel, shows a
 * toast and closes this dialog.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.base.BaseDialogFragment;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.util.toast.ToastUtil;

public class ShareTeamDialogFragment extends BaseDialogFragment {

    public static String SHARE_BEAN = "content_bean";
    public static String SHARE_LESS_PEOPLE = "less_people";
    public static String SHARE_TITLE = "share_title";
    private ShareHelper helper;
    private ShareHelper.Builder helperBuilder;

    private TextView tvTeam;
    private TextView tvShareRemand;
    private TextView tvShareTitle;
    private ImageView ivWechat, ivCircle;
    /**
     * Takes a %d group count and a %s percentage, filled in by shareGroup.
     */
    private String remand = "小提示：分享到%d个群，拼团成功率超过%s哦";
    private String shareTitle = "邀请拼团";

    private ShareContentBean shareContentBean;//分享实体

    private LoadingDialog loadingDialog;
    private int lessPeople;
    /**
     * shareStart and shareDismissDialog only toggle the loading dialog; the other three end the
     * share with a toast and dismiss this fragment.
     */
    private ShareListener shareResultListener = new ShareListener() {
        @Override
        public void shareStart() {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }

        @Override
        public void shareSucceed() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtil.showCenter("分享成功");
            dismiss();
        }

        @Override
        public void shareFailed() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtil.showCenter("分享失败");
            dismiss();
        }

        @Override
        public void shareCancel() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtil.showCenter("分享取消");
            dismiss();
        }

        @Override
        public void shareDismissDialog() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    };

    /**
     * A null or empty title leaves the default 邀请拼团 in place when onCreate reads the arguments.
     */
    public static ShareTeamDialogFragment newInstance(ShareContentBean shareBeanWrapper, int lessPeople, String title) {

        ShareTeamDialogFragment fragment = new ShareTeamDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SHARE_BEAN, shareBeanWrapper);
        bundle.putString(SHARE_TITLE, title);
        bundle.putInt(SHARE_LESS_PEOPLE, lessPeople);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        overSize(0.9f, Gravity.CENTER);
    }

    @Override
    public int dialogStyle() {
        return DialogFragment.STYLE_NO_TITLE;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_share_team_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments none of these fields are set and helper stays null, so this dialog is
        // meant to be created through newInstance.
        if (getArguments() != null) {
            loadingDialog = new LoadingDialog(getActivity());
            shareContentBean = (ShareContentBean) getArguments().getSerializable(SHARE_BEAN);
            lessPeople = getArguments().getInt(SHARE_LESS_PEOPLE);
            if (!TextUtils.isEmpty(getArguments().getString(SHARE_TITLE))) {
                shareTitle = getArguments().getString(SHARE_TITLE);
            }

            // The helper is built with its constructor and getActivity() rather than build(), so
            // the Activity comes from the fragment and the builder's activity field is not used.
            helperBuilder = new ShareHelper.Builder();
            helperBuilder.setShareBeanWrapper(shareContentBean)
                    .setShareListener(this.shareResultListener);

            helper = new ShareHelper(helperBuilder, getActivity());
        }
    }

    @Override
    public void initView(@NotNull View view) {
        tvTeam = view.findViewById(R.id.tv_team);
        tvShareRemand = view.findViewById(R.id.tv_share_remand);
        ivWechat = view.findViewById(R.id.iv_wechat);
        ivCircle = view.findViewById(R.id.iv_wechat_circle);
        // getShareLinkId runs first, but its request is asynchronous and its result unused, so the
        // share starts at once without waiting for it.
        ivCircle.setOnClickListener(view12 -> {
            helper.getShareLinkId(1);
            helper.shareCircleOfFriends();
        });
        ivWechat.setOnClickListener(view1 -> {
            helper.getShareLinkId(0);
            helper.shareWeChat();
        });
        view.findViewById(shop.much.huachengfei.R.id.iv_close).setOnClickListener(view13 -> dismiss());

        tvShareTitle = view.findViewById(R.id.tv_share_title);
        tvShareTitle.setText(shareTitle);

        // Shows the count with a 人 suffix, so 2 is shown as "2人".
        lessPeople(lessPeople + "");

        //        这个数从哪里来？小提示：分享到%d个群，拼团成功率超过%s哦
        shareGroup(3, "92%");

    }


    /**
     * 还差人数
     */
    private void lessPeople(String lessPeople) {
        tvTeam.setText(lessPeople + "人");
    }

    /**
     * 设置拼团成功率高的分享人数
     *
     * @param groupNumber 群数量
     * @param percent     文案
     */
    private void shareGroup(int groupNumber, String percent) {
        // With 3 and "92%" the text reads 小提示：分享到3个群，拼团成功率超过92%哦.
        tvShareRemand.setText(String.format(remand, groupNumber, percent));
    }
}
