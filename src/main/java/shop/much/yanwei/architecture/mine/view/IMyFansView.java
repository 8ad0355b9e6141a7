/*
 * Declares the callbacks a fans list screen receives: new data to show, or a request to show the
 * empty or the error state.
 */
package shop.much.yanwei.architecture.mine.view;

import java.util.List;

import shop.much.yanwei.architecture.mine.bean.FansBeanNew;

public interface IMyFansView {
    void setNewData(List<FansBeanNew> data);
    void showEmptyView();
    void showErrorView();

}
