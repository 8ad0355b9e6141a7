// Stand-in for the shop's backend (an outside server): lets the app's code run on this machine.
// The endpoints of articles, comments, collections and authors; seed data in /seed-article.json.
package standin.backend;

final class ArticleRoutes {

    static void install(ShopBackend b) {
    }
}
