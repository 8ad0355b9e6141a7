/*
 * Fixed hosts and mini program settings for the beta set. HttpUtil uses the API host as its
 * Retrofit base URL and the HuiHui host for the read and Taiping services.
 */
package shop.much.yanwei.domain;

/**
 * beta环境
 */
public class BetaStragety implements DomainStragety {
    @Override
    public String getApiHost() {
        return "https://api-shop-test.storefront.example/";
    }

    @Override
    public String getHuiHuiHost() {
        return "https://api-test.partner-staging.example/";
    }

    @Override
    public String getHtmlHost() {
        return "https://mp-shop-test.storefront.example/";
    }

    @Override
    public String getMinNameCode() {
        return "YOUR_MINI_PROGRAM_ID_A";
    }

    @Override
    public String getMinOlderUrl() {
        return "https://mp-test.partner-staging.example/mini-older-version.html";
    }

    /**
     * True here, as in every strategy except ReleaseStragety.
     */
    @Override
    public boolean isMinTest() {
        return true;
    }
}
