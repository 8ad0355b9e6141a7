package shop.much.yanwei.architecture.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.ModifyCommentFragment;
import shop.much.yanwei.architecture.mine.adapter.holder.MyCommentsViewHolder;
import shop.much.yanwei.architecture.mine.bean.MyCommentsBena;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.ui.RatingBar;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.divider.SpacesItemDecoration;

/**
 * Lists the user's own comments: score, text, pictures, refusal reason and merchant reply, with
 * links to edit the comment or open the product.
 */
public class MyCommentsAdapter extends BaseQuickAdapter<MyCommentsBena.DataBean, MyCommentsViewHolder> {
    private Context context;
    private String refuseColor = "#D9D9D9";
    private String normalColor = "";
    BaseFragment baseFragment;

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public MyCommentsAdapter(Context context, @Nullable List data) {
        super(R.layout.item_my_comments_list, data);
        this.context = context;
    }



    @Override
    protected void convert(MyCommentsViewHolder helper, MyCommentsBena.DataBean item) {
        //评论星星数量
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.rating_bar);
        ratingBar.setClickable(false);
        ratingBar.setStar(item.getProductScore());
        // Scores outside 1 to 5 set no state text here.
        switch (item.getProductScore()){
            case 1:
                helper.setText(R.id.tv_comments_state,"太差了");
                break;
            case 2:
                helper.setText(R.id.tv_comments_state,"不满意");
                break;
            case 3:
                helper.setText(R.id.tv_comments_state,"还可以");
                break;
            case 4:
                helper.setText(R.id.tv_comments_state,"满意");
                break;
            case 5:
                helper.setText(R.id.tv_comments_state,"非常满意");
                break;
        }
        //时间
        helper.setText(R.id.tv_time,item.getCreateDate());
        //评论
        helper.setText(R.id.tv_content,item.getContent());
        // A new picture adapter is made on each bind. The comment status passes through, so
        // pictures of refused comments are greyed.
        CommentPicAdapter adapter = new CommentPicAdapter(this.context,item.getCommentPic(),item.getCommentStatus());
        adapter.setBaseFragment(baseFragment);
        RecyclerView picRecyclerView = (RecyclerView) helper.getView(R.id.ry_pics);
        picRecyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(9, 5);
        // Only the first bind of a view adds the spacing. Adding it again on a recycled row would
        // stack the gaps.
        if(picRecyclerView.getItemDecorationCount() == 0){
            picRecyclerView.addItemDecoration(itemDecoration);
        }
        picRecyclerView.setAdapter(adapter);
        LinearLayout refuseLayout = (LinearLayout) helper.getView(R.id.ll_refuse);
        // Reset to the normal look before the status switch. Rows are recycled, so a refused
        // comment bound earlier would otherwise leave its grey colours.
        refuseLayout.setVisibility(View.GONE);
        helper.setTextColor(R.id.tv_comments_state, Color.parseColor("#A1A1A1"));
        helper.setTextColor(R.id.tv_time, Color.parseColor("#8C8C8C"));
        helper.setTextColor(R.id.tv_content, Color.parseColor("#000000"));
        switch (item.getCommentStatus()){
            case 1:
                refuseLayout.setVisibility(View.GONE);
                ratingBar.setStar(item.getProductScore());
                helper.setTextColor(R.id.tv_comments_state, Color.parseColor("#A1A1A1"));
                helper.setTextColor(R.id.tv_time, Color.parseColor("#8C8C8C"));
                helper.setTextColor(R.id.tv_content, Color.parseColor("#000000"));
                break;
            case 2:
                /*拒绝*/
                helper.setVisible(R.id.ll_refuse,true);
                // Refused comments show zero stars whatever the score.
                ratingBar.setStar(0);
                helper.setTextColor(R.id.tv_comments_state, Color.parseColor(refuseColor));
                helper.setTextColor(R.id.tv_time,Color.parseColor(refuseColor));
                helper.setTextColor(R.id.tv_content,Color.parseColor(refuseColor));

                if(!TextUtils.isEmpty(item.getSuggestContent())){
                    SpannableString spannableString = new SpannableString("拒绝原因："+item.getSuggestContent());
                    // Characters 0 to 4 are the four-character label "拒绝原因" before the colon; it
                    // is drawn darker than the greyed text.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")),0,4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    helper.setText(R.id.tv_refuse_reason,spannableString);
                }else{
                    // An empty reason shows "无".
                    SpannableString spannableString = new SpannableString("拒绝原因：无");
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")),0,4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    helper.setText(R.id.tv_refuse_reason,spannableString);
                }

                break;

        }


        // Shown only when the merchant replied. The span colours the four-character label "商家回复".
        if(!TextUtils.isEmpty(item.getAuditContent())) {
            /*商家回复*/
            helper.setVisible(R.id.ll_reply,true);
            SpannableString spannableString = new SpannableString("商家回复："+item.getAuditContent());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#B3B3B3")),0,4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_reply,spannableString);
        }


        /*修改评论*/
        TextView modifyTv = (TextView)helper.getView(R.id.tv_modify);
        modifyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit screen takes a list, so this comment is wrapped in a one-item list.
                // Request code 200 marks the result at the parent fragment.
                List<MyCommentsBena.DataBean> newData = new ArrayList<>();
                newData.add(item);
                if(baseFragment != null){
                    BaseMainFragment fragment = (BaseMainFragment) baseFragment.getParentFragment();
                    fragment.startForResult(ModifyCommentFragment.newInstance(newData),200);
                }
            }
        });

        /*商品图片*/
        ImageView picView= (ImageView)helper.getView(R.id.iv_goods_pic);
        GlideHelper.loadPic(this.context,item.getMainImagePath(),picView);
        helper.setText(R.id.tv_goods_title,item.getTitle());
        // If the spec is empty, its view is hidden.
        if(!TextUtils.isEmpty(item.getProductAttrCode())){
            helper.setText(R.id.tv_guige,item.getProductAttrCode());
        }else{
            helper.getView(R.id.tv_guige).setVisibility(View.GONE);
        }

        helper.getView(R.id.ll_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(baseFragment != null){
                    // Opens the product by product id from the parent fragment; it does nothing
                    // without a set fragment.
                    BaseMainFragment fragment = (BaseMainFragment) baseFragment.getParentFragment();
                    fragment.start(GoodsDetailMainFragment.newInstance(item.getProductId()));
                }
            }
        });


    }
}
