// Stand-in for the shop's backend (an outside server): lets the app's code run on this machine.
// The endpoints of checkout, payment, orders and after-sale; seed data in /seed-order.json.
// Orders placed by the app are kept here; an order stays unpaid unless a test calls markPaid
// (or the user's coins cover it).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class OrderRoutes {

    private static final List<String> OPEN = Arrays.asList("WaitMerchantRefundGoods", "MerchantAgreeRefundGoods",
            "WaitMerchantReceive", "WaitMerchantRefund", "RefundAgree");
    private static final List<String> REVOCABLE = Arrays.asList("WaitMerchantRefundGoods", "MerchantAgreeRefundGoods",
            "WaitMerchantReceive", "WaitMerchantRefund");
    private static final List<String> AFTER_PAY = Arrays.asList("DeliveryPending", "ReceivePending", "Success");

    private static ShopBackend b;
    private static JsonObject seed;
    /** orderId -> order (OrderItemBean fields plus user and transactionId), newest first. */
    private static final Map<String, JsonObject> ORDERS = new LinkedHashMap<>();
    /** refundId -> refund (RefundVOBean fields plus skuSid, number, history). */
    private static final Map<String, JsonObject> REFUNDS = new LinkedHashMap<>();
    /** sysOrderId -> the order ids it pays. */
    private static final Map<Long, List<String>> PAYMENTS = new LinkedHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(5000);

    static void install(ShopBackend backend) throws IOException {
        b = backend;
        reset();
        b.route("GET", "product/order/{transactionId}/freight", b.auth(c -> {
            JsonObject tx = prepared(c.vars.get("transactionId"));
            if (tx == null) {
                return ShopBackend.envelope(404, "订单已失效，请重新下单");
            }
            JsonArray fees = new JsonArray();
            for (JsonElement o : tx.getAsJsonArray("orders")) {
                JsonObject fee = new JsonObject();
                fee.addProperty("orderId", o.getAsJsonObject().get("orderId").getAsString());
                fee.addProperty("shippingFee", fmt(freight(amount(o.getAsJsonObject().getAsJsonArray("spus")))));
                fees.add(fee);
            }
            JsonObject data = new JsonObject();
            data.add("orders", fees);
            return ShopBackend.ok(data);
        }));
        b.route("POST", "mc/ca/v1/spu/delivery-support", c -> {
            JsonArray data = new JsonArray();
            for (String spuSid : c.json().get("spuIds").getAsString().split(",")) {
                JsonObject support = new JsonObject();
                support.addProperty("msgCode", b.goods.containsKey(spuSid) ? 1 : 0);
                JsonObject map = new JsonObject();
                map.add(spuSid, support);
                data.add(map);
            }
            return ShopBackend.ok(data);
        });
        b.route("GET", "mc/ca/v1/spu/invoice", c -> ShopBackend.ok(seed.get("invoice")));
        b.route("POST", "promote/coupon/mobile/order", b.auth(c -> {
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonElement s : c.json().getAsJsonArray("orderCoupSpus")) {
                JsonObject spu = s.getAsJsonObject();
                amount = amount.add(price(line(spu.get("skuSid").getAsString(), 1))
                        .multiply(new BigDecimal(spu.get("num").getAsInt())));
            }
            return ShopBackend.ok(coupons(amount));
        }));
        b.route("POST", "product/order", b.auth(c -> commit(c.user, c.json())));

        b.route("GET", "financial/cloud/financial/APP/pay-channels", c -> ShopBackend.ok(seed.get("payChannels")));
        b.route("GET", "pay/coin-support/{type}/{orderId}", b.auth(c -> {
            boolean overseas = false;
            for (JsonObject o : paying(c.user, c.vars.get("type"), c.vars.get("orderId"))) {
                for (JsonElement s : o.getAsJsonArray("spus")) {
                    overseas |= s.getAsJsonObject().get("overseas").getAsBoolean();
                }
            }
            return ShopBackend.ok(!overseas);
        }));
        b.route("GET", "financial/virtual-app/user-balance/{userSid}", b.auth(c -> {
            JsonObject data = new JsonObject();
            data.addProperty("balance", coins(c.user).toPlainString());
            return ShopBackend.ok(data);
        }));
        b.route("POST", "pay/alipay/{type}/{orderId}", b.auth(c -> pay(c, true)));
        b.route("POST", "pay/weixin/{type}/{orderId}", b.auth(c -> pay(c, false)));
        b.route("GET", "financial/cloud/financial/pay-order/{sysOrderId}/status", c -> {
            List<String> ids = PAYMENTS.get(Long.parseLong(c.vars.get("sysOrderId")));
            if (ids == null) {
                return ShopBackend.envelope(404, "支付单不存在");
            }
            boolean paid = true;
            for (String id : ids) {
                paid &= AFTER_PAY.contains(ORDERS.get(id).get("orderState").getAsString());
            }
            return ShopBackend.ok(paid ? "Success" : "Pending");
        });

        b.route("GET", "product/order/count", b.auth(c -> {
            int[] n = new int[4];
            for (JsonObject o : mine(c.user)) {
                int i = Arrays.asList("PayPending", "DeliveryPending", "ReceivePending").indexOf(o.get("orderState").getAsString());
                if (i >= 0) {
                    n[i]++;
                }
            }
            for (JsonObject r : REFUNDS.values()) {
                if (OPEN.contains(r.get("refundState").getAsString()) && mine(c.user).contains(order(r))) {
                    n[3]++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("waitingPay", n[0]);
            data.addProperty("waitingDelivery", n[1]);
            data.addProperty("waitingReceive", n[2]);
            data.addProperty("refund", n[3]);
            return ShopBackend.ok(data);
        }));
        b.route("GET", "product/order/detail/{orderId}", b.auth(c -> {
            String id = c.vars.get("orderId"); // the group pay page passes the transaction id
            JsonObject o = ORDERS.getOrDefault(id, ORDERS.get(orderOf(id)));
            return o == null || !mine(c.user).contains(o) ? ShopBackend.envelope(404, "订单不存在") : ShopBackend.ok(view(o));
        }));
        b.route("DELETE", "product/order/cancle/{orderId}", b.auth(c -> {
            JsonObject o = ORDERS.get(c.vars.get("orderId"));
            if (o == null || !mine(c.user).contains(o) || !"PayPending".equals(o.get("orderState").getAsString())) {
                return ShopBackend.envelope(400, "订单不可取消");
            }
            o.addProperty("orderState", "Closed");
            return ShopBackend.envelope(200, "success");
        }));
        b.route("POST", "product/order/sureReceive", b.auth(c -> {
            JsonObject o = ORDERS.get(c.json().get("orderId").getAsString());
            if (o == null || !mine(c.user).contains(o) || !"ReceivePending".equals(o.get("orderState").getAsString())) {
                return ShopBackend.envelope(400, "订单不可确认收货");
            }
            o.addProperty("orderState", "Success");
            return ShopBackend.envelope(200, "已确认收货");
        }));
        b.route("GET", "product/order/refund/single", b.auth(c -> {
            boolean finished = "1".equals(c.query.get("state"));
            List<JsonObject> refunds = new ArrayList<>();
            for (JsonObject r : REFUNDS.values()) {
                if (mine(c.user).contains(order(r)) && OPEN.contains(r.get("refundState").getAsString()) != finished) {
                    refunds.add(r);
                }
            }
            refunds.sort((x, y) -> y.get("createTime").getAsString().compareTo(x.get("createTime").getAsString()));
            JsonArray list = new JsonArray();
            for (JsonObject r : page(refunds, c.query)) {
                list.add(refundCard(r));
            }
            return ShopBackend.ok(list);
        }));
        b.route("GET", "product/order/refund/price", b.auth(c -> {
            JsonObject o = ORDERS.get(c.query.get("orderId"));
            if (o == null || !mine(c.user).contains(o)) {
                return ShopBackend.envelope(404, "订单不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("refundAmount", fmt(price(spu(o, c.query.get("skuSid")))
                    .multiply(new BigDecimal(c.query.get("number")))));
            return ShopBackend.ok(data);
        }));
        b.route("GET", "product/order/refund/consult/{refundId}", b.auth(c -> {
            JsonObject r = REFUNDS.get(c.vars.get("refundId"));
            if (r == null) {
                return ShopBackend.envelope(404, "售后单不存在");
            }
            JsonArray history = new JsonArray();
            JsonArray kept = r.getAsJsonArray("history");
            for (int i = kept.size() - 1; i >= 0; i--) {
                history.add(kept.get(i));
            }
            return ShopBackend.ok(history);
        }));
        b.route("GET", "product/order/refund/{refundId}", b.auth(c -> {
            JsonObject r = REFUNDS.get(c.vars.get("refundId"));
            if (r == null || !mine(c.user).contains(order(r))) {
                return ShopBackend.envelope(404, "售后单不存在");
            }
            JsonObject o = view(order(r));
            JsonObject spu = copy(spu(o, r.get("skuSid").getAsString()));
            spu.addProperty("number", r.get("number").getAsInt());
            JsonObject vo = copy(r);
            vo.remove("history");
            JsonObject data = new JsonObject();
            data.addProperty("orderState", o.get("orderState").getAsString());
            data.addProperty("groupBuying", false);
            data.add("refundVO", vo);
            JsonArray spus = new JsonArray();
            spus.add(spu);
            data.add("spus", spus);
            return ShopBackend.ok(data);
        }));
        b.route("GET", "product/order/after/{orderId}", b.auth(c -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : REFUNDS.values()) {
                if (r.get("orderId").getAsString().equals(c.vars.get("orderId")) && mine(c.user).contains(order(r))) {
                    list.add(refundCard(r));
                }
            }
            return ShopBackend.ok(list);
        }));
        b.route("DELETE", "product/order/cancle/single/{refundId}", b.auth(c -> {
            JsonObject r = REFUNDS.get(c.vars.get("refundId"));
            if (r == null || !mine(c.user).contains(order(r)) || !REVOCABLE.contains(r.get("refundState").getAsString())) {
                return ShopBackend.envelope(400, "该售后申请不能撤销");
            }
            r.addProperty("refundState", "RefundClose");
            r.addProperty("finishTime", now());
            r.getAsJsonArray("history").add(step("RefundClose", "买家", "撤销了售后申请"));
            return ShopBackend.envelope(200, "success");
        }));
        b.route("POST", "product/order/refund-sku", b.auth(c -> refund(c.user, c.json())));
        b.route("POST", "ticket/mobile/order/refund", b.auth(c -> refund(c.user, c.json())));
        b.route("POST", "mb/ca/v1/attachments/SalesReturn", b.auth(c -> {
            JsonArray files = new JsonArray();
            String body = new String(c.body, StandardCharsets.ISO_8859_1);
            for (int i = body.indexOf("filename="); i >= 0; i = body.indexOf("filename=", i + 1)) {
                JsonObject file = new JsonObject();
                file.addProperty("path", b.url() + "files/salesreturn" + IDS.incrementAndGet() + ".png");
                files.add(file);
            }
            return ShopBackend.ok(files);
        }));
        b.route("GET", "product/order/{state}", b.auth(c -> {
            int state = Integer.parseInt(c.vars.get("state"));
            String title = c.query.get("title");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : mine(c.user)) {
                view(o);
                String s = o.get("orderState").getAsString();
                boolean match = state == 0 || state == 10 && "Success".equals(s) && o.get("isComment").getAsInt() == 1
                        || state > 0 && state < 4 && s.equals(Arrays.asList("PayPending", "DeliveryPending", "ReceivePending").get(state - 1));
                if (match && title != null) {
                    match = titles(o).contains(title);
                }
                if (match) {
                    found.add(o);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject o : page(found, c.query)) {
                list.add(o);
            }
            return ShopBackend.ok(list);
        }));
    }

    /** Test-only: orders, refunds and coins back to the seed; payments forgotten. */
    public static synchronized void reset() throws IOException {
        seed = b.seed("/seed-order.json");
        ORDERS.clear();
        REFUNDS.clear();
        PAYMENTS.clear();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject user = b.users.get(o.get("user").getAsString());
            o.addProperty("name", user.get("name").getAsString());
            o.addProperty("phone", user.get("mobile").getAsString());
            o.addProperty("address", seed.getAsJsonObject("shipTo").get(user.get("mobile").getAsString()).getAsString());
            o.addProperty("transactionId", "T" + o.get("orderId").getAsString());
            JsonArray spus = new JsonArray();
            for (JsonElement s : o.getAsJsonArray("spus")) {
                spus.add(line(s.getAsJsonObject().get("skuSid").getAsString(), s.getAsJsonObject().get("number").getAsInt()));
            }
            o.add("spus", spus);
            o.addProperty("merchantName", shop(spus.get(0).getAsJsonObject(), "shopName"));
            totals(o, freight(amount(spus)), BigDecimal.ZERO);
            ORDERS.put(o.get("orderId").getAsString(), o);
        }
        for (JsonElement e : seed.getAsJsonArray("refunds")) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("refundAmount", fmt(price(spu(order(r), r.get("skuSid").getAsString()))
                    .multiply(new BigDecimal(r.get("number").getAsInt()))));
            REFUNDS.put(r.get("refundId").getAsString(), r);
        }
    }

    /** Test-only: the payment of this order (or of every order of this transaction) arrived. */
    public static void markPaid(String id) {
        for (JsonObject o : ORDERS.values()) {
            if ((o.get("orderId").getAsString().equals(id) || o.get("transactionId").getAsString().equals(id))
                    && "PayPending".equals(o.get("orderState").getAsString())) {
                o.addProperty("orderState", "DeliveryPending");
                if ("true".equals(String.valueOf(o.get("groupBuying")))) {
                    CollageRoutes.join(o.getAsJsonArray("spus").get(0).getAsJsonObject().get("spuSid").getAsString(),
                            o.get("groupBuyingSid"), o.get("user").getAsString());
                }
            }
        }
    }

    /** Test-only: the user's coin balance, until the next reset(). */
    public static synchronized void setCoins(String phone, String amount) {
        seed.getAsJsonObject("coins").addProperty(phone, amount);
    }

    /** Test-only: a field of the order as kept here (orderState, content, actualAmount...), or null. */
    public static String orderField(String orderId, String field) {
        JsonObject o = ORDERS.get(orderId);
        return o == null || !o.has(field) ? null : o.get(field).getAsString();
    }

    /** Test-only: a field of the newest after-sale request kept for this order, or null. */
    public static String refundField(String orderId, String field) {
        String found = null;
        for (JsonObject r : REFUNDS.values()) {
            if (r.get("orderId").getAsString().equals(orderId) && r.has(field)) {
                found = r.get(field).getAsString();
            }
        }
        return found;
    }

    /** Test-only: the newest order of a transaction placed by the app, or null. */
    public static String orderOf(String transactionId) {
        for (JsonObject o : ORDERS.values()) {
            if (o.get("transactionId").getAsString().equals(transactionId)) {
                return o.get("orderId").getAsString();
            }
        }
        return null;
    }

    /** 提交订单: one unpaid order per shop order of the request; a coupon comes off the first. */
    private static JsonObject commit(JsonObject user, JsonObject request) {
        String transactionId = request.get("transactionId").getAsString();
        if (prepared(transactionId) == null || orderOf(transactionId) != null) {
            return ShopBackend.envelope(400, "订单已失效，请重新下单");
        }
        BigDecimal coupon = BigDecimal.ZERO;
        String coupSid = request.has("coupSid") ? request.get("coupSid").getAsString() : "";
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("couponSid").getAsString().equals(coupSid)) {
                coupon = new BigDecimal(request.get("coupAmount").getAsString());
            }
        }
        List<JsonObject> placed = new ArrayList<>();
        BigDecimal actual = BigDecimal.ZERO;
        for (JsonElement e : request.getAsJsonArray("orders")) {
            JsonObject req = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("orderId", req.get("orderId").getAsString());
            o.addProperty("transactionId", transactionId);
            o.addProperty("user", user.get("mobile").getAsString());
            o.addProperty("orderState", "PayPending");
            o.addProperty("createTime", now());
            o.addProperty("merchantName", req.get("merchantName").getAsString());
            o.addProperty("name", req.get("name").getAsString());
            o.addProperty("phone", req.get("phone").getAsString());
            o.addProperty("address", req.get("address").getAsString());
            for (String kept : new String[]{"content", "realName", "cardId", "invoiceTitle", "invoiceType"}) {
                if (req.has(kept)) {
                    o.add(kept, req.get(kept));
                }
            }
            JsonArray spus = new JsonArray();
            for (JsonElement s : req.getAsJsonArray("spus")) {
                spus.add(line(s.getAsJsonObject().get("skuSid").getAsString(), s.getAsJsonObject().get("number").getAsInt()));
            }
            o.add("spus", spus);
            o.add("groupBuying", request.get("groupBuying"));
            o.add("groupBuyingSid", request.get("groupBuyingSid"));
            BigDecimal off = coupon.min(amount(spus));
            coupon = coupon.subtract(off);
            totals(o, freight(amount(spus)), off);
            actual = actual.add(new BigDecimal(o.get("actualAmount").getAsString()));
            placed.add(o);
        }
        for (JsonObject o : placed) {
            ORDERS.put(o.get("orderId").getAsString(), o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("transactionId", transactionId);
        data.addProperty("orderId", placed.get(0).get("orderId").getAsString());
        data.addProperty("actualAmount", fmt(actual));
        return ShopBackend.ok(data);
    }

    /** 支付: codes 153001 (already paid), 152024 (order closed), 152017 (not enough coins). */
    private static JsonObject pay(ShopBackend.Call c, boolean alipay) throws IOException {
        List<JsonObject> orders = paying(c.user, c.vars.get("type"), c.vars.get("orderId"));
        if (orders.isEmpty()) {
            return ShopBackend.envelope(404, "订单不存在");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            String state = o.get("orderState").getAsString();
            if (AFTER_PAY.contains(state)) {
                return ShopBackend.envelope(153001, "订单已支付，请勿重复支付");
            } else if (!"PayPending".equals(state)) {
                return ShopBackend.envelope(152024, "订单已关闭，无法支付");
            }
            total = total.add(new BigDecimal(o.get("actualAmount").getAsString()));
        }
        String form = new String(c.body, StandardCharsets.UTF_8);
        BigDecimal coin = form.startsWith("coin=") ? new BigDecimal(URLDecoder.decode(form.substring(5), "UTF-8")) : BigDecimal.ZERO;
        if (coin.compareTo(coins(c.user)) > 0) {
            return ShopBackend.envelope(152017, "惠点余额不足");
        }
        long sysOrderId = IDS.incrementAndGet();
        List<String> ids = new ArrayList<>();
        for (JsonObject o : orders) {
            ids.add(o.get("orderId").getAsString());
        }
        PAYMENTS.put(sysOrderId, ids);
        boolean allCoin = coin.compareTo(total) >= 0;
        if (allCoin) {
            seed.getAsJsonObject("coins").addProperty(c.user.get("mobile").getAsString(), fmt(coins(c.user).subtract(total)));
            for (String id : ids) {
                markPaid(id);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("sysOrderId", sysOrderId);
        data.addProperty("orderId", ids.get(0));
        data.addProperty("allCoinPay", allCoin);
        data.addProperty("group", false);
        String due = fmt(total.subtract(coin).max(BigDecimal.ZERO));
        if (alipay) {
            // Alipay's app payment takes an order string that carries the app's own fields and a
            // signature made with the merchant's key, but here only out_trade_no and total_amount
            // are given and sign is the fixed word standin. For example, 58.00 due with coin=8
            // gives total_amount=50.00. When coins cover the whole total, sign is null.
            data.addProperty("sign", allCoin ? null : "out_trade_no=" + sysOrderId + "&total_amount=" + due + "&sign=standin");
        } else {
            // WeChat Pay's app request needs a real app id, a real merchant (partner) id, a prepay
            // id issued by WeChat Pay and a signature over these fields. Here appId and partnerId
            // are fixed text, prePayId and nonceStr come from sysOrderId, and sign is only
            // standin- followed by the amount due, not a signature.
            data.addProperty("appId", "wx-standin");
            data.addProperty("partnerId", "standin");
            data.addProperty("prePayId", "prepay" + sysOrderId);
            data.addProperty("nonceStr", Long.toHexString(sysOrderId));
            data.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("packageName", "Sign=WXPay");
            data.addProperty("sign", "standin-" + due);
        }
        return ShopBackend.ok(data);
    }

    /** 申请售后: refunds at most the count not yet refunded, one open request per goods line. */
    private static JsonObject refund(JsonObject user, JsonObject request) {
        JsonObject o = ORDERS.get(request.get("orderId").getAsString());
        if (o == null || !mine(user).contains(o) || !AFTER_PAY.contains(o.get("orderState").getAsString())) {
            return ShopBackend.envelope(400, "该订单不能申请售后");
        }
        JsonObject sku = request.getAsJsonArray("refundSkuVOs").get(0).getAsJsonObject();
        JsonObject spu = spu(view(o), sku.get("skuSid").getAsString());
        int number = sku.get("refundNumber").getAsInt();
        if (number < 1 || number > spu.get("enableRefundNumber").getAsInt()) {
            return ShopBackend.envelope(400, "超出可退数量");
        }
        boolean goods = request.get("refundType").getAsString().equalsIgnoreCase("moneyAndGoods");
        JsonObject r = new JsonObject();
        r.addProperty("refundId", "R" + IDS.incrementAndGet());
        r.addProperty("orderId", o.get("orderId").getAsString());
        r.addProperty("skuSid", sku.get("skuSid").getAsString());
        r.addProperty("number", number);
        r.addProperty("refundState", goods ? "WaitMerchantRefundGoods" : "WaitMerchantRefund");
        r.addProperty("refundType", goods ? "moneyAndGoods" : "money");
        r.addProperty("content", request.get("content").getAsString());
        if (request.has("goodsState")) {
            r.add("goodsState", request.get("goodsState"));
        }
        r.addProperty("refundAmount", fmt(price(spu).multiply(new BigDecimal(number))));
        r.addProperty("createTime", now());
        for (String pic : new String[]{"pic1Url", "pic2Url", "pic3Url"}) {
            if (request.has(pic)) {
                r.add(pic, request.get(pic));
            }
        }
        JsonArray history = new JsonArray();
        history.add(step(r.get("refundState").getAsString(), "买家",
                "发起了" + (goods ? "退款退货" : "仅退款") + "申请：" + r.get("content").getAsString()));
        r.add("history", history);
        REFUNDS.put(r.get("refundId").getAsString(), r);
        return ShopBackend.envelope(200, "success");
    }

    /** The coupons usable on goods of this amount, each with what it takes off (coupActualAmount). */
    static JsonArray coupons(BigDecimal amount) {
        JsonArray usable = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject coupon = copy(e.getAsJsonObject());
            if (amount.signum() > 0 && amount.compareTo(new BigDecimal(coupon.get("fullNum").getAsInt())) >= 0) {
                coupon.addProperty("coupActualAmount", fmt(amount.min(new BigDecimal(coupon.get("subNum").getAsString()))));
                usable.add(coupon);
            }
        }
        return usable;
    }

    /** A transaction prepared by the cart's stand-in (prepareOrder), or null. */
    private static JsonObject prepared(String transactionId) {
        synchronized (CartRoutes.class) {
            return CartRoutes.PREPARED.get(transactionId);
        }
    }

    /** The orders a payment of this type ("1" transaction, "2" order) covers. */
    private static List<JsonObject> paying(JsonObject user, String type, String id) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : mine(user)) {
            if (o.get("1".equals(type) ? "transactionId" : "orderId").getAsString().equals(id)) {
                found.add(o);
            }
        }
        return found;
    }

    /** The user's orders, newest first, as the lists show them (the Mine area's reviews mark one "commented"). */
    static List<JsonObject> ordersOf(JsonObject user) {
        List<JsonObject> list = mine(user);
        list.forEach(OrderRoutes::view);
        return list;
    }

    private static List<JsonObject> mine(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : ORDERS.values()) {
            if (o.get("user").getAsString().equals(user.get("mobile").getAsString())) {
                list.add(o);
            }
        }
        list.sort((x, y) -> y.get("createTime").getAsString().compareTo(x.get("createTime").getAsString()));
        return list;
    }

    /** Brings the order's after-sale flags up to date with its state and refunds. */
    private static JsonObject view(JsonObject o) {
        boolean paid = AFTER_PAY.contains(o.get("orderState").getAsString());
        boolean any = false;
        for (JsonElement e : o.getAsJsonArray("spus")) {
            JsonObject spu = e.getAsJsonObject();
            int left = spu.get("number").getAsInt();
            boolean open = false;
            spu.remove("refundId");
            spu.remove("refundState");
            for (JsonObject r : REFUNDS.values()) {
                if (r.get("orderId").equals(o.get("orderId")) && r.get("skuSid").equals(spu.get("skuSid"))) {
                    String state = r.get("refundState").getAsString();
                    open |= OPEN.contains(state);
                    if (OPEN.contains(state) || "RefundSuccess".equals(state)) {
                        left -= r.get("number").getAsInt();
                    }
                    spu.add("refundId", r.get("refundId"));
                    spu.add("refundState", r.get("refundState"));
                }
            }
            spu.addProperty("enableRefundNumber", Math.max(left, 0));
            spu.addProperty("drawbackEnable", paid && left > 0 && !open);
            spu.addProperty("afterSalesdrawbackEnable", spu.has("refundId"));
            any |= paid && left > 0 && !open;
        }
        o.addProperty("drawbackEnable", any);
        o.addProperty("isComment", "Success".equals(o.get("orderState").getAsString()) && !o.has("commented") ? 1 : 0);
        return o;
    }

    /** An after-sale card: the order with only the refunded goods line, counted as refunded. */
    private static JsonObject refundCard(JsonObject r) {
        JsonObject card = copy(view(order(r)));
        JsonObject spu = spu(card, r.get("skuSid").getAsString());
        spu.addProperty("number", r.get("number").getAsInt());
        spu.add("refundId", r.get("refundId"));
        spu.add("refundState", r.get("refundState"));
        JsonArray spus = new JsonArray();
        spus.add(spu);
        card.add("spus", spus);
        return card;
    }

    /** One goods line of the catalog sku, at the employee price the shop's orders are priced at. */
    private static JsonObject line(String skuSid, int number) {
        JsonObject sku = b.skus.get(skuSid);
        JsonObject goods = b.goods.get(sku.get("spuSid").getAsString());
        String price = sku.get("employeePrice").getAsString();
        JsonObject spu = new JsonObject();
        spu.addProperty("sid", goods.get("sid").getAsString());
        spu.addProperty("spuSid", goods.get("sid").getAsString());
        spu.addProperty("skuSid", skuSid);
        spu.addProperty("title", goods.get("title").getAsString());
        spu.addProperty("name", sku.get("fullValue").getAsString());
        spu.addProperty("imagePath", sku.get("imagePath").getAsString());
        spu.addProperty("number", number);
        spu.addProperty("minimum", 1);
        spu.addProperty("inventoryCount", sku.get("inventoryCount").getAsInt());
        spu.addProperty("unitPrice", price);
        spu.addProperty("sellingPrice", price);
        spu.addProperty("regularPrice", sku.get("sellingPrice").getAsString());
        spu.addProperty("amount", fmt(new BigDecimal(price).multiply(new BigDecimal(number))));
        spu.addProperty("overseas", goods.get("overseas").getAsBoolean());
        return spu;
    }

    private static void totals(JsonObject o, BigDecimal shipping, BigDecimal off) {
        BigDecimal amount = amount(o.getAsJsonArray("spus"));
        o.addProperty("amount", fmt(amount));
        o.addProperty("shippingFee", fmt(shipping));
        o.addProperty("actualAmount", fmt(amount.subtract(off).add(shipping)));
    }

    private static BigDecimal amount(JsonArray spus) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement s : spus) {
            sum = sum.add(price(s.getAsJsonObject()).multiply(new BigDecimal(s.getAsJsonObject().get("number").getAsInt())));
        }
        return sum;
    }

    /** Shipping is free from the seed's amount on, else the seed's fee. */
    private static BigDecimal freight(BigDecimal amount) {
        JsonObject rule = seed.getAsJsonObject("freight");
        return amount.compareTo(new BigDecimal(rule.get("freeFrom").getAsString())) >= 0
                ? BigDecimal.ZERO : new BigDecimal(rule.get("fee").getAsString());
    }

    private static BigDecimal price(JsonObject spu) {
        return new BigDecimal(spu.get("unitPrice").getAsString());
    }

    /** The user's coin balance, the one Mine shows (payment reads and spends it here). */
    static String balance(JsonObject user) {
        return fmt(coins(user));
    }

    private static BigDecimal coins(JsonObject user) {
        JsonElement balance = seed.getAsJsonObject("coins").get(user.get("mobile").getAsString());
        return balance == null ? BigDecimal.ZERO : new BigDecimal(balance.getAsString());
    }

    private static String shop(JsonObject spu, String field) {
        return b.goods.get(spu.get("spuSid").getAsString()).get(field).getAsString();
    }

    private static JsonObject order(JsonObject refund) {
        return ORDERS.get(refund.get("orderId").getAsString());
    }

    private static JsonObject spu(JsonObject order, String skuSid) {
        for (JsonElement e : order.getAsJsonArray("spus")) {
            if (e.getAsJsonObject().get("skuSid").getAsString().equals(skuSid)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no goods line " + skuSid + " in " + order.get("orderId"));
    }

    private static String titles(JsonObject o) {
        StringBuilder all = new StringBuilder();
        for (JsonElement s : o.getAsJsonArray("spus")) {
            all.append(s.getAsJsonObject().get("title").getAsString()).append('\n');
        }
        return all.toString();
    }

    private static List<JsonObject> page(List<JsonObject> all, Map<String, String> query) {
        int size = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        int from = (Integer.parseInt(query.getOrDefault("pageIndex", "1")) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject step(String state, String operator, String content) {
        JsonObject s = new JsonObject();
        s.addProperty("refundState", state);
        s.addProperty("operator", operator);
        s.addProperty("content", content);
        s.addProperty("createTime", now());
        return s;
    }

    private static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String fmt(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
