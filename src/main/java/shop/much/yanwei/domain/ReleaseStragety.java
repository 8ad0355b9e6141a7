/*
 * Production hosts and mini program settings. It is the only strategy here whose isMinTest returns
 * false, and it shares its mini program id string with sit3.
 */
package shop.much.yanwei.domain;

/**
 * 线上环境,不写端口
 */
public class ReleaseStragety implements DomainStragety {
    @Override
    public String getApiHost() {
        return "https://api-shop.storefront.example/";//线上环境
    }

    @Override
    public String getHuiHuiHost() {
        return "https://api.partner.example/";//线上环境
    }

    @Override
    public String getHtmlHost() {
        return "https://mp-shop.storefront.example/";
    }

    @Override
    public String getMinNameCode() {
        return "YOUR_MINI_PROGRAM_ID_B";
    }

    @Override
    public String getMinOlderUrl() {
        return "https://m.partner.example/mini-older-version.html";
    }

    /**
     * False marks the production mini program; every other strategy returns true.
     */
    @Override
    public boolean isMinTest() {
        return false;
    }


}
