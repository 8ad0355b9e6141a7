/*
 * Fixed hosts and mini program settings for sit2. It returns the same values as Sit1Stragety
 * except for the host strings.
 */
package shop.much.yanwei.domain;

/**
 * sit环境
 */

public class Sit2Stragety implements DomainStragety {
    @Override
    public String getApiHost() {
        return "https://api-shop-sit2.storefront.example/";
    }

    @Override
    public String getHuiHuiHost() {
        return "https://api-sit2.partner-staging.example/";
    }

    @Override
    public String getHtmlHost() {
        return "https://mp-shop-sit2.storefront.example/";
    }

    /**
     * Same id string as develop, beta and sit1. isMinTest stays true, as in every non-release
     * strategy.
     */
    @Override
    public String getMinNameCode() {
        return "YOUR_MINI_PROGRAM_ID_A";
    }

    @Override
    public String getMinOlderUrl() {
        return "https://mp-sit2.partner-staging.example/mini-older-version.html";
    }

    @Override
    public boolean isMinTest() {
        return true;
    }
}
