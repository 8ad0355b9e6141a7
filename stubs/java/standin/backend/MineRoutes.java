// Stand-in for the shop's backend (an outside server): lets the app's code run on this machine.
// The endpoints of the Mine tab: profile, addresses, real names, fans, reviews and the screens it opens; seed data in /seed-mine.json.
package standin.backend;

final class MineRoutes {

    static void install(ShopBackend b) {
    }
}
