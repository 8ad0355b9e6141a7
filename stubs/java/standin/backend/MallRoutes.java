// Stand-in for the shop's backend (an outside server): lets the app's code run on this machine.
// The endpoints of mall channels, floors and categories; seed data in /seed-mall.json.
package standin.backend;

final class MallRoutes {

    static void install(ShopBackend b) {
    }
}
