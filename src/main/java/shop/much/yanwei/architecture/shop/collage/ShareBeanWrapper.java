package shop.much.yanwei.architecture.shop.collage;

import android.text.TextUtils;

import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.constant.AppConfig;

/**
 * Turns a group-buy goods detail into share content, as architecture.mine.ShareGoodsWrapper does
 * for a storey goods. The share opens the group page (shareGroup 1), or the join page
 * (shareGroup 2) when the group is still short of people; groupId is the detail's
 * groupBuyingSid.
 */
public class ShareBeanWrapper {

    private GoodsDetailBean.DataBean bean;
    private String shareTitle;
    private boolean lessPeople;

    public ShareBeanWrapper(GoodsDetailBean.DataBean bean) {
        this(bean, bean.getTitle());
    }

    public ShareBeanWrapper(GoodsDetailBean.DataBean bean, String shareTitle) {
        this(bean, shareTitle, false);
    }

    public ShareBeanWrapper(GoodsDetailBean.DataBean bean, String shareTitle, boolean lessPeople) {
        this.bean = bean;
        this.shareTitle = shareTitle;
        this.lessPeople = lessPeople;
    }

    public ShareContentBean build() {
        ShareContentBean content = new ShareContentBean();
        // Only the "Group" style shares the leader price.
        if ("Group".equals(bean.getGroupStyle())) {
            content.sharePrice = bean.getGroupHeaderPrice();
            content.discount = bean.getGroupHeadDiscount();
            content.groupHeaderPrice = bean.getGroupHeaderPrice();
        } else {
            content.sharePrice = bean.getGroupPrice();
            content.discount = bean.getGroupDiscount();
        }
        // With no lessPeople given, one place counts as taken: a group of 3 gives "2".
        content.lessPeople = TextUtils.isEmpty(bean.getLessPeople())
                ? String.valueOf(bean.getGroupPeopleNumber() - 1) : bean.getLessPeople();
        String name = AppConfig.getInstance().getName();
        content.nickName = TextUtils.isEmpty(name) ? AppConfig.getInstance().getNickName() : name;
        content.avatarUrl = AppConfig.getInstance().getUserAvatar();
        content.shareGroup = lessPeople ? 2 : 1;
        content.groupId = bean.getGroupBuyingSid();
        content.baoyou = bean.isPolicyDefault();
        content.regularPrice = bean.getSellingPrice();
        content.goodsTitle = bean.getTitle();
        content.goodsSubTitle = bean.getSubTitle();
        content.shareTitle = shareTitle;
        content.shareImage = bean.getMainImagePath();
        content.mainimage = bean.getMainImagePath();
        content.spuId = bean.getSid();
        // 1 shares the selling price, 2 any other price.
        content.wxPriceState = "SELLING_PRICE".equals(bean.getShareType()) ? 1 : 2;
        return content;
    }
}
