/*
 * Fixed hosts and mini program settings for develop, each returned as a constant. Beta, sit1 and
 * sit2 return the same mini program id string.
 */
package shop.much.yanwei.domain;

/**
 * develop环境
 */

public class DevelopStragety implements DomainStragety {
    /**
     * Keeps its trailing slash because HttpUtil passes it to Retrofit.Builder.baseUrl, which
     * requires one.
     */
    @Override
    public String getApiHost() {
        return "https://api-shop-dev.storefront.example/";
    }

    @Override
    public String getHuiHuiHost() {
        return "https://api-dev.partner-staging.example/";
    }

    @Override
    public String getHtmlHost() {
        return "https://mp-shop-dev.storefront.example/";
    }

    @Override
    public String getMinNameCode() {
        return "YOUR_MINI_PROGRAM_ID_A";
    }

    @Override
    public String getMinOlderUrl() {
        return "https://mp-dev.partner-staging.example/mini-older-version.html";
    }

    @Override
    public boolean isMinTest() {
        return true;
    }
}
