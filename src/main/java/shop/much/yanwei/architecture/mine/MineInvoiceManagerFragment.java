/*
 * Loads the user's saved invoice title when the view is built and fills the company and tax-code
 * fields from the first record returned. Tapping the confirm button saves both fields through one
 * save-or-update request, together with the record sid from the load. The invoiceSid field links
 * the two requests: it stays null until a load succeeds with a non-empty list, so a save made
 * before that puts a null sid in the body map. A loading dialog covers the save and is dismissed
 * on success and on error, and the fragment pops itself only on code 200.
 */
package shop.much.yanwei.architecture.mine;

import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.InvoiceRoot;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 发票管理: the user's company invoice title (name and tax code), loaded and saved on the server.
 */
public class MineInvoiceManagerFragment extends BaseMainFragment {

    private EditText etCompany;
    private EditText etTaxCode;
    private String invoiceSid;

    public static MineInvoiceManagerFragment newInstance() {
        return new MineInvoiceManagerFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_mine_invoice;
    }

    @Override
    public void initView() {
        setTitle("发票管理");
        View root = getRootView();
        // Three parts of the shared invoice layout are hidden, so only the company and tax-code
        // inputs stay on this screen.
        root.findViewById(R.id.rg_kind).setVisibility(View.GONE);
        root.findViewById(R.id.rg_title).setVisibility(View.GONE);
        root.findViewById(R.id.tv_address).setVisibility(View.GONE);
        etCompany = root.findViewById(R.id.et_company);
        etTaxCode = root.findViewById(R.id.et_tax_code);
        root.findViewById(R.id.tv_sure).setOnClickListener(v -> save());
        HttpUtil.getInstance().getApiService().getUserInvoice(AppConfig.getInstance().getUserSid())
                .compose(RxUtils.<InvoiceRoot>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<InvoiceRoot>() {
                    @Override
                    public void onNext(InvoiceRoot bean) {
                        List<InvoiceRoot.DataBean> data = bean.getData();
                        // Only code 200 with at least one record fills the form. Any other code, a
                        // null list or an empty list leaves the fields as they are and invoiceSid
                        // null, and shows no message.
                        if (bean.getCode() == 200 && data != null && !data.isEmpty()) {
                            invoiceSid = data.get(0).getSid();
                            etCompany.setText(data.get(0).getCompany());
                            etTaxCode.setText(data.get(0).getTaxCode());
                        }
                    }
                });
    }

    private void save() {
        Map<String, String> body = new HashMap<>();
        body.put("sid", invoiceSid);
        body.put("userSid", AppConfig.getInstance().getUserSid());
        // Both texts are trimmed but not checked, so blank inputs go into the body as empty
        // strings.
        body.put("company", etCompany.getText().toString().trim());
        body.put("taxCode", etTaxCode.getText().toString().trim());
        showDialogLoading();
        HttpUtil.getInstance().getApiService().invoiceSaveOrUpdate(HttpUtil.createBody(body))
                .compose(RxUtils.<BaseResponseBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        dismissDialogLoading();
                        ToastUtil.showBottom("保存失败");
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        dismissDialogLoading();
                        // On any other code the server's message is shown and the screen stays
                        // open for another try.
                        ToastUtil.showBottom(bean.getCode() == 200 ? "保存成功" : bean.getMessage());
                        if (bean.getCode() == 200) pop();
                    }
                });
    }
}
