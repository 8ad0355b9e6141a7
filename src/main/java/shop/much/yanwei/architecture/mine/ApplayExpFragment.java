/*
 * Collects a price-difference claim from four text fields, rejects it locally if any is blank, and
 * posts it as a map body through the mall interface's applyExp. The loading dialog is shown and
 * dismissed through the host fragment passed to setBaseMainFragment, so that setter must run
 * before the submit button is pressed. On a 200 reply the fields are emptied for the next claim;
 * any other code or a network error only shows a failure toast.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * The "买贵补差申请" tab: the order, where the goods were seen cheaper, at what price and the link.
 */
public class ApplayExpFragment extends BaseFragment {

    /**
     * Host that owns the loading dialog; stays null until setBaseMainFragment is called.
     */
    private BaseMainFragment baseMainFragment;
    private EditText etOrderNo;
    private EditText etPlatform;
    private EditText etPrice;
    private EditText etLink;

    /**
     * The host screen (ExpensiveFragment).
     */
    public void setBaseMainFragment(BaseMainFragment baseMainFragment) {
        this.baseMainFragment = baseMainFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_exp, container, false);
        etOrderNo = view.findViewById(R.id.et_order_no);
        etPlatform = view.findViewById(R.id.et_platform);
        etPrice = view.findViewById(R.id.et_price);
        etLink = view.findViewById(R.id.et_link);
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        return view;
    }

    private void submit() {
        Map<String, String> body = new HashMap<>();
        body.put("orderId", etOrderNo.getText().toString().trim());
        body.put("platform", etPlatform.getText().toString().trim());
        body.put("otherPrice", etPrice.getText().toString().trim());
        body.put("link", etLink.getText().toString().trim());
        // Values are trimmed first, so a field holding only spaces also counts as empty here and
        // nothing is sent.
        if (body.containsValue("")) {
            ToastUtil.showBottom("请填写完整的申请信息");
            return;
        }
        baseMainFragment.showDialogLoading();
        HttpUtil.getInstance().getMallInterface().applyExp(HttpUtil.createBody(body))
                .compose(RxUtils.<BaseBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Dismissed on both the error and the reply path so the dialog cannot stay
                        // up after the request ends.
                        baseMainFragment.dismissDialogLoading();
                        ToastUtil.showBottom("提交失败");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        baseMainFragment.dismissDialogLoading();
                        // The HTTP call can succeed while the server still refuses the claim; only
                        // code 200 counts as accepted and clears the form.
                        if (bean.getCode() == 200) {
                            ToastUtil.showBottom("提交成功");
                            etOrderNo.setText("");
                            etPlatform.setText("");
                            etPrice.setText("");
                            etLink.setText("");
                        } else {
                            ToastUtil.showBottom("提交失败");
                        }
                    }
                });
    }
}
