// The shop server's stand-in: payment parameters for an unpaid order ({"responseStr": ...}: for WeChat a JSON
// text with appid, partnerid, prepayid, noncestr, timestamp, package, sign; for Alipay an order string).
// No payment is ever completed here: an order stays unpaid (state 10) whatever the app does with these.
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

class PayRoutes {
    static final String APP_ID = "wx_weita_standin", MCH_ID = "1900000109", ALI_APP_ID = "2016000000000000", KEY = "weita-standin-key";

    static void register(Server s) {
        s.post("pay/weixinpay", r -> {
            BigDecimal total = unpaidTotal(r);
            Map<String, String> p = new TreeMap<>();
            p.put("appid", APP_ID);
            p.put("partnerid", MCH_ID);
            p.put("prepayid", "wx" + Long.toString(Store.get().now(), 36) + Store.get().nextId());
            p.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            p.put("timestamp", String.valueOf(Store.get().now() / 1000));
            p.put("package", "Sign=WXPay");
            p.put("sign", sign(p));
            JSONObject d = new JSONObject(true);
            d.put("responseStr", new JSONObject(new java.util.LinkedHashMap<String, Object>(p)).toJSONString());
            d.put("payment", total);
            return d;
        });
        s.post("pay/alipay", r -> {
            BigDecimal total = unpaidTotal(r);
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", r.need("orderNo", "订单号不能为空"));
            biz.put("total_amount", total.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            biz.put("subject", "维塔订单" + biz.getString("out_trade_no"));
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", ALI_APP_ID);
            p.put("method", "alipay.trade.app.pay");
            p.put("charset", "utf-8");
            p.put("sign_type", "RSA2");
            p.put("timestamp", Store.fmt(Store.get().now()));
            p.put("version", "1.0");
            p.put("biz_content", biz.toJSONString());
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet())
                sb.append(e.getKey()).append('=').append(java.net.URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
            JSONObject d = new JSONObject(true);
            d.put("responseStr", sb.append("sign=").append(sign(p)).toString());
            d.put("payment", total);
            return d;
        });
    }

    /** The amount due for the order number(s) sent (comma-separated when one checkout made several orders). */
    private static BigDecimal unpaidTotal(Req r) {
        Store.Account a = r.account();
        BigDecimal total = BigDecimal.ZERO;
        for (String no : r.need("orderNo", "订单号不能为空").split(",")) {
            JSONObject o = OrderRoutes.order(a, no.trim());
            if (o.getIntValue("state") != 10) throw new ApiException("订单不是待付款状态");
            total = total.add(o.getBigDecimal("payment"));
        }
        return total;
    }

    /** WeChat-style signature: MD5 of the sorted key=value pairs plus the key, upper case. */
    static String sign(Map<String, String> sorted) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        byte[] md = MessageDigest.getInstance("MD5").digest(sb.append("key=").append(KEY).toString().getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : md) hex.append(String.format("%02X", b));
        return hex.toString();
    }
}
