package shop.much.yanwei;

import shop.much.yanwei.base.MuchApplication;
import standin.backend.ShopBackend;

/**
 * Starts the backend stand-in and points every host of the app at it. Call it before HttpUtil is
 * first used: HttpUtil is built once and keeps the API host it was built with.
 */
public final class TestBackend {

    public static ShopBackend start() {
        ShopBackend backend = ShopBackend.start();
        System.setProperty(MuchApplication.HOST_PROPERTY, backend.url());
        return backend;
    }
}
