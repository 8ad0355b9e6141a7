/*
 * Holds the loaded goods detail in a LiveData, so any observer of this view model gets the latest
 * bean as soon as it is set and again when it becomes active.
 */
package shop.much.yanwei.architecture.shop.bean.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;

/**
 * Shares the loaded goods detail of GoodsDetailFragment with whatever observes it.
 */
public class GoodsViewModel extends ViewModel {

    private final MutableLiveData<GoodsDetailBean.DataBean> goodsBean = new MutableLiveData<>();

    public void setGoodsBean(GoodsDetailBean.DataBean bean) {
        // setValue must be called on the main thread.
        goodsBean.setValue(bean);
    }

    public LiveData<GoodsDetailBean.DataBean> getGoodsBean() {
        return goodsBean;
    }
}
