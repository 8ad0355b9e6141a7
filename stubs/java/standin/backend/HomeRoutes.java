// Stand-in for the shop's backend (an outside server): lets the app's code run on this machine.
// The endpoints of the home portal and the pages of the html host; seed data in /seed-home.json.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class HomeRoutes {

    /** Test-only: while set, the home page endpoint fails as a broken server would. */
    public static volatile boolean homePageDown;

    static void install(ShopBackend b) throws IOException {
        JsonObject seed = b.seed("/seed-home.json");
        b.route("GET", "mc/ca/v1/home-page", c -> homePageDown
                ? new ShopBackend.Reply(500, "text/plain", new byte[0]) : ShopBackend.ok(seed.get("homePage")));
        for (Map.Entry<String, JsonElement> page : seed.getAsJsonObject("pages").entrySet()) {
            b.route("GET", page.getKey(), c -> html(b, page.getValue().getAsString(), c.query));
        }
    }

    /** A small page titled by its kind and the code or goods it was opened for. */
    private static ShopBackend.Reply html(ShopBackend b, String kind, Map<String, String> query) {
        String title = kind;
        StringBuilder body = new StringBuilder();
        if (query.containsKey("code")) {
            title += " " + query.get("code");
        }
        JsonObject goods = b.goods.get(query.get("spuSid"));
        if (goods != null) {
            title += " " + goods.get("title").getAsString();
            for (JsonElement image : goods.getAsJsonArray("spuImages")) {
                body.append("<img src=\"").append(image.getAsJsonObject().get("imagePath").getAsString()).append("\">");
            }
        }
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new ShopBackend.Reply(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
