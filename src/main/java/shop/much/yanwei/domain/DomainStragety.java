/*
 * Contract for one environment's hosts and mini program settings.
 */
package shop.much.yanwei.domain;

/**
 * 域名接口
 */

public interface DomainStragety {
    String getApiHost();//云商城

    String getHtmlHost();

    String getHuiHuiHost();

    String getMinNameCode();//微信小程序原始id

    String getMinOlderUrl();//小程序判断地址

    boolean isMinTest();//是否是测试微信小程序
}
