/*
 * Changes the account's phone number in two steps. Requesting a code first asks checkPhone whether
 * the number is already bound and only then has the common interface send an sms; confirming posts
 * the number and captcha to changePhone and, on success, stores the new number in AppConfig and
 * closes the page. Both steps read and format-check the field afresh through phone(), so the
 * number used is whatever is typed at that moment.
 */
package shop.much.yanwei.architecture.mine;

import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;

import java.util.HashMap;
import java.util.Map;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.BooleanBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 修改手机: a new number not yet used by another account, confirmed with an sms code.
 */
public class ChangePhoneFragment extends BaseMainFragment {

    private EditText etPhone;
    private EditText etCode;

    public static ChangePhoneFragment newInstance() {
        return new ChangePhoneFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_change_phone;
    }

    @Override
    public void initView() {
        setTitle("修改手机");
        etPhone = getRootView().findViewById(R.id.et_phone);
        etCode = getRootView().findViewById(R.id.et_code);
        getRootView().findViewById(R.id.tv_get_code).setOnClickListener(v -> getCode());
        getRootView().findViewById(R.id.tv_sure).setOnClickListener(v -> change());
    }

    /**
     * Returns the trimmed number, or null after a toast when RegexUtils.isMobileSimple rejects it;
     * for example "12345" is too short and yields null, so callers just return.
     */
    private String phone() {
        String phone = etPhone.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtil.showBottom("请输入正确的手机号");
            return null;
        }
        return phone;
    }

    private void getCode() {
        String phone = phone();
        if (phone == null) return;
        HttpUtil.getInstance().getApiService().checkPhone(phone)
                .compose(RxUtils.<BooleanBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<BooleanBean>() {
                    @Override
                    public void onNext(BooleanBean bean) {
                        // A non-200 reply shows the server's message; with 200, data true means
                        // another account holds the number, and only false goes on to send the
                        // code.
                        if (bean.getCode() != 200) {
                            ToastUtil.showBottom(bean.getMessage());
                        } else if (bean.isData()) {
                            ToastUtil.showBottom("该手机号已被绑定");
                        } else {
                            sendCode(phone);
                        }
                    }
                });
    }

    /**
     * Reports the outcome only by toast: a sent notice on 200, otherwise the server's message.
     */
    private void sendCode(String phone) {
        HttpUtil.getInstance().getCommonInterface().changePhone(phone)
                .compose(RxUtils.<BaseResponseBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                    @Override
                    public void onNext(BaseResponseBean bean) {
                        ToastUtil.showBottom(bean.getCode() == 200 ? "验证码已发送" : bean.getMessage());
                    }
                });
    }

    private void change() {
        String phone = phone();
        if (phone == null) return;
        Map<String, String> body = new HashMap<>();
        body.put("mobile", phone);
        body.put("captcha", etCode.getText().toString().trim());
        // The loading dialog is dismissed in both onError and onNext, so every outcome clears it.
        showDialogLoading();
        HttpUtil.getInstance().getApiService().changePhone(HttpUtil.createBody(body))
                .compose(RxUtils.<BaseResponseBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        dismissDialogLoading();
                        ToastUtil.showBottom("修改失败");
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        dismissDialogLoading();
                        if (bean.getCode() == 200) {
                            // Stored before pop so later reads of AppConfig's phone return the new
                            // number.
                            AppConfig.getInstance().setPhone(phone);
                            ToastUtil.showBottom("修改成功");
                            pop();
                        } else {
                            ToastUtil.showBottom(bean.getMessage());
                        }
                    }
                });
    }
}
