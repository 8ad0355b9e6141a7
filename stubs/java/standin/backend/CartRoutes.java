// Stand-in for the shop's backend (an outside server): lets the app's code run on this machine.
// The endpoints of the cart (add to cart and the count are GoodsRoutes', which keeps the lines);
// seed lines in /seed-cart.json. A line is read as {sid, skuSid, count, checked}; the rest of what
// the app shows comes from the goods catalog.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

public final class CartRoutes {

    private static ShopBackend backend;
    /** Prepared transactions (transactionId -> GoodsPrepareBean.DataBean), for placing the order. */
    static final Map<String, JsonObject> PREPARED = new LinkedHashMap<>();

    static void install(ShopBackend b) throws IOException {
        backend = b;
        reset();
        b.route("GET", "mc/ca/v1/cart", b.auth(c -> {
            JsonObject answer;
            synchronized (cartOf(c.user)) {
                answer = ShopBackend.ok("1".equals(c.query.get("pageIndex")) ? shops(b, c.user) : new JsonArray());
            }
            JsonObject pagination = new JsonObject();
            pagination.addProperty("pageCount", 1);
            answer.add("pagination", pagination);
            return answer;
        }));
        b.route("PUT", "mc/ca/v1/cart", b.auth(c -> update(b, c)));
        b.route("DELETE", "mc/ca/v1/cart", b.auth(c -> {
            synchronized (cartOf(c.user)) {
                for (JsonElement sid : array(c)) {
                    cartOf(c.user).remove(line(c.user, sid.getAsString()));
                }
            }
            return ShopBackend.envelope(200, "success");
        }));
        b.route("POST", "mc/ca/v1/cart/amount", b.auth(c -> {
            synchronized (cartOf(c.user)) {
                return amount(b, c);
            }
        }));
        b.route("POST", "product/order/prepare", b.auth(c -> prepare(b, c.json())));
    }

    /** UpdateStatus ({shoppingCartSid, checked}) or UpdateSku ({shoppingCartSid, skuSid, count}) items. */
    private static Object update(ShopBackend b, ShopBackend.Call c) {
        synchronized (cartOf(c.user)) {
            for (JsonElement e : array(c)) {
                JsonObject change = e.getAsJsonObject();
                JsonObject line = line(c.user, change.get("shoppingCartSid").getAsString());
                if (line == null) {
                    return ShopBackend.envelope(404, "购物车商品不存在");
                }
                if (change.has("checked")) {
                    line.add("checked", change.get("checked"));
                }
                if (change.has("count")) {
                    JsonObject sku = b.skus.get(change.get("skuSid").getAsString());
                    int count = change.get("count").getAsInt();
                    if (count > sku.get("inventoryCount").getAsInt()) {
                        return ShopBackend.envelope(400, "库存不足");
                    }
                    line.add("skuSid", change.get("skuSid"));
                    line.addProperty("count", count);
                }
            }
            return ShopBackend.envelope(200, "success");
        }
    }

    /** The total of these line sids at the employee price, and what that saves on the selling price. */
    private static JsonObject amount(ShopBackend b, ShopBackend.Call c) {
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal discount = BigDecimal.ZERO;
        for (JsonElement sid : array(c)) {
            JsonObject line = line(c.user, sid.getAsString());
            JsonObject sku = b.skus.get(line.get("skuSid").getAsString());
            BigDecimal count = new BigDecimal(line.get("count").getAsInt());
            BigDecimal price = sku.get("employeePrice").getAsBigDecimal();
            amount = amount.add(price.multiply(count));
            discount = discount.add(sku.get("sellingPrice").getAsBigDecimal().subtract(price).multiply(count));
        }
        JsonObject data = new JsonObject();
        data.addProperty("amount", amount.setScale(2).toPlainString());
        data.addProperty("discountAmount", discount.setScale(2).toPlainString());
        return ShopBackend.ok(data);
    }

    /** The cart lines of this user, kept by GoodsRoutes (which adds to them); lock the list to use it. */
    private static List<JsonObject> cartOf(JsonObject user) {
        return GoodsRoutes.cartOf(user.get("mobile").getAsString());
    }

    /** Test-only: the seed users' carts back to the seed. */
    public static void reset() throws IOException {
        for (Entry<String, JsonElement> seed : backend.seed("/seed-cart.json").getAsJsonObject("carts").entrySet()) {
            List<JsonObject> cart = GoodsRoutes.cartOf(seed.getKey());
            synchronized (cart) {
                cart.clear();
                for (JsonElement line : seed.getValue().getAsJsonArray()) {
                    cart.add(line.getAsJsonObject());
                }
            }
        }
    }

    /** Test-only: a sku's stock in the shared catalog. */
    public static void setStock(String skuSid, int count) {
        backend.skus.get(skuSid).addProperty("inventoryCount", count);
    }

    private static JsonArray array(ShopBackend.Call c) {
        return new JsonParser().parse(new String(c.body, StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private static JsonObject line(JsonObject user, String sid) {
        for (JsonObject line : cartOf(user)) {
            if (line.get("sid").getAsString().equals(sid)) {
                return line;
            }
        }
        return null;
    }

    /** The lines as CartBean list: one entry per shop, each line as a CartBeanSub. */
    private static JsonArray shops(ShopBackend b, JsonObject user) {
        Map<String, JsonArray> byShop = new LinkedHashMap<>();
        for (JsonObject line : cartOf(user)) {
            JsonObject sku = b.skus.get(line.get("skuSid").getAsString());
            JsonObject goods = b.goods.get(sku.get("spuSid").getAsString());
            JsonObject sub = sku.deepCopy();
            for (String key : new String[] {"title", "overseas"}) {
                sub.add(key, goods.get(key));
            }
            sub.addProperty("state", "ON_SHELF".equals(goods.get("state").getAsString()) ? "ITM_ONLINE" : "ITM_OFFLINE");
            sub.add("sid", line.get("sid"));
            sub.add("count", line.get("count"));
            sub.add("checked", line.get("checked"));
            byShop.computeIfAbsent(goods.get("shopName").getAsString(), k -> new JsonArray()).add(sub);
        }
        JsonArray shops = new JsonArray();
        for (Entry<String, JsonArray> shop : byShop.entrySet()) {
            JsonObject cartBean = new JsonObject();
            cartBean.addProperty("supplierName", shop.getKey());
            cartBean.add("carts", shop.getValue());
            shops.add(cartBean);
        }
        return shops;
    }

    /** A RequestPrepareBean -> GoodsPrepareBean: one order per shop, priced at the employee price (a group order at its group price). */
    private static JsonObject prepare(ShopBackend b, JsonObject request) {
        String transactionId = UUID.randomUUID().toString().replace("-", "");
        Map<String, JsonObject> orders = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal couponable = BigDecimal.ZERO; // the lines the coupon dialog asks for: not group-priced
        boolean overseas = false;
        for (JsonElement e : request.getAsJsonArray("spus")) {
            JsonObject asked = e.getAsJsonObject();
            JsonObject sku = b.skus.get(asked.get("skuSid").getAsString());
            JsonObject goods = b.goods.get(sku.get("spuSid").getAsString());
            int number = asked.get("number").getAsInt();
            if (number > sku.get("inventoryCount").getAsInt()) {
                return ShopBackend.envelope(400, goods.get("title").getAsString() + " 库存不足");
            }
            JsonElement unit = request.has("groupBuying") && request.get("groupBuying").getAsBoolean()
                    ? CollageRoutes.groupPrice(sku.get("spuSid").getAsString(), sku.get("skuSid").getAsString()) : null;
            unit = unit == null ? sku.get("employeePrice") : unit;
            BigDecimal amount = unit.getAsBigDecimal().multiply(new BigDecimal(number));
            JsonObject spu = sku.deepCopy();
            if (unit != sku.get("employeePrice")) {
                spu.addProperty("priceType", "GroupBuying");
            } else {
                couponable = couponable.add(amount);
            }
            spu.add("sid", asked.get("sid"));
            spu.add("title", goods.get("title"));
            spu.add("name", sku.get("value"));
            spu.add("overseas", goods.get("overseas"));
            spu.addProperty("number", number);
            spu.add("minimum", sku.get("minCount"));
            spu.add("unitPrice", unit);
            spu.add("regularPrice", sku.get("sellingPrice"));
            spu.addProperty("amount", amount.toPlainString());
            spu.addProperty("shippingFee", "0.00");
            JsonObject order = orders.computeIfAbsent(goods.get("shopSid").getAsString(), shop -> {
                JsonObject o = new JsonObject();
                o.addProperty("orderId", transactionId + "-" + shop);
                o.addProperty("transactionId", transactionId);
                o.addProperty("merchantSid", shop);
                o.add("merchantName", goods.get("shopName"));
                o.addProperty("amount", "0.00");
                o.addProperty("shippingFee", "0.00");
                o.add("overseas", goods.get("overseas"));
                o.add("spus", new JsonArray());
                return o;
            });
            order.getAsJsonArray("spus").add(spu);
            order.addProperty("amount", order.get("amount").getAsBigDecimal().add(amount).toPlainString());
            total = total.add(amount);
            overseas |= goods.get("overseas").getAsBoolean();
        }
        JsonObject data = new JsonObject();
        data.addProperty("transactionId", transactionId);
        data.addProperty("amount", total.toPlainString());
        data.addProperty("actualAmount", total.toPlainString());
        data.addProperty("shippingFee", "0.00");
        data.addProperty("overseas", overseas);
        data.add("groupBuying", request.get("groupBuying")); // a group order goes on with its group
        data.add("groupBuyingSid", request.get("groupBuyingSid"));
        // the coupon that takes off most of those the dialog lists is picked
        JsonObject coupon = null;
        for (JsonElement e : OrderRoutes.coupons(couponable)) {
            JsonObject c = e.getAsJsonObject();
            if (coupon == null || c.get("coupActualAmount").getAsBigDecimal().compareTo(coupon.get("coupActualAmount").getAsBigDecimal()) > 0) {
                coupon = c;
            }
        }
        data.addProperty("haveCoupons", coupon != null);
        data.addProperty("haveCoup", coupon != null);
        if (coupon != null) {
            data.add("coupSid", coupon.get("couponSid"));
            data.add("coupAmount", coupon.get("subNum"));
            data.add("coupActualAmount", coupon.get("coupActualAmount"));
        }
        data.add("orders", new JsonArray());
        for (JsonObject order : orders.values()) {
            data.getAsJsonArray("orders").add(order);
        }
        synchronized (CartRoutes.class) {
            PREPARED.put(transactionId, data);
        }
        return ShopBackend.ok(data);
    }
}
