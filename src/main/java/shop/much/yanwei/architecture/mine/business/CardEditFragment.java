/*
 * Lets the user fill in the business card's five text fields and save them. newInstance stores a
 * create flag in the arguments. When the flag is false, initView fetches the current card and
 * fills the fields; when it is true, the fields start empty. save collects the trimmed text into a
 * map and hands it to alterCard. FucengManagerFragment also calls alterCard, with its own single
 * field, so both screens share one request, one loading dialog and one way of handling the result.
 */
package shop.much.yanwei.architecture.mine.business;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.business.bean.CardBeanRoot;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * Edits the business card. A new card starts empty; otherwise the current card is loaded first.
 */
public class CardEditFragment extends BaseMainFragment {

    private static final String KEY_CREATE = "key_create";

    private EditText etName;
    private EditText etMobile;
    private EditText etWechat;
    private EditText etCompany;
    private EditText etPosition;

    /**
     * @param isCreate true when the user has no card yet
     */
    public static CardEditFragment newInstance(boolean isCreate) {
        CardEditFragment fragment = new CardEditFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_CREATE, isCreate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_card_edit;
    }

    @Override
    public void initView() {
        setTitle("编辑名片");
        View root = getRootView();
        etName = root.findViewById(R.id.et_name);
        etMobile = root.findViewById(R.id.et_mobile);
        etWechat = root.findViewById(R.id.et_wechat);
        etCompany = root.findViewById(R.id.et_company);
        etPosition = root.findViewById(R.id.et_position);
        root.findViewById(R.id.tv_save).setOnClickListener(v -> save());
        // Reading the arguments here needs the fragment to have been built by newInstance; a
        // fragment built another way has null arguments, and this line throws.
        if (!getArguments().getBoolean(KEY_CREATE)) {
            HttpUtil.getInstance().getApiService().getUserCardInfo()
                    .compose(RxUtils.<CardBeanRoot>rxSchedulerHelper())
                    .subscribe(new SimpleSubscriber<CardBeanRoot>() {
                        @Override
                        public void onNext(CardBeanRoot bean) {
                            CardBeanRoot.DataBean card = bean.getData();
                            // Both checks are needed: a failed answer or a missing card leaves the
                            // fields as they are.
                            if (bean.getCode() == 200 && card != null) {
                                etName.setText(card.getName());
                                etMobile.setText(card.getMobile());
                                etWechat.setText(card.getWechat());
                                etCompany.setText(card.getCompany());
                                etPosition.setText(card.getPosition());
                            }
                        }
                    });
        }
    }

    private void save() {
        // Keys are the card's field names, and every call sends all five, empty ones included.
        Map<String, String> body = new HashMap<>();
        // Each value is trimmed, so "  abc " is sent as "abc", and input of only spaces is sent as
        // an empty string.
        body.put("name", etName.getText().toString().trim());
        body.put("mobile", etMobile.getText().toString().trim());
        body.put("wechat", etWechat.getText().toString().trim());
        body.put("company", etCompany.getText().toString().trim());
        body.put("position", etPosition.getText().toString().trim());
        alterCard(this, body);
    }

    /**
     * Saves the given card fields; on success the screen closes.
     */
    static void alterCard(BaseMainFragment fragment, Map<String, String> body) {
        // The dialog is dismissed on both the error path and the answer path, so each request that
        // shows it also closes it.
        fragment.showDialogLoading();
        HttpUtil.getInstance().getApiService().alterUserCard(HttpUtil.createBody(body))
                .compose(RxUtils.<BaseResponseBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        fragment.dismissDialogLoading();
                        ToastUtil.showBottom("保存失败");
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        fragment.dismissDialogLoading();
                        // On 200 the toast says the card was saved and the fragment pops. On any
                        // other code the server's message is shown and the screen stays open for
                        // another try.
                        ToastUtil.showBottom(bean.getCode() == 200 ? "保存成功" : bean.getMessage());
                        if (bean.getCode() == 200) fragment.pop();
                    }
                });
    }
}
