/*
 * Edits one order's invoice from three arguments: the kinds the goods allow, any earlier choice to
 * prefill, and the invoice address. The fragment stays registered on EventBus from onCreate to
 * onDestroy, so AddressBean events posted while another page, such as the address manager it
 * opens, is on top still reach onAddressEvent. On confirm, sure builds the InvoiceToOrderBean from
 * the checked buttons and fields, posts it, and closes the page.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.shop.bean.InvoiceToOrderBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * Chooses the invoice of one order: its kind (invoiceType 0 none, 1 paper, 2 electronic,
 * 3 VAT special), personal or company title, and the address it is sent to. The choice is posted
 * on EventBus as an InvoiceToOrderBean.
 */
public class MineInvoiceFragment extends BaseMainFragment {

    private static final String KEY_INFO = "key_info";
    private static final String KEY_INVOICE = "key_invoice";
    private static final String KEY_ADDRESS = "key_address";
    /**
     * The index in this array equals invoiceType, so lookups by type and by checked id both go
     * through it.
     */
    private static final int[] KINDS = {R.id.rb_none, R.id.rb_normal, R.id.rb_electronic, R.id.rb_special};

    private RadioGroup rgKind;
    private RadioGroup rgTitle;
    private EditText etCompany;
    private EditText etTaxCode;
    private TextView tvAddress;
    private AddressBean address;

    /**
     * @param invoiceInfo the invoice kinds the goods offer, as the server lists them ("" for all)
     * @param invoice     the order's current choice, or null
     * @param address     where a paper invoice goes, by default the order's address
     */
    public static MineInvoiceFragment newInstance(String invoiceInfo, InvoiceToOrderBean invoice, AddressBean address) {
        MineInvoiceFragment fragment = new MineInvoiceFragment();
        Bundle args = new Bundle();
        args.putString(KEY_INFO, invoiceInfo);
        args.putSerializable(KEY_INVOICE, invoice);
        args.putParcelable(KEY_ADDRESS, address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate so the address exists before initView; an event arriving earlier
        // overwrites it and is shown once the views exist.
        address = getArguments().getParcelable(KEY_ADDRESS);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_mine_invoice;
    }

    @Override
    public void initView() {
        setTitle("发票");
        View root = getRootView();
        rgKind = root.findViewById(R.id.rg_kind);
        rgTitle = root.findViewById(R.id.rg_title);
        etCompany = root.findViewById(R.id.et_company);
        etTaxCode = root.findViewById(R.id.et_tax_code);
        tvAddress = root.findViewById(R.id.tv_address);
        String info = getArguments().getString(KEY_INFO);
        // Starts at 1 so the no-invoice button is always shown; each other kind is visible when
        // info is null or empty or contains the button's own label.
        for (int i = 1; i < KINDS.length; i++) {
            RadioButton kind = root.findViewById(KINDS[i]);
            kind.setVisibility(TextUtils.isEmpty(info) || info.contains(kind.getText()) ? View.VISIBLE : View.GONE);
        }
        InvoiceToOrderBean invoice = (InvoiceToOrderBean) getArguments().getSerializable(KEY_INVOICE);
        if (invoice != null) {
            // invoiceType indexes KINDS directly, so a prefilled bean must hold 0 to 3.
            rgKind.check(KINDS[invoice.invoiceType]);
            rgTitle.check(invoice.normalInvoice == 2 ? R.id.rb_company : R.id.rb_personal);
            etCompany.setText(invoice.company);
            etTaxCode.setText(invoice.invoiceTaxCode);
        }
        showAddress();
        tvAddress.setOnClickListener(v -> start(AddressManagerFragment.newInstance(address == null ? "" : address.getSid(), true)));
        root.findViewById(R.id.tv_sure).setOnClickListener(v -> sure());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressBean bean) {
        // Only addresses flagged as invoice addresses are taken; other AddressBean posts are
        // ignored.
        if (bean.isInvoice()) {
            address = bean;
            showAddress();
        }
    }

    private void showAddress() {
        // tvAddress is null until initView runs; the address is still stored and shown by the
        // showAddress call there.
        if (address != null && tvAddress != null) {
            tvAddress.setText(address.getName() + " " + address.getMobile() + "\n" + address.getAreaMergedName() + " " + address.getAddress());
        }
    }

    private void sure() {
        // A kind button must be checked, since the lookup and cast below rely on a real view.
        View kind = getRootView().findViewById(rgKind.getCheckedRadioButtonId());
        InvoiceToOrderBean invoice = new InvoiceToOrderBean();
        invoice.titleName = ((TextView) kind).getText().toString();
        for (int i = 0; i < KINDS.length; i++) {
            if (KINDS[i] == kind.getId()) invoice.invoiceType = i;
        }
        // Kind 3 forces a company title whatever rgTitle shows. Example: electronic with personal
        // gives normalInvoice 1; special with personal gives 2 and requires the fields below; none
        // gives -1.
        boolean company = invoice.invoiceType == 3 || rgTitle.getCheckedRadioButtonId() == R.id.rb_company;
        invoice.normalInvoice = invoice.invoiceType == 0 ? -1 : company ? 2 : 1;
        if (invoice.normalInvoice == 2) {
            invoice.company = etCompany.getText().toString().trim();
            invoice.invoiceTaxCode = etTaxCode.getText().toString().trim();
            // On a missing company name or tax code nothing is posted and the page stays open.
            if (TextUtils.isEmpty(invoice.company) || TextUtils.isEmpty(invoice.invoiceTaxCode)) {
                ToastUtil.showBottom("请填写单位名称和税号");
                return;
            }
        }
        // Address fields are copied for every kind, including none, whenever an address is known.
        if (address != null) {
            invoice.invoiceName = address.getName();
            invoice.invoicePhone = address.getMobile();
            invoice.invoiceAreaId = address.getDistrictSid();
            invoice.invoiceMergerName = address.getAreaMergedName();
            invoice.invoiceAddress = address.getAddress();
        }
        EventBus.getDefault().post(invoice);
        pop();
    }
}
