// Stand-in for the shop's backend (an outside server): lets the app's code run on this machine.
// The endpoints of group-buy and sharing; seed data in /seed-collage.json.
package standin.backend;

final class CollageRoutes {

    static void install(ShopBackend b) {
    }
}
