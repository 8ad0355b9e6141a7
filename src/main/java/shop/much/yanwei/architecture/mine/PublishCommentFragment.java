/*
 * Builds a comment form for each goods line of an order. newInstance stores the order as JSON in
 * the arguments, onCreate parses it back, and initView inflates one row per spu. Two lists run
 * parallel to order.getSpus(): contents holds each row's EditText and scores holds its chosen star
 * count. Every star view in a row's RatingBar gets a click listener that writes that star's number
 * into scores and redraws the bar. submit pairs the three lists by index into one map per goods
 * line and sends them all in one request.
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

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.architecture.order.bean.OrderSpuBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.ui.RatingBar;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 发表评价: one comment (a score of one to five stars, five unless a star is tapped, and a text) per
 * goods line of a received order, sent together; on success the screen closes with RESULT_OK.
 */
public class PublishCommentFragment extends BaseMainFragment {

    private static final String KEY_ORDER = "key_order";

    private OrderItemBean order;
    private final List<EditText> contents = new ArrayList<>();
    private final List<Integer> scores = new ArrayList<>();

    public static PublishCommentFragment newInstance(OrderItemBean order) {
        PublishCommentFragment fragment = new PublishCommentFragment();
        Bundle args = new Bundle();
        // The order travels as a JSON string, so OrderItemBean needs no Parcelable or Serializable
        // support, and onCreate works on a parsed copy rather than the caller's object.
        args.putString(KEY_ORDER, new Gson().toJson(order));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order = new Gson().fromJson(getArguments().getString(KEY_ORDER), OrderItemBean.class);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_modify_comment;
    }

    @Override
    public void initView() {
        setTitle("发表评价");
        LinearLayout llComments = getRootView().findViewById(R.id.ll_comments);
        for (OrderSpuBean spu : order.getSpus()) {
            View item = LayoutInflater.from(_mActivity).inflate(R.layout.item_modify_comment, llComments, false);
            GlideHelper.loadPic(_mActivity, spu.getImagePath(), (ImageView) item.findViewById(R.id.iv_goods_pic));
            ((TextView) item.findViewById(R.id.tv_goods_title)).setText(spu.getTitle());
            RatingBar ratingBar = item.findViewById(R.id.rating_bar);
            ratingBar.setStar(5);
            // row is this goods line's index in scores and contents, read before the add so the
            // listeners point at the right slot. Example: the third spu gets row 2.
            int row = scores.size();
            scores.add(5);
            // Stars are numbered from 1 by their child position in the RatingBar. Each listener
            // captures its own copy in score, because the loop variable cannot be used inside the
            // lambda. Tapping the third child in row 0 sets scores[0] to 3 and draws three stars.
            for (int star = 1; star <= ratingBar.getChildCount(); star++) {
                int score = star;
                ratingBar.getChildAt(star - 1).setOnClickListener(v -> {
                    scores.set(row, score);
                    ratingBar.setStar(score);
                });
            }
            contents.add((EditText) item.findViewById(R.id.et_content));
            llComments.addView(item);
        }
        getRootView().findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        List<Map<String, Object>> body = new ArrayList<>();
        // A blank text stops the submit with a toast before anything is sent, and the maps already
        // built for earlier rows are dropped.
        for (int i = 0; i < order.getSpus().size(); i++) {
            String content = contents.get(i).getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showBottom("请填写评价内容");
                return;
            }
            OrderSpuBean spu = order.getSpus().get(i);
            Map<String, Object> comment = new HashMap<>();
            // Each entry repeats the order id and copies the goods data from the order.
            // productAttrCode takes the spu's name.
            comment.put("orderId", order.getOrderId());
            comment.put("productId", spu.getSpuSid());
            comment.put("skuSid", spu.getSkuSid());
            comment.put("title", spu.getTitle());
            comment.put("mainImagePath", spu.getImagePath());
            comment.put("productAttrCode", spu.getName());
            comment.put("productScore", scores.get(i));
            comment.put("content", content);
            body.add(comment);
        }
        showDialogLoading();
        HttpUtil.getInstance().getTaipingInterface().submitComment(HttpUtil.createBody(body))
                .compose(RxUtils.<ResponseBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        dismissDialogLoading();
                        ToastUtil.showBottom("评价失败");
                    }

                    @Override
                    public void onNext(ResponseBean bean) {
                        dismissDialogLoading();
                        // Only code 200 returns RESULT_OK and closes the screen. Otherwise the
                        // server message is shown and the form keeps its input.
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
