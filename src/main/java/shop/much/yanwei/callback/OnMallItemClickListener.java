package shop.much.yanwei.callback;

import shop.much.yanwei.architecture.mall.entity.SpecialLinkBean;

/**
 * What a tap in the mall storeys opens.
 */
public interface OnMallItemClickListener {
    void launchWebPage(String url, String title);

    void launchWebPageSpecial(String url, String title, String imgUrl);

    void launchCategory(SpecialLinkBean bean);

    void launchGoodsDetail(String id);

    void launchCollageDetail(String id);

    void lauchCollageList();

    void onBindChannelClick(String code);

    void showNaviPriceDialog();

    /**
     * Elevator tab index was tapped: scroll the list to adapter position postion.
     */
    void onElevatorChange(int index, int postion);

    void onNavigationChange(int index, String sortFlag);
}
