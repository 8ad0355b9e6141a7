/*
 * Shows the user's messages in a paged list with pull to refresh and load more, all fed by
 * load(page). Page 1 (first show, refresh or retry) replaces the list and picks the error, empty
 * or content state. Later pages append and only drive the adapter's load-more footer. Tapping a
 * message first marks it read locally and on the server, then opens a web page, goods detail or
 * the order list depending on its type.
 */
package shop.much.yanwei.architecture.message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.message.bean.MessageRoot;
import shop.much.yanwei.architecture.order.OrderMainFragment;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseBean;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * 消息中心: the user's messages, newest first, a page at a time. Tapping one marks it read and
 * opens what it points to (a web page, goods, or the orders).
 */
public class MessageFragment extends BaseMainFragment {

    /**
     * Both the request size and the load-more logic depend on it, since a short first page
     * disables load more.
     */
    private static final int PAGE_SIZE = 20;

    private PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<MessageRoot.DataBean, BaseViewHolder> adapter;
    /**
     * The last page loaded with results. It moves only on success, so after pages 1 and 2, a
     * failed load of page 3 keeps it at 2 and the next attempt asks for page 3 again.
     */
    private int pageIndex = 1;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        setTitle("消息中心");
        refreshLayout = getRootView().findViewById(shop.much.huachengfei.R.id.refresh_layout);
        recyclerView = getRootView().findViewById(shop.much.huachengfei.R.id.recycler_view);
        adapter = new BaseQuickAdapter<MessageRoot.DataBean, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(BaseViewHolder helper, MessageRoot.DataBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_time, item.getCreateDate());
                // Read messages get a grey title; open() flips the flag and refreshes the list so
                // the colour changes at once.
                helper.setTextColor(R.id.tv_title, item.isRead() ? Color.GRAY : Color.BLACK);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> open(adapter.getData().get(position)));
        // Asks for pageIndex + 1 each time; the adapter triggers this as the list scrolls to its
        // end.
        adapter.setOnLoadMoreListener(() -> load(pageIndex + 1), recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(adapter);
        // Pull to refresh always restarts from page 1, which also resets pageIndex in onNext.
        RefreshHelper.initRefresh(_mActivity, refreshLayout, () -> load(1));
        showLoading();
        // showLoading comes first so the loading state is visible while the first page is fetched.
        load(1);
    }

    @Override
    public void reLoading() {
        showLoading();
        load(1);
    }

    private void load(int page) {
        HttpUtil.getInstance().getApiService().message(null, page, PAGE_SIZE)
                .compose(RxUtils.<MessageRoot>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<MessageRoot>() {
                    @Override
                    public void onError(Throwable e) {
                        // The refresh spinner is stopped on every outcome, since a page 1 load may
                        // have come from pull to refresh.
                        refreshLayout.refreshComplete();
                        // A failed first page replaces the screen with the error view, while a
                        // failed later page only shows the footer's failed state and keeps the
                        // list.
                        if (page == 1) showError();
                        else adapter.loadMoreFail();
                    }

                    @Override
                    public void onNext(MessageRoot bean) {
                        refreshLayout.refreshComplete();
                        // A null list counts as empty, so a reply with no data field behaves like
                        // an empty page.
                        boolean empty = bean.getData() == null || bean.getData().isEmpty();
                        if (page == 1) {
                            // Page 1 always resets the counter, even on error or empty, so a later
                            // load more asks for page 2.
                            pageIndex = 1;
                            if (bean.getCode() != 200) {
                                showError();
                            } else if (empty) {
                                showEmpty();
                            } else {
                                showContent();
                                adapter.setNewData(bean.getData());
                                // If 20 or fewer results don't fill the screen, load more is
                                // turned off, since there is nothing to scroll to.
                                adapter.disableLoadMoreIfNotFullPage(recyclerView);
                            }
                        } else if (bean.getCode() != 200) {
                            adapter.loadMoreFail();
                        } else if (empty) {
                            // An empty later page means the end of the list, so the footer stops
                            // asking for more.
                            adapter.loadMoreEnd();
                        } else {
                            // Advanced only here, after results actually arrive.
                            pageIndex = page;
                            adapter.addData(bean.getData());
                            adapter.loadMoreComplete();
                        }
                    }
                });
    }

    private void open(MessageRoot.DataBean message) {
        // The read request is sent once per unread message; the reply is ignored, so the local
        // read flag stays set even if the server call fails.
        if (!message.isRead()) {
            message.setRead(true);
            // Rebinds the whole list so the tapped message's title turns grey.
            adapter.notifyDataSetChanged();
            HttpUtil.getInstance().getApiService().redMesage(message.getSid())
                    .compose(RxUtils.<BaseBean>ioSchedulerHelper())
                    .subscribe(new SimpleSubscriber<BaseBean>() {
                        @Override
                        public void onNext(BaseBean bean) {
                        }
                    });
        }
        // Matched against MessageState constants with equals, so a null or unknown type opens
        // nothing after being marked read.
        String type = message.getType();
        if (MessageState.JUMP_URL.equals(type)) {
            start(WebViewFragment.newInstance(message.getLinkValue()));
        } else if (MessageState.MERCHANDISE.equals(type) || MessageState.ACTIVITYSKU.equals(type)) {
            start(GoodsDetailMainFragment.newInstance(message.getLinkValue()));
        } else if (MessageState.ORDERINFO.equals(type) || MessageState.LOGISTICS.equals(type)) {
            // Both order and logistics messages open the order screen at index 0, without using
            // linkValue.
            start(OrderMainFragment.newInstance(0));
        }
    }
}
