// The shop server's stand-in: the shopping cart. A cart row is {shopCartId, skuId, productId, type (1 normal,
// 2 flash sale), productNum, secKillId}. The app sends per SKU the new total across both rows; the server puts
// into the flash-sale row first what a running session allows (its stock left and the per-SKU limit), the rest
// into the normal row. An entry with "type":1001 (the product page's "add to cart") adds to what is there.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

class CartRoutes {
    static void register(Server s) {
        s.post("shoppingcart/addOrUpdate", r -> {
            Store.Account a = r.account();
            JSONArray items = r.json().getJSONArray("shopCarts");
            if (items == null || items.isEmpty()) throw new ApiException("请选择要加入购物车的商品");
            for (Object x : items) {
                JSONObject it = (JSONObject) x;
                String skuId = it.getString("skuId");
                int n = it.getIntValue("productNum");
                if (it.getIntValue("type") == 1001) n += count(a, skuId, 1) + count(a, skuId, 2);
                set(a, skuId, n);
            }
            return null;
        });
        s.post("shoppingcart/update", r -> {
            Store.Account a = r.account();
            String id = r.need("id", "购物车商品不存在");
            for (JSONObject row : a.cart)
                if (row.getString("shopCartId").equals(id)) {
                    int other = count(a, row.getString("skuId"), 3 - row.getIntValue("type"));
                    set(a, row.getString("skuId"), other + Math.max(0, r.integer("productNum", 0)));
                    return null;
                }
            throw new ApiException("购物车商品不存在");
        });
        s.post("shoppingcart/delete", r -> {
            Store.Account a = r.account();
            for (Object id : r.jsonArray())
                for (Iterator<JSONObject> i = a.cart.iterator(); i.hasNext(); )
                    if (i.next().getString("shopCartId").equals(String.valueOf(id))) i.remove();
            return null;
        });
        s.get("shoppingcart/shopcartlist", r -> {
            Store st = Store.get();
            Map<String, JSONObject> shops = new LinkedHashMap<>(), spus = new LinkedHashMap<>();
            for (JSONObject row : r.account().cart) {
                JSONObject sku = st.sku(Long.parseLong(row.getString("skuId"))), p = st.productOfSku(sku.getLongValue("id"));
                JSONObject shop = shops.get(p.getString("supplierId"));
                if (shop == null) {
                    JSONObject sup = st.suppliers.get(p.getLong("supplierId"));
                    shops.put(p.getString("supplierId"), shop = new JSONObject(true));
                    shop.put("supplierid", sup.getString("id"));
                    shop.put("suppliername", sup.getString("companyName"));
                    shop.put("companyname", sup.getString("companyName"));
                    shop.put("spuList", new JSONArray());
                }
                JSONObject spu = spus.get(p.getString("id"));
                if (spu == null) {
                    spus.put(p.getString("id"), spu = new JSONObject(true));
                    spu.put("productid", p.getString("id"));
                    spu.put("productname", p.getString("name"));
                    spu.put("mainimg", p.getString("mainImg"));
                    spu.put("minnum", String.valueOf(Store.minNum(p)));
                    JSONObject cur = session(p, null, true);
                    spu.put("spuPurchaseMaxLimit", cur == null ? 0 : cur.getIntValue("spuPurchaseMaxLimit"));
                    spu.put("chargeUnit", p.getString("chargeUnit"));
                    spu.put("priceEntities", p.getJSONArray("tierPrices"));
                    spu.put("skulist", new JSONArray());
                    shop.getJSONArray("spuList").add(spu);
                }
                JSONObject fs = flash(sku);
                boolean f = row.getIntValue("type") == 2;
                JSONObject k = new JSONObject(true);
                k.put("shopCartId", row.getString("shopCartId"));
                k.put("skuid", sku.getString("id"));
                k.put("price", f && fs != null ? fs.getBigDecimal("price") : Store.showPrice(p));
                k.put("showPrice", f ? Store.showPrice(p) : p.getBigDecimal("tagPrice"));
                k.put("inventory", sku.getIntValue("inventory"));
                k.put("productNum", row.getIntValue("productNum"));
                k.put("type", row.getIntValue("type"));
                k.put("secKillId", row.getString("secKillId"));
                k.put("secInventory", String.valueOf(fs == null ? 0 : fs.getIntValue("stock")));
                k.put("purchaseMaxLimit", String.valueOf(fs == null ? 0 : fs.getIntValue("limit")));
                k.put("propvids", props(sku));
                spu.getJSONArray("skulist").add(k);
            }
            JSONObject d = new JSONObject(true);
            d.put("shopCartList", shops.values());
            return d;
        });
    }

    // ---- cart rows ----

    static int count(Store.Account a, String skuId, int type) {
        for (JSONObject row : a.cart) if (row.getString("skuId").equals(skuId) && row.getIntValue("type") == type) return row.getIntValue("productNum");
        return 0;
    }

    /** Sets the SKU's total in the cart (0 removes it), the flash-sale row first. */
    static void set(Store.Account a, String skuId, int n) {
        JSONObject sku = skuId == null ? null : Store.get().sku(parse(skuId));
        if (sku == null) throw new ApiException("商品不存在或已下架");
        if (n < 0) throw new ApiException("商品数量不正确");
        JSONObject fs = flash(sku);
        int f = fs == null ? 0 : Math.min(n, Math.min(fs.getIntValue("stock"), fs.getIntValue("limit")));
        if (n - f > sku.getIntValue("inventory")) throw new ApiException("库存不足");
        row(a, sku, 2, f, fs);
        row(a, sku, 1, n - f, null);
    }

    private static void row(Store.Account a, JSONObject sku, int type, int n, JSONObject fs) {
        for (Iterator<JSONObject> i = a.cart.iterator(); i.hasNext(); ) {
            JSONObject row = i.next();
            if (row.getString("skuId").equals(sku.getString("id")) && row.getIntValue("type") == type) {
                if (n <= 0) i.remove();
                else row.put("productNum", n);
                return;
            }
        }
        if (n <= 0) return;
        JSONObject row = new JSONObject(true);
        row.put("shopCartId", String.valueOf(Store.get().nextId()));
        row.put("skuId", sku.getString("id"));
        row.put("productId", Store.get().productOfSku(sku.getLongValue("id")).getString("id"));
        row.put("type", type);
        row.put("productNum", n);
        row.put("secKillId", fs == null ? null : fs.getString("id"));
        a.cart.add(row);
    }

    /** Takes n bought pieces of a SKU's row (type 1 normal, 2 flash sale) out of the cart. */
    static void take(Store.Account a, String skuId, int type, int n) {
        for (Iterator<JSONObject> i = a.cart.iterator(); i.hasNext(); ) {
            JSONObject row = i.next();
            if (row.getString("skuId").equals(skuId) && row.getIntValue("type") == type) {
                if (row.getIntValue("productNum") <= n) i.remove();
                else row.put("productNum", row.getIntValue("productNum") - n);
            }
        }
    }

    private static long parse(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            throw new ApiException("商品不存在或已下架");
        }
    }

    // ---- catalogue helpers ----

    /** [{propName:"颜色"},{propName:"尺码"}] of a SKU. */
    static JSONArray props(JSONObject sku) {
        JSONArray a = new JSONArray();
        a.add(prop("颜色", sku.getString("color")));
        a.add(prop("尺码", sku.getString("size")));
        return a;
    }

    static JSONObject prop(String name, String value) {
        JSONObject o = new JSONObject(true);
        o.put("propName", name);
        o.put("propValue", value);
        return o;
    }

    static String img(JSONObject p, JSONObject sku) {
        return sku.getString("skuImg") != null ? sku.getString("skuImg") : p.getString("mainImg");
    }

    /**
     * A product's flash-sale entry (price, purchaseMinLimit, spuPurchaseMaxLimit, skus) with the session's
     * id/begin/end added: the session named (when it holds the product), else the running one, else (when
     * `runningOnly` is false) the next one; null when none.
     */
    static JSONObject session(JSONObject p, String sessionId, boolean runningOnly) {
        Store st = Store.get();
        long now = st.now(), nextBegin = Long.MAX_VALUE;
        JSONObject named = null, running = null, next = null;
        for (Object so : st.list("seckills")) {
            JSONObject ses = (JSONObject) so;
            for (Object eo : ses.getJSONArray("products")) {
                if (((JSONObject) eo).getLongValue("productId") != p.getLongValue("id")) continue;
                JSONObject x = (JSONObject) ((JSONObject) eo).clone();
                x.put("id", ses.getString("id"));
                x.put("beginDate", Store.fmt(st.beginMillis(ses)));
                x.put("endDate", Store.fmt(st.endMillis(ses)));
                if (ses.getString("id").equals(sessionId)) named = x;
                if (st.beginMillis(ses) <= now && now < st.endMillis(ses)) running = x;
                else if (st.beginMillis(ses) > now && st.beginMillis(ses) < nextBegin) {
                    next = x;
                    nextBegin = st.beginMillis(ses);
                }
            }
        }
        return named != null ? named : running != null ? running : runningOnly ? null : next;
    }

    /** A SKU's place in the running flash sale: {id (session), price, stock (left), limit}; null when none or sold out. */
    static JSONObject flash(JSONObject sku) {
        JSONObject ses = session(Store.get().productOfSku(sku.getLongValue("id")), null, true);
        JSONObject k = ses == null ? null : Store.entrySku(ses, sku.getLongValue("id"));
        if (k == null || k.getIntValue("inventory") <= k.getIntValue("ordered")) return null;
        JSONObject f = new JSONObject(true);
        f.put("id", ses.getString("id"));
        f.put("price", k.getBigDecimal("price"));
        f.put("stock", k.getIntValue("inventory") - k.getIntValue("ordered"));
        f.put("limit", k.getIntValue("purchaseMaxLimit"));
        return f;
    }
}
