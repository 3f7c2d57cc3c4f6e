// The shop server's stand-in: the catalogue (images, banners, activities, flash sales, categories, brands,
// suppliers, product lists and search), computed from catalog.json and the request.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CatalogRoutes {
    private static final Map<String, byte[]> pngs = new HashMap<>();

    static void register(Server s) {
        final Store st = Store.get();
        // 图片：上传的原样返回，其余按名字生成一张纯色图
        s.get("img/{name}", r -> {
            byte[] up = st.uploads.get(r.var("name"));
            return up != null ? new Server.Raw("image/jpeg", up) : new Server.Raw("image/png", png(r.var("name")));
        });
        s.get("html/{id}", r -> {
            JSONObject b = find(st.list("banners"), r.lng("id", 0), "页面不存在");
            String html = "<html><head><meta charset=\"utf-8\"><title>" + b.getString("name") + "</title></head><body><h3>"
                    + b.getString("name") + "</h3><p>" + b.getString("content") + "</p></body></html>";
            return new Server.Raw("text/html;charset=UTF-8", html.getBytes(Req.UTF8));
        });

        s.get("banner/list", r -> {
            JSONArray list = new JSONArray();
            for (Object o : st.list("banners")) list.add(pick((JSONObject) o, "id", "name", "type", "imgUrl", "htmlUrl"));
            return obj("bannerList", list);
        });

        // 活动：未结束的，按开始时间
        s.get("activity/list", r -> {
            List<JSONObject> acts = new ArrayList<>();
            for (Object o : st.list("activities")) if (dayEnd((JSONObject) o) > st.now()) acts.add((JSONObject) o);
            acts.sort(Comparator.comparingInt(a -> a.getIntValue("startDay")));
            JSONArray list = new JSONArray();
            for (JSONObject a : Store.slice(acts, 1, r.integer("pageSize", 10))) {
                JSONObject j = pick(a, "id", "name", "bannerImgUrl");
                j.put("beginDate", Store.fmt(dayStart(a)));
                j.put("endDate", Store.fmt(dayEnd(a)));
                list.add(j);
            }
            return obj("activityList", list);
        });
        s.get("activity/detail/{id}", r -> {
            JSONObject a = find(st.list("activities"), r.lng("id", 0), "活动不存在");
            JSONObject j = pick(a, "headImgUrl");
            j.put("beginDate", Store.fmt(dayStart(a)));
            j.put("endDate", Store.fmt(dayEnd(a)));
            j.put("nowDate", Store.fmt(st.now()));
            JSONArray list = new JSONArray();
            for (Object id : a.getJSONArray("productIds")) list.add(goodsInfo(st.product(((Number) id).longValue())));
            j.put("productList", list);
            return j;
        });

        // 秒杀：未结束的场次
        s.post("seckillAct/list", r -> {
            List<JSONObject> sessions = new ArrayList<>();
            for (Object o : st.list("seckills")) if (st.endMillis((JSONObject) o) > st.now()) sessions.add((JSONObject) o);
            sessions.sort(Comparator.comparingLong(st::beginMillis));
            if ("desc".equals(r.param("order"))) java.util.Collections.reverse(sessions);
            boolean detail = "true".equals(r.param("hasDetail"));
            JSONArray list = new JSONArray();
            for (JSONObject ses : Store.slice(sessions, r.integer("page", 1), r.integer("limit", 10))) {
                JSONObject j = new JSONObject(true);
                long begin = st.beginMillis(ses);
                j.put("id", ses.getString("id"));
                j.put("name", new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(begin)) + "场");
                j.put("beginDate", Store.fmt(begin));
                j.put("endDate", Store.fmt(st.endMillis(ses)));
                j.put("now", Store.fmt(st.now()));
                j.put("imgUrl", ses.getString("imgUrl"));
                if (detail) j.put("seckillProducts", spuItems(st, ses, "sort", false));
                list.add(j);
            }
            return obj("list", list);
        });
        s.post("seckillAct/spuList", r -> {
            JSONObject ses = st.seckill(r.lng("seckillActId", 0));
            return page(spuItems(st, ses, r.str("sidx", "sort"), "asc".equals(r.param("order"))), r, 20);
        });
        s.post("seckillAct/skuList", r -> {
            JSONObject ses = st.seckill(r.lng("seckillActId", 0));
            long only = r.lng("productId", 0);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject spu : spuItems(st, ses, "sort", false)) {
                if (only != 0 && spu.getLongValue("productId") != only) continue;
                JSONObject e = Store.entry(ses, spu.getLongValue("productId"));
                for (Object o : e.getJSONArray("skus")) {
                    JSONObject k = (JSONObject) o, sku = st.sku(k.getLongValue("skuId"));
                    JSONObject j = (JSONObject) spu.clone();
                    j.put("skuId", k.getString("skuId"));
                    j.put("price", k.getBigDecimal("price"));
                    j.put("inventory", k.getString("inventory"));
                    j.put("orderedAmount", k.getString("ordered"));
                    j.put("purchaseMaxLimit", k.getString("purchaseMaxLimit"));
                    j.put("propVids", propVids(sku).toJSONString());
                    items.add(j);
                }
            }
            return page(items, r, 20);
        });

        // 商品列表
        s.post("goods/goodsList", r -> goods(st, r, null));
        s.post("goods/recommendGoodsList", r -> goods(st, r, p -> p.getIntValue("recommend") > 0));
        s.post("goods/queryBannerGoodsList", r -> {
            final long banner = r.lng("bannerId", 0);
            find(st.list("banners"), banner, "专题不存在");
            return goods(st, r, p -> p.getJSONArray("bannerIds").contains((int) banner));
        });

        // 分类
        s.get("category/firstLevelGet", r -> {
            JSONArray list = new JSONArray();
            for (Object o : st.list("categories")) list.add(pick((JSONObject) o, "id", "categoryName", "icon"));
            return obj("firstCategorys", list);
        });
        s.get("category/secondLevelGet/{id}", r -> {
            JSONObject c = st.categories.get(r.lng("id", 0));
            if (c == null || c.getIntValue("categoryLevel") != 1) throw new ApiException("分类不存在");
            JSONArray list = new JSONArray();
            for (Object o : c.getJSONArray("children")) {
                JSONObject j = pick((JSONObject) o, "id", "categoryName", "categoryLevel");
                JSONArray ch = new JSONArray();
                for (Object k : ((JSONObject) o).getJSONArray("children")) ch.add(pick((JSONObject) k, "id", "categoryName", "categoryLevel", "icon"));
                j.put("childCategorys", ch);
                list.add(j);
            }
            return obj("secondCategorys", list);
        });

        // 品牌：优选品牌按一级分类分组
        s.get("brandbest/topsixlist", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : bestCategories(st)) {
                if (list.size() == 6) break;
                JSONObject j = pick(c, "id", "categoryName");
                j.put("iconUrl", c.getString("icon"));
                list.add(j);
            }
            return obj("topSixList", list);
        });
        s.get("brandbest/alllist", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : bestCategories(st)) {
                JSONObject j = pick(c, "id", "categoryName");
                JSONArray bs = new JSONArray();
                for (JSONObject b : st.brands.values())
                    if (b.getJSONArray("bestCategoryIds").contains(c.getIntValue("id"))) bs.add(bandItem(b));
                j.put("categoryList", bs);
                list.add(j);
            }
            return obj("bestAllList", list);
        });
        s.post("brandbest/search", r -> {
            String key = r.str("keywords", "").trim().toLowerCase();
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject b : st.brands.values()) {
                String text = (b.getString("brandName") + " " + st.suppliers.get(b.getLongValue("supplierId")).getString("companyName")).toLowerCase();
                if (text.contains(key)) found.add(bandItem(b));
            }
            return obj("goodsList", page(found, r, 10));
        });
        s.get("brandbest/searchGroup", r -> {
            JSONObject groups = new JSONObject(true);
            for (JSONObject b : st.brands.values()) {
                String letter = b.getString("letter");
                if (letter == null || !letter.matches("[1A-Z]")) letter = "#";
                JSONArray g = groups.getJSONArray(letter);
                if (g == null) groups.put(letter, g = new JSONArray());
                JSONObject j = new JSONObject(true);
                j.put("id", b.getString("id"));
                j.put("chName", b.getString("brandName"));
                j.put("icon", b.getString("icon"));
                j.put("supplierId", b.getString("supplierId"));
                g.add(j);
            }
            return groups;
        });
        s.get("brandrecommend/list", r -> {
            List<JSONObject> recs = new ArrayList<>();
            for (JSONObject b : st.brands.values()) if (b.getIntValue("recommend") > 0) recs.add(b);
            recs.sort(Comparator.comparingInt(b -> b.getIntValue("recommend")));
            List<JSONObject> all = new ArrayList<>(); // 每张推荐图一条
            for (JSONObject b : recs) {
                for (String img : b.getString("recommendImg").split(",")) {
                    JSONObject j = new JSONObject(true);
                    j.put("brandId", b.getString("id"));
                    j.put("supplierId", b.getString("supplierId"));
                    j.put("imgUrl", img);
                    all.add(j);
                }
            }
            return obj("brandrecommendList", Store.slice(all, r.integer("page", 1), r.integer("limit", 10)));
        });

        // 供应商
        s.get("supplier/supplierInfoGet/{id}", r -> {
            JSONObject sup = st.suppliers.get(r.lng("id", 0));
            if (sup == null) throw new ApiException("商家不存在");
            JSONObject vo = pick(sup, "id", "headPortrait", "companyName", "scopeDesc", "establishTime", "companyProfile", "baichuanAccount");
            JSONArray bs = new JSONArray();
            for (JSONObject b : st.brands.values())
                if (b.getLongValue("supplierId") == sup.getLongValue("id")) bs.add(brandEntity(b));
            vo.put("brandListMap", bs);
            return obj("apiSupplierVO", vo);
        });
        // 商家的品类（一级分类），可按品牌筛选
        s.post("supplier/supplierCategoryByBrandId", r -> {
            long sup = r.lng("supplierId", 0), brand = r.lng("brandId", 0);
            JSONArray list = new JSONArray();
            for (Object o : st.list("categories")) {
                JSONObject c = (JSONObject) o;
                for (JSONObject p : st.products.values()) {
                    if (p.getLongValue("supplierId") == sup && (brand == 0 || p.getLongValue("brandId") == brand)
                            && st.inCategory(p.getLongValue("categoryId"), c.getLongValue("id"))) {
                        JSONObject j = new JSONObject(true);
                        j.put("categoryId", c.getString("id"));
                        j.put("categoryName", c.getString("categoryName"));
                        list.add(j);
                        break;
                    }
                }
            }
            return obj("categoryBrandEntities", list);
        });
        // 商家的品牌，可按分类筛选
        s.post("supplier/supplierBrandByCategoryId", r -> {
            long sup = r.lng("supplierId", 0), cat = r.lng("categoryId", 0);
            JSONArray list = new JSONArray();
            for (JSONObject b : st.brands.values()) {
                for (JSONObject p : st.products.values()) {
                    if (p.getLongValue("supplierId") == sup && p.getLongValue("brandId") == b.getLongValue("id")
                            && (cat == 0 || st.inCategory(p.getLongValue("categoryId"), cat))) {
                        list.add(brandEntity(b));
                        break;
                    }
                }
            }
            return obj("categoryBrandEntities", list);
        });
    }

    // ---- product lists ----

    interface Filter {
        boolean keep(JSONObject product);
    }

    /** A GoodsResult: products kept by the filter and the request's categoryId/keywords/supplierId/brandId, sorted, one page. */
    static JSONObject goods(Store st, Req r, Filter f) {
        long cat = r.lng("categoryId", 0), sup = r.lng("supplierId", 0), brand = r.lng("brandId", 0);
        String[] words = r.str("keywords", "").trim().toLowerCase().split("\\s+");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : st.products.values()) {
            if (f != null && !f.keep(p)) continue;
            if (cat != 0 && !st.inCategory(p.getLongValue("categoryId"), cat)) continue;
            if (sup != 0 && p.getLongValue("supplierId") != sup) continue;
            if (brand != 0 && p.getLongValue("brandId") != brand) continue;
            String text = searchText(st, p);
            boolean all = true;
            for (String w : words) all &= text.contains(w);
            if (all) found.add(p);
        }
        int sidx = r.integer("qsidx", 0), order = r.integer("qorder", 0); // qsidx 1 销量 2 价格；qorder 2 升序 1 降序
        Comparator<JSONObject> by = null;
        if (sidx == 1) by = Comparator.comparingInt(p -> p.getIntValue("saleNum"));
        if (sidx == 2) by = Comparator.comparing(Store::showPrice);
        if (by != null) found.sort(order == 2 || (order == 0 && sidx == 2) ? by : by.reversed());
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : found) items.add(goodsInfo(p));
        return obj("goodsList", page(items, r, 20));
    }

    private static String searchText(Store st, JSONObject p) {
        StringBuilder sb = new StringBuilder(p.getString("name"));
        sb.append(' ').append(st.brands.get(p.getLongValue("brandId")).getString("brandName"));
        sb.append(' ').append(st.suppliers.get(p.getLongValue("supplierId")).getString("companyName"));
        for (Long c = p.getLong("categoryId"); c != null; c = st.parentCategory.get(c))
            sb.append(' ').append(st.categories.get(c).getString("categoryName"));
        return sb.toString().toLowerCase();
    }

    /** A product as GoodsInfo (also the activity's ProductListBean). */
    static JSONObject goodsInfo(JSONObject p) {
        JSONObject j = pick(p, "id", "name", "mainImg", "saleNum", "chargeUnit");
        j.put("id", p.getString("id"));
        j.put("showPrice", Store.showPrice(p));
        j.put("minNum", Store.minNum(p));
        return j;
    }

    /** One page of items as {list, currPage, totalPage, totalCount}. */
    static JSONObject page(List<JSONObject> items, Req r, int defLimit) {
        int page = Math.max(1, r.integer("page", 1)), limit = r.integer("limit", defLimit);
        JSONObject j = new JSONObject(true);
        j.put("list", Store.slice(items, page, limit));
        j.put("currPage", page);
        j.put("totalPage", Store.pages(items.size(), limit));
        j.put("totalCount", items.size());
        return j;
    }

    // ---- flash sales ----

    /** A session's products as SecKillSpuList, sorted by "sort" or "price". */
    private static List<JSONObject> spuItems(Store st, JSONObject ses, String sidx, boolean asc) {
        List<JSONObject> entries = new ArrayList<>();
        for (Object o : ses.getJSONArray("products")) entries.add((JSONObject) o);
        Comparator<JSONObject> by = "price".equals(sidx) ? Comparator.comparing(e -> e.getBigDecimal("price"))
                : Comparator.comparingInt(e -> e.getIntValue("sort"));
        entries.sort(asc ? by : by.reversed());
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject e : entries) {
            JSONObject p = st.product(e.getLongValue("productId"));
            int inv = 0, ordered = 0;
            for (Object k : e.getJSONArray("skus")) {
                inv += ((JSONObject) k).getIntValue("inventory");
                ordered += ((JSONObject) k).getIntValue("ordered");
            }
            JSONObject j = new JSONObject(true);
            j.put("productId", e.getString("productId"));
            j.put("seckillActId", ses.getString("id"));
            j.put("price", e.getBigDecimal("price"));
            j.put("purchaseMinLimit", e.getIntValue("purchaseMinLimit"));
            j.put("spuPurchaseMaxLimit", e.getIntValue("spuPurchaseMaxLimit"));
            j.put("orderedAmount", String.valueOf(ordered));
            j.put("inventory", String.valueOf(inv));
            JSONObject prod = pick(p, "name", "mainImg");
            prod.put("showPrice", Store.showPrice(p));
            j.put("product", prod);
            list.add(j);
        }
        return list;
    }

    /** A SKU's props as the app reads them: [{propName:"颜色"}, {propName:"尺码"}]. */
    static JSONArray propVids(JSONObject sku) {
        JSONArray a = new JSONArray();
        a.add(prop("颜色", sku.getString("color")));
        a.add(prop("尺码", sku.getString("size")));
        return a;
    }

    private static JSONObject prop(String name, String value) {
        JSONObject j = new JSONObject(true);
        j.put("propName", name);
        j.put("propValue", value);
        return j;
    }

    // ---- brands ----

    private static List<JSONObject> bestCategories(Store st) {
        List<JSONObject> cats = new ArrayList<>();
        for (Object o : st.list("categories")) {
            for (JSONObject b : st.brands.values()) {
                if (b.getJSONArray("bestCategoryIds").contains(((JSONObject) o).getIntValue("id"))) {
                    cats.add((JSONObject) o);
                    break;
                }
            }
        }
        return cats;
    }

    private static JSONObject bandItem(JSONObject b) {
        JSONObject j = new JSONObject(true);
        j.put("id", b.getString("id"));
        j.put("supplier_id", b.getString("supplierId"));
        j.put("icon", b.getString("icon"));
        j.put("brandName", b.getString("brandName"));
        return j;
    }

    private static JSONObject brandEntity(JSONObject b) {
        JSONObject j = new JSONObject(true);
        j.put("brandId", b.getString("id"));
        j.put("brandName", b.getString("brandName"));
        return j;
    }

    // ---- helpers ----

    static JSONObject obj(String key, Object value) {
        JSONObject j = new JSONObject(true);
        j.put(key, value);
        return j;
    }

    /** A copy of the named fields that are present. */
    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject j = new JSONObject(true);
        for (String k : keys) if (from.containsKey(k)) j.put(k, from.get(k));
        return j;
    }

    static JSONObject find(JSONArray list, long id, String missing) {
        for (Object o : list) if (((JSONObject) o).getLongValue("id") == id) return (JSONObject) o;
        throw new ApiException(missing);
    }

    private static long day(int offset, int h, int m, int s) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Store.get().startMillis);
        c.add(Calendar.DATE, offset);
        c.set(Calendar.HOUR_OF_DAY, h);
        c.set(Calendar.MINUTE, m);
        c.set(Calendar.SECOND, s);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** An activity runs from 00:00:00 of its startDay to 23:59:59 of its endDay (days from the server's start). */
    static long dayStart(JSONObject a) {
        return day(a.getIntValue("startDay"), 0, 0, 0);
    }

    static long dayEnd(JSONObject a) {
        return day(a.getIntValue("endDay"), 23, 59, 59);
    }

    /** A small solid-colour PNG whose colour follows the name. */
    private static byte[] png(String name) throws java.io.IOException {
        byte[] b = pngs.get(name);
        if (b != null) return b;
        System.setProperty("java.awt.headless", "true");
        int w = name.startsWith("banner") ? 270 : 120; // 轮播图是横幅（360dp×160dp）
        BufferedImage img = new BufferedImage(w, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.35f, 0.9f));
        g.fillRect(0, 0, w, 120);
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", bo);
        pngs.put(name, b = bo.toByteArray());
        return b;
    }
}
