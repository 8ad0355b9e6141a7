package shop.much.yanwei.architecture.shop.collage;

import rx.Subscriber;

import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.GsonUtil;

/**
 * Sends a group order for checking before the prepare page opens. The answer is handed on twice:
 * as BaseBean for its code and message, and as GoodsPrepareBean for the order data.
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
        HttpUtil.getInstance().getMallInterface().prepareOrder(HttpUtil.createBody(orderJson))
                .compose(RxUtils.<GoodsPrepareBean>rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsPrepareBean>() {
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
                    public void onNext(GoodsPrepareBean bean) {
                        listener.onNext(GsonUtil.GsonToBean(GsonUtil.GsonString(bean), BaseBean.class), bean);
                    }
                });
    }
}
