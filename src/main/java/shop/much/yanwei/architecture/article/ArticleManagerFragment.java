/*
 * Lists the article channels fetched from the read service as check boxes, and each box writes its
 * state straight into its channel bean. The done button in the title bar collects the ids of the
 * checked channels and posts them back. Only a 200 response from the save closes the page with the
 * result; any other code shows the server message and leaves the page open.
 */
package shop.much.yanwei.architecture.article;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.entity.ArticleChannelBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * Lets the reader check the channels of the articles tab. Saving closes the page with result code
 * 202, on which the tab reloads its channels.
 */
public class ArticleManagerFragment extends BaseMainFragment {

    private BaseQuickAdapter<ArticleChannelBean, BaseViewHolder> mAdapter;

    @Override
    public int getLayout() {
        return R.layout.article_manager_layout;
    }

    @Override
    public void initView() {
        setTitle("栏目管理", "完成", v -> save());
        mAdapter = new BaseQuickAdapter<ArticleChannelBean, BaseViewHolder>(R.layout.item_article_channel) {
            @Override
            protected void convert(BaseViewHolder helper, ArticleChannelBean item) {
                CheckBox box = helper.getView(R.id.cb_channel);
                // The listener is detached before setChecked because a recycled box still carries
                // the listener of the bean it showed before, and setting the box's state would
                // otherwise write into that old bean.
                box.setOnCheckedChangeListener(null);
                box.setText(item.getChannelName());
                box.setChecked(item.isSubscribed());
                box.setOnCheckedChangeListener((buttonView, isChecked) -> item.setSubscribed(isChecked));
            }
        };
        RecyclerView recyclerView = getRootView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(mAdapter);
        // A response whose code is not 200 is dropped without a message, which leaves the list as
        // it was.
        HttpUtil.getInstance().getReadInterface()
                .getArticleChannels(true)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<ArticleChannelBean>>>() {
                    @Override
                    public void onNext(ResponseBean<List<ArticleChannelBean>> bean) {
                        if (bean.getCode() == 200) {
                            mAdapter.setNewData(bean.getData());
                        }
                    }
                });
    }

    private void save() {
        // The ids are built from the beans themselves, so they reflect every box the reader
        // toggled, including rows scrolled out of view; if nothing is checked, an empty list is
        // sent.
        List<Integer> channelIds = new ArrayList<>();
        for (ArticleChannelBean bean : mAdapter.getData()) {
            if (bean.isSubscribed()) {
                channelIds.add(bean.getChannelId());
            }
        }
        HttpUtil.getInstance().getReadInterface()
                .saveArticleChannels(HttpUtil.createBody(Collections.singletonMap("channelIds", channelIds)))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                    @Override
                    public void onNext(BaseResponseBean bean) {
                        if (bean.getCode() != 200) {
                            ToastUtil.showBottom(bean.getMessage());
                            return;
                        }
                        // Result code 202 is set before pop so the previous page receives it as
                        // this one closes.
                        setFragmentResult(202, null);
                        pop();
                    }
                });
    }
}
