// Stand-in for the shop's backend (an outside server): lets the app's code run on this machine.
// The endpoints the app calls while starting: start-page ad and its picture, sms login (and log-out),
// the user's profile, wake-up and daily-growth pings, the update check and its download, the home pop-up.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class StartRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Phone -> the day its daily growth value was last counted. */
    private static final Map<String, String> GROWTH_DAYS = new ConcurrentHashMap<>();

    static void install(ShopBackend b) {
        b.route("GET", "ad/app/StartPage", c -> ShopBackend.ok(b.seed.get("startAd")));
        // any .png is drawn; other files are served from stubs/resources/files
        b.route("GET", "files/{name}", c -> c.vars.get("name").endsWith(".png")
                ? new ShopBackend.Reply(200, "image/png", png()) : file(c.vars.get("name")));
        b.route("GET", "mm/ca/v1/sms/{mobile}/login/captcha", c -> {
            String phone = c.vars.get("mobile");
            if (!b.users.containsKey(phone)) {
                return ShopBackend.envelope(98080, "用户未注册"); // no account: the app offers its mini program
            }
            int length = Integer.parseInt(c.query.getOrDefault("length", "4"));
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < length; i++) {
                code.append(RANDOM.nextInt(10));
            }
            b.codes.put(phone, code.toString());
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return ShopBackend.envelope(200, "success");
        });
        b.route("POST", "mu/ca/v1/login", c -> {
            JsonObject body = c.json();
            String phone = body.get("mobile").getAsString();
            String code = body.get("captcha").getAsString();
            if (!code.equals(b.codes.get(phone))) {
                return ShopBackend.envelope(400, "验证码错误");
            }
            b.codes.remove(phone);
            return ShopBackend.ok(b.newSession(phone));
        });
        // log out: the app clears its token before this call, so the sessions of its device end too
        b.route("DELETE", "mu/ca/v1/login", c -> {
            b.sessions.remove(String.valueOf(c.header("token")));
            for (Map.Entry<String, String> session : b.devices.entrySet()) {
                if (session.getValue().equals(c.header("deviceId"))) {
                    b.sessions.remove(session.getKey());
                }
            }
            return ShopBackend.envelope(200, "success");
        });
        b.route("GET", "mu/ca/v1/customer", b.auth(c -> ShopBackend.ok(c.user)));
        b.route("POST", "mu/ca/v1/user-awaken", b.auth(c -> ShopBackend.envelope(200, "success")));
        // the daily growth value counts once a day per user
        b.route("POST", "explosion/v1/retail/user/daylogin", b.auth(c -> LocalDate.now().toString()
                .equals(GROWTH_DAYS.put(c.user.get("mobile").getAsString(), LocalDate.now().toString()))
                ? ShopBackend.envelope(300, "今日已领取") : ShopBackend.envelope(200, "success")));
        b.route("GET", "mb/ca/v1/version/recently", c -> ShopBackend.ok(b.seed.get("version")));
        // the home pop-up meant for the caller's user type
        b.route("GET", "ad/app/HomeEject", c -> {
            String phone = b.sessions.get(String.valueOf(c.header("token")));
            String type = phone == null ? "CUSTOMER" : b.users.get(phone).get("userType").getAsString();
            for (JsonElement pop : b.seed.getAsJsonArray("homePop")) {
                if (type.equals(pop.getAsJsonObject().get("userType").getAsString())) {
                    return ShopBackend.ok(pop);
                }
            }
            return ShopBackend.ok(null);
        });
    }

    private static ShopBackend.Reply file(String name) throws IOException {
        try (InputStream in = StartRoutes.class.getResourceAsStream("/files/" + name)) {
            return in == null ? new ShopBackend.Reply(404, "text/plain", new byte[0])
                    : new ShopBackend.Reply(200, "application/octet-stream", ShopBackend.readAll(in));
        }
    }

    /** A 2x2 PNG in the shop's red. */
    private static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 4; i++) {
            image.setRGB(i % 2, i / 2, 0xE53935);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
