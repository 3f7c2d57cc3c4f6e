// The shop server's stand-in: log-in, log-out, app version, registration, password, shop info, feedback and the
// favourites lists.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

class AccountRoutes {
    private static final Random random = new Random();

    static void register(Server s) {
        final Store st = Store.get();

        s.post("login", r -> {
            Store.Account a = st.accounts.get(r.need("mobile", "请输入手机号码"));
            if (a == null) throw new ApiException("该手机号尚未注册");
            if (!a.password.equals(r.param("password"))) throw new ApiException("密码错误，请重新输入");
            JSONObject j = new JSONObject(true);
            j.put("bc_ac", a.imAccount);
            j.put("bc_pw", Base64.getEncoder().encodeToString(a.imPassword.getBytes(Req.UTF8)));
            j.put("bc_kf_ac", a.kfAccount);
            j.put("bc_group_id", a.groupId);
            j.put("bc_source", a.source);
            j.put("bc_material", a.material);
            j.put("bc_approve_state", a.approveState);
            j.put("bc_shop_id", a.shopId);
            j.put("token", st.newToken(a));
            r.message = "登录成功";
            return j;
        });
        s.get("logout", r -> {
            r.account();
            st.tokens.remove(r.token);
            r.message = "退出成功";
            return null;
        });

        // 最新版本（type 2 安卓）
        s.post("appVersion/checkAppVersion", r -> {
            JSONObject best = null;
            for (Object o : st.list("appVersions")) {
                JSONObject v = (JSONObject) o;
                if (v.getIntValue("type") == r.integer("type", 2) && (best == null || v.getIntValue("versionCode") > best.getIntValue("versionCode")))
                    best = v;
            }
            if (best == null) throw new ApiException("暂无版本信息");
            return CatalogRoutes.pick(best, "versionCode", "versionName", "updateUrl", "updateInfo", "isForced");
        });

        s.get("my/getShopInfo", r -> {
            Store.Account a = r.account();
            int pay = 0, send = 0, receive = 0, handle = 0;
            for (JSONObject o : a.orders) {
                int state = o.getIntValue("state");
                if (state == 10) pay++;
                if (state == 20) send++;
                if (state == 30) receive++;
            }
            for (JSONObject o : a.afterSales) {
                int state = o.getIntValue("afterSaleState");
                if (state == 10 || state == 20 || state == 60 || state == 70) handle++;
            }
            JSONObject j = new JSONObject(true);
            j.put("mobile", a.mobile);
            j.put("headimg", a.headimg != null ? a.headimg : Server.BASE_URL + "img/u0.png");
            j.put("askPhone", st.catalog.getString("askPhone"));
            j.put("waitPayCount", pay);
            j.put("waitSendCount", send);
            j.put("waitReceiveCount", receive);
            j.put("waitHandleCount", handle);
            return j;
        });
        s.post("my/modifyPwd", r -> {
            Store.Account a = r.account();
            if (!a.password.equals(r.param("oldPwd"))) throw new ApiException("原密码错误");
            String pwd = r.str("newPwd", "");
            if (pwd.length() < 6) throw new ApiException("新密码不能少于6位");
            a.password = pwd;
            r.message = "修改成功";
            return null;
        });
        s.post("memberfeedback/createFeedback", r -> {
            JSONObject f = new JSONObject(true);
            f.put("feedbackInfo", r.need("feedbackInfo", "请填写反馈内容"));
            f.put("mobile", r.str("mobile", ""));
            Store.Account a = r.accountOrNull();
            f.put("account", a == null ? "" : a.mobile);
            f.put("createDate", Store.fmt(st.now()));
            st.feedback.add(f);
            r.message = "感谢您的反馈";
            return null;
        });

        // 收藏，最新的在前
        s.get("followproduct/myfollows", r -> {
            JSONArray list = new JSONArray();
            for (Long id : newestFirst(r.account().followProducts)) {
                JSONObject p = st.products.get(id);
                if (p == null) continue;
                JSONObject j = CatalogRoutes.pick(p, "mainImg", "name", "chargeUnit");
                j.put("id", p.getString("id"));
                j.put("showPrice", Store.showPrice(p));
                list.add(j);
            }
            return CatalogRoutes.obj("proList", list);
        });
        s.get("followseller/myfollows", r -> {
            JSONArray list = new JSONArray();
            for (Long id : newestFirst(r.account().followSuppliers)) {
                JSONObject sup = st.suppliers.get(id);
                if (sup == null) continue;
                JSONObject j = CatalogRoutes.pick(sup, "headPortrait", "companyName", "scopeDesc");
                j.put("supplierId", sup.getString("id"));
                list.add(j);
            }
            return CatalogRoutes.obj("proList", list);
        });

        // 注册
        s.post("register/sendRegisterCode", r -> {
            String mobile = mobile(r);
            Store.Account a = st.accounts.get(mobile);
            if (a != null && a.approveState != Store.REFUSED) throw new ApiException("该手机号已注册，请直接登录");
            String code = String.format("%06d", random.nextInt(1000000));
            st.registerCodes.put(mobile, code);
            System.out.println("shop server stand-in: register code for " + mobile + " is " + code);
            r.message = "验证码已发送";
            return null;
        });
        s.post("register/verifyRegisterCode", r -> {
            String mobile = mobile(r), code = st.registerCodes.get(mobile);
            if (code == null) throw new ApiException("请先获取验证码");
            if (!code.equals(r.str("code", "").trim())) throw new ApiException("验证码错误");
            Store.Account a = st.accounts.get(mobile);
            if (a != null && a.approveState != Store.REFUSED) throw new ApiException("该手机号已注册，请直接登录");
            st.verifiedMobiles.add(mobile);
            JSONObject j = new JSONObject(true);
            j.put("isRegister", a == null ? 0 : 1);
            if (a != null) j.put("detail", detail(a));
            return j;
        });
        s.get("register/getRegisterInfo", r -> st.catalog.getJSONObject("registerInfo"));
        s.get("register/getAddress", r -> st.list("regions"));
        s.post("register/register", r -> {
            String mobile = mobile(r);
            int shopId = r.integer("shopId", 0);
            Store.Account a = null;
            if (shopId != 0) {
                for (Store.Account x : st.accounts.values()) if (x.shopId == shopId) a = x;
                if (a == null || !a.mobile.equals(mobile)) throw new ApiException("店铺不存在");
            } else {
                if (!st.verifiedMobiles.contains(mobile)) throw new ApiException("请先验证手机号");
                a = st.accounts.get(mobile);
                if (a != null && a.approveState != Store.REFUSED) throw new ApiException("该手机号已注册，请直接登录");
            }
            String pwd = r.need("password", "请输入密码");
            if (pwd.length() < 6) throw new ApiException("密码不能少于6位");
            JSONObject shop = new JSONObject(true);
            for (String k : new String[]{"name", "memberName", "mainBrand", "provinceCode", "cityCode", "areaCode", "provinceName", "cityName", "areaName"})
                shop.put(k, r.need(k, "请填写完整所有资料！"));
            for (String k : new String[]{"type", "runArea", "yearSaleroom"}) {
                if (r.integer(k, 0) == 0) throw new ApiException("请填写完整所有资料！");
                shop.put(k, r.integer(k, 0));
            }
            List<String> imgs = new ArrayList<>();
            for (String u : r.str("imgs", "").split(",")) if (!u.trim().isEmpty()) imgs.add(u.trim());
            for (Req.Upload u : r.files) if (u.field.equals("file") && imgs.size() < 2) imgs.add(st.keepUpload(u));
            shop.put("imgs", String.join(",", imgs));
            shop.put("introducer", r.str("introducer", ""));
            shop.put("file", "");
            if (a == null) {
                JSONObject n = new JSONObject();
                n.put("mobile", mobile);
                n.put("password", pwd);
                a = st.addAccount(n);
            }
            a.password = pwd;
            a.shop = shop;
            a.approveState = Store.PENDING;
            a.material = 1;
            st.verifiedMobiles.remove(mobile);
            st.registerCodes.remove(mobile);
            r.message = "提交成功，等待客服审核";
            return null;
        });
    }

    private static String mobile(Req r) {
        String m = r.need("mobile", "请输入手机号码");
        if (!m.matches("1\\d{10}")) throw new ApiException("手机号码格式不正确");
        return m;
    }

    /** The account's shop as ShopDetails.Detail. */
    private static JSONObject detail(Store.Account a) {
        JSONObject d = new JSONObject(true);
        d.put("shopId", a.shopId);
        d.put("mobile", a.mobile);
        if (a.shop != null) d.putAll(a.shop);
        return d;
    }

    private static <T> List<T> newestFirst(java.util.Collection<T> c) {
        List<T> l = new ArrayList<>(c);
        java.util.Collections.reverse(l);
        return l;
    }
}
