// Stand-in for the shop's backend (an outside server): lets the app's code run on this machine.
// The endpoints of the Mine tab: profile, addresses, real names, fans, reviews and the screens it opens; seed data in /seed-mine.json.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class MineRoutes {

    /** Phone -> the user's delivery addresses (AddressBean fields) and real-name records (RealNameBean.DataBean). */
    private static final Map<String, List<JsonObject>> ADDRESSES = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> REAL_NAMES = new ConcurrentHashMap<>();
    /** User sid -> invoice titles (InvoiceRoot.DataBean) and business card (CardBeanRoot.DataBean). */
    private static final Map<String, List<JsonObject>> INVOICES = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> CARDS = new ConcurrentHashMap<>();
    /** Phone -> the WeChat accounts bound (BindWeChatBean) and the buy-high compensation applications
     *  (ExpIngGoodsBean.DataBean plus orderId, platform and link), newest first. */
    private static final Map<String, List<JsonObject>> WECHAT = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> COMPENSATIONS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    /** The user's addresses, the default one marked defaultSetting (read by the goods and order areas). */
    static List<JsonObject> addressesOf(String phone) {
        return ADDRESSES.computeIfAbsent(phone, p -> new CopyOnWriteArrayList<>());
    }

    /** The user's real-name records, the default one marked defaultSetting. */
    static List<JsonObject> realNamesOf(String phone) {
        return REAL_NAMES.computeIfAbsent(phone, p -> new CopyOnWriteArrayList<>());
    }

    private static JsonObject lost;

    /** The user's expired coupons (CouponBean fields), listed under my coupons' lost tab. */
    static List<JsonObject> lostCoupons(ShopBackend.Call c) {
        return listOf(lost, phone(c));
    }

    static void install(ShopBackend b) throws IOException {
        JsonObject seed = b.seed("/seed-mine.json");
        // users of the Mine tests, whose profile, addresses and mobile the tests change
        for (JsonElement u : seed.getAsJsonArray("users")) {
            b.users.put(u.getAsJsonObject().get("mobile").getAsString(), u.getAsJsonObject());
        }
        load(seed.getAsJsonObject("addresses"), ADDRESSES);
        load(seed.getAsJsonObject("realNames"), REAL_NAMES);
        load(seed.getAsJsonObject("wechat"), WECHAT);
        lost = seed.getAsJsonObject("lostCoupons");

        // addresses
        b.route("GET", "mu/ca/v1/shipping-address/user/all", b.auth(c -> ShopBackend.ok(addressesOf(phone(c)))));
        b.route("POST", "mu/ca/v1/shipping-address", b.auth(c -> {
            JsonObject a = c.json();
            a.addProperty("sid", "a" + NEXT.getAndIncrement());
            addressesOf(phone(c)).add(a);
            return keepDefault(addressesOf(phone(c)), a);
        }));
        b.route("PUT", "mu/ca/v1/shipping-address/{sid}", b.auth(c -> {
            JsonObject a = find(addressesOf(phone(c)), c.vars.get("sid"));
            if (a == null) {
                return ShopBackend.envelope(404, "地址不存在");
            }
            for (Map.Entry<String, JsonElement> e : c.json().entrySet()) {
                a.add(e.getKey(), e.getValue());
            }
            return keepDefault(addressesOf(phone(c)), a);
        }));
        b.route("PUT", "mu/ca/v1/shipping-address/default/{sid}", b.auth(c ->
                setDefault(addressesOf(phone(c)), c.vars.get("sid"))));
        b.route("DELETE", "mu/ca/v1/shipping-address/{sid}", b.auth(c -> remove(addressesOf(phone(c)), c.vars.get("sid"))));
        b.route("GET", "mb/ca/v1/areas/provinces", c -> ShopBackend.ok(areas(seed, "0")));
        b.route("GET", "mb/ca/v1/areas/parent/{parentSid}", c -> ShopBackend.ok(areas(seed, c.vars.get("parentSid"))));

        // dashboard and settings
        b.route("GET", "mm/cs/v1/message/mobile/message/count", b.auth(c -> {
            int unread = 0;
            for (JsonObject m : listOf(seed, "messages", phone(c))) {
                unread += m.get("read").getAsBoolean() ? 0 : 1;
            }
            return ShopBackend.ok(unread);
        }));
        b.route("GET", "mm/cs/v1/message/mobile/message/list", b.auth(c ->
                ShopBackend.ok(page(listOf(seed, "messages", phone(c)), c.query.get("pageIndex"), c.query.get("pageSize")))));
        b.route("GET", "mm/cs/v1/message/mobile/message/read", b.auth(c -> {
            JsonObject m = find(listOf(seed, "messages", phone(c)), c.query.get("sid"));
            if (m == null) {
                return ShopBackend.envelope(404, "消息不存在");
            }
            m.addProperty("read", true);
            return ShopBackend.envelope(200, "success");
        }));
        b.route("GET", "explosion/v1/retail/user/info", b.auth(c -> {
            JsonElement p = seed.getAsJsonObject("pushers").get(phone(c));
            return p == null ? ShopBackend.envelope(404, "不是推手") : ShopBackend.ok(p);
        }));
        // a customer joins as a pusher at the first level, with a QR code of its own
        b.route("POST", "explosion/v1/retail/user", b.auth(c -> {
            if (!"CUSTOMER".equals(c.user.get("commissionType").getAsString())) {
                return ShopBackend.envelope(300, "已是推手");
            }
            JsonObject p = seed.getAsJsonObject("newPusher").deepCopy();
            p.addProperty("qrCode", b.url() + "files/qr" + sid(c) + ".png");
            seed.getAsJsonObject("pushers").add(phone(c), p);
            c.user.add("commissionType", p.get("commissionType"));
            return ShopBackend.envelope(200, "success");
        }));
        b.route("GET", "member/act/getAct/{channelId}", c -> ShopBackend.ok(seed.get("coinTips")));
        b.route("GET", "financial/virtual-app/user-account/{userSid}", b.auth(c -> {
            JsonObject account = new JsonObject();
            account.addProperty("balance", OrderRoutes.balance(c.user));
            account.add("preSettlementBalance", seed.getAsJsonObject("preSettlement").get(phone(c)));
            return ShopBackend.ok(account);
        }));
        // 我的收益: the orders of the users the employee referred, seeded by the referred user's type
        // (the {state} asked for; ALL for every type), newest first
        b.route("GET", "product/order/distribution/{state}", b.auth(c -> {
            List<JsonObject> earnings = new ArrayList<>();
            JsonObject byType = seed.getAsJsonObject("earnings").getAsJsonObject(phone(c));
            for (String type : byType == null ? new ArrayList<String>() : byType.keySet()) {
                if ("ALL".equals(c.vars.get("state")) || type.equals(c.vars.get("state"))) {
                    earnings.addAll(listOf(byType, type));
                }
            }
            earnings.sort((x, y) -> y.get("createDate").getAsString().compareTo(x.get("createDate").getAsString()));
            return ShopBackend.ok(page(earnings, c.query.get("pageIndex"), c.query.get("pageSize")));
        }));
        // 买贵补差: an application for one of the user's orders, seen cheaper elsewhere, kept in its state
        b.route("POST", "member/compensate/mobile/apply", b.auth(c -> {
            JsonObject sent = c.json();
            JsonObject order = null;
            for (JsonObject o : OrderRoutes.ordersOf(c.user)) {
                order = o.get("orderId").equals(sent.get("orderId")) ? o : order;
            }
            if (order == null) {
                return ShopBackend.envelope(404, "订单不存在");
            }
            JsonObject spu = order.getAsJsonArray("spus").get(0).getAsJsonObject();
            JsonObject apply = new JsonObject();
            apply.add("orderId", sent.get("orderId"));
            apply.add("spuName", spu.get("title"));
            apply.add("mainImagePath", spu.get("imagePath"));
            apply.add("price", spu.get("unitPrice"));
            apply.add("otherPrice", sent.get("otherPrice"));
            apply.add("platform", sent.get("platform"));
            apply.add("link", sent.get("link"));
            apply.addProperty("stateName", "审核中");
            apply.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            apply.add("pics", new JsonArray());
            COMPENSATIONS.computeIfAbsent(phone(c), p -> new CopyOnWriteArrayList<>()).add(0, apply);
            return ShopBackend.envelope(200, "success");
        }));
        b.route("GET", "member/compensate/mobile/list", b.auth(c -> ShopBackend.ok(page(COMPENSATIONS.getOrDefault(phone(c),
                new ArrayList<>()), c.query.get("pageIndex"), c.query.get("pageSize")))));
        // one path, two answers: the figures on Mine (getMemberCardInfo sends api-ver 1.0.0) or
        // the cards bound to the user (getVipCardInfo)
        b.route("GET", "activity/v1/cards/user/{userSid}", b.auth(c -> {
            if (c.header("api-ver") == null) {
                return ShopBackend.ok(listOf(seed, "cards", phone(c)));
            }
            JsonObject card = new JsonObject();
            card.addProperty("fansNumber", listOf(seed, "fans", phone(c)).size());
            return ShopBackend.ok(card);
        }));
        b.route("GET", "explosion/v2/user/fans/list", b.auth(c ->
                ShopBackend.ok(page(listOf(seed, "fans", phone(c)), c.query.get("pageIndex"), c.query.get("pageSize")))));
        b.route("GET", "md/v1/guide/mobile/recommend/timeLimitedReturn", c -> {
            JsonObject rebate = new JsonObject();
            com.google.gson.JsonArray spus = new com.google.gson.JsonArray();
            for (JsonObject g : b.goods.values()) {
                JsonObject spu = new JsonObject();
                spu.addProperty("spuSid", g.get("sid").getAsString());
                spu.add("spuName", g.get("title"));
                spu.add("mainImagePath", g.get("mainImagePath"));
                spu.add("sellingPrice", g.get("sellingPrice"));
                spu.add("employeePrice", g.get("employeePrice"));
                JsonObject terms = CollageRoutes.terms(g.get("sid").getAsString());
                if (terms != null) {
                    terms.entrySet().forEach(e -> spu.add(e.getKey(), e.getValue()));
                }
                spus.add(spu);
            }
            rebate.add("spus", spus);
            return ShopBackend.ok(rebate);
        });
        b.route("PUT", "mu/ca/v1/change", b.auth(c -> {
            for (Map.Entry<String, JsonElement> e : c.json().entrySet()) {
                c.user.add(e.getKey(), e.getValue());
            }
            return ShopBackend.envelope(200, "success");
        }));
        b.route("POST", "mb/ca/v1/attachments/{type}", b.auth(c -> {
            JsonObject file = new JsonObject();
            file.addProperty("path", b.url() + "files/" + c.vars.get("type") + NEXT.getAndIncrement() + ".png");
            com.google.gson.JsonArray files = new com.google.gson.JsonArray();
            files.add(file);
            return ShopBackend.ok(files);
        }));
        b.route("GET", "mu/ca/v1/third/list", b.auth(c -> ShopBackend.ok(WECHAT.getOrDefault(phone(c), new ArrayList<>()))));
        b.route("DELETE", "mu/ca/v1/third/{sid}", b.auth(c -> remove(WECHAT.getOrDefault(phone(c), new ArrayList<>()), c.vars.get("sid"))));
        b.route("GET", "mu/ca/v1/customer-auth/duplicate/mobile", c -> ShopBackend.ok(b.users.containsKey(c.query.get("mobile"))));
        b.route("GET", "mm/ca/v1/sms/{mobile}/change/captcha", b.auth(c -> {
            b.codes.put(c.vars.get("mobile"), String.valueOf(1000 + NEXT.getAndIncrement() % 9000));
            return ShopBackend.envelope(200, "success");
        }));
        b.route("PUT", "mu/ca/v1/change/mobile", b.auth(c -> {
            String mobile = c.json().get("mobile").getAsString();
            if (!c.json().get("captcha").getAsString().equals(b.codes.remove(mobile))) {
                return ShopBackend.envelope(400, "验证码错误");
            }
            String old = phone(c);
            c.user.addProperty("mobile", mobile);
            b.users.put(mobile, b.users.remove(old));
            b.sessions.replaceAll((token, p) -> p.equals(old) ? mobile : p);
            ADDRESSES.put(mobile, addressesOf(old));
            REAL_NAMES.put(mobile, realNamesOf(old));
            return ShopBackend.envelope(200, "success");
        }));

        // invoice titles and the business card, kept by user sid (which a change of mobile keeps)
        b.route("GET", "user/invoice/findInvoiceList", b.auth(c -> ShopBackend.ok(INVOICES.getOrDefault(sid(c), new ArrayList<>()))));
        b.route("POST", "user/invoice/saveOrUpdateUserInvoice", b.auth(c -> {
            JsonObject sent = c.json();
            List<JsonObject> list = INVOICES.computeIfAbsent(sid(c), p -> new CopyOnWriteArrayList<>());
            JsonObject invoice = sent.has("sid") ? find(list, sent.get("sid").getAsString()) : null;
            if (invoice == null) {
                sent.addProperty("sid", "i" + NEXT.getAndIncrement());
                list.add(sent);
            } else {
                invoice.add("company", sent.get("company"));
                invoice.add("taxCode", sent.get("taxCode"));
            }
            return ShopBackend.envelope(200, "success");
        }));
        b.route("GET", "mu/ca/v1/card", b.auth(c -> ShopBackend.ok(CARDS.get(sid(c)))));
        b.route("PUT", "mu/ca/v1/card", b.auth(c -> {
            JsonObject card = CARDS.computeIfAbsent(sid(c), p -> new JsonObject());
            for (Map.Entry<String, JsonElement> e : c.json().entrySet()) {
                card.add(e.getKey(), e.getValue());
            }
            return ShopBackend.envelope(200, "success");
        }));

        // reviews: the user's comments and the number of received goods still waiting for one
        b.route("GET", "member/productComment/wait/count", b.auth(c -> ShopBackend.ok(waitCount(c))));
        b.route("GET", "member/productComment/count", b.auth(c -> {
            JsonObject n = new JsonObject();
            n.addProperty("notCommentNum", waitCount(c));
            n.addProperty("commentedNum", listOf(seed, "comments", phone(c)).size());
            return ShopBackend.ok(n);
        }));
        b.route("GET", "member/productComment/MyComment", b.auth(c ->
                ShopBackend.ok(page(listOf(seed, "comments", phone(c)), c.query.get("pageIndex"), "10"))));
        // a review of each goods line of a received order, newest first; the order leaves the waiting ones
        b.route("POST", "member/productComment/create", b.auth(c -> {
            JsonArray sent = new JsonParser().parse(new String(c.body, StandardCharsets.UTF_8)).getAsJsonArray();
            String orderId = sent.get(0).getAsJsonObject().get("orderId").getAsString();
            JsonObject order = null;
            for (JsonObject o : OrderRoutes.ordersOf(c.user)) {
                order = o.get("orderId").getAsString().equals(orderId) ? o : order;
            }
            if (order == null || order.get("isComment").getAsInt() != 1) {
                return ShopBackend.envelope(400, "该订单不能评价");
            }
            order.addProperty("commented", true);
            JsonArray list = new JsonArray();
            for (JsonElement e : sent) {
                JsonObject comment = e.getAsJsonObject();
                // a new id that none of the user's reviews (the seed's among them) has
                String sid;
                do {
                    sid = "c" + NEXT.getAndIncrement();
                } while (find(listOf(seed, "comments", phone(c)), sid) != null);
                comment.addProperty("sid", sid);
                comment.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                comment.add("commentPic", new JsonArray());
                comment.addProperty("commentStatus", 1);
                list.add(comment);
            }
            JsonObject comments = seed.getAsJsonObject("comments");
            if (comments.has(phone(c))) {
                list.addAll(comments.getAsJsonArray(phone(c)));
            }
            comments.add(phone(c), list);
            return ShopBackend.envelope(200, "success");
        }));
        b.route("PUT", "member/productComment/update", b.auth(c -> {
            com.google.gson.JsonArray changes = new com.google.gson.JsonParser().parse(new String(c.body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement e : changes) {
                JsonObject comment = find(listOf(seed, "comments", phone(c)), e.getAsJsonObject().get("sid").getAsString());
                if (comment == null) {
                    return ShopBackend.envelope(404, "评价不存在");
                }
                comment.add("content", e.getAsJsonObject().get("content"));
                comment.add("productScore", e.getAsJsonObject().get("productScore"));
            }
            return ShopBackend.envelope(200, "success");
        }));
        b.route("GET", "member/productComment/predicted/coin", b.auth(c -> {
            JsonObject coin = new JsonObject();
            coin.addProperty("rewardCoin", String.valueOf(waitCount(c) * seed.getAsJsonObject("coinTips").get("coinPerComment").getAsInt()));
            return ShopBackend.ok(coin);
        }));

        // real names
        b.route("GET", "mu/ca/v1/real-name", b.auth(c -> ShopBackend.ok(realNamesOf(phone(c)))));
        b.route("GET", "mu/ca/v1/real-name/duplicate/card-id", b.auth(c -> {
            for (JsonObject r : realNamesOf(phone(c))) {
                if (r.get("cardId").getAsString().equalsIgnoreCase(c.query.get("cardId"))) {
                    return ShopBackend.envelope(400, "该身份证号已存在");
                }
            }
            return ShopBackend.envelope(200, "success");
        }));
        b.route("POST", "mu/ca/v1/real-name", b.auth(c -> {
            JsonObject r = c.json();
            r.addProperty("sid", "r" + NEXT.getAndIncrement());
            List<JsonObject> list = realNamesOf(phone(c));
            r.addProperty("defaultSetting", list.isEmpty());
            list.add(r);
            return ShopBackend.envelope(200, "success");
        }));
        b.route("PUT", "mu/ca/v1/real-name/{sid}", b.auth(c -> setDefault(realNamesOf(phone(c)), c.vars.get("sid"))));
        b.route("DELETE", "mu/ca/v1/real-name/{sid}", b.auth(c -> remove(realNamesOf(phone(c)), c.vars.get("sid"))));
    }

    private static String sid(ShopBackend.Call c) {
        return c.user.get("sid").getAsString();
    }

    private static String phone(ShopBackend.Call c) {
        return c.user.get("mobile").getAsString();
    }

    /** A list of the user's in the seed section, changed in place. */
    private static List<JsonObject> listOf(JsonObject seed, String section, String phone) {
        return listOf(seed.getAsJsonObject(section), phone);
    }

    private static List<JsonObject> listOf(JsonObject byPhone, String phone) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement list = byPhone.get(phone);
        if (list != null) {
            for (JsonElement e : list.getAsJsonArray()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> list, String pageIndex, String pageSize) {
        int size = Integer.parseInt(pageSize);
        int from = Math.min(list.size(), (Integer.parseInt(pageIndex) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /** The goods lines of the user's received orders still waiting for a review. */
    private static int waitCount(ShopBackend.Call c) {
        int n = 0;
        for (JsonObject o : OrderRoutes.ordersOf(c.user)) {
            n += o.get("isComment").getAsInt() * o.getAsJsonArray("spus").size();
        }
        return n;
    }

    private static void load(JsonObject byPhone, Map<String, List<JsonObject>> into) {
        into.clear();
        for (Map.Entry<String, JsonElement> e : byPhone.entrySet()) {
            List<JsonObject> list = new CopyOnWriteArrayList<>();
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                list.add(item.getAsJsonObject());
            }
            into.put(e.getKey(), list);
        }
    }

    private static JsonObject find(List<JsonObject> list, String sid) {
        for (JsonObject o : list) {
            if (o.get("sid").getAsString().equals(sid)) {
                return o;
            }
        }
        return null;
    }

    /** A record saved as default takes the mark from the others. */
    private static JsonObject keepDefault(List<JsonObject> list, JsonObject saved) {
        if (saved.has("defaultSetting") && saved.get("defaultSetting").getAsBoolean()) {
            return setDefault(list, saved.get("sid").getAsString());
        }
        return ShopBackend.envelope(200, "success");
    }

    private static JsonObject setDefault(List<JsonObject> list, String sid) {
        if (find(list, sid) == null) {
            return ShopBackend.envelope(404, "记录不存在");
        }
        for (JsonObject o : list) {
            o.addProperty("defaultSetting", o.get("sid").getAsString().equals(sid));
        }
        return ShopBackend.envelope(200, "success");
    }

    private static JsonObject remove(List<JsonObject> list, String sid) {
        JsonObject o = find(list, sid);
        if (o == null) {
            return ShopBackend.envelope(404, "记录不存在");
        }
        list.remove(o);
        return ShopBackend.envelope(200, "success");
    }

    /** The areas whose parent is the given sid ("0" = provinces). */
    private static List<JsonObject> areas(JsonObject seed, String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("areas")) {
            if (e.getAsJsonObject().get("parent").getAsString().equals(parent)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }
}
