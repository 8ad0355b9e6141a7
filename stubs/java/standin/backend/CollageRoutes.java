// Stand-in for the shop's backend (an outside server): lets the app's code run on this machine.
// The endpoints of group-buy and sharing; seed data in /seed-collage.json. A group-buy goods is a
// goods of the shared catalog plus its group terms; the running groups (seeded and started by the
// app) are kept with their members' phones.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public final class CollageRoutes {

    private static JsonObject seed;
    /** The running groups: {sid, spuSid, remainTime, members: [phone...]}, leader first. */
    private static final List<JsonObject> GROUPS = new ArrayList<>();
    /** The share pictures asked for (form or query), and "phone spuSid" of the goods shared. */
    static final List<String> POSTERS = new CopyOnWriteArrayList<>();
    static final List<String> SHARED = new CopyOnWriteArrayList<>();
    /** The page links the app confirms, as "userSid linkId". */
    static final List<String> LINKS = new CopyOnWriteArrayList<>();

    static void install(ShopBackend b) throws IOException {
        seed = b.seed("/seed-collage.json");
        reset();
        b.route("GET", "promote/group/mobile/spu/{spuSid}", c -> {
            String phone = b.sessions.get(String.valueOf(c.header("token")));
            return ShopBackend.ok(detail(b, c.vars.get("spuSid"), phone));
        });
        b.route("GET", "promote/group/mobile/{spuSid}/members", c -> {
            JsonArray vos = new JsonArray();
            synchronized (GROUPS) {
                for (JsonObject g : GROUPS) {
                    if (g.get("spuSid").getAsString().equals(c.vars.get("spuSid")) && less(b, g) > 0) {
                        vos.add(member(b, g));
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("addPeopleNumber", vos.size());
            data.add("vos", vos);
            return ShopBackend.ok(data);
        });
        // starts a group led by the caller; one open group of a goods per user
        b.route("POST", "promote/group/mobile/create/{spuSid}", b.auth(c -> {
            String spu = c.vars.get("spuSid");
            String phone = c.user.get("mobile").getAsString();
            if (!seed.getAsJsonObject("collage").has(spu)) {
                return ShopBackend.envelope(164002, "该商品拼团活动已结束");
            }
            synchronized (GROUPS) {
                if (groupOf(spu, phone) != null) {
                    return ShopBackend.envelope(164003, "您已在该商品的拼团中");
                }
                return ShopBackend.ok(open(spu, phone).get("sid"));
            }
        }));
        // the group a member goods is shared with: the caller's open group of it, or a new one
        b.route("GET", "promote/group/mobile/forward/create/{spuSid}", b.auth(c -> {
            String spu = c.vars.get("spuSid");
            String phone = c.user.get("mobile").getAsString();
            if (terms(spu) == null) {
                return ShopBackend.envelope(164002, "该商品拼团活动已结束");
            }
            synchronized (GROUPS) {
                JsonObject g = groupOf(spu, phone);
                return ShopBackend.ok((g == null ? open(spu, phone) : g).get("sid"));
            }
        }));
        // a share link the app registers: its id is answered back
        b.route("POST", "mini/link/share", c -> {
            JsonObject data = new JsonObject();
            data.add("linkId", c.json().get("linkId"));
            return ShopBackend.ok(data);
        });
        // a shop page or home page link the app confirms: kept with its sharer
        for (String[] link : new String[][] {{"mini/link/newSharePage", "goodsLinkId"},
                {"sharing/app/new_share_homepage_to_weixin", "homePageLinkId"}}) {
            b.route("GET", link[0], b.auth(c -> {
                LINKS.add(c.query.get("userSid") + " " + c.query.get(link[1]));
                return ShopBackend.envelope(200, "success");
            }));
        }
        b.route("GET", "mc/ca/v1/sku/{skuSid}", c -> {
            JsonObject sku = b.skus.get(c.vars.get("skuSid"));
            JsonObject terms = seed.getAsJsonObject("collage").getAsJsonObject(sku.get("spuSid").getAsString());
            JsonObject data = new JsonObject();
            data.add("sellPriceValue", sku.get("sellingPrice"));
            data.add("emplyeePriceValue", sku.get("employeePrice"));
            data.add("minCount", sku.get("minCount"));
            if (terms != null) {
                data.add("groupSellPrice", terms.getAsJsonObject("skuGroupPrice").get(c.vars.get("skuSid")));
            }
            return ShopBackend.ok(data);
        });
        b.route("GET", "promote/coupon/mobile/goods", c ->
                ShopBackend.ok(seed.getAsJsonObject("coupons").get(c.query.get("shopSid"))));
        // the group-buy goods of the groups the caller is in
        b.route("GET", "promote/group/mobile/mine", b.auth(c -> {
            JsonArray list = new JsonArray();
            synchronized (GROUPS) {
                for (JsonObject g : GROUPS) {
                    if (g.getAsJsonArray("members").toString().contains("\"" + c.user.get("mobile").getAsString() + "\"")) {
                        JsonObject goods = b.goods.get(g.get("spuSid").getAsString());
                        JsonObject item = new JsonObject();
                        item.add("spuSid", g.get("spuSid"));
                        item.add("title", goods.get("title"));
                        item.add("mainImagePath", goods.get("mainImagePath"));
                        item.add("groupPrice", seed.getAsJsonObject("collage").getAsJsonObject(g.get("spuSid").getAsString()).get("groupPrice"));
                        list.add(item);
                    }
                }
            }
            return ShopBackend.ok(list);
        }));
        b.route("GET", "promote/group/mobile/count", b.auth(c -> {
            int n = 0;
            synchronized (GROUPS) {
                for (JsonObject g : GROUPS) {
                    n += g.getAsJsonArray("members").toString().contains("\"" + c.user.get("mobile").getAsString() + "\"") ? 1 : 0;
                }
            }
            return ShopBackend.ok(n);
        }));
        // the share pictures: a poster for moments, a card cover for chats; what was asked is kept.
        // ApiInterface asks for the posters under other prefixes than CommonInterface.
        String pictures = "image/product/wechat/productImg/";
        for (String path : new String[] {"mc/ca/v1/" + pictures + "allFriend", "mc/ca/v1/" + pictures + "groupAllFriend",
                "mc/ca/v1/" + pictures + "friend", pictures + "allFriend", "mc/cm/v1/" + pictures + "groupAllFriend"}) {
            b.route(path.endsWith("/friend") ? "GET" : "POST", path, c -> {
                POSTERS.add(c.method.equals("GET") ? c.query.toString() : new String(c.body, StandardCharsets.UTF_8));
                return new ShopBackend.Reply(200, "image/png", png());
            });
        }
        b.route("POST", "card/mobile/personal-page/spu", b.auth(c -> {
            SHARED.add(c.user.get("mobile").getAsString() + " " + c.json().get("sid").getAsString());
            return ShopBackend.envelope(200, "success");
        }));
    }

    /** A 2x2 PNG. */
    private static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Test-only: the running groups back to the seed. */
    public static void reset() {
        synchronized (GROUPS) {
            GROUPS.clear();
            for (JsonElement g : seed.getAsJsonArray("groups")) {
                GROUPS.add(g.getAsJsonObject().deepCopy());
            }
        }
    }

    /** A group led by the user; the caller holds GROUPS. */
    private static JsonObject open(String spu, String phone) {
        JsonObject g = new JsonObject();
        g.addProperty("sid", "t" + (GROUPS.size() + 1));
        g.addProperty("spuSid", spu);
        g.addProperty("remainTime", 86400000L);
        g.add("members", new JsonArray());
        g.getAsJsonArray("members").add(phone);
        GROUPS.add(g);
        return g;
    }

    /** The group terms of a goods, or null when it is no group-buy goods. */
    static JsonObject terms(String spu) {
        return seed.getAsJsonObject("collage").getAsJsonObject(spu);
    }

    /** The group price of a sku of a group-buy goods, or null. */
    static JsonElement groupPrice(String spu, String skuSid) {
        JsonObject terms = seed.getAsJsonObject("collage").getAsJsonObject(spu);
        return terms == null ? null : terms.getAsJsonObject("skuGroupPrice").get(skuSid);
    }

    /** The sku with its group price and group stock (the group's, at most the sku's) if its goods is a group-buy goods. */
    static JsonObject groupSku(JsonObject sku) {
        JsonObject terms = terms(sku.get("spuSid").getAsString());
        if (terms == null) {
            return sku;
        }
        JsonObject s = sku.deepCopy();
        s.add("groupPrice", terms.getAsJsonObject("skuGroupPrice").get(sku.get("skuSid").getAsString()));
        s.addProperty("groupInventoryNumber", Math.min(terms.get("groupInventory").getAsInt(), sku.get("inventoryCount").getAsInt()));
        return s;
    }

    /** A paid group order: its buyer joins the group it names, or leads a new one. */
    static void join(String spu, JsonElement groupSid, String phone) {
        synchronized (GROUPS) {
            for (JsonObject g : GROUPS) {
                if (g.get("sid").equals(groupSid)) {
                    g.getAsJsonArray("members").add(phone);
                    return;
                }
            }
            open(spu, phone);
        }
    }

    /** The catalog goods with its group terms; with the caller's open group and the places left. */
    private static JsonObject detail(ShopBackend b, String spu, String phone) {
        JsonObject d = b.goods.get(spu).deepCopy();
        d.remove("spuSpecifics");
        d.remove("itemSkuList");
        JsonObject terms = seed.getAsJsonObject("collage").getAsJsonObject(spu);
        if (terms != null) {
            for (Map.Entry<String, JsonElement> e : terms.entrySet()) {
                d.add(e.getKey(), e.getValue());
            }
        }
        synchronized (GROUPS) {
            JsonObject g = phone == null ? null : groupOf(spu, phone);
            if (g != null) {
                JsonObject vo = new JsonObject();
                vo.add("sid", g.get("sid"));
                d.add("groupBuyingVo", vo);
                d.addProperty("lessPeople", String.valueOf(less(b, g)));
            }
        }
        return d;
    }

    private static JsonObject groupOf(String spu, String phone) {
        for (JsonObject g : GROUPS) {
            if (g.get("spuSid").getAsString().equals(spu)
                    && g.getAsJsonArray("members").toString().contains("\"" + phone + "\"")) {
                return g;
            }
        }
        return null;
    }

    private static int less(ShopBackend b, JsonObject g) {
        JsonObject terms = seed.getAsJsonObject("collage").getAsJsonObject(g.get("spuSid").getAsString());
        return terms.get("groupPeopleNumber").getAsInt() - g.getAsJsonArray("members").size();
    }

    /** A group as CollageMemberEntity.Member: users from the members' profiles. */
    private static JsonObject member(ShopBackend b, JsonObject g) {
        JsonObject m = new JsonObject();
        m.add("sid", g.get("sid"));
        m.addProperty("lessPeople", less(b, g));
        m.add("remainTime", g.get("remainTime"));
        JsonArray users = new JsonArray();
        for (JsonElement phone : g.getAsJsonArray("members")) {
            JsonObject user = b.users.get(phone.getAsString());
            JsonObject u = new JsonObject();
            u.add("sid", user.get("sid"));
            u.add("nickName", user.get("nickname"));
            u.add("headImg", user.get("avatarImagePath"));
            users.add(u);
        }
        m.add("users", users);
        return m;
    }
}
