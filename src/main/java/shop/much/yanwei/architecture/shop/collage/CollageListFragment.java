/*
 * Shows group-buy goods in a two-column grid that loads page by page. initView builds the adapter
 * and asks for page 1, the load-more listener asks for page + 1, and request() merges each answer
 * into the adapter. Subclasses change only the title and the load() request, so paging and the
 * empty and error states are shared. The page field holds the last page that loaded successfully.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.entity.MallGroupBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.divider.SpacesItemDecoration;

/**
 * All open group-buy goods in a two-column grid, PAGE_SIZE a page; a tap opens the group detail.
 */
public class CollageListFragment extends BaseMainFragment {

    protected static final int PAGE_SIZE = 20;
    /**
     * Set only after a page loads with code 200, so a failed load-more asks for the same page + 1
     * again.
     */
    private int page = 1;
    private BaseQuickAdapter<MallGroupBean, BaseViewHolder> adapter;

    public static CollageListFragment newInstance() {
        return new CollageListFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_collage_list;
    }

    protected String getTitle() {
        return "拼团";
    }

    /** The request for one page. */
    protected Observable<ResponseBean<List<MallGroupBean>>> load(int page) {
        Map<String, Object> params = new HashMap<>(3);
        params.put("pageIndex", page);
        params.put("pageSize", PAGE_SIZE);
        // Restricts the list to groups in the GROUPING state.
        params.put("groupTypeEnum", "GROUPING");
        return HttpUtil.getInstance().getMallInterface().getGroupShop(params);
    }

    @Override
    public void initView() {
        setTitle(getTitle());
        adapter = new BaseQuickAdapter<MallGroupBean, BaseViewHolder>(R.layout.item_sub_collage) {
            @Override
            protected void convert(BaseViewHolder helper, MallGroupBean item) {
                GlideHelper.loadListPicWithDefault(mContext, item.getMainImagePath(), (ImageView) helper.getView(R.id.sub_collage_pic));
                helper.setText(R.id.sub_collage_title, item.getTitle());
                helper.setText(R.id.sub_collage_price, Util.getSymbol() + item.getGroupPrice());
            }
        };
        // The detail is opened with the spuSid of the tapped item.
        adapter.setOnItemClickListener((a, view, position) ->
                start(CollageDetailFragment.newInstance(adapter.getItem(position).getSpuSid())));
        RecyclerView recycler = getRootView().findViewById(R.id.recycler_view);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler.addItemDecoration(new SpacesItemDecoration(12, 12));
        recycler.setAdapter(adapter);
        // Load-more always asks for the page after the last successful one; for example, after
        // page 2 loads, reaching the end of the list requests page 3.
        adapter.setOnLoadMoreListener(() -> request(page + 1), recycler);
        request(1);
    }

    @Override
    public void reLoading() {
        // Reloading starts over from page 1, which replaces the list instead of appending to it.
        request(1);
    }

    /**
     * Page 1 replaces the list and shows empty or error states; later pages are appended, and a
     * short page ends the loading.
     */
    private void request(final int index) {
        load(index).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<MallGroupBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failing first page shows the error screen, while a failing later page
                        // only marks load-more as failed, so the items already loaded stay.
                        if (index == 1) showError();
                        else adapter.loadMoreFail();
                    }

                    @Override
                    public void onNext(ResponseBean<List<MallGroupBean>> response) {
                        List<MallGroupBean> list = response.getData();
                        // A non-200 code is routed through onError like a network failure, so page
                        // is not advanced.
                        if (response.getCode() != 200) {
                            onError(new IllegalStateException(response.getMessage()));
                            return;
                        }
                        page = index;
                        if (index == 1) {
                            adapter.setNewData(list);
                            if (list == null || list.isEmpty()) showEmpty();
                            else showContent();
                        } else if (list != null) {
                            adapter.addData(list);
                        }
                        // With PAGE_SIZE 20, a full page of 20 leaves load-more open, while a page
                        // of 7 items or a null list ends it, because no further page is expected.
                        if (list == null || list.size() < PAGE_SIZE) adapter.loadMoreEnd();
                        else adapter.loadMoreComplete();
                    }
                });
    }
}
