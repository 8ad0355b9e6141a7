/*
 * Shows the user's collected articles in a pull-to-refresh list and lets them delete entries in
 * two ways: one at a time by long-press and confirm, or several at once in an edit mode with
 * checkboxes. The presenter loads data and deletes records, then calls back into setNewData and
 * onDelSuccess. The adapter reports selection counts, item clicks and long-presses through
 * listeners wired in bindListener. The shared state is isEditing, isAllCheck and delPosition: the
 * title button flips edit mode, the bottom bar acts on each bean's selected flag, and delPosition
 * remembers which row a single delete removes.
 */
package shop.much.yanwei.architecture.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.MyCollectAdapter;
import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;
import shop.much.yanwei.architecture.article.presenter.MyArticleCollectPresenter;
import shop.much.yanwei.architecture.article.view.IMyArticleCollectView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.dialog.ConfirmDialog;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.util.toast.ToastUtil;

public class MyArticleCollectFragment extends BaseDelegate<IMyArticleCollectView, MyArticleCollectPresenter>
        implements IMyArticleCollectView {
    String temp_url = "https://api.collect.example:20000/app/userCollect/list";
    @BindView(shop.much.huachengfei.R.id.multi_status_view)
    MultipleStatusView multiStatusView;
    @BindView(shop.much.huachengfei.R.id.refresh_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(shop.much.huachengfei.R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.all_check_btn)
    RelativeLayout mAllCheckBtn;
    @BindView(R.id.all_check_box)
    CheckBox mAllCheckBox;
    @BindView(R.id.delete_btn)
    TextView mDeleteBtn;

    private MyCollectAdapter mAdapter;
    private boolean isEditing; //是否为编辑模式，默认为false
    /**
     * Mirrors the all-check box; the select listener sets it when every row is selected, and
     * checkAllDeal flips it.
     */
    private boolean isAllCheck;
    /**
     * Row last long-pressed; after a single delete outside edit mode, onDelSuccess removes this
     * index from the adapter.
     */
    private int delPosition = 0;


    @Override
    public Object setLayout() {
        return R.layout.article_collect_layout;
    }

    @Override
    public MyArticleCollectPresenter createPresenter() {
        return new MyArticleCollectPresenter();
    }

    @Override
    public void onBindView( @Nullable Bundle savedInstanceState,  @NonNull View rootView) {

        setPageTitle("文章收藏");
        setTitleRight("编辑");

        mAdapter = new MyCollectAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(getItemDivider());
        mRecyclerView.setAdapter(mAdapter);

        this.mMultiStatusView = multiStatusView;
        // Pull-to-refresh reloads through the presenter with true, while the first load below
        // passes false.
        RefreshHelper.initRefresh(getContext(), mPtrFrameLayout,
                () -> mPresenter.getNewDatas(true));

        // Must run after mAdapter is created above, since bindListener dereferences it.
        bindListener();
        mPresenter.getNewDatas(false);
    }

    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();
        // The label and the bottom bar are chosen from the old isEditing before it flips: entering
        // edit mode shows the second label and the bar, and leaving it restores the first label
        // and hides the bar.
        setTitleRight(isEditing ? "编辑" : "完成");
        mBottomLayout.setVisibility(isEditing ? View.GONE : View.VISIBLE);
        isEditing = !isEditing;
        mAdapter.setEditing(isEditing);
        // A full rebind lets every visible row pick up the new editing flag.
        mAdapter.notifyDataSetChanged();

    }

    @OnClick({R.id.all_check_btn, R.id.delete_btn})
    void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.all_check_btn:
                checkAllDeal();
                break;
            case R.id.delete_btn:
                // Empty when no bean is selected, so no request is sent and a toast is shown
                // instead.
                String selArtIds = pinSelArtIds();
                if (!TextUtils.isEmpty(selArtIds))
                    mPresenter.deleteRecord(selArtIds);
                else
                    ToastUtil.showBottom("文章信息不存在");
                break;
        }
    }

    /**
     * 原始数据成功
     */
    @Override
    public void setNewData(List<ArticleMutiBean> newData) {
        // Ends the pull indicator for both a pull refresh and the first load.
        mPtrFrameLayout.refreshComplete();
        mAdapter.setNewData(newData);
    }

    @Override
    public void onDelSuccess(boolean isDeleteAll) {
        if (isDeleteAll || isEditing) // the checked rows need not be the long-pressed one
            mPresenter.getNewDatas(false);
        else {
            // Outside edit mode the delete came from a long-press, so only the remembered row is
            // dropped locally, without a reload.
            mAdapter.remove(delPosition);
        }
    }

    private void bindListener(){
        mAdapter.setOnSelectListener(selPosition -> {
            // The value is compared with the list size, so it acts as a count of selected rows:
            // equal means all are selected, and 0 disables delete. With an empty list, a value of
            // 0 checks the box while delete stays disabled.
            if (selPosition == mAdapter.getData().size())
                isAllCheck = true;
            else isAllCheck = false;
            mAllCheckBox.setChecked(isAllCheck);
            mDeleteBtn.setEnabled(selPosition != 0);
        });

        mAdapter.setOnItemClickListener(articleId -> {
            start(ArticleDetailDelegate.newInstance(articleId));
        });

        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Concatenating an empty string turns the content id into the String that the delete
            // request takes.
            String contentId = mAdapter.getData().get(position).getContentId() + "";
            delPosition = position;
            showDeleteDialog(contentId);
            // Returning true consumes the long-press.
            return true;
        });
    }
    @Override
    public void setMoreDate(List<ArticleMutiBean> listBeans) {

    }

    @Override
    public void onDelError() {

    }

    /**
     * 全选处理
     */
    private void checkAllDeal() {
        // Toggles the flag rather than reading the checkbox, so the flag and every bean's selected
        // state change together.
        isAllCheck = !isAllCheck;
        List<ArticleMutiBean> datas = mAdapter.getData();
        for (ArticleMutiBean data : datas) {
            data.setSelected(isAllCheck);
        }
        mAllCheckBox.setChecked(isAllCheck);
        mAdapter.notifyDataSetChanged();
        // Delete is enabled only when everything has just been selected; clearing all disables it.
        mDeleteBtn.setEnabled(isAllCheck);
    }

    /**
     * 拼接选中的文章id
     */
    private String pinSelArtIds(){
        List<ArticleMutiBean> data = mAdapter.getData();
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < data.size(); i++){
            if (data.get(i).isSelected()){
                builder.append(data.get(i).getContentId()).append(",");
            }
        }
        // Drops the trailing comma: selected ids 3 and 7 build "3,7," and return "3,7". With no
        // selection it returns an empty string.
        return builder.length() == 0 ? "" :builder.substring(0, builder.length() - 1);
    }

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog(String responseId){
        ConfirmDialog dialog = new ConfirmDialog(getContext(), () -> {
            // Runs only on confirm and sends a single id, the same format as one entry of the
            // comma-joined bulk list.
            mPresenter.deleteRecord(responseId);
        });
        dialog.setContent("确定删除当前收藏？").show();
    }
}
