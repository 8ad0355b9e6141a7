package shop.much.yanwei.architecture.shop.collage;

import java.io.IOException;

import okhttp3.ResponseBody;
import rx.Subscriber;

import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.util.GsonUtil;

/**
 * Sends a group order for checking before the prepare page opens. The answer is read twice: as
 * BaseBean for its code and message, and as GoodsPrepareBean for the order data.
 */
public class PrepareOrderPresenter {

    private BaseMainFragment baseFragment;

    public interface IPrepareOrder {
        void onError(Throwable e);

        void onNext(BaseBean baseBean, GoodsPrepareBean goodsPrepareBean);

        void onCompleted();
    }

    public void setBaseFragment(BaseMainFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    /**
     * @param loading shown during the request when given
     * @param orderJson the RequestPrepareBean as JSON
     */
    public void preOrder(LoadingDialog loading, String orderJson, final IPrepareOrder listener) {
        if (loading != null) loading.show();
        HttpUtil.getInstance().readyOrderBeanJson(orderJson)
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (loading != null) loading.dismiss();
                        listener.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loading != null) loading.dismiss();
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        String json;
                        try {
                            json = body.string();
                        } catch (IOException e) {
                            onError(e);
                            return;
                        }
                        listener.onNext(GsonUtil.GsonToBean(json, BaseBean.class),
                                GsonUtil.GsonToBean(json, GoodsPrepareBean.class));
                    }
                });
    }
}
