/*
 * Shows the user's address list and lets them edit, delete, add or pick an address.
 * AddressPresenter loads and deletes the data and reports back through onAllAddress,
 * onAddressDelete and onFailed. The fragment's infos list is changed in place and the adapter is
 * then told to redraw. If an address sid is passed in, the fragment works as a picker: the
 * matching row starts chosen, and tapping a row posts that bean on EventBus and pops. Leaving any
 * other way posts the string "refresh" from onDestroyView.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.adapter.AddressManagerAdapter;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.mine.bean.AllAddressBean;
import shop.much.yanwei.architecture.mine.presenter.AddressPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.callback.IntCallback;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.SwipeLVForScrollView;

public class AddressManagerFragment extends BaseMainFragment
        implements AddressPresenter.OnAddressListener, AddressManagerAdapter.OnItemRightClickListener,AdapterView.OnItemClickListener {

    /**
     * Argument keys that onCreate reads back into addressSid and isInvoice.
     */
    public final static String KEY_ADDRESS_SID = "key_address_sid";
    public final static String KEY_INVOICE = "key_invoice";

    @BindView(R.id.addressmanager_listv)
    SwipeLVForScrollView listv;
    @BindView(shop.much.huachengfei.R.id.refresh_layout)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    /**
     * Rows shown by the adapter; it is cleared, refilled and trimmed in place before each
     * notifyDataSetChanged.
     */
    List<AddressBean> infos = new ArrayList<>();
    AddressManagerAdapter adapter;
    /**
     * Index of the row whose delete request is in flight; onAddressDelete removes the row at this
     * index.
     */
    private int mCurrentPosition;
    /**
     * Non-null only when opened through the two-argument newInstance, which turns on picker mode.
     */
    private String addressSid;
    private boolean isInvoice;
    /**
     * Set just before a picker-mode pop so onDestroyView skips posting "refresh".
     */
    private boolean isItemClickPop=false;

    AddressPresenter presenter;

    /**
     * The listener is registered at construction, so presenter callbacks reach this instance
     * before any view exists.
     */
    public AddressManagerFragment() {
        presenter = new AddressPresenter();
        presenter.setOnAddressListener(this);
    }

    public static AddressManagerFragment newInstance() {
        Bundle args = new Bundle();
        AddressManagerFragment fragment = new AddressManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public static AddressManagerFragment newInstance(String addressSid, boolean isInvoice) {
        Bundle args = new Bundle();
        args.putString(KEY_ADDRESS_SID, addressSid);
        args.putBoolean(KEY_INVOICE, isInvoice);
        AddressManagerFragment fragment = new AddressManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            addressSid = getArguments().getString(KEY_ADDRESS_SID);
            isInvoice = getArguments().getBoolean(KEY_INVOICE);
        }
    }

    /**
     * Reloads on every return to this screen, for example after the add or edit fragment pops;
     * initView issues its own first request as well.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        presenter.getAllAddress();
    }

    /**
     * Given to the adapter; pos indexes infos and opens the edit screen for that bean.
     */
    private IntCallback callback = pos -> {
        start(AddressAddFragment.newInstance(infos.get(pos)));//跳转编辑
    };

    @Override
    public void initView() {
        showLoading();
        setTitle("地址管理");
        adapter = new AddressManagerAdapter(_mActivity, infos, this, callback);
        // Width of the swiped-in right panel, 58dp converted to pixels.
        listv.setRightViewWidth(ConvertUtils.dp2px(58));
        listv.setAdapter(adapter);
        listv.setOnItemClickListener(this);

        presenter.getAllAddress();
        tvAddAddress.setOnClickListener(v -> start(AddressAddFragment.newInstance()));
        // The refresh indicator is closed as soon as the request is sent, not when the response
        // arrives.
        RefreshHelper.initRefresh(_mActivity, refreshLayout, () -> {
            presenter.getAllAddress();
            refreshLayout.refreshComplete();
        });
    }

    @OnClick(R.id.title_back)
    void onBackClickListener() {
        // Posts an empty AddressBean before popping; onDestroyView will also post "refresh" on
        // this path.
        EventBus.getDefault().post(new AddressBean());
        pop();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_address;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Clearing every choice first keeps exactly one row marked.
        for (AddressBean bean : infos) {
            bean.setChoice(false);
        }
        infos.get(i).setChoice(true);
        adapter.notifyDataSetChanged();
        // Outside picker mode the tap only moves the mark and the screen stays open.
        if (addressSid!=null) {
            isItemClickPop=true;
            infos.get(i).setInvoice(isInvoice);
            EventBus.getDefault().post(infos.get(i));
            pop();
        }
    }

    @Override
    public void onRightClick(View v, int position) {
        showDialogLoading();
        mCurrentPosition = position;
        presenter.deleteAddress(infos.get(position).getSid());
        listv.hiddenRight(listv.mCurrentItemView);
    }

    /**
     * Rebuilds the list from scratch; null or empty data leaves it empty. With addressSid "A2" and
     * data [A1, A2], only A2 gets choice set to true.
     */
    @Override
    public void onAllAddress(AllAddressBean bean) {//所有地址
        infos.clear();
        if (bean.getData() != null && bean.getData().size() > 0) {
            for (AddressBean info : bean.getData()) {
                if (addressSid !=null) {
                    if (addressSid .equals(info.getSid())) {
                        info.setChoice(true);
                    }
                }
                infos.add(info);
            }
        }
        adapter.notifyDataSetChanged();
        showContent();
    }

    @Override
    public void onAddressDelete(BaseResponseBean bean) {//删除地址
        dismissDialogLoading();
        // Removes by the stored index, then resets it to 0.
        infos.remove(mCurrentPosition);
        adapter.notifyDataSetChanged();
        mCurrentPosition = 0;
        ToastUtil.showBottom("删除成功");
    }

    /**
     * Shows the message and switches the page to its error state.
     */
    @Override
    public void onFailed(String msg) {
        ToastUtil.showBottom(msg);
        showError();
    }

    @Override
    public void reLoading() {
        showLoading();
        presenter.getAllAddress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(!isItemClickPop){
            EventBus.getDefault().post(new String("refresh"));
        }
    }
}
