// Stand-in for the shop's backend (an outside server): lets the app's code run on this machine.
// The endpoints of mall channels, floors, special pages and categories; seed data in
// /seed-mall.json. Floor goods, flash sale, group buy and category goods are drawn from the shared
// catalog b.goods.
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
import java.util.Set;

final class MallRoutes {

    private static final int PAGE_SIZE = 10;
    /** "phone activitySid" of the coupon activities already claimed. */
    private static final Set<String> CLAIMED = new HashSet<>();

    static void install(ShopBackend b) {
        JsonObject seed;
        try {
            seed = b.seed("/seed-mall.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.route("GET", "mc/ca/v1/channels", c -> ShopBackend.ok(seed.get("channels")));
        b.route("GET", "mc/ca/v1/storeys", c -> {
            JsonElement storeys = seed.getAsJsonObject("storeys").get(String.valueOf(c.query.get("type")));
            return ShopBackend.ok(storeys == null ? new JsonArray() : storeys);
        });
        b.route("GET", "mc/ca/v1/storeys/{id}/img-txt", c -> {
            JsonArray list = new JsonArray();
            JsonArray picks = seed.getAsJsonObject("imgTxt").getAsJsonArray(c.vars.get("id"));
            if (picks != null) {
                for (JsonElement i : picks) {
                    list.add(seed.getAsJsonArray("pictures").get(i.getAsInt()));
                }
            }
            return ShopBackend.ok(list);
        });
        b.route("GET", "mc/ca/v1/storeys/{id}/goods", c ->
                ShopBackend.ok(goodsList(b, seed.getAsJsonObject("storeyGoods").getAsJsonArray(c.vars.get("id")))));
        b.route("GET", "mc/ca/v1/spu/guess-like", c -> {
            JsonArray all = new JsonArray();
            b.goods.keySet().forEach(all::add);
            return ShopBackend.ok(goodsList(b, all));
        });
        b.route("GET", "mc/ca/v1/storeys/{id}/navi", c -> {
            JsonElement navi = seed.getAsJsonObject("navi").get(c.vars.get("id"));
            return navi == null ? ShopBackend.envelope(404, "楼层不存在") : ShopBackend.ok(navi);
        });
        b.route("POST", "mc/ca/v1/storeys/navi/goods", c -> {
            JsonObject q = c.json();
            List<JsonObject> found = inRange(b, q.getAsJsonArray("spuSids"), text(q, "minPrice"), text(q, "maxPrice"));
            String field = text(q, "sortField");
            Comparator<JsonObject> order = "PRICE".equals(field)
                    ? Comparator.comparingDouble(g -> g.get("sellingPrice").getAsDouble())
                    : "SALE_NUMBER".equals(field)
                    ? Comparator.comparingInt(g -> seed.getAsJsonObject("sales").get(g.get("sid").getAsString()).getAsInt())
                    : null;
            if (order != null) {
                found.sort("DESC".equals(text(q, "sortDir")) ? order.reversed() : order);
            }
            int page = q.get("pageNo").getAsInt();
            int size = q.get("pageSize").getAsInt();
            JsonObject navi = new JsonObject();
            navi.add("content", goodsList(b, sids(found.subList(Math.min((page - 1) * size, found.size()),
                    Math.min(page * size, found.size())))));
            navi.addProperty("totalPages", (found.size() + size - 1) / size);
            return ShopBackend.ok(navi);
        });
        b.route("GET", "mc/ca/v1/special/{code}/link", c -> {
            JsonElement special = seed.getAsJsonObject("specials").get(c.vars.get("code"));
            return special == null ? ShopBackend.envelope(404, "专场不存在") : ShopBackend.ok(special);
        });
        b.route("GET", "mc/ca/v1/special/{code}/share", c -> {
            JsonObject special = seed.getAsJsonObject("specials").getAsJsonObject(c.vars.get("code"));
            if (special == null) {
                return ShopBackend.envelope(404, "专场不存在");
            }
            JsonObject share = new JsonObject();
            share.add("title", special.get("name"));
            share.add("imgUrl", special.get("imgUrl"));
            share.addProperty("linkUrl", b.url() + "special/?code=" + c.vars.get("code"));
            return ShopBackend.ok(share);
        });
        b.route("POST", "promote/coupon/mobile/special", b.auth(c -> {
            String activity = c.query.get("activitySid");
            JsonElement coupons = seed.getAsJsonObject("couponActivities").get(String.valueOf(activity));
            if (coupons == null) {
                return ShopBackend.envelope(404, "活动已结束");
            }
            if (!CLAIMED.add(c.user.get("mobile").getAsString() + " " + activity)) {
                return ShopBackend.envelope(400, "您已领取过该优惠券");
            }
            return ShopBackend.ok(coupons);
        }));
        b.route("GET", "promote/group/mobile/list", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("groups")) {
                JsonObject group = e.getAsJsonObject().deepCopy();
                JsonObject goods = b.goods.get(group.get("spuSid").getAsString());
                group.add("title", goods.get("title"));
                group.add("mainImagePath", goods.get("mainImagePath"));
                list.add(group);
            }
            return ShopBackend.ok(list);
        });
        b.route("GET", "promote/limit/mobile/list", c -> ShopBackend.ok(limit(b, seed.getAsJsonObject("limit"))));
        b.route("GET", "promote/limit/mobile/storey", c -> ShopBackend.ok(limit(b, seed.getAsJsonObject("limit"))));
        b.route("GET", "mc/ca/v1/categories/children", c -> {
            JsonArray list = new JsonArray();
            String parent = c.query.get("parentSid");
            for (JsonElement e : seed.getAsJsonArray("categories")) {
                JsonObject top = e.getAsJsonObject();
                if ("1".equals(c.query.get("level"))) {
                    list.add(category(top));
                } else if (top.get("sid").getAsString().equals(parent)) {
                    top.getAsJsonArray("children").forEach(child -> list.add(category(child.getAsJsonObject())));
                }
            }
            return ShopBackend.ok(list);
        });
        b.route("GET", "mc/ca/v1/categories/{sid}/spu", c -> {
            JsonArray spu = null;
            for (JsonElement top : seed.getAsJsonArray("categories")) {
                for (JsonElement child : top.getAsJsonObject().getAsJsonArray("children")) {
                    if (child.getAsJsonObject().get("sid").getAsString().equals(c.vars.get("sid"))) {
                        spu = child.getAsJsonObject().getAsJsonArray("spu");
                    }
                }
            }
            if (spu == null) {
                return ShopBackend.envelope(404, "分类不存在");
            }
            List<JsonObject> found = inRange(b, spu, c.query.get("minPrice"), c.query.get("maxPrice"));
            int page = Integer.parseInt(c.query.get("pageIndex"));
            JsonArray list = new JsonArray();
            for (JsonObject g : found.subList(Math.min((page - 1) * PAGE_SIZE, found.size()), Math.min(page * PAGE_SIZE, found.size()))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"sid", "title", "mainImagePath", "sellingPrice"}) {
                    item.add(key, g.get(key));
                }
                list.add(item);
            }
            JsonObject answer = ShopBackend.ok(list);
            JsonObject pagination = new JsonObject();
            pagination.addProperty("pageCount", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            answer.add("pagination", pagination);
            return answer;
        });
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    /** Catalog goods of these sids whose selling price lies within the bounds (null or "" = open). */
    private static List<JsonObject> inRange(ShopBackend b, JsonArray sids, String min, String max) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement sid : sids) {
            JsonObject g = b.goods.get(sid.getAsString());
            double price = g.get("sellingPrice").getAsDouble();
            if ((min == null || min.isEmpty() || price >= Double.parseDouble(min))
                    && (max == null || max.isEmpty() || price <= Double.parseDouble(max))) {
                found.add(g);
            }
        }
        return found;
    }

    private static JsonArray sids(List<JsonObject> goods) {
        JsonArray sids = new JsonArray();
        goods.forEach(g -> sids.add(g.get("sid")));
        return sids;
    }

    /** Catalog goods as floor goods (StoreyGoodsBean). */
    private static JsonArray goodsList(ShopBackend b, JsonArray sids) {
        JsonArray list = new JsonArray();
        if (sids != null) {
            for (JsonElement sid : sids) {
                JsonObject g = b.goods.get(sid.getAsString());
                JsonObject item = new JsonObject();
                for (String key : new String[]{"sid", "title", "subTitle", "mainImagePath", "sellingPrice", "employeePrice", "overseas"}) {
                    item.add(key, g.get(key));
                }
                item.add("spuSid", g.get("sid"));
                list.add(item);
            }
        }
        return list;
    }

    /** The flash sale (LimitListBean): its hours around now and the catalog goods at sale prices. */
    private static JsonObject limit(ShopBackend b, JsonObject limit) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        JsonObject date = new JsonObject();
        date.addProperty("serverTime", format.format(new Date(now)));
        date.addProperty("startTime", format.format(new Date(now + limit.get("startHours").getAsLong() * 3600000)));
        date.addProperty("endTime", format.format(new Date(now + limit.get("endHours").getAsLong() * 3600000)));
        JsonObject prices = limit.getAsJsonObject("prices");
        JsonArray spu = new JsonArray();
        prices.keySet().forEach(spu::add);
        JsonArray goods = goodsList(b, spu);
        for (JsonElement g : goods) {
            g.getAsJsonObject().addProperty("limitBuyingState", "Process");
            g.getAsJsonObject().add("limitBuyingPrice", prices.get(g.getAsJsonObject().get("sid").getAsString()));
        }
        JsonObject answer = new JsonObject();
        answer.add("date", date);
        answer.add("spuVOList", goods);
        return answer;
    }

    /** A category without its children and goods (CategoriesBean). */
    private static JsonObject category(JsonObject full) {
        JsonObject bean = full.deepCopy();
        bean.remove("children");
        bean.remove("spu");
        return bean;
    }
}
