/*
 * Runs the order search page: it keeps a history of typed keywords in the default Realm and shows
 * them as tappable chips. initView opens the Realm and the keyboard. Each time the fragment
 * becomes visible, updateHistoryView rebuilds the chips through getLocalRecord, which also
 * refreshes mRealmResults, the list that saveLocalRecord later scans. Pressing Enter with text
 * saves or refreshes that keyword and opens OrderSearchResultFragment, while tapping a chip opens
 * the same page without saving. The clear button deletes the whole history after a confirmation,
 * and onDestroyView closes the Realm.
 */
package shop.much.yanwei.architecture.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.bean.OrderSearchBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.dialog.ConfirmDialog;
import shop.much.yanwei.util.KeyBoardUtils;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.ContainsEmojiEditText;
import shop.much.yanwei.widget.FluidLayout;

public class OrderSearchFragment extends BaseMainFragment implements View.OnKeyListener {

    public static OrderSearchFragment newInstance() {
        OrderSearchFragment fragment = new OrderSearchFragment();
        return fragment;
    }

    @BindView(R.id.search_cancel)
    TextView mCancelBtn;
    @BindView(R.id.search_edit)
    ContainsEmojiEditText mContainsEmojiEditText;
    @BindView(R.id.search_clearbtn)
    TextView mClearHistoryBtn;
    @BindView(R.id.fluid_layout)
    FluidLayout mFluidLayout;

    /**
     * Owned by this fragment: it is opened in initView and closed in onDestroyView, and every
     * history read and write here goes through it.
     */
    private Realm mRealm;
    /**
     * Latest history query, newest first. Only getLocalRecord assigns it, so saveLocalRecord
     * relies on updateHistoryView having run before it.
     */
    private RealmResults<OrderSearchBean> mRealmResults;

    @Override
    public void initView() {
        mRealm=Realm.getDefaultInstance();
        mContainsEmojiEditText.setOnKeyListener(this);
        KeyBoardUtils.openKeybord(mContainsEmojiEditText,_mActivity);
    }

    /**
     * An existing keyword only gets a new updateTime, written synchronously, so it sorts to the
     * front on the next redraw. For example, with history ["a","b"] and key "b", "b" is touched
     * and nothing is inserted. A new keyword is inserted asynchronously instead.
     */
    private void saveLocalRecord(String key){
        boolean isExist=false;
        for (OrderSearchBean orderSearchBean : mRealmResults) {
            if(key.equals(orderSearchBean.getKeyWord())){
                isExist=true;
                try {
                    mRealm.beginTransaction();
                    orderSearchBean.setUpdateTime(System.currentTimeMillis());
                    mRealm.commitTransaction();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // Returning here keeps a known keyword from being stored a second time.
        if(isExist){
            return;
        }
        try{
            final OrderSearchBean bean=new OrderSearchBean();
            bean.setKeyWord(key);
            long time = System.currentTimeMillis();
            bean.setCreateTime(time);
            bean.setUpdateTime(time);
            // mainId is the current history size: three records give the new bean id 3.
            bean.setMainId(mRealmResults.size());
            // The insert runs off the UI thread, so the new chip appears only on the next
            // updateHistoryView, when this page becomes visible again.
            mRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    OrderSearchBean orderSearchBean=realm.copyToRealmOrUpdate(bean);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Deletes every OrderSearchBean in one synchronous transaction and then redraws, leaving the
     * chip area empty. If a step throws, the trace is printed and the view is not redrawn.
     */
    private void clearHistoryData(){
        try {
            mRealm.beginTransaction();
            mRealm.delete(OrderSearchBean.class);
            mRealm.commitTransaction();
            updateHistoryView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void updateHistoryView(){
        // Clearing first stops chips from piling up, because this method runs on every visibility
        // change.
        mFluidLayout.removeAllViews();
        for (OrderSearchBean orderSearchBean : getLocalRecord()) {
            View view= LayoutInflater.from(_mActivity).inflate(R.layout.adapter_news_article_search,null,false);
            final TextView nameView=view.findViewById(R.id.tv_name);
            nameView.setText(orderSearchBean.getKeyWord());
            // A chip tap copies its keyword into the edit box and opens the results, without
            // updating the history.
            view.setOnClickListener(view1 -> {
                mContainsEmojiEditText.setText(nameView.getText());
                start(OrderSearchResultFragment.newInstance(orderSearchBean.getKeyWord()));
            });
            FluidLayout.LayoutParams layoutParams=new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so chips sit 12 px apart regardless of screen density.
            layoutParams.setMargins(12, 12, 12, 12);
            mFluidLayout.addView(view,layoutParams);
        }
    }

    /**
     * Returns a plain list copy sorted by updateTime, newest first. If the query throws, it
     * returns whatever was added before the failure, which is usually an empty list.
     */
    private List<OrderSearchBean> getLocalRecord(){
        List<OrderSearchBean> records=new ArrayList<>();
        try {
            mRealmResults=mRealm.where(OrderSearchBean.class).findAll();
            // sort returns a new result set and leaves the old one unsorted, so the result must be
            // reassigned.
            mRealmResults=mRealmResults.sort("updateTime", Sort.DESCENDING);
            records.addAll(mRealmResults);
        }catch (Exception e){
            e.printStackTrace();
        }
        return records;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled, so a single Enter press does not also search on key-up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String key=mContainsEmojiEditText.getText().toString().trim();
            InputMethodManager imm = (InputMethodManager)_mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // After trim, input made only of spaces counts as empty and shows a toast asking for a
            // keyword.
            if(!TextUtils.isEmpty(key)) {
                imm.hideSoftInputFromWindow(_mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                saveLocalRecord(key);
                start(OrderSearchResultFragment.newInstance(key));
            }else{
                ToastUtil.showBottom("请输入搜索关键字");
            }
        }
        // Returning false leaves the event unconsumed, so the edit box still gets its default key
        // handling.
        return false;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        updateHistoryView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard avoids closing a Realm that is already closed.
        if (mRealm != null && !mRealm.isClosed()) {
            mRealm.close();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_search;
    }

    @OnClick({R.id.search_cancel,R.id.search_clearbtn,R.id.search_textclear})
    void onViewClickListener(View view){
        switch (view.getId()){
            case R.id.search_cancel:
                pop();
                break;
            case R.id.search_textclear:
                mContainsEmojiEditText.setText("");
                break;
            case R.id.search_clearbtn:
                // History is cleared only if the user confirms the dialog.
                new ConfirmDialog(_mActivity, () -> clearHistoryData()).setContent("确定清空历史记录").show();
                break;
        }
    }


}
