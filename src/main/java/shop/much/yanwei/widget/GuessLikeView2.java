/*
 * Recommendation block that shows a header, an optional empty-state panel and a two-column grid of
 * goods loaded by the mall guess-like request. Building the view inflates the layout, attaches a
 * GoodsLikeAdapter and starts the request at once. A successful response with items shows the
 * header and fills the adapter, while an empty list hides the header. Callers switch the empty
 * panel and header wording with showEmpty or showCarEmpty, and hand over their fragment with
 * attachFragment.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.shop.adapter.GoodsLikeAdapter;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class GuessLikeView2 extends FrameLayout {
    private Context context;
    private View mRootView, mEmptyView;
    private TextView tvHeader,tvAddCar;
    private TextView tvTextIcon, tvTextEmpty;
    private GoodsLikeAdapter mAdapter;
    private BaseFragment fragment;

    /**
     * This constructor only stores the context; no layout or adapter is set up.
     */
    public GuessLikeView2(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public GuessLikeView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GuessLikeView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Stores the fragment and passes it to the adapter created in initView.
     */
    public void attachFragment(BaseFragment fragment){
        this.fragment = fragment;
        mAdapter.attachFragment(fragment);
    }

    private void initView(Context context) {
        this.context = context;
        // Clears existing children so the inflated layout is the only child; the view then sizes
        // itself to full width and content height.
        removeAllViews();
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.guess_like_view2, null);
        addView(mRootView);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = (RecyclerView) mRootView.findViewById(shop.much.huachengfei.R.id.recycler_view);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        initAdapter(recyclerView);
    }

    private void initAdapter(RecyclerView recyclerView) {
        mEmptyView = mRootView.findViewById(R.id.layout_empty);
        tvHeader = (TextView) mRootView.findViewById(R.id.tv_header);
        tvTextIcon = (TextView) mRootView.findViewById(R.id.tv_net_error_icon);
        tvTextEmpty = (TextView) mRootView.findViewById(R.id.tv_net_error);
        tvAddCar = (TextView) mRootView.findViewById(R.id.empty_operate_btn);
        // The fragment field is still null when this runs from a constructor, so the fragment
        // reaches the adapter only through attachFragment.
        mAdapter = new GoodsLikeAdapter(fragment);
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        recyclerView.setAdapter(mAdapter);
        // Loading starts as soon as the view is built, before attachFragment can be called.
        getMaybeLikeData();
    }

    /**
     * isShow is forwarded to showEmpty, but the icon, text and button are set either way; the
     * listener is checked for null at click time, so passing null makes the button do nothing.
     */
    public void showCarEmpty(boolean isShow,OnClickCarListener onClickCarListener) {
        showEmpty(isShow);
        showTextIcon("\ue73a");
        showText("去添加点什么吧");
        tvAddCar.setVisibility(View.VISIBLE);
        tvAddCar.setOnClickListener((v)->{
            if(onClickCarListener != null){
                onClickCarListener.onClickAddCar();
            }
        });
    }

    /**
     * The header wording changes with the empty state, but the header's visibility is decided
     * separately by getMaybeLikeData.
     */
    public void showEmpty(boolean isShow) {
        if (isShow) {
            mEmptyView.setVisibility(View.VISIBLE);
            showHeaderText("猜你喜欢");
        } else {
            showHeaderText("你可能还喜欢");
            mEmptyView.setVisibility(View.GONE);
        }
    }

    public void showTextIcon(String text) {
        tvTextIcon.setText(text);
    }

    public void showText(String text) {
        tvTextEmpty.setText(text);
    }

    public void showHeaderText(String text) {
        tvHeader.setText(text);
    }

    public interface OnClickCarListener{
        void onClickAddCar();
    }

    public void getMaybeLikeData(){
        // Uses an RxJava 1 Subscriber; errors are only printed and leave the view as it was.
        HttpUtil.getInstance().getMallInterface().getGuessLike()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<StoreyGoodsBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBean<List<StoreyGoodsBean>> responseBean) {
                        // Only code 200 is handled, and other codes leave the header and grid
                        // unchanged. A null or empty list hides the header, so the text set by
                        // showEmpty is then not visible.
                        if(responseBean.getCode()== 200){
                            List<StoreyGoodsBean> list = responseBean.getData();
                            if(list!=null&&list.size()>0) {
                                tvHeader.setVisibility(VISIBLE);
                                mAdapter.setNewData(list);
                            }else{//隐藏标题
                                tvHeader.setVisibility(GONE);
                            }
                        }
                    }
                });
    }



}
