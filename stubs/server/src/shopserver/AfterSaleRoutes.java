// The shop server's stand-in: after-sales (path prefix "reufnd/" as the app writes it). A request is kept as
// {refundNo, orderNo, orderId, type (1 refund only, 2 return and refund), afterSaleState, reason, description,
// certificates, refundFee, totleFee, productSum, createDate, latestAgreeDate, shipmentId, shipmentCompany,
// shipmentNo, afterSaleDetailVOList[{orderDetailId, skuId, productName, productImg, productProps, productPrice,
// productNum, productType}]}. States: 10 applied; a return is agreed at once (20, the buyer sends the goods back);
// 60 once the return shipment is written. A refund-only request stays 10 (the app shows it as being handled
// after latestAgreeDate). A cancelled request (state 10 or 20) is closed (40) and its quantities become returnable.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class AfterSaleRoutes {
    static final long AGREE_WITHIN = 3 * 24 * 60 * OrderRoutes.MIN;

    static void register(Server s) {
        s.get("reufnd/entireRefund/{orderNo}", r -> {
            Store.Account a = r.account();
            JSONObject o = OrderRoutes.refresh(a, OrderRoutes.order(a, r.var("orderNo")));
            if (o.getIntValue("state") != 20) throw new ApiException("只有待发货的订单可以申请整单退款");
            if (o.getIntValue("afterSaleState") == 1) throw new ApiException("该订单已在退款中");
            JSONArray lines = new JSONArray();
            for (Object l : o.getJSONArray("orderDetails")) {
                JSONObject ln = (JSONObject) l;
                int left = ln.getIntValue("productNum") - ln.getIntValue("returnNum");
                if (left > 0) lines.add(item(ln, left));
            }
            if (lines.isEmpty()) throw new ApiException("没有可退款的商品");
            JSONObject as = open(a, o, 1, lines, o.getBigDecimal("payment"), "未发货", "整单退款", "");
            r.message = "操作成功，订单处理中";
            return as;
        });
        s.get("reufnd/refundProGet/{orderNo}", r -> {
            Store.Account a = r.account();
            JSONObject o = OrderRoutes.refresh(a, OrderRoutes.order(a, r.var("orderNo")));
            JSONArray pro = new JSONArray();
            for (Object l : o.getJSONArray("orderDetails"))
                if (((JSONObject) l).getIntValue("afterSaleNum") > 0) pro.add(l);
            JSONObject d = new JSONObject(true);
            d.put("proList", pro);
            return d;
        });
        s.post("reufnd/uploadImg", r -> {
            r.account();
            Req.Upload f = r.file("file");
            if (f == null || f.bytes.length == 0) throw new ApiException("请选择要上传的图片");
            JSONObject d = new JSONObject(true);
            d.put("data", Store.get().keepUpload(f));
            return d;
        });
        s.post("reufnd/applyAfterSale", r -> {
            Store.Account a = r.account();
            JSONObject o = OrderRoutes.refresh(a, OrderRoutes.order(a, r.need("orderNo", "订单号不能为空")));
            int type = r.integer("type", 1), st = o.getIntValue("state");
            if (type != 1 && type != 2) throw new ApiException("售后类型不正确");
            if (st != 20 && st != 30 && st != 90) throw new ApiException("该订单不能申请售后");
            if (type == 2 && st == 20) throw new ApiException("订单未发货，只能申请退款");
            String reason = r.need("reason", "请选择退款原因");
            JSONArray asked = r.json().getJSONArray("afterSaleDetailVOList");
            if (asked == null || asked.isEmpty()) throw new ApiException("请选择具体退货退款商品！");
            JSONArray lines = new JSONArray();
            BigDecimal max = BigDecimal.ZERO;
            for (Object x : asked) {
                JSONObject want = (JSONObject) x;
                String lineId = want.getString("orderDetailId") != null ? want.getString("orderDetailId") : want.getString("id");
                JSONObject ln = OrderRoutes.line(o, lineId);
                int n = want.getIntValue("productNum");
                if (n <= 0 || n > ln.getIntValue("productNum") - ln.getIntValue("returnNum")) throw new ApiException(ln.getString("productName") + " 的售后数量超出可退数量");
                lines.add(item(ln, n));
                max = max.add(ln.getBigDecimal("productPrice").multiply(BigDecimal.valueOf(n)));
            }
            BigDecimal fee;
            try {
                fee = new BigDecimal(r.str("refundFee", "0"));
            } catch (NumberFormatException e) {
                throw new ApiException("退款金额不正确");
            }
            if (fee.signum() < 0 || fee.compareTo(max) > 0) throw new ApiException("退款金额不能超过最大可退金额");
            if (type == 1 && fee.signum() == 0) throw new ApiException("请填写退款金额！");
            JSONObject as = open(a, o, type, lines, fee, reason, r.str("description", ""), r.str("certificates", ""));
            JSONObject d = new JSONObject(true);
            d.put("refundNo", as.getString("refundNo"));
            d.put("data", as.getString("refundNo"));
            r.message = "提交成功，等待卖家确认";
            return d;
        });
        s.get("reufnd/afterSaleListGet", r -> {
            Store.Account a = r.account();
            int limit = r.integer("limit", 2000);
            List<JSONObject> all = new ArrayList<>(a.afterSales);
            JSONObject d = new JSONObject(true);
            d.put("total", all.size());
            d.put("list", Store.slice(all, r.integer("page", 1), limit));
            return d;
        });
        s.get("reufnd/afterSaleGet/{refundNo}", r -> {
            Store.Account a = r.account();
            JSONObject as = find(a, r.var("refundNo"));
            JSONObject o = OrderRoutes.refresh(a, OrderRoutes.order(a, as.getString("orderNo")));
            JSONObject vo = (JSONObject) as.clone();
            vo.put("orderState", o.getIntValue("state"));
            vo.put("reciver", o.getString("reciver"));
            vo.put("phone", o.getString("phone"));
            vo.put("reciverAddress", o.getString("pcaAddress") == null ? null : o.getString("pcaAddress") + o.getString("address"));
            vo.put("shopName", o.getString("supplierName"));
            vo.put("payDate", o.getString("payDate"));
            JSONObject d = new JSONObject(true);
            d.put("afterSaleInfoVO", vo);
            return d;
        });
        s.get("reufnd/cancelAfterSale/{refundNo}", r -> {
            Store.Account a = r.account();
            JSONObject as = find(a, r.var("refundNo"));
            int st = as.getIntValue("afterSaleState");
            if (st != 10 && st != 20) throw new ApiException(st > 50 ? "退货已寄出，不能取消" : "当前售后状态不能取消");
            JSONObject o = OrderRoutes.order(a, as.getString("orderNo"));
            for (Object x : as.getJSONArray("afterSaleDetailVOList")) {
                JSONObject ln = OrderRoutes.line(o, ((JSONObject) x).getString("orderDetailId"));
                ln.put("returnNum", ln.getIntValue("returnNum") - ((JSONObject) x).getIntValue("productNum"));
            }
            as.put("afterSaleState", 40);
            OrderRoutes.refresh(a, o);
            r.message = "取消成功";
            return null;
        });
        s.post("reufnd/writeShipment", r -> {
            Store.Account a = r.account();
            JSONObject as = find(a, r.need("refundNo", "售后单号不能为空"));
            if (as.getIntValue("afterSaleState") != 20) throw new ApiException("当前售后状态不能填写物流");
            String no = r.need("shipmentNo", "请填写快递单号");
            JSONObject courier = null;
            for (Object c : OrderRoutes.data().getJSONArray("couriers"))
                if (((JSONObject) c).getString("id").equals(r.str("shipmentId", ""))) courier = (JSONObject) c;
            if (courier == null) throw new ApiException("请选择快递公司");
            as.put("shipmentId", courier.getIntValue("id"));
            as.put("shipmentCompany", courier.getString("expressName"));
            as.put("shipmentNo", no);
            as.put("afterSaleState", 60);
            r.message = "保存成功";
            return as;
        });
    }

    static JSONObject find(Store.Account a, String refundNo) {
        for (JSONObject as : a.afterSales) if (as.getString("refundNo").equals(refundNo)) return as;
        throw new ApiException("售后单不存在");
    }

    private static JSONObject item(JSONObject ln, int n) {
        JSONObject i = new JSONObject(true);
        i.put("orderDetailId", ln.getString("id"));
        i.put("skuId", ln.getString("skuId"));
        i.put("productName", ln.getString("productName"));
        i.put("productImg", ln.getString("productImg"));
        i.put("productProps", ln.getString("productProps"));
        i.put("productPrice", ln.getBigDecimal("productPrice"));
        i.put("productNum", n);
        i.put("productType", ln.getIntValue("productType"));
        return i;
    }

    /** Opens a request over the given lines, counts them as being returned and agrees a return at once. */
    private static JSONObject open(Store.Account a, JSONObject o, int type, JSONArray lines, BigDecimal fee, String reason, String desc, String certs) {
        Store st = Store.get();
        long now = st.now();
        JSONObject as = new JSONObject(true);
        as.put("refundNo", "TK" + o.getString("orderNo") + st.nextId());
        as.put("orderNo", o.getString("orderNo"));
        as.put("orderId", o.getString("id"));
        as.put("type", type);
        as.put("afterSaleState", type == 2 ? 20 : 10);
        as.put("reason", reason);
        as.put("description", desc);
        as.put("certificates", certs);
        BigDecimal total = BigDecimal.ZERO;
        int sum = 0;
        for (Object x : lines) {
            JSONObject i = (JSONObject) x;
            total = total.add(i.getBigDecimal("productPrice").multiply(BigDecimal.valueOf(i.getIntValue("productNum"))));
            sum += i.getIntValue("productNum");
            JSONObject ln = OrderRoutes.line(o, i.getString("orderDetailId"));
            ln.put("returnNum", ln.getIntValue("returnNum") + i.getIntValue("productNum"));
        }
        as.put("totleFee", total);
        as.put("refundFee", fee);
        as.put("productSum", sum);
        as.put("createDate", Store.fmt(now));
        as.put("latestAgreeDate", Store.fmt(now + AGREE_WITHIN));
        as.put("afterSaleDetailVOList", lines);
        a.afterSales.add(0, as);
        OrderRoutes.refresh(a, o);
        return as;
    }
}
