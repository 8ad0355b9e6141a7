// Stand-in for the shop's backend (an outside server): lets the app's code run on this machine.
// The endpoints of goods search, detail, specification, comments, freight, reminders, add to cart and
// coupons on goods; seed data in /seed-goods.json. Cart lines and claimed coupons are kept per phone.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class GoodsRoutes {

    private static final int PAGE_SIZE = 10;
    /** Phone -> cart lines as the app sent them (checked, count, skuSid, spuSid, supplier...) plus "sid". */
    private static final Map<String, List<JsonObject>> CARTS = new ConcurrentHashMap<>();
    /** Phone -> sids of the coupons claimed. */
    private static final Map<String, Set<String>> CLAIMED = new ConcurrentHashMap<>();
    /** "phone spuSid" of the reminders set. */
    private static final Set<String> REMINDERS = ConcurrentHashMap.newKeySet();
    private static JsonObject seed;
    /** When a flash sale in advance opens (epoch ms) as a test sets it; 0: a day after the answer. */
    static volatile long flashSaleStart;

    /** The cart lines of this phone; CartRoutes reads and edits the same list. */
    static List<JsonObject> cartOf(String phone) {
        return CARTS.computeIfAbsent(phone, p -> new ArrayList<>());
    }

    /** The coupons (seed objects) this phone has claimed. */
    static List<JsonObject> claimedCoupons(String phone) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            if (CLAIMED.getOrDefault(phone, new HashSet<>()).contains(sid(e, "couponSid"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static void install(ShopBackend b) {
        try {
            seed = b.seed("/seed-goods.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("claimed").entrySet()) {
            for (JsonElement sid : e.getValue().getAsJsonArray()) {
                CLAIMED.computeIfAbsent(e.getKey(), p -> ConcurrentHashMap.newKeySet()).add(sid.getAsString());
            }
        }
        b.route("GET", "mc/ca/v1/spu/search", c -> {
            List<JsonObject> found = new ArrayList<>();
            String key = c.query.getOrDefault("keyword", "");
            for (JsonObject g : b.goods.values()) {
                double price = g.get("employeePrice").getAsDouble();
                if (g.get("title").getAsString().contains(key)
                        && (empty(c.query.get("minPrice")) || price >= Double.parseDouble(c.query.get("minPrice")))
                        && (empty(c.query.get("maxPrice")) || price <= Double.parseDouble(c.query.get("maxPrice")))) {
                    found.add(g);
                }
            }
            String order = c.query.getOrDefault("queryOrder", "COMPOSITE");
            Comparator<JsonObject> by = "PRICE".equals(order) ? Comparator.comparingDouble(g -> g.get("employeePrice").getAsDouble())
                    : "SALE_NUMBER".equals(order) ? Comparator.comparingInt(g -> seed.getAsJsonObject("sales").get(sid(g, "sid")).getAsInt())
                    : "NEWEST".equals(order) ? Comparator.comparing(g -> sid(g, "sid")) : null;
            if (by != null) {
                found.sort("ASC".equals(c.query.get("sort")) ? by : by.reversed());
            }
            int page = Integer.parseInt(c.query.get("pageIndex"));
            JsonObject data = new JsonObject();
            data.add("content", ShopBackend.GSON.toJsonTree(found.subList(Math.min((page - 1) * PAGE_SIZE, found.size()),
                    Math.min(page * PAGE_SIZE, found.size()))));
            return ShopBackend.ok(data);
        });
        for (String spu : b.goods.keySet()) {
            JsonObject g = b.goods.get(spu);
            b.route("GET", "mc/ca/v1/spu/" + spu, c -> ShopBackend.ok(detail(g)));
            b.route("GET", "mc/ca/v1/spu/" + spu + "/sku", c -> {
                JsonObject data = new JsonObject();
                data.add("spuSpecifics", g.get("spuSpecifics"));
                JsonArray skus = new JsonArray();
                for (JsonElement sku : g.getAsJsonArray("itemSkuList")) {
                    skus.add(CollageRoutes.groupSku(sku.getAsJsonObject()));
                }
                data.add("itemSkuList", skus);
                return ShopBackend.ok(data);
            });
            b.route("GET", "member/productComment/spu/detail/comment/" + spu, c -> {
                JsonArray list = comments(spu);
                int good = 0;
                for (JsonElement e : list) {
                    good += e.getAsJsonObject().get("productScore").getAsInt() >= 4 ? 1 : 0;
                }
                JsonObject data = new JsonObject();
                data.addProperty("commentCount", list.size());
                data.addProperty("commentRate", list.size() == 0 ? "" : good * 100 / list.size() + "%");
                data.addProperty("isDefault", false);
                data.add("commentList", list);
                return ShopBackend.ok(data);
            });
            b.route("GET", "member/productComment/spuComment/list/" + spu, c -> {
                JsonArray list = comments(spu);
                int page = Integer.parseInt(c.query.get("pageIndex"));
                JsonArray part = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, list.size()); i++) {
                    part.add(list.get(i));
                }
                return ShopBackend.ok(part);
            });
            b.route("GET", "promote/limit/mobile/remind/" + spu, b.auth(c ->
                    ShopBackend.ok(REMINDERS.contains(phone(c) + " " + spu) ? 0 : 1)));
            b.route("GET", "promote/coupon/mobile/spu/" + spu, b.auth(c -> {
                JsonArray list = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("coupons")) {
                    if (e.getAsJsonObject().getAsJsonArray("spuSids").contains(ShopBackend.GSON.toJsonTree(spu))) {
                        list.add(coupon(c, e.getAsJsonObject()));
                    }
                }
                return ShopBackend.ok(list);
            }));
        }
        b.route("POST", "promote/limit/mobile/remind/{activitySid}/{spuSid}", b.auth(c -> {
            JsonObject g = b.goods.get(c.vars.get("spuSid"));
            JsonObject extras = seed.getAsJsonObject("detailExtras").getAsJsonObject(c.vars.get("spuSid"));
            if (g == null || extras == null || !c.vars.get("activitySid").equals(
                    extras.getAsJsonObject("limitBuyInfo").get("activitySid").getAsString())) {
                return ShopBackend.envelope(404, "活动不存在");
            }
            REMINDERS.add(phone(c) + " " + c.vars.get("spuSid"));
            return ShopBackend.envelope(200, "success");
        }));
        b.route("POST", "mc/ca/v1/cart", b.auth(c -> {
            JsonObject line = c.json();
            JsonObject sku = b.skus.get(sid(line, "skuSid"));
            if (sku == null) {
                return ShopBackend.envelope(404, "商品不存在");
            }
            List<JsonObject> cart = cartOf(phone(c));
            synchronized (cart) {
                JsonObject same = null;
                for (JsonObject l : cart) {
                    same = sid(l, "skuSid").equals(sid(line, "skuSid")) ? l : same;
                }
                int count = line.get("count").getAsInt() + (same == null ? 0 : same.get("count").getAsInt());
                if (count > sku.get("inventoryCount").getAsInt()) {
                    return ShopBackend.envelope(400, "库存不足");
                }
                if (same == null) {
                    line.addProperty("sid", "cart" + System.nanoTime());
                    cart.add(line);
                } else {
                    same.addProperty("count", count);
                }
            }
            return ShopBackend.envelope(200, "success");
        }));
        b.route("GET", "mc/ca/v1/cart/count", b.auth(c -> {
            int n = 0;
            for (JsonObject l : cartOf(phone(c))) {
                n += l.get("count").getAsInt();
            }
            return ShopBackend.ok(n);
        }));
        b.route("GET", "explosion/v2/user/commission/share/max_commission_price", c -> {
            JsonObject g = b.goods.get(c.query.get("spuSid"));
            JsonArray list = new JsonArray();
            double max = 0;
            for (JsonElement e : g.getAsJsonArray("itemSkuList")) {
                double commission = e.getAsJsonObject().get("employeePrice").getAsDouble() / 10;
                max = Math.max(max, commission);
                JsonObject one = new JsonObject();
                one.add("spuSid", g.get("sid"));
                one.add("skuSid", e.getAsJsonObject().get("skuSid"));
                one.addProperty("returnCommissionPrice", String.format("%.2f", commission));
                list.add(one);
            }
            JsonObject data = new JsonObject();
            data.addProperty("maxCommissionPrice", String.format("%.2f", max));
            data.add("returnCommission", list);
            return ShopBackend.ok(data);
        });
        b.route("POST", "mc/ca/v1/template/validate/area", c -> {
            JsonObject q = c.json();
            JsonArray no = seed.getAsJsonObject("noDelivery").getAsJsonArray(sid(q, "spuIds"));
            boolean blocked = no != null && no.contains(q.get("province"));
            JsonObject data = new JsonObject();
            data.addProperty("msgCode", blocked ? 0 : 1);
            data.addProperty("msg", blocked ? "该地区暂不支持配送" : "");
            return ShopBackend.ok(data);
        });
        b.route("GET", "mc/ca/v1/template/shipping/pre-calculate", c -> {
            JsonObject priced = b.skus.containsKey(c.query.get("skuId")) ? b.skus.get(c.query.get("skuId")) : b.goods.get(c.query.get("spuId"));
            double amount = priced.get("employeePrice").getAsDouble() * Integer.parseInt(c.query.get("count"));
            return ShopBackend.ok(amount >= 99 ? "包邮" : "￥10.00");
        });
        b.route("POST", "promote/coupon/mobile/receive/{coupSid}", b.auth(c -> {
            if (coupon(c.vars.get("coupSid")) == null) {
                return ShopBackend.envelope(404, "优惠券不存在");
            }
            if (!CLAIMED.computeIfAbsent(phone(c), p -> ConcurrentHashMap.newKeySet()).add(c.vars.get("coupSid"))) {
                return ShopBackend.ok("您已领取过该优惠券");
            }
            return ShopBackend.envelope(200, "领取成功");
        }));
        b.route("GET", "promote/coupon/mobile/mine", b.auth(c -> {
            JsonArray list = new JsonArray();
            if ("0".equals(c.query.get("status"))) {
                for (JsonObject cp : claimedCoupons(phone(c))) {
                    list.add(coupon(c, cp));
                }
            } else if ("2".equals(c.query.get("status"))) {
                MineRoutes.lostCoupons(c).forEach(list::add);
            }
            return ShopBackend.ok(list);
        }));
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject cp = e.getAsJsonObject();
            b.route("GET", "promote/coupon/mobile/" + sid(cp, "couponSid"), b.auth(c -> ShopBackend.ok(coupon(c, cp))));
            b.route("GET", "promote/coupon/mobile/" + sid(cp, "couponSid") + "/spu", c -> {
                List<JsonObject> found = new ArrayList<>();
                String key = c.query.getOrDefault("keyword", "");
                for (JsonElement s : cp.getAsJsonArray("spuSids")) {
                    JsonObject g = b.goods.get(s.getAsString());
                    if (g.get("title").getAsString().contains(key)) {
                        found.add(g);
                    }
                }
                if ("PRICE".equals(c.query.get("queryOrder"))) {
                    Comparator<JsonObject> by = Comparator.comparingDouble(g -> g.get("employeePrice").getAsDouble());
                    found.sort("ASC".equals(c.query.get("sort")) ? by : by.reversed());
                }
                int page = Integer.parseInt(c.query.get("pageIndex"));
                return ShopBackend.ok(found.subList(Math.min((page - 1) * PAGE_SIZE, found.size()),
                        Math.min(page * PAGE_SIZE, found.size())));
            });
        }
    }

    /** The catalog goods with its flash-sale and group extras; a flash sale in advance opens tomorrow. */
    private static JsonObject detail(JsonObject g) {
        JsonObject d = g.deepCopy();
        d.add("memberPrice", g.get("employeePrice")); // the price the detail shows, which a share sends
        JsonObject extras = seed.getAsJsonObject("detailExtras").getAsJsonObject(sid(g, "sid"));
        if (extras != null) {
            for (Map.Entry<String, JsonElement> e : extras.deepCopy().entrySet()) {
                d.add(e.getKey(), e.getValue());
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis();
            JsonObject limit = d.getAsJsonObject("limitBuyInfo");
            limit.addProperty("state", "Advance");
            limit.addProperty("serverTime", format.format(new Date(now)));
            limit.addProperty("advanceTime", format.format(new Date(now)));
            limit.addProperty("startTime", format.format(new Date(flashSaleStart != 0 ? flashSaleStart : now + 86400000L)));
            limit.addProperty("endTime", format.format(new Date(now + 2 * 86400000L)));
        }
        return d;
    }

    private static JsonArray comments(String spu) {
        JsonArray list = seed.getAsJsonObject("comments").getAsJsonArray(spu);
        return list == null ? new JsonArray() : list;
    }

    private static JsonObject coupon(String sid) {
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            if (sid(e, "couponSid").equals(sid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The coupon as this user sees it: receiveCoup once claimed. */
    private static JsonObject coupon(ShopBackend.Call c, JsonObject cp) {
        JsonObject copy = cp.deepCopy();
        copy.addProperty("receiveCoup", CLAIMED.getOrDefault(phone(c), new HashSet<>()).contains(sid(cp, "couponSid")));
        return copy;
    }

    private static String phone(ShopBackend.Call c) {
        return c.user.get("mobile").getAsString();
    }

    private static String sid(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
