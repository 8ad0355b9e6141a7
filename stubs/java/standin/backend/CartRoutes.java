// Stand-in for the shop's backend (an outside server): lets the app's code run on this machine.
// The endpoints of the cart; seed data in /seed-cart.json.
package standin.backend;

final class CartRoutes {

    static void install(ShopBackend b) {
    }
}
