// The shop server's stand-in: a product's detail page (ProductDetailBean), its share page, and following
// products and suppliers. The detail is a flash-sale page (productEntity.type 1 with seckillVo) when the
// request names a session holding the product ("seckillId"), or when the product is a flash-sale product
// (catalogue type 1) in a running or coming session; otherwise the tiered-price page (type 0). A SKU in a
// running session with stock left is type 1 (flash sale and stock), else 0.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

class ProductRoutes {
    static void register(Server s) {
        s.post("goods/goodsDetails", r -> {
            Store st = Store.get();
            JSONObject p = st.product(id(r.need("id", "商品不存在或已下架"))), sup = st.suppliers.get(p.getLong("supplierId"));
            String sid = r.str("seckillId", null);
            JSONObject ses = CartRoutes.session(p, sid, false);
            if (ses != null && !ses.getString("id").equals(sid) && p.getIntValue("type") != 1) ses = null;
            JSONObject e = new JSONObject(true);
            for (String k : new String[]{"id", "supplierId", "name", "galleryImg", "mainImg", "tagPrice", "saleNum", "chargeUnit", "provinceName", "cityName", "firstFee", "detail"})
                e.put(k, p.get(k));
            e.put("id", p.getString("id"));
            e.put("supplierId", p.getString("supplierId"));
            e.put("type", ses == null ? 0 : 1);
            e.put("classifyPropVids", p.getJSONArray("props").toJSONString());
            e.put("showPrice", Store.showPrice(p).toPlainString());
            BigDecimal min = null, max = null;
            JSONArray skus = new JSONArray();
            for (Object ko : p.getJSONArray("skus")) {
                JSONObject sku = (JSONObject) ko, fs = CartRoutes.flash(sku), k = new JSONObject(true);
                JSONObject entry = null;
                if (ses != null) for (Object x : ses.getJSONArray("skus"))
                    if (((JSONObject) x).getLongValue("skuId") == sku.getLongValue("id")) entry = (JSONObject) x;
                k.put("id", sku.getString("id"));
                k.put("productId", p.getString("id"));
                k.put("propVids", CartRoutes.props(sku).toJSONString());
                k.put("skuImg", CartRoutes.img(p, sku));
                BigDecimal price = entry != null ? entry.getBigDecimal("price") : fs != null ? fs.getBigDecimal("price") : sku.getBigDecimal("price");
                k.put("price", price);
                k.put("type", entry != null || fs != null ? 1 : 0);
                k.put("inventory", sku.getIntValue("inventory"));
                k.put("seckillInventory", String.valueOf(entry != null ? entry.getIntValue("inventory") - entry.getIntValue("ordered") : fs != null ? fs.getIntValue("stock") : 0));
                k.put("purchaseMaxLimit", String.valueOf(entry != null ? entry.getIntValue("purchaseMaxLimit") : fs != null ? fs.getIntValue("limit") : 0));
                skus.add(k);
                min = min == null || price.compareTo(min) < 0 ? price : min;
                max = max == null || price.compareTo(max) > 0 ? price : max;
            }
            e.put("minPrice", min);
            e.put("maxPrice", max);
            JSONObject d = new JSONObject(true);
            d.put("productEntity", e);
            d.put("headPortrait", sup.getString("headPortrait"));
            d.put("companyName", sup.getString("companyName"));
            d.put("scopeDesc", sup.getString("scopeDesc"));
            d.put("baichuanAccount", sup.getString("baichuanAccount"));
            if (ses != null) {
                JSONObject vo = new JSONObject(true);
                vo.put("id", ses.getString("id"));
                for (String k : new String[]{"price", "purchaseMinLimit", "spuPurchaseMaxLimit", "beginDate", "endDate"}) vo.put(k, ses.get(k));
                d.put("seckillVo", vo);
            }
            d.put("priceVos", p.getJSONArray("tierPrices"));
            d.put("skuEntities", skus);
            return d;
        });
        s.post("goods/shareHtmlUrl", r -> {
            JSONObject p = Store.get().product(id(r.need("productId", "商品不存在或已下架")));
            JSONObject d = new JSONObject(true);
            d.put("url", Server.BASE_URL + "goods/share/" + p.getString("id"));
            return d;
        });
        s.get("goods/share/{id}", r -> {
            JSONObject p = Store.get().product(id(r.var("id")));
            String html = "<html><head><meta charset=\"utf-8\"><title>" + p.getString("name") + "</title></head><body><h1>" + p.getString("name")
                    + "</h1><img src=\"" + p.getString("mainImg") + "\"/><p>" + Store.minNum(p) + p.getString("chargeUnit") + "起订 ￥" + Store.showPrice(p) + "</p>" + p.getString("detail") + "</body></html>";
            return new Server.Raw("text/html;charset=UTF-8", html.getBytes("UTF-8"));
        });
        s.get("followproduct/add/{productId}", r -> {
            Store.Account a = r.account();
            a.followProducts.add(Store.get().product(id(r.var("productId"))).getLong("id"));
            r.message = "收藏成功";
            return null;
        });
        s.post("followproduct/unfollow", r -> {
            Store.Account a = r.account();
            for (Object x : ids(r)) a.followProducts.remove(id(String.valueOf(x)));
            r.message = "已取消收藏";
            return null;
        });
        s.get("followseller/add/{supplier}", r -> {
            Store.Account a = r.account();
            a.followSuppliers.add(supplier(r.var("supplier")));
            r.message = "收藏成功";
            return null;
        });
        s.post("followseller/unfollow", r -> {
            Store.Account a = r.account();
            for (Object x : ids(r)) a.followSuppliers.remove(id(String.valueOf(x)));
            r.message = "已取消收藏";
            return null;
        });
        // the {status} segment carries the type: 0 product, 1 supplier
        s.get("followseller/status/{status}/{id}", r -> {
            Store.Account a = r.account();
            String type = r.var("status");
            long id = id(r.var("id"));
            boolean on;
            if ("0".equals(type)) on = a.followProducts.contains(id);
            else if ("1".equals(type)) on = a.followSuppliers.contains(id);
            else throw new ApiException(400, "关注类型不正确");
            JSONObject d = new JSONObject(true);
            d.put("status", on ? 1 : 0);
            return d;
        });
    }

    private static JSONArray ids(Req r) {
        JSONArray a = r.json().getJSONArray("data");
        if (a == null || a.isEmpty()) throw new ApiException("请选择要取消收藏的项");
        return a;
    }

    private static long supplier(String id) {
        long v = id(id);
        if (!Store.get().suppliers.containsKey(v)) throw new ApiException("商家不存在");
        return v;
    }

    static long id(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            throw new ApiException("商品不存在或已下架");
        }
    }
}
