/*
 * Callbacks a presenter uses to fill a paged fans list: the first page, further pages, the end of
 * paging, and the content, empty and error states.
 */
package shop.much.yanwei.architecture.mine.view;

import java.util.List;

import shop.much.yanwei.architecture.mine.bean.FansBeanNew;

/**
 * View contract of the paged fans list.
 */
public interface IMyFansListView {
    void setNewData(List<FansBeanNew> data);

    void setMoreData(List<FansBeanNew> data);

    void noMoreData();

    void showContent();

    void showEmpty();

    void showError();
}
