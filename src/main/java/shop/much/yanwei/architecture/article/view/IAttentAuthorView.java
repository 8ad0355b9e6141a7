package shop.much.yanwei.architecture.article.view;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.AttentAuhorBean;

/**
 * View contract for a list of authors (followed ones or search results).
 */
public interface IAttentAuthorView {

    void showLoading();

    void showContent();

    void showEmpty();

    void showError();

    void setNewData(List<AttentAuhorBean> listBeans);

    void setMoreData(List<AttentAuhorBean> listBeans);
}
