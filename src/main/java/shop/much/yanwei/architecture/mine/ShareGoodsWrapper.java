/*
 * Turns a StoreyGoodsBean into a share payload: the constructor picks price, discount and title by
 * promotion type, and build copies the result into a new ShareContentBean. Goods with group type 5
 * take the group-buy path. That path also stores the current user's name and avatar from AppConfig
 * and how many members are still missing. Other goods use flash-sale pricing with a countdown in
 * the title, or employee pricing otherwise. Construct first, then call build; each call returns a
 * fresh bean holding the same values.
 */
package shop.much.yanwei.architecture.mine;

import android.text.TextUtils;

import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.util.DateUtil;
import shop.much.yanwei.util.TimeUtils;

public class ShareGoodsWrapper {

    private String groupId;
    private String groupStyle;

    private String agentOrganName;
    private String agentOrganCode;
    private String nickName;
    private String avatarUrl;
    /**
     * Set to 1 on the group-buy path and 0 otherwise; build forwards it unchanged.
     */
    private int shareGroup;//是否开团
    /**
     * Assigned only on the group-buy path, so it stays null for other goods.
     */
    public String lessPeople;//还差多少人
    private String sharePrice;//分享价格
    private String discount;//折扣
    private String shareTitle;//分享标题
    public boolean baoyou;//默认使用包邮政策
    private String regularPrice;//市场价
    public String goodsSubTitle;//商品副标题
    private String shareImage;
    /**
     * Kept as a string and turned back into an int by build.
     */
    private String wxPriceState;
    private String spuId;

    public ShareGoodsWrapper(StoreyGoodsBean beanthis) {
        // A null group type skips this branch, so such goods are treated as non-group goods.
        if (beanthis.getGroupType() != null && beanthis.getGroupType().intValue() == 5) {
            StringBuilder sb = new StringBuilder();
            String nikeName = AppConfig.getInstance().getName();
            // Falls back to the nickname when the configured name is empty.
            if (TextUtils.isEmpty(nikeName)) {
                nikeName = AppConfig.getInstance().getNickName();
            }
            String url = AppConfig.getInstance().getUserAvatar();
            nickName = nikeName;
            avatarUrl = url;
            shareGroup = 1;
            if (!TextUtils.isEmpty(beanthis.getLessPeople())) {
                lessPeople = beanthis.getLessPeople();
            } else {
                // With no explicit remaining count, subtracts one from the group size, so a
                // 3-person group gives "2".
                lessPeople = String.valueOf(beanthis.getGroupPeopleNumber() - 1);
            }
            // The "Group" style shares the head price and discount and builds a title from the
            // user's name, that price and the SPU name; any other style shares the plain group
            // price under the bare SPU name.
            if ("Group".equals(beanthis.getGroupStyle())) {
                sharePrice = beanthis.getGroupHeaderPrice();
                discount = beanthis.getGroupHeadDiscount();
                shareTitle = sb.append(nikeName + "邀你当团长，").append(beanthis.getGroupHeaderPrice())
                        .append("元拿下").append(beanthis.getSpuName()).toString();
            } else {
                sharePrice = beanthis.getGroupPrice();
                discount = beanthis.getGroupDiscount();
                shareTitle = beanthis.getSpuName();
            }
        } else {
            shareGroup = 0;
            StringBuilder sb = new StringBuilder();
            if ("Advance".equals(beanthis.getLimitBuyingState())) {//未开始
                // Countdown to the start time, measured against the server time rather than the
                // device clock, and formatted by DateUtil.getTimeStr.
                long diff = TimeUtils.getIntervalTime(beanthis.getStartTime(), beanthis.getServerTime(), 1, TimeUtils.DEFAULT_YMDHMS);
                sb.append("惠汇秒杀！还有").append(DateUtil.getTimeStr(diff)).append("开始抢购,").append(beanthis.getSpuName());
                sharePrice = beanthis.getLimitBuyingPrice();
                discount = beanthis.getLimitBuyingDiscount();
                shareTitle = sb.toString();
            } else if ("Process".equals(beanthis.getLimitBuyingState())) {//进行中
                // While the sale runs, the countdown targets the end time instead.
                long diff = TimeUtils.getIntervalTime(beanthis.getEndTime(), beanthis.getServerTime(), 1, TimeUtils.DEFAULT_YMDHMS);
                sb.append("惠汇秒杀！还剩").append(DateUtil.getTimeStr(diff)).append("恢复原价,").append(beanthis.getSpuName());
                sharePrice = beanthis.getLimitBuyingPrice();
                discount = beanthis.getLimitBuyingDiscount();
                shareTitle = sb.toString();
            } else {//无限时，专享价
                // Any other state, including null, falls back to the employee price and discount.
                sharePrice = beanthis.getEmployeePrice();
                discount = beanthis.getEmployeeDiscount();
                shareTitle = beanthis.getSpuName();
            }
        }
        baoyou = beanthis.isPolicyDefault();
        regularPrice = beanthis.getRegularPrice();
        goodsSubTitle = beanthis.getSubTitle();
        shareImage = beanthis.getMainImagePath();
        // Concatenating with "" stores the value as text; build's Integer.parseInt throws
        // NumberFormatException if that text is not a decimal integer.
        wxPriceState = beanthis.getWxPriceState()+"";
        spuId = beanthis.getSpuSid();

        agentOrganCode = beanthis.getAgentOrganCode();
        agentOrganName = beanthis.getAgentOrganName();
    }

    /**
     * Copies every collected field into a new bean; shareTitle fills both goodsTitle and
     * shareTitle.
     */
    public ShareContentBean build(){
        ShareContentBean bean = new ShareContentBean();
        bean.agentOrganCode = this.agentOrganCode;
        bean.agentOrganName = this.agentOrganName;
        bean.avatarUrl = this.avatarUrl;
        bean.baoyou = this.baoyou;
        bean.discount = this.discount;
        bean.goodsSubTitle = this.goodsSubTitle;
        bean.goodsTitle = this.shareTitle;
        bean.groupId = this.groupId;
        bean.lessPeople = this.lessPeople;
        bean.shareImage = this.shareImage;
        bean.nickName = this.nickName;
        bean.regularPrice = this.regularPrice;
        bean.sharePrice = this.sharePrice;
        bean.shareGroup = this.shareGroup;
        bean.spuId = this.spuId;
        bean.wxPriceState = Integer.parseInt(this.wxPriceState);
        bean.shareTitle = this.shareTitle;
        return bean;
    }

}
