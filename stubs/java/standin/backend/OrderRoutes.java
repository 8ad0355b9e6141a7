// Stand-in for the shop's backend (an outside server): lets the app's code run on this machine.
// The endpoints of checkout, payment, orders and after-sale; seed data in /seed-order.json.
package standin.backend;

final class OrderRoutes {

    static void install(ShopBackend b) {
    }
}
