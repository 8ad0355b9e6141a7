/*
 * Form for adding a new delivery address, or for editing one passed in as a Parcelable
 * AddressBean. Edit mode pre-fills the views and remembers the district sid. Tapping the add/save
 * view checks the inputs in order, wraps them in NetPostModle and serialises that to JSON with
 * GsonUtil. It then calls changeAddress (when editing) or addAddress on AddressPresenter. The
 * presenter reports back through onAddSuccess, which closes the screen, or onAddFailed, which
 * shows the message.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.mine.presenter.AddressPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.dialog.AreaDialogNew;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * @Note:添加地址
 */
public class AddressAddFragment extends BaseMainFragment implements AddressPresenter.OnAddAddressListener {
    /**
     * Bundle key under which newInstance(AddressBean) stores the address and onCreate reads it
     * back.
     */
    public static String KEY_ADDRESS = "key_address";

    @BindView(R.id.addressadd_add)
    TextView addressAdd;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.address_switch_compat)
    SwitchCompat addressSwitchCompat;

    /**
     * Set from the bean in edit mode and from the area dialog callback.
     */
    private String areaSid;
    /**
     * Non-null only in edit mode. It decides the button label and whether saving calls
     * changeAddress or addAddress.
     */
    private AddressBean bean;
    /**
     * Assigned only in the area dialog callback. It is not pre-filled from the bean in initView.
     */
    private String areaMerge;

    AddressPresenter presenter = new AddressPresenter();

    /**
     * The listener is registered at construction time, before any view exists. A result is then
     * expected only after a save, once the views are bound.
     */
    public AddressAddFragment() {
        presenter.setOnAddAddressListener(this);
    }

    public static AddressAddFragment newInstance() {
        return new AddressAddFragment();
    }

    public static AddressAddFragment newInstance(AddressBean bean) {
        AddressAddFragment fragment = new AddressAddFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ADDRESS, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, or with no parcelable under KEY_ADDRESS, bean stays null and the
            // form runs in add mode.
            bean = getArguments().getParcelable(KEY_ADDRESS);
        }
    }

    @Override
    public void initView() {
        if (bean != null) {
            addressAdd.setText("保存");

            areaSid = bean.getDistrictSid();
            name.setText(bean.getName());//姓名
            phone.setText(bean.getMobile());//电话
            area.setText(bean.getAreaMergedName());//地区
            address.setText(bean.getAddress());//地址
            addressSwitchCompat.setChecked(bean.isDefaultSetting());//是否是默认地址
        } else addressAdd.setText("添加");
    }

    @OnClick({R.id.addressadd_add, R.id.area, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //保存
            case R.id.addressadd_add:
                if (isCheckout()) {
                    // Every text value is trimmed here, matching the trimmed checks in isCheckout.
                    NetPostModle data = new NetPostModle(areaSid,
                            address.getText().toString().trim(),
                            areaMerge,
                            name.getText().toString().trim(),
                            phone.getText().toString().trim(),
                            addressSwitchCompat.isChecked());//是否是默认地址
                    // The loading dialog is closed by onAddSuccess or onAddFailed, so the
                    // presenter must call one of them for every request.
                    showDialogLoading();
                    if (bean != null)
                        presenter.changeAddress(bean.getSid(), GsonUtil.GsonString(data));
                    else presenter.addAddress(GsonUtil.GsonString(data));
                }
                break;
            //省市区弹窗
            case R.id.area:
                // The dialog is given the area TextView. The callback then reads that view's
                // current text, turning spaces into commas; for example "A B C" becomes "A,B,C".
                AreaDialogNew areaDialog = new AreaDialogNew(_mActivity, area, (Object selectedSid) -> {
                    areaSid = (String) selectedSid;
                    areaMerge = area.getText().toString().replaceAll(" ", ",");
                });
                areaDialog.show();
                break;
            case R.id.title_back:
                pop();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order: name, then phone, then area, then address. Only the first
     * failure is toasted before returning false. The area check looks at the TextView text, not at
     * areaSid.
     */
    private boolean isCheckout() {
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            ToastUtil.showBottom("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            ToastUtil.showBottom("请输入联系电话");
            return false;
        } else if (!RegexUtils.isMobileSimple(phone.getText().toString().trim())) {
            ToastUtil.showBottom("请输入正确的电话");
            return false;
        }
        if (TextUtils.isEmpty(area.getText().toString().trim())) {
            ToastUtil.showBottom("请选择省市区");
            return false;
        }
        if (TextUtils.isEmpty(address.getText().toString().trim())) {
            ToastUtil.showBottom("请个输入相信地址");
            return false;
        }
        return true;
    }

    @Override
    public void onAddSuccess(BaseResponseBean bean) {
        dismissDialogLoading();
        pop();
    }

    @Override
    public void onAddFailed(String message) {
        dismissDialogLoading();
        ToastUtil.showBottom(message);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_address_add;
    }

    /**
     * Request body for add and change. Gson uses the field names as the JSON keys, so renaming a
     * field changes the payload.
     */
    private class NetPostModle {
        private String districtSid;
        private String address;
        private String areaMergedName;
        private String name;
        private String mobile;
        private boolean defaultSetting;

        public NetPostModle(String districtSid, String address, String areaMergedName, String name, String mobile, boolean defaultSetting) {
            this.districtSid = districtSid;
            this.address = address;
            this.areaMergedName = areaMergedName;
            this.name = name;
            this.mobile = mobile;
            this.defaultSetting = defaultSetting;
        }
    }
}
