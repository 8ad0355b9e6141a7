/*
 * Shows the user's saved real-name entries in a list and lets them add one, mark one as default,
 * or delete one. RealNamePresenter sends the requests and reports back to this fragment through
 * OnRealNameListener. The fragment owns the reals list the adapter displays, and each successful
 * fetch refills that list in place and notifies the adapter. A default or delete change never
 * edits the list locally: its success callback asks for the whole list again. The list is also
 * fetched each time the fragment becomes visible.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.adapter.RealNameAdapter;
import shop.much.yanwei.architecture.mine.bean.RealNameBean;
import shop.much.yanwei.architecture.mine.presenter.RealNamePresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.toast.ToastUtil;

public class RealNameListFragment extends BaseMainFragment implements RealNamePresenter.OnRealNameListener {

    @BindView(R.id.recycler_real_name)
    RecyclerView recyclerRealName;

    private RealNameAdapter adapter;
    /**
     * Handed to RealNameAdapter in initAdapter and refilled in place by onRealInfoSucceed; the
     * item click handler also reads sids from it by position.
     */
    private List<RealNameBean.DataBean> reals = new ArrayList<>();

    /**
     * Created during field initialisation with this fragment as the listener, so every result
     * arrives on the callbacks below.
     */
    private RealNamePresenter presenter = new RealNamePresenter(this);

    public static RealNameListFragment newInstance() {

        Bundle args = new Bundle();

        RealNameListFragment fragment = new RealNameListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_real_name_list;
    }

    @Override
    public void initView() {
        setTitle("实名信息", "添加", v -> addRealName());
        initAdapter();
        // The loading state stays up until onRealInfoSucceed or onRealInfoFailed calls
        // showContent; the fetch itself is made in onSupportVisible.
        showLoading();
    }

    private void initAdapter() {
        View emptyView = LayoutInflater.from(_mActivity).inflate(R.layout.empty_real_list, null);
        adapter = new RealNameAdapter(reals);
        adapter.setEmptyView(emptyView);
        recyclerRealName.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerRealName.setAdapter(adapter);

        // The empty view's own add button leads to RealNameAddFragment, the same path as the title
        // action.
        emptyView.findViewById(R.id.tv_add_real_name).setOnClickListener(v -> addRealName());
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_set_default:
                    // A position at or beyond reals.size() is ignored. With 2 entries, a click
                    // reported for position 2 sends nothing and shows no dialog.
                    if (position < reals.size()) {
                        showDialogLoading();
                        // The loading dialog opened above is closed by onRealInfoDefaultSuccess or
                        // onRealInfoDefaultFailed.
                        presenter.defaltRealName(reals.get(position).getSid());
                    }
                    break;
                case R.id.tv_delete:
                    if (position < reals.size()) {
                        showDialogLoading();
                        // Closed again by onRealInfoDeteleSuccess or onRealInfoDeteleFailed.
                        presenter.deleteRealName(reals.get(position).getSid());
                    }
                    break;
            }
        });
    }

    private void addRealName() {
        start(RealNameAddFragment.newInstance());
    }

    @Override
    public void onRealInfoSucceed(List<RealNameBean.DataBean> realNames) {
        // Replaces the whole list with the server result, so a deleted entry disappears and an
        // empty result leaves the list empty.
        reals.clear();
        reals.addAll(realNames);
        adapter.notifyDataSetChanged();
        showContent();
    }

    @Override
    public void onRealInfoFailed(String message) {
        // On failure the previous entries are kept, and showContent still runs so the loading view
        // does not stay up.
        ToastUtil.showBottom(message);
        showContent();
    }

    @Override
    public void onRealInfoDefaultSuccess() {
        dismissDialogLoading();
        // The list is fetched again instead of the default flag being changed locally; the
        // refreshed entries arrive in onRealInfoSucceed.
        presenter.getRealNameData();
    }

    @Override
    public void onRealInfoDefaultFailed(String message) {
        dismissDialogLoading();
        ToastUtil.showBottom(message);
    }

    @Override
    public void onRealInfoDeteleSuccess() {
        dismissDialogLoading();
        presenter.getRealNameData();
    }

    @Override
    public void onRealInfoDeteleFailed(String message) {
        dismissDialogLoading();
        ToastUtil.showBottom(message);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every return to this screen, including after RealNameAddFragment, so newly added
        // entries appear without any result being passed back.
        if (presenter != null)
            presenter.getRealNameData();
    }
}
