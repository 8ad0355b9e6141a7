/*
 * Logs a user in with a phone number and a verification code: a valid number requests a code
 * through VerificationPresenter, CodeDialog collects it, and LoginPresenter checks it. On success
 * the token is stored, the user's profile is fetched, its user type and commission type go into
 * AppConfig, and the main screen opens. The activity implements both presenters' listener
 * interfaces, so results come back to onSucceed, onFailed, onLoginSuc and ontLoginFailed. The
 * loading dialog shown before each request is dismissed on every failure path and once the profile
 * request finishes.
 */
package shop.much.yanwei.architecture.loginSign.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;

import rx.Subscriber;
import rx.Subscription;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.WebviewActivity;
import shop.much.yanwei.architecture.loginSign.presenter.LoginPresenter;
import shop.much.yanwei.architecture.mine.bean.MineInfoBean;
import shop.much.yanwei.base.BaseMainActivity;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.bean.LoginVerificationBean;
import shop.much.yanwei.callback.Callback;
import shop.much.yanwei.callback.ObjectCallback;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.CodeDialog;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.presenter.VerificationPresenter;
import shop.much.yanwei.simplify.SimpleTextWatch;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.toast.ToastUtil;

public class LoginActivity extends BaseMainActivity implements LoginPresenter.OnLoginListener, VerificationPresenter.OnLoginCodeLisenter {
    private LoginPresenter loginPresenter;
    private VerificationPresenter presenter;
    private LoadingDialog loadingDialog;
    private CodeDialog codeDialog;
    private Subscription userInfoSubscription;
    @BindView(R.id.edit_account)
    EditText editText;
    @BindView(R.id.btn_login)
    TextView btnLogin;


    @Override
    public void initView() {
        setTitle(v -> exitApp(), "登录");
        loginPresenter = new LoginPresenter();
        loginPresenter.setOnLoginListener(this);
        presenter = new VerificationPresenter();
        presenter.setOnLoginCodeLisenter(this);
        loadingDialog = new LoadingDialog(this);
        codeDialog = new CodeDialog(this, objcallback, callback);
        // The login button is enabled only while the account field has text.
        editText.addTextChangedListener(new SimpleTextWatch() {
            @Override
            public void onSimpleTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });
    }

    /**
     * callback and objcallback are field initializers, so they exist before initView hands them to
     * CodeDialog; they read loadingDialog and editText only when they run. callback requests a
     * verification code for the typed number.
     */
    Callback callback = () -> {
        loadingDialog.show();
        presenter.getLoginVerfication(editText.getText().toString());
    };
    /**
     * Receives the code entered in CodeDialog and logs in with it and the current number.
     */
    ObjectCallback<String> objcallback = object -> {
        loadingDialog.show();
        loginPresenter.login(editText.getText().toString(), object);
    };

    @OnClick({R.id.btn_login, R.id.tv_protocol, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:

                String phone = editText.getText().toString();
                // Only an exact mobile number passes; if the dialog already holds the same number,
                // the dialog reopens without requesting another code.
                if (RegexUtils.isMobileExact(phone)) {
                    if (phone.equals(codeDialog.getPhone())) {
                        codeDialog.show();
                    } else {
                        callback.callback();
                    }
                } else {
                    ToastUtil.showCenter("请输入11位手机号");
                }
                break;
            case R.id.tv_protocol:
                WebviewActivity.launch(this, MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "service-agreement/?channel=" + AppConfig.getInstance().getChannel());
                break;
            case R.id.tv_privacy:
                WebviewActivity.launch(this, "https://mp.app.example/security/?channel=oooWwd");
                break;
        }
    }

    /**
     * Stores the token and leaves the loading dialog up while the profile is fetched;
     * getCustomerInfo dismisses it.
     */
    @Override
    public void onLoginSuc(String token) {
        AppConfig.getInstance().setToken(token);
        getCustomerInfo();

    }


    @Override
    public void ontLoginFailed(String code) {
        loadingDialog.dismiss();
        // 98080 closes the code dialog and shows DialogUtil's dialog instead of a toast; any other
        // failure shows the code text itself.
        if ("98080".equals(code)) {
            if (codeDialog.isShowing()) {
                codeDialog.dismiss();
            }
            DialogUtil.showMinDialog(this);
        } else {
            ToastUtil.showCenter(code);
        }
    }

    /**
     * The subscription is kept so onDestroy can cancel it; otherwise a late response could start
     * MainActivity from a destroyed screen.
     */
    public void getCustomerInfo() {
        userInfoSubscription = HttpUtil.getInstance().getApiService().getUserInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<MineInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtil.showBottom(e.getMessage());
                    }

                    @Override
                    public void onNext(MineInfoBean bean) {
                        loadingDialog.dismiss();
                        MineInfoBean.DataBean data = bean.getData();
                        // Moves on only with code 200 and profile data; otherwise the user stays
                        // here with the token already set.
                        if (bean.getCode() == 200 && data != null) {
                                AppConfig.getInstance().setUserType(data.getUserType());
                                AppConfig.getInstance().setCommissionType(data.getCommissionType());
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                        } else {
                            ToastUtil.showBottom("获取用户信息失败");
                        }
                    }
                });

    }

    @Override
    public void onFailed(String errorMsg) {
        loadingDialog.dismiss();
        ToastUtil.showBottom("网络连接超时!");
    }

    @Override
    public void onSucceed(LoginVerificationBean bean) {
        loadingDialog.dismiss();
        if (bean.getCode() == 200) {//正常流程弹出验证码弹框
            String phone = editText.getText().toString();
            // The dialog's number is reset only when it has changed, so reopening for the same
            // number keeps what the dialog already holds.
            if (!phone.equals(codeDialog.getPhone())) {
                codeDialog.setPhone(phone, 4);
            }
            if (!codeDialog.isShowing()) {
                codeDialog.show();
            }
        } else if (bean.getCode() == 98080) {
            codeDialog.dismiss();
            DialogUtil.showMinDialog(this);
        } else {
            // A missing or empty message falls back to a fixed text.
            if (bean.getMessage() == null || bean.getMessage().length() == 0) {
                ToastUtil.showBottom("当前用户不存在");
            } else {
                ToastUtil.showBottom(bean.getMessage());
            }
        }
    }

    /**
     * Back, like the title's back button, exits the whole app instead of returning to an earlier
     * screen.
     */
    @Override
    public void onBackPressedSupport() {
        exitApp();
    }

    private void exitApp() {
        AppUtils.exitApp();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a profile request that is still running.
        if (userInfoSubscription != null && !userInfoSubscription.isUnsubscribed()) {
            userInfoSubscription.unsubscribe();
        }
        Log.e("gw", "loginActivity has destroy");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

}
