// Stand-in for the shop's backend (an outside server): lets the app's code run on this machine.
// The endpoints of goods search, detail, specification, reminders and coupons on goods; seed data in /seed-goods.json.
package standin.backend;

final class GoodsRoutes {

    static void install(ShopBackend b) {
    }
}
