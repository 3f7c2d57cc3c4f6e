// The shop server's stand-in: settlement, orders and shipments. An order (one per supplier) is kept as the JSON
// the app reads (OrderListBean.ListBean / OrderDetailsBean): id, orderNo, state (10 unpaid, 20 paid, 30 shipped,
// 90 received, 4001 closed), supplierId, supplierName, reciver, phone, pcaAddress, address, createDate, payDate,
// sendDate, goodsTotleFee, freightFee, payment, productSum, afterSaleState (1 while an after-sale is open),
// remainingTime (seconds), latestExpress, latestExpressTime, expressName, logisticCode, traces[{acceptTime,
// acceptStation}] and orderDetails[{id, orderNo, skuId, productId, productName, productImg, productProps (JSON
// text), productPrice, productNum, returnNum, afterSaleNum, type, productType (1 flash sale, 0 not)}].
// Orders reach 20 and 30 only from the seeded data (orders.json beside catalog.json); no payment marks one paid.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OrderRoutes {
    static final long MIN = 60_000L, UNPAID_LIMIT = 24 * 60 * MIN, FLASH_UNPAID_LIMIT = 15 * MIN, SHIP_LIMIT = 48 * 60 * MIN,
            AUTO_RECEIVE = 10 * 24 * 60 * MIN;

    static void register(Server s) {
        seed();
        s.post("order/settleOrder", r -> {
            JSONObject d = new JSONObject(true);
            JSONArray sups = new JSONArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JSONObject o : build(r, false)) {
                JSONObject su = new JSONObject(true);
                su.put("supplierId", o.getString("supplierId"));
                su.put("supplierName", o.getString("supplierName"));
                su.put("orderPayment", o.getBigDecimal("goodsTotleFee"));
                su.put("freightFee", o.getBigDecimal("freightFee"));
                su.put("totalPayment", o.getBigDecimal("payment"));
                sups.add(su);
                total = total.add(o.getBigDecimal("payment"));
            }
            d.put("totalPayment", total);
            d.put("orderSuppliers", sups);
            return d;
        });
        s.post("order/createOrder", r -> {
            Store.Account a = r.account();
            List<JSONObject> made = build(r, true);
            List<String> nos = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JSONObject o : made) {
                a.orders.add(0, o);
                nos.add(o.getString("orderNo"));
                total = total.add(o.getBigDecimal("payment"));
                for (Object l : o.getJSONArray("orderDetails")) {
                    JSONObject ln = (JSONObject) l;
                    CartRoutes.take(a, ln.getString("skuId"), ln.getIntValue("type") == 1 ? 2 : 1, ln.getIntValue("productNum"));
                    sold(ln, ln.getIntValue("productNum"));
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("orderNo", String.join(",", nos)); // one number per supplier; the pay endpoints take the list
            d.put("orderNos", nos);
            d.put("payment", total);
            return d;
        });
        s.get("order/queryOrder", r -> {
            Store.Account a = r.account();
            String state = r.query.get("state");
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject o : a.orders) {
                refresh(a, o);
                if (state == null || state.isEmpty() || state.equals(o.getString("state"))) hits.add(o);
            }
            JSONObject d = new JSONObject(true);
            int limit = r.integer("limit", 20);
            d.put("total", hits.size());
            d.put("pages", Store.pages(hits.size(), limit));
            d.put("list", Store.slice(hits, r.integer("page", 1), limit));
            return d;
        });
        s.get("order/getOrder", r -> {
            Store.Account a = r.account();
            return refresh(a, order(a, r.need("orderNo", "订单号不能为空")));
        });
        s.get("order/closeOrder/{orderNo}", r -> {
            JSONObject o = mine(r);
            if (o.getIntValue("state") != 10) throw new ApiException("只有待付款的订单可以关闭");
            close(o);
            r.message = "关闭成功";
            return o;
        });
        s.get("order/confirmOrder/{orderNo}", r -> {
            JSONObject o = mine(r);
            if (o.getIntValue("state") != 30) throw new ApiException("只有已发货的订单可以确认收货");
            o.put("state", 90);
            o.put("receiveDate", Store.fmt(Store.get().now()));
            r.message = "收货成功";
            return o;
        });
        s.get("order/deleteOrder/{orderNo}", r -> {
            JSONObject o = mine(r);
            int st = o.getIntValue("state");
            if (st != 4001 && st != 90) throw new ApiException("只有已关闭或已完成的订单可以删除");
            r.account().orders.remove(o);
            r.message = "删除成功";
            return null;
        });
        s.get("express/expressCodeGet", r -> {
            r.account();
            return data().getJSONArray("couriers");
        });
        s.get("express/{order_id}", r -> {
            Store.Account a = r.account();
            for (JSONObject o : a.orders)
                if (o.getString("id").equals(r.var("order_id"))) {
                    if (o.getString("logisticCode") == null) throw new ApiException("该订单暂无物流信息");
                    JSONObject d = new JSONObject(true);
                    d.put("status", o.getIntValue("state") == 30 ? "运输中" : "已签收");
                    d.put("expressName", o.getString("expressName"));
                    d.put("logisticCode", o.getString("logisticCode"));
                    d.put("traces", o.getJSONArray("traces"));
                    return d;
                }
            throw new ApiException("订单不存在");
        });
    }

    // ---- look-ups ----

    static JSONObject order(Store.Account a, String orderNo) {
        for (JSONObject o : a.orders) if (o.getString("orderNo").equals(orderNo)) return o;
        throw new ApiException("订单不存在");
    }

    private static JSONObject mine(Req r) {
        Store.Account a = r.account();
        return refresh(a, order(a, r.var("orderNo")));
    }

    static JSONObject line(JSONObject order, String lineId) {
        for (Object l : order.getJSONArray("orderDetails"))
            if (((JSONObject) l).getString("id").equals(lineId)) return (JSONObject) l;
        throw new ApiException("订单中没有该商品");
    }

    /** Brings the derived fields up to date; an unpaid order past its time closes. */
    static JSONObject refresh(Store.Account a, JSONObject o) {
        long now = Store.get().now(), left = 0;
        boolean flash = false;
        for (Object l : o.getJSONArray("orderDetails")) {
            JSONObject line = (JSONObject) l;
            flash |= line.getIntValue("type") == 1;
            line.put("afterSaleNum", line.getIntValue("productNum") - line.getIntValue("returnNum"));
        }
        if (o.getIntValue("state") == 10) {
            left = millis(o.getString("createDate")) + (flash ? FLASH_UNPAID_LIMIT : UNPAID_LIMIT) - now;
            if (left <= 0) close(o);
        } else if (o.getIntValue("state") == 20) left = millis(o.getString("payDate")) + SHIP_LIMIT - now;
        else if (o.getIntValue("state") == 30) left = millis(o.getString("sendDate")) + AUTO_RECEIVE - now;
        o.put("remainingTime", Math.max(0, left / 1000));
        JSONArray tr = o.getJSONArray("traces");
        JSONObject last = tr == null || tr.isEmpty() ? null : tr.getJSONObject(0);
        o.put("latestExpress", last == null ? null : last.getString("acceptStation"));
        o.put("latestExpressTime", last == null ? null : last.getString("acceptTime"));
        int open = 0;
        for (JSONObject as : a.afterSales) {
            int st = as.getIntValue("afterSaleState"); // 30 refused, 40 closed, 50 refunded: no longer open
            if (as.getString("orderNo").equals(o.getString("orderNo")) && (st < 30 || st > 50)) open = 1;
        }
        o.put("afterSaleState", open);
        return o;
    }

    // ---- settlement ----

    /**
     * The orders the body asks for ({shopAddressId, spuList:[{supplierId, productid, skulist:[{skuid, productNum,
     * seckillNum}]}]}), one per supplier in the order sent, priced from the catalogue: a product's normal count
     * at its tier price, flash-sale counts at the session price; freight per supplier. Every supplier sent comes back.
     */
    static List<JSONObject> build(Req r, boolean create) {
        Store st = Store.get();
        Store.Account a = r.account();
        JSONObject addr = null;
        String addrId = r.param("shopAddressId");
        if (addrId != null && !addrId.isEmpty()) addr = AddressRoutes.find(a, addrId);
        else if (create) throw new ApiException("请选择收货地址");
        JSONArray spus = r.json().getJSONArray("spuList");
        if (spus == null || spus.isEmpty()) throw new ApiException("请选择要购买的商品");
        Map<String, JSONObject> bySupplier = new LinkedHashMap<>();
        for (Object so : spus) {
            JSONObject spu = (JSONObject) so;
            JSONObject p = st.product(spu.getLongValue("productid"));
            String supId = p.getString("supplierId");
            JSONObject o = bySupplier.get(supId);
            if (o == null) bySupplier.put(supId, o = newOrder(a, st.suppliers.get(p.getLong("supplierId")), addr));
            JSONArray skus = spu.getJSONArray("skulist");
            int normal = 0;
            for (Object k : skus == null ? new JSONArray() : skus) normal += ((JSONObject) k).getIntValue("productNum");
            int all = normal;
            for (Object k : skus == null ? new JSONArray() : skus) {
                JSONObject ks = (JSONObject) k;
                JSONObject sku = st.sku(ks.getLongValue("skuid"));
                if (sku == null || st.productOfSku(sku.getLongValue("id")) != p) throw new ApiException("商品规格不存在");
                int n = ks.getIntValue("productNum"), f = ks.getIntValue("seckillNum");
                if (n < 0 || f < 0) throw new ApiException("购买数量不正确");
                if (n > sku.getIntValue("inventory")) throw new ApiException(p.getString("name") + " 库存不足");
                if (n > 0) addLine(o, p, sku, n, Store.tierPrice(p, normal), null);
                if (f > 0) {
                    JSONObject fs = CartRoutes.flash(sku);
                    if (fs == null) throw new ApiException(p.getString("name") + " 的秒杀已结束");
                    if (f > Math.min(fs.getIntValue("stock"), fs.getIntValue("limit"))) throw new ApiException(p.getString("name") + " 超过秒杀限购量");
                    addLine(o, p, sku, f, fs.getBigDecimal("price"), fs);
                    all += f;
                }
            }
            if (all == 0) throw new ApiException("请选择要购买的商品");
            if (all < Store.minNum(p)) throw new ApiException(p.getString("name") + " 未达到起订量");
            if (o.getBigDecimal("freightFee").compareTo(p.getBigDecimal("firstFee")) < 0) o.put("freightFee", p.getBigDecimal("firstFee"));
        }
        List<JSONObject> out = new ArrayList<>(bySupplier.values());
        for (JSONObject o : out) o.put("payment", o.getBigDecimal("goodsTotleFee").add(o.getBigDecimal("freightFee")));
        return out;
    }

    static JSONObject newOrder(Store.Account a, JSONObject supplier, JSONObject addr) {
        Store st = Store.get();
        long now = st.now(), id = st.nextId();
        JSONObject o = new JSONObject(true);
        o.put("id", String.valueOf(id));
        o.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id);
        o.put("state", 10);
        o.put("supplierId", supplier.getString("id"));
        o.put("supplierName", supplier.getString("companyName"));
        if (addr != null) {
            o.put("reciver", addr.getString("reciver"));
            o.put("phone", addr.getString("tel"));
            o.put("pcaAddress", addr.getString("provinceName") + addr.getString("cityName") + addr.getString("areaName"));
            o.put("address", addr.getString("address"));
        }
        o.put("createDate", Store.fmt(now));
        o.put("goodsTotleFee", BigDecimal.ZERO);
        o.put("freightFee", BigDecimal.ZERO);
        o.put("productSum", 0);
        o.put("orderDetails", new JSONArray());
        return o;
    }

    static void addLine(JSONObject o, JSONObject p, JSONObject sku, int n, BigDecimal price, JSONObject fs) {
        int flash = fs == null ? 0 : 1;
        JSONObject l = new JSONObject(true);
        l.put("id", String.valueOf(Store.get().nextId()));
        l.put("orderNo", o.getString("orderNo"));
        l.put("skuId", sku.getString("id"));
        l.put("productId", p.getString("id"));
        l.put("productName", p.getString("name"));
        l.put("productImg", CartRoutes.img(p, sku));
        l.put("productProps", CartRoutes.props(sku).toJSONString());
        l.put("productPrice", price);
        l.put("productNum", n);
        l.put("returnNum", 0);
        l.put("type", flash);
        l.put("productType", flash);
        if (fs != null) l.put("secKillId", fs.getString("id"));
        o.getJSONArray("orderDetails").add(l);
        o.put("productSum", o.getIntValue("productSum") + n);
        o.put("goodsTotleFee", o.getBigDecimal("goodsTotleFee").add(price.multiply(BigDecimal.valueOf(n))));
    }

    static void close(JSONObject o) {
        o.put("state", 4001);
        o.put("closeDate", Store.fmt(Store.get().now()));
        for (Object l : o.getJSONArray("orderDetails")) sold((JSONObject) l, -((JSONObject) l).getIntValue("productNum"));
    }

    /** Counts n flash-sale pieces of an order line as sold (negative: given back) in its session. */
    static void sold(JSONObject line, int n) {
        if (line.getString("secKillId") == null) return;
        Store st = Store.get();
        JSONObject k = Store.entrySku(Store.entry(st.seckill(line.getLongValue("secKillId")), line.getLongValue("productId")), line.getLongValue("skuId"));
        k.put("ordered", k.getIntValue("ordered") + n);
    }

    // ---- dates ----

    static long millis(String d) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(d).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- the data file and the seeded orders ----

    /** orders.json beside the catalogue: couriers, and the seeded orders. */
    static JSONObject data() {
        Store st = Store.get();
        if (st.orderData == null) {
            String p = System.getProperty("shopserver.catalog");
            File f = p != null ? new File(new File(p).getAbsoluteFile().getParentFile(), "orders.json") : new File("stubs/server/orders.json");
            if (!f.exists()) f = new File("orders.json");
            try {
                st.orderData = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), "UTF-8"), Feature.OrderedField);
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + f.getAbsolutePath(), e);
            }
        }
        return st.orderData;
    }

    /**
     * Seeds, once, the orders of orders.json into the account named by "mobile" (else the first approved
     * account): each names its receiver ("address": {reciver, tel, provinceName, cityName, areaName, address}),
     * its state, its lines ({skuId, num}), its age in minutes ("createdMinutesAgo",
     * "paidMinutesAgo", "sentMinutesAgo", "receivedMinutesAgo") and, when shipped, a courier and traces
     * ({minutesAgo, station}, newest first).
     */
    static void seed() {
        Store st = Store.get();
        JSONObject d = data();
        if (st.ordersSeeded) return;
        st.ordersSeeded = true;
        Store.Account first = null;
        for (Store.Account x : st.accounts.values()) if (first == null && x.approveState == Store.APPROVED) first = x;
        long now = st.now();
        for (Object so : d.getJSONArray("orders")) {
            JSONObject seed = (JSONObject) so;
            Store.Account a = seed.containsKey("mobile") ? st.accounts.get(seed.getString("mobile")) : first;
            if (a == null) continue;
            JSONObject addr = seed.getJSONObject("address");
            JSONObject o = null;
            Map<Long, Integer> perProduct = new LinkedHashMap<>();
            for (Object lo : seed.getJSONArray("lines"))
                perProduct.merge(st.productOfSku(((JSONObject) lo).getLongValue("skuId")).getLong("id"), ((JSONObject) lo).getIntValue("num"), Integer::sum);
            for (Object lo : seed.getJSONArray("lines")) {
                JSONObject ls = (JSONObject) lo;
                JSONObject sku = st.sku(ls.getLongValue("skuId")), p = st.productOfSku(ls.getLongValue("skuId"));
                if (o == null) o = newOrder(a, st.suppliers.get(p.getLong("supplierId")), addr);
                addLine(o, p, sku, ls.getIntValue("num"), Store.tierPrice(p, perProduct.get(p.getLong("id"))), null);
                if (o.getBigDecimal("freightFee").compareTo(p.getBigDecimal("firstFee")) < 0) o.put("freightFee", p.getBigDecimal("firstFee"));
            }
            o.put("payment", o.getBigDecimal("goodsTotleFee").add(o.getBigDecimal("freightFee")));
            o.put("state", seed.getIntValue("state"));
            o.put("createDate", Store.fmt(now - seed.getLongValue("createdMinutesAgo") * MIN));
            if (seed.containsKey("paidMinutesAgo")) o.put("payDate", Store.fmt(now - seed.getLongValue("paidMinutesAgo") * MIN));
            if (seed.containsKey("sentMinutesAgo")) o.put("sendDate", Store.fmt(now - seed.getLongValue("sentMinutesAgo") * MIN));
            if (seed.containsKey("receivedMinutesAgo")) o.put("receiveDate", Store.fmt(now - seed.getLongValue("receivedMinutesAgo") * MIN));
            if (seed.containsKey("closedMinutesAgo")) o.put("closeDate", Store.fmt(now - seed.getLongValue("closedMinutesAgo") * MIN));
            if (seed.containsKey("courier")) {
                for (Object c : d.getJSONArray("couriers"))
                    if (((JSONObject) c).getString("expressCode").equals(seed.getString("courier"))) o.put("expressName", ((JSONObject) c).getString("expressName"));
                o.put("logisticCode", seed.getString("logisticCode"));
                JSONArray traces = new JSONArray();
                for (Object t : seed.getJSONArray("traces")) {
                    JSONObject tr = new JSONObject(true);
                    tr.put("acceptTime", Store.fmt(now - ((JSONObject) t).getLongValue("minutesAgo") * MIN));
                    tr.put("acceptStation", ((JSONObject) t).getString("station"));
                    traces.add(tr);
                }
                o.put("traces", traces);
            }
            a.orders.add(o);
        }
    }
}
