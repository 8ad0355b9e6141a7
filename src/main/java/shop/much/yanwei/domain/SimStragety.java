/*
 * Fixed hosts and mini program settings for sim. Its mini program id string is the only one not
 * shared with another strategy.
 */
package shop.much.yanwei.domain;

/**
 * sim环境
 */

public class SimStragety implements DomainStragety {
    /**
     * HttpUtil uses this as the Retrofit base URL, so it keeps its trailing slash.
     */
    @Override
    public String getApiHost() {
        return "https://api-shop-sim.storefront.example/";
    }

    @Override
    public String getHuiHuiHost() {
        return "https://api-sim.partner-staging.example/";
    }

    @Override
    public String getHtmlHost() {
        return "https://mp-shop-sim.storefront.example/";
    }

    @Override
    public String getMinNameCode() {
        return "YOUR_MINI_PROGRAM_ID_C";
    }

    @Override
    public String getMinOlderUrl() {
        return "https://mp-sim.partner-staging.example/mini-older-version.html";
    }

    @Override
    public boolean isMinTest() {
        return true;
    }
}
