/*
 * Runs the goods search screen: a search box and a tag flow of past searches kept in a Realm
 * database. getData() reads the history sorted by updateTime, newest first, and copies it into
 * lists. That is the same list the TagAdapter was built with, so setData() refreshes the tags by
 * refilling it and notifying the adapter. Pressing Enter records the trimmed text through
 * addData() and opens the result fragment, and tapping a tag opens results for that tag's text.
 * initFlowLayout() must run before setData(), because setData() notifies the adapter that
 * initFlowLayout() installs.
 */
package shop.much.yanwei.architecture.shop;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.database.SearchHistory;
import shop.much.yanwei.util.DialogUtil;

public class GoodsSearchFragment extends BaseMainFragment implements View.OnKeyListener {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout flowLayout;
    private List<SearchHistory> lists = new ArrayList<>();//搜索历史数据
    /**
     * Opened when the fragment object is constructed, reopened after clearData() closes it, and
     * closed in onDestroy().
     */
    private Realm realm = Realm.getDefaultInstance();
    /**
     * Last query result, reassigned on each getData(); its elements are copied into lists, so
     * lists holds Realm-managed objects that addData() edits inside a transaction.
     */
    private RealmResults<SearchHistory> realmlists;

    public static GoodsSearchFragment newInstance() {
        GoodsSearchFragment fragment = new GoodsSearchFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        ivSearch.setColorFilter(ContextCompat.getColor(_mActivity, R.color.mall_grey_2));
        editSearch.setOnKeyListener(this);
        showSoftInput(editSearch);

        initFlowLayout();
        setData();

    }


    @OnClick({R.id.iv_search, R.id.iv_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Clear only opens a confirmation dialog; cancel calls pop() to leave this screen.
        switch (view.getId()) {
            case R.id.iv_search:

                break;
            case R.id.iv_clear:
                showClearDialog();
                break;
            case R.id.tv_cancel:
                pop();
                break;
        }
    }

    //清空记录dialog
    private void showClearDialog() {
        // The dialog callback dismisses the dialog and then wipes history, so nothing is deleted
        // unless that callback runs.
        DialogUtil.showClearSearchHistoryDialog(_mActivity,
                builder -> {
                    builder.dismiss();
                    clearData();
                });
    }

    //清空数据
    private void clearData() {
        try {
            // The on-screen list is emptied before the database delete, so the tags disappear even
            // when the Realm steps below throw.
            lists.clear();
            flowLayout.getAdapter().notifyDataChanged();
            // Deletes every SearchHistory row, then closes and reopens Realm so the field refers
            // to a fresh instance; onDestroy() closes whichever instance is current then.
            realm.beginTransaction();
            realm.delete(SearchHistory.class);
            realm.commitTransaction();
            realm.close();
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {

        }
    }

    //设置数据
    private void setData() {
        lists.clear();
        lists.addAll(getData());
        flowLayout.getAdapter().notifyDataChanged();
    }

    //初始化流式布局
    private void initFlowLayout() {
        // The adapter is built on the lists object itself, so later changes to lists show once
        // notifyDataChanged() is called.
        flowLayout.setAdapter(new TagAdapter<SearchHistory>(lists) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistory s) {
                View view = LayoutInflater.from(_mActivity).inflate(R.layout.item_search_layout, parent, false);
                TextView textView = (TextView) view.findViewById(R.id.item_text);
                textView.setText(s.getContent());
                return view;
            }
        });
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            start(GoodsSearchResultFragment.newInstance(lists.get(position).getContent()));

            return false;
        });
    }

    //添加数据
    private void addData(String s) {
        boolean b = true;
        //更新历史纪录
        for (SearchHistory searchHistory : lists) {
            if (s.equals(searchHistory.getContent())) {
                try {
                    b = false;
                    // The entry came from a Realm query, so its setter must run inside a write
                    // transaction.
                    realm.beginTransaction();
                    searchHistory.setUpdateTime(System.currentTimeMillis());
                    realm.commitTransaction();
                } catch (Exception e) {
                    Log.i("this", "Exception1:" + e.toString());
                }
            }
        }
        //更新完数据后再添加数据
        if (b) {
            try {
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.setContent(s);
                long currentTime = System.currentTimeMillis();
                searchHistory.setCreateTime(currentTime);
                searchHistory.setUpdateTime(currentTime);
                // The id is the current list size, e.g. with 3 stored entries the new one gets id
                // 3; copyToRealmOrUpdate inserts it or overwrites a row with the same primary key.
                searchHistory.setId(lists.size());

                realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(searchHistory));
                // Reloading from Realm puts the new entry first, since its updateTime is the
                // newest.
                setData();
            } catch (Exception e) {
                Log.i("this", "Exception2:" + e.toString());
            }
        }
    }

    //获取数据
    private List<SearchHistory> getData() {
        List<SearchHistory> data = new ArrayList<>();
        try {
            // If the query throws, the empty list created above is returned.
            realmlists = realm.where(SearchHistory.class).findAll();
            realmlists = realmlists.sort("updateTime", Sort.DESCENDING);
            data.addAll(realmlists);
        } catch (Exception e) {

        }
        return data;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter is handled, so one press runs one search; returning
        // false leaves the event unconsumed.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            //回车键事件
            String data = editSearch.getText().toString().trim();
            // Blank input, e.g. "   " trimmed to "", is not saved to history, but the results
            // screen is still opened with it.
            if (!data.equals("")) addData(data);
            start(GoodsSearchResultFragment.newInstance(data));
        }
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_goods_search;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clearData() may have replaced realm, so this closes the current instance, and the
        // isClosed() check avoids closing it twice.
        if (!realm.isClosed()) realm.close();
    }
}
