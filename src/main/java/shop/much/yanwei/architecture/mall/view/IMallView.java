package shop.much.yanwei.architecture.mall.view;

import java.util.List;

import shop.much.yanwei.architecture.mall.entity.ChannelBean;

/**
 * The mall tab, as MallPresenter sees it.
 */
public interface IMallView {
    void showLoading();

    void showContent();

    void showError();

    void setChannelData(List<ChannelBean> channelBeans);
}
