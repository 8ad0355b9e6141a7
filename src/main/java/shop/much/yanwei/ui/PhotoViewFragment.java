/*
 * Shows a full-screen, horizontally swiped gallery of image URLs with a "current/total" counter,
 * and leaves the viewer when any image is tapped. newInstance packs the URL list and start index
 * into the arguments, and onCreate reads them back into fields. initView then builds the snapping
 * RecyclerView, scrolls to the start index and keeps the counter in step with scroll offsets. The
 * counter relies on the running horizontal offset in totalx, which the scroll listener adds to on
 * every scroll, including the programmatic scroll to the start index.
 */
package shop.much.yanwei.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.image.GlideHelper;

public class PhotoViewFragment extends BaseMainFragment {

    private static final String KEY_URL_LIST = "image_list";
    private static final String KEY_POSITION = "position";

    private ArrayList<String> urls;
    private int position;
    /**
     * Sum of every horizontal scroll delta in pixels since the listener was added; divided by the
     * screen width it gives the page index shown in the counter.
     */
    private int totalx;
    private PhotoViewAdapter adapter;
    @BindView(R.id.image_recycler)
    RecyclerView imageRecycler;
    @BindView(R.id.tv_position)
    TextView tvPosition;


    /**
     * position is zero-based; both values travel in the arguments Bundle, so they are restored
     * when the fragment is re-created.
     */
    public static PhotoViewFragment newInstance(ArrayList<String> imgUrls,int position) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_URL_LIST, imgUrls);
        bundle.putInt(KEY_POSITION,position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取数据
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, urls stays null and position stays 0.
        if ( getArguments() != null ){
            urls = getArguments().getStringArrayList(KEY_URL_LIST);
            position = getArguments().getInt(KEY_POSITION);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_phone_view;
    }


    /**
     * 初始化界面
     */
    @Override
    public void initView() {

        if ( urls != null ){
            adapter = new PhotoViewAdapter(urls);
        }

        // Makes each swipe settle on a single item instead of stopping between two images.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(imageRecycler);
        imageRecycler.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
        imageRecycler.setAdapter(adapter);
        if (position > 0) {
            // after the first layout: with no pages laid out yet the smooth scroller stops at once
            imageRecycler.post(() -> imageRecycler.smoothScrollToPosition(position));
            // The counter is one-based, so a start position of 2 shows "3/N" at once, before the
            // posted scroll runs.
            tvPosition.setText((position + 1) + "/" + urls.size());
        }else {
            tvPosition.setText("1/" + urls.size());
        }

        imageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalx+=dx;
                int screenWidth = ScreenUtils.getScreenWidth();
                // Integer division floors the offset: with a 1080-pixel screen, a totalx of 2000
                // gives page 1 and shows "2/N", changing to "3/N" only at 2160. This local shadows
                // the position field.
                int position = totalx / screenWidth;
                tvPosition.setText((position+1)+"/"+urls.size());

            }
        });

        // Tapping any image calls pop() to leave the viewer.
        adapter.setOnItemClickListener((adapter, view, position) -> pop());
    }


    /**
     * 放大图像适配器
     */
    private class PhotoViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Each item is one URL string, bound to item_photo_view_layout.
         */
        public PhotoViewAdapter(@Nullable List<String> data) {
            super(R.layout.item_photo_view_layout, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Runs on every bind, so a recycled ImageView is reloaded with the URL now at its
            // position.
            GlideHelper.loadMallPic(getContext(),item, (ImageView) helper.itemView.findViewById(R.id.photo_view));
        }
    }
}
