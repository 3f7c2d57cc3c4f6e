// The shop server's stand-in: all its state, in memory. The catalogue is read from stubs/server/catalog.json
// (relative to the working directory, or -Dshopserver.catalog=<path>); accounts, tokens, carts,
// orders, after-sales, addresses, favourites and feedback live here while the JVM runs. Handlers run one at a time
// (Server synchronizes on Store.class), so plain collections are fine.
//
// Catalogue JSON (read it in catalog.json): categories are a tree level 1 > 2 > 3 ("children"); a product has
// supplierId, brandId, categoryId (a level-3 id), type (0 normal, 1 flash-sale product), mainImg, galleryImg,
// tagPrice, tierPrices [{minNum, price}] ascending (the first is the minimum order and the shown price), saleNum,
// chargeUnit, provinceName, cityName, firstFee, props [{propName, propValue}], detail (HTML), and skus
// [{id, color, size, price, inventory, skuImg, type (0 stock only, 1 also in the running flash sale)}].
// A flash-sale session ("seckills") has startMin/endMin (minutes from the server's start) and products
// [{productId, price, purchaseMinLimit, spuPurchaseMaxLimit, sort, skus [{skuId, price, inventory, ordered,
// purchaseMaxLimit}]}]; the flash-sale stock left of a SKU is inventory - ordered (raise `ordered` when selling).
// Orders kept per account are JSONObjects with at least int "state" (10 to pay, 20 to send, 30 sent, 90 done,
// 4001 closed); after-sales have int "afterSaleState" (10, 20, 60, 70 in progress; 30, 40, 50 ended).
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class Store {

    /** Approval states of a shop account (LoginInfo.bc_approve_state). */
    public static final int PENDING = 10, APPROVED = 20, REFUSED = 30;

    /** A shop account and everything the server keeps for it. */
    public static class Account {
        public long id;
        public int shopId, groupId = 1, source = 1, material = 1, approveState = APPROVED;
        public String mobile, password, headimg;
        /** IM account, IM password (plain; sent Base64-encoded as bc_pw) and the service account. */
        public String imAccount, imPassword, kfAccount = "weita_kf";
        /** The shop's profile, as ShopDetails.Detail without shopId/mobile/password (name, memberName, region...). */
        public JSONObject shop;
        public final List<JSONObject> cart = new ArrayList<>();
        public final List<JSONObject> orders = new ArrayList<>();
        public final List<JSONObject> afterSales = new ArrayList<>();
        public final List<JSONObject> addresses = new ArrayList<>();
        /** Followed product ids and supplier ids, newest last. */
        public final LinkedHashSet<Long> followProducts = new LinkedHashSet<>();
        public final LinkedHashSet<Long> followSuppliers = new LinkedHashSet<>();
    }

    private static Store instance;

    public static synchronized Store get() {
        if (instance == null) instance = new Store();
        return instance;
    }

    // ---- state ----
    public final Map<String, Account> accounts = new LinkedHashMap<>(); // by mobile
    public final Map<String, Account> tokens = new HashMap<>();
    /** The last register code issued per mobile. */
    public final Map<String, String> registerCodes = new HashMap<>();
    /** Mobiles whose register code was verified (a new shop may then register). */
    public final java.util.Set<String> verifiedMobiles = new java.util.HashSet<>();
    /** Feedback as sent: feedbackInfo, mobile, account (mobile of the log-in or ""), createDate. */
    public final List<JSONObject> feedback = new ArrayList<>();
    /** Uploaded files by name, served at img/{name}. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    // ---- part 2 (orders, after-sales): state kept by OrderRoutes / AfterSaleRoutes ----
    /** orders.json (couriers, seeded orders), read once; whether its orders were seeded. */
    public JSONObject orderData;
    public boolean ordersSeeded;
    // ---- end of part 2 ----

    // ---- catalogue ----
    public final JSONObject catalog;
    /** When the store was made: flash-sale session times in the data file are minutes from its minute. */
    public final long startMillis = System.currentTimeMillis();
    public final Map<Long, JSONObject> categories = new LinkedHashMap<>(); // all levels
    /** Parent id of each category of level 2 and 3. */
    public final Map<Long, Long> parentCategory = new HashMap<>();
    public final Map<Long, JSONObject> brands = new LinkedHashMap<>();
    public final Map<Long, JSONObject> suppliers = new LinkedHashMap<>();
    public final Map<Long, JSONObject> products = new LinkedHashMap<>();

    private Store() {
        catalog = loadCatalog();
        indexCategories(catalog.getJSONArray("categories"), null);
        index("brands", brands);
        index("suppliers", suppliers);
        index("products", products);
        for (Object o : catalog.getJSONArray("accounts")) addAccount((JSONObject) o);
    }

    private void indexCategories(JSONArray list, Long parent) {
        for (Object o : list) {
            JSONObject c = (JSONObject) o;
            categories.put(c.getLong("id"), c);
            if (parent != null) parentCategory.put(c.getLong("id"), parent);
            if (c.containsKey("children")) indexCategories(c.getJSONArray("children"), c.getLong("id"));
        }
    }

    /** Whether category `id` is `ancestor` or lies below it. */
    public boolean inCategory(long id, long ancestor) {
        for (Long c = id; c != null; c = parentCategory.get(c)) if (c == ancestor) return true;
        return false;
    }

    private void index(String key, Map<Long, JSONObject> into) {
        for (Object o : catalog.getJSONArray(key)) into.put(((JSONObject) o).getLong("id"), (JSONObject) o);
    }

    private static JSONObject loadCatalog() {
        String p = System.getProperty("shopserver.catalog");
        File f = p != null ? new File(p) : new File("stubs/server/catalog.json");
        if (!f.exists()) f = new File("catalog.json");
        try {
            return JSON.parseObject(new String(Files.readAllBytes(f.toPath()), "UTF-8"), Feature.OrderedField);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the catalogue " + f.getAbsolutePath(), e);
        }
    }

    public Account addAccount(JSONObject a) {
        Account acc = new Account();
        acc.id = nextId();
        acc.mobile = a.getString("mobile");
        acc.password = a.getString("password");
        acc.headimg = a.getString("headimg");
        if (a.containsKey("approveState")) acc.approveState = a.getIntValue("approveState");
        if (a.containsKey("source")) acc.source = a.getIntValue("source");
        if (a.containsKey("material")) acc.material = a.getIntValue("material");
        acc.shopId = a.containsKey("shopId") ? a.getIntValue("shopId") : (int) acc.id;
        acc.imAccount = "wt" + acc.mobile;
        acc.imPassword = a.containsKey("imPassword") ? a.getString("imPassword") : "im" + acc.mobile;
        acc.shop = a.getJSONObject("shop");
        if (a.containsKey("addresses")) for (Object o : a.getJSONArray("addresses")) {
            JSONObject ad = (JSONObject) ((JSONObject) o).clone();
            ad.put("id", nextId());
            acc.addresses.add(ad);
        }
        accounts.put(acc.mobile, acc);
        return acc;
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    public String newToken(Account a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, a);
        return t;
    }

    public long now() {
        return System.currentTimeMillis();
    }

    // ---- catalogue look-ups ----

    public JSONArray list(String key) {
        return catalog.getJSONArray(key);
    }

    public JSONObject product(long id) {
        JSONObject p = products.get(id);
        if (p == null) throw new ApiException("商品不存在或已下架");
        return p;
    }

    /** The SKU of a product by its id, or null. */
    public JSONObject sku(long skuId) {
        for (JSONObject p : products.values())
            for (Object s : p.getJSONArray("skus")) if (((JSONObject) s).getLongValue("id") == skuId) return (JSONObject) s;
        return null;
    }

    /** The product that holds a SKU, or null. */
    public JSONObject productOfSku(long skuId) {
        for (JSONObject p : products.values())
            for (Object s : p.getJSONArray("skus")) if (((JSONObject) s).getLongValue("id") == skuId) return p;
        return null;
    }

    /** The unit price for a quantity from a product's tiered prices (the highest tier whose minNum <= qty). */
    public static java.math.BigDecimal tierPrice(JSONObject product, int qty) {
        java.math.BigDecimal price = showPrice(product);
        for (Object o : product.getJSONArray("tierPrices")) {
            JSONObject t = (JSONObject) o;
            if (qty >= t.getIntValue("minNum")) price = t.getBigDecimal("price");
        }
        return price;
    }

    /** The price shown for a product: its first tier. */
    public static java.math.BigDecimal showPrice(JSONObject product) {
        return product.getJSONArray("tierPrices").getJSONObject(0).getBigDecimal("price");
    }

    /** The minimum order of a product: its first tier's minNum. */
    public static int minNum(JSONObject product) {
        return product.getJSONArray("tierPrices").getJSONObject(0).getIntValue("minNum");
    }

    // ---- flash sales (times from the clock) ----

    public JSONObject seckill(long id) {
        for (Object o : list("seckills")) if (((JSONObject) o).getLongValue("id") == id) return (JSONObject) o;
        throw new ApiException("秒杀活动不存在");
    }

    public long beginMillis(JSONObject session) {
        return startMillis / 60000L * 60000L + session.getLongValue("startMin") * 60000L;
    }

    public long endMillis(JSONObject session) {
        return startMillis / 60000L * 60000L + session.getLongValue("endMin") * 60000L;
    }

    /** The entry of a product in a session ({productId, price, ..., skus}), or null. */
    public static JSONObject entry(JSONObject session, long productId) {
        for (Object o : session.getJSONArray("products"))
            if (((JSONObject) o).getLongValue("productId") == productId) return (JSONObject) o;
        return null;
    }

    /** A SKU's line in a session entry ({skuId, price, inventory, ordered, purchaseMaxLimit}), or null. */
    public static JSONObject entrySku(JSONObject entry, long skuId) {
        for (Object o : entry.getJSONArray("skus")) if (((JSONObject) o).getLongValue("skuId") == skuId) return (JSONObject) o;
        return null;
    }

    public static String fmt(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(millis));
    }

    /** Keeps an uploaded file and gives its URL. */
    public String keepUpload(Req.Upload u) {
        String ext = u.fileName != null && u.fileName.contains(".") ? u.fileName.substring(u.fileName.lastIndexOf('.')) : ".jpg";
        String name = "up" + nextId() + ext;
        uploads.put(name, u.bytes);
        return Server.BASE_URL + "img/" + name;
    }

    // ---- paging ----

    /** Page `page` (1-based) of `size` items. */
    public static <T> List<T> slice(List<T> all, int page, int size) {
        if (size <= 0) size = 10;
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        if (from >= all.size()) return Collections.emptyList();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static int pages(int total, int size) {
        if (size <= 0) size = 10;
        return (total + size - 1) / size;
    }
}
