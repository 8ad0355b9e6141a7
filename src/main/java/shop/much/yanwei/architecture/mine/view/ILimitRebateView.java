package shop.much.yanwei.architecture.mine.view;

import shop.much.yanwei.architecture.mine.bean.LimitRebateBean;

/**
 * View contract of the rebate goods list.
 */
public interface ILimitRebateView {
    void showLoading();

    void showEmpty();

    void showError(String msg);

    void setRebateData(LimitRebateBean bean);
}
