/*
 * Collects a real name and an ID card number and registers them in two server steps. A submit tap
 * first checks that the name is not empty and that the number passes RegexUtils.isIDCard18.
 * checkCardId then asks the server to validate the number, and only a code-200 answer leads to
 * createRealName, which posts both values and closes the page on success. Any other code shows the
 * server's message, and a failed request shows a fixed error toast. The help control opens a
 * centered reminder popup.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.RegexUtils;

import rx.Subscriber;
import rx.functions.Action0;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.RequestRealNameBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.popup.PopRealNameRemind;
import shop.much.yanwei.util.toast.ToastUtil;

public class RealNameAddFragment extends BaseMainFragment {

    @BindView(R.id.real_name)
    EditText mRealNameTv;
    @BindView(R.id.card_id)
    EditText mCardTv;

    /**
     * Replaced by a new popup on every tap of the help control. The lambda dismisses whichever
     * popup the field holds when it runs.
     */
    private PopRealNameRemind popRealNameRemind;

    /**
     * Set in onCreateView, so onDestroyView can release the bindings.
     */
    Unbinder unbinder;

    public static RealNameAddFragment newInstance() {
        RealNameAddFragment fragment = new RealNameAddFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void initView() {
        setTitle("添加信息");
    }

    /**
     * Shows the loading dialog for the check request and dismisses it on either outcome before
     * anything else runs.
     */
    private void checkCardId(final String name, final String cardId) {
        showDialogLoading();
        HttpUtil.getInstance().getApiService()
                .checkCardId(cardId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialogLoading();
                        ToastUtil.showBottom("系统繁忙");
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        dismissDialogLoading();
                        if (bean.getCode() == 200) {
                            createRealName(name, cardId);
                        } else {
                            ToastUtil.showBottom(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the name and card id as a request body that HttpUtil.createBody builds from
     * RequestRealNameBean. On code 200 it shows a success toast and pops this fragment off the
     * back stack.
     */
    final void createRealName(String name, String cardId) {

        RequestRealNameBean bean = new RequestRealNameBean();
        bean.setRealName(name);
        bean.setCardId(cardId);

        HttpUtil.getInstance().getApiService()
                .addRealName(HttpUtil.createBody(bean))
                .compose(RxUtils.rxSchedulerHelper())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialogLoading();
                        ToastUtil.showBottom("添加失败");
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        dismissDialogLoading();
                        if (bean.getCode() == 200) {
                            ToastUtil.showBottom("添加成功");
                            pop();
                        } else {
                            ToastUtil.showBottom(bean.getMessage());
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the superclass has inflated the view, so the annotated fields and click
        // handlers point at this layout's views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields and removes the click listeners once the view is gone.
        unbinder.unbind();
    }

    @OnClick(value = {R.id.real_name_dialog, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.real_name_dialog:
                popRealNameRemind = new PopRealNameRemind(_mActivity, () -> popRealNameRemind.dismiss());
                popRealNameRemind.setPopupGravity(Gravity.CENTER);
                popRealNameRemind.showPopupWindow();
                break;
            case R.id.submit_btn:
                String name = mRealNameTv.getText().toString();
                String cardId = mCardTv.getText().toString();
                // Only an empty name is rejected; a name made only of spaces passes, since
                // TextUtils.isEmpty does not trim.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showBottom("请填写您的真实姓名");
                    return;
                }
                // Only a number in the 18-character format that RegexUtils.isIDCard18 accepts is
                // sent on; anything else stops here with a toast.
                if (!RegexUtils.isIDCard18(cardId)) {
                    ToastUtil.showBottom("请填写正确的身份证号码");
                    return;
                }
                checkCardId(name, cardId);
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_real_name_add;
    }
}
