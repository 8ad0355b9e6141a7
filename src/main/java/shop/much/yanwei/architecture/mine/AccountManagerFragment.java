/*
 * Account screen that lists the bound WeChat accounts and shows the phone binding state. initView
 * fills the adapter's list through AccountManagerPresenter. Unbinding goes through a confirm
 * dialog and a loading dialog, then the list is fetched again, which redraws it. The phone row is
 * re-read from SharedPreferenceImp every time the fragment becomes visible, so a change made on
 * ChangePhoneFragment shows on return.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.adapter.AccountManagerAdapter;
import shop.much.yanwei.architecture.mine.bean.BindWeChatBean;
import shop.much.yanwei.architecture.mine.presenter.AccountManagerPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.SharedPreferenceImp;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * @Note: 账号管理
 */
public class AccountManagerFragment extends BaseMainFragment implements AccountManagerPresenter.OnWxBindUnBindListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_wx_title)
    TextView tvWxTitle;

    /**
     * Single list shared with the adapter. It is changed in place (clear plus addAll) and never
     * replaced, so notifyDataSetChanged sees the new contents.
     */
    private List<BindWeChatBean> data = new ArrayList<>();
    private AccountManagerAdapter adapter;

    /**
     * Created at field initialisation with this fragment as its listener, so presenter callbacks
     * can arrive only through the OnWxBindUnBindListener methods below.
     */
    private AccountManagerPresenter presenter = new AccountManagerPresenter(this);

    public static AccountManagerFragment newInstance() {
        AccountManagerFragment fragment = new AccountManagerFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void initView() {
        setTitle("账号管理");

        initAdapter();

        // Needs initAdapter to have run first, because onWxListSuccess writes into data and
        // notifies the adapter.
        presenter.getWxBindList();
    }

    private void initAdapter() {
        adapter = new AccountManagerAdapter(data);
        rv.setLayoutManager(new LinearLayoutManager(_mActivity));
        rv.setAdapter(adapter);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The bounds check guards against a click position that is past the end of the current
            // list.
            if (view.getId() == R.id.tv_unbind && position < data.size()) {
                DialogUtil.showRelieveBindWxDiaolog(_mActivity, dialog -> {
                    showDialogLoading();
                    // Uses position as captured at click time and reads data when the dialog is
                    // confirmed. onUnBindSuccess or onUnBindFaied then closes the loading dialog.
                    presenter.unBindWx(data.get(position).getSid());
                });
            }
        });
    }

    @Override
    public void onWxListSuccess(List<BindWeChatBean> datas) {
        // A null result leaves the previous list and title state as they were. An empty list
        // clears the rows and hides the WeChat title.
        if(datas != null) {
            data.clear();
            data.addAll(datas);
            adapter.notifyDataSetChanged();
            tvWxTitle.setVisibility(datas.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onUnBindSuccess() {
        dismissDialogLoading();
        // 解除绑定后刷新列表
        presenter.getWxBindList();
    }

    @Override
    public void onUnBindFaied(String errorInfo) {
        dismissDialogLoading();
        ToastUtil.showBottom(errorInfo);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The phone is cached in the field so that onClick can decide whether to open
        // ChangePhoneFragment without reading preferences again.
        phone = SharedPreferenceImp.getPhone();
        boolean bind = !TextUtils.isEmpty(phone);
        // Indexes follow the order of the @BindViews annotation: tip, phone, mobile tip, next.
        // Reordering that annotation changes which view each line writes to.
        tvs.get(0).setText(bind ? "已绑定手机" : "未绑定手机");
        tvs.get(1).setText(bind ? phone : "");
        tvs.get(2).setText(bind ? "修改手机" : "");
        tvs.get(3).setText("\ue637");
    }

    /**
     * The view binding fills these four in this order as one list.
     */
    @BindViews({R.id.tv_tip, R.id.tv_phone, R.id.tv_tip_mobile, R.id.tv_next})
    List<TextView> tvs;

    private String phone;

    @OnClick(R.id.bind_phone)
    public void onClick(View v) {
        // With no bound phone the tap does nothing. The row text is then "未绑定手机".
        if(!TextUtils.isEmpty(phone)) {
            start(ChangePhoneFragment.newInstance());
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_account_manager;
    }
}
