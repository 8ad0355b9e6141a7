// Stand-in for the shop's backend (an outside server): lets the app's code run on this machine.
// The endpoints of the home portal, web pages, customer service; seed data in /seed-home.json.
package standin.backend;

final class HomeRoutes {

    static void install(ShopBackend b) {
    }
}
