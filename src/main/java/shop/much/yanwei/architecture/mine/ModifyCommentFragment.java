/*
 * Edits the text of a batch of the user's existing comments. newInstance copies the list into the
 * arguments, onCreate reads it back, and initView inflates one row per comment showing its
 * picture, title, star score and current text. The EditText of each row is appended to contents in
 * the same order as comments, and submit relies on that order to pair each text with its comment
 * by index. submit builds one map per comment and sends the whole list in one request, resending
 * each comment's loaded score unchanged.
 */
package shop.much.yanwei.architecture.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.MyCommentsBena;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.ui.RatingBar;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 修改评价: the text of each given comment (shown with its score), sent together; on success the
 * screen closes with RESULT_OK.
 */
public class ModifyCommentFragment extends BaseMainFragment {

    private static final String KEY_COMMENTS = "key_comments";

    /**
     * Restored in onCreate from the arguments. Index i matches contents.get(i).
     */
    private List<MyCommentsBena.DataBean> comments;
    /**
     * One EditText per comment, appended in initView in the same order as comments.
     */
    private final List<EditText> contents = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static ModifyCommentFragment newInstance(List<MyCommentsBena.DataBean> comments) {
        ModifyCommentFragment fragment = new ModifyCommentFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable. Adding items to
        // or removing them from the caller's list afterwards does not change this screen's list.
        args.putSerializable(KEY_COMMENTS, new ArrayList<>(comments));
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the fragment must be built through
        // newInstance.
        comments = (List<MyCommentsBena.DataBean>) getArguments().getSerializable(KEY_COMMENTS);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_modify_comment;
    }

    @Override
    public void initView() {
        setTitle("修改评价");
        LinearLayout llComments = getRootView().findViewById(R.id.ll_comments);
        for (MyCommentsBena.DataBean comment : comments) {
            View item = LayoutInflater.from(_mActivity).inflate(R.layout.item_modify_comment, llComments, false);
            GlideHelper.loadPic(_mActivity, comment.getMainImagePath(), (ImageView) item.findViewById(R.id.iv_goods_pic));
            ((TextView) item.findViewById(R.id.tv_goods_title)).setText(comment.getTitle());
            ((RatingBar) item.findViewById(R.id.rating_bar)).setStar(comment.getProductScore());
            EditText content = item.findViewById(R.id.et_content);
            content.setText(comment.getContent());
            contents.add(content);
            llComments.addView(item);
        }
        getRootView().findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        List<Map<String, Object>> body = new ArrayList<>();
        // Checking and building happen in one pass. The first text that is empty after trimming
        // stops everything with a toast, so nothing is sent unless every comment has text.
        // Example: with three comments and the second one blank, no request is made.
        for (int i = 0; i < comments.size(); i++) {
            String content = contents.get(i).getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showBottom("请填写评价内容");
                return;
            }
            Map<String, Object> comment = new HashMap<>();
            comment.put("sid", comments.get(i).getSid());
            // The score is resent exactly as loaded, next to the edited text.
            comment.put("productScore", comments.get(i).getProductScore());
            comment.put("content", content);
            body.add(comment);
        }
        showDialogLoading();
        HttpUtil.getInstance().getTaipingInterface().modifyComment(HttpUtil.createBody(body))
                .compose(RxUtils.<ResponseBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        dismissDialogLoading();
                        ToastUtil.showBottom("修改失败");
                    }

                    @Override
                    public void onNext(ResponseBean bean) {
                        dismissDialogLoading();
                        // Only code 200 returns RESULT_OK to the opener and closes the screen.
                        // Otherwise the server message is shown and the edits stay in place.
                        if (bean.getCode() == 200) {
                            setFragmentResult(Activity.RESULT_OK, null);
                            pop();
                        } else {
                            ToastUtil.showBottom(bean.getMessage());
                        }
                    }
                });
    }
}
