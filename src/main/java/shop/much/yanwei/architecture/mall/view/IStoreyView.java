package shop.much.yanwei.architecture.mall.view;

import java.util.List;

import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;

/**
 * One channel page of storeys, as StoreyPresenter sees it.
 */
public interface IStoreyView {
    void showLoading();

    void showContent();

    void showErrorView();

    /**
     * The storey list (or its set) changed: show all of it again.
     */
    void onStoreySuccess();

    /**
     * The content of the storey at index arrived.
     */
    void setStoreyByIndex(int index);

    void setNewNaviData();

    void setMoreNaviData(List<StoreyGoodsBean> data);

    void nvigationMoreEnable(boolean enable);

    void setElvatorData(List<StoreyImgTxtBean> data);
}
