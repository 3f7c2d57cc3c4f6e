// The shop server's stand-in: the shop's receiver addresses (AddressListBeans: addressList[] of
// id, reciver, tel, provinceCode/Name, cityCode/Name, areaCode/Name, address, isDefault 1|0).
package shopserver;

import com.alibaba.fastjson.JSONObject;

class AddressRoutes {
    static final String[] FIELDS = {"provinceCode", "cityCode", "areaCode", "provinceName", "cityName", "areaName", "reciver", "address", "tel"};

    static void register(Server s) {
        s.get("my/getShopAddressList", r -> {
            JSONObject d = new JSONObject(true);
            d.put("addressList", r.account().addresses);
            return d;
        });
        s.get("my/setShopDefaultAddress/{id}", r -> {
            Store.Account a = r.account();
            JSONObject ad = find(a, r.var("id"));
            for (JSONObject o : a.addresses) o.put("isDefault", 0);
            ad.put("isDefault", 1);
            return ad;
        });
        s.get("my/deleteShopAddress/{id}", r -> {
            Store.Account a = r.account();
            a.addresses.remove(find(a, r.var("id")));
            return null;
        });
        s.post("my/addShopAddress", r -> {
            Store.Account a = r.account();
            JSONObject ad = new JSONObject(true);
            ad.put("id", Store.get().nextId());
            fill(r, ad);
            // the first address, or the first after the default one was deleted, becomes the default
            boolean hasDefault = false;
            for (JSONObject o : a.addresses) hasDefault |= o.getIntValue("isDefault") == 1;
            ad.put("isDefault", hasDefault ? 0 : 1);
            a.addresses.add(ad);
            r.message = "添加成功";
            return ad;
        });
        s.post("my/updateShopAddress", r -> {
            JSONObject ad = find(r.account(), r.need("id", "地址不存在"));
            fill(r, ad);
            r.message = "编辑成功";
            return ad;
        });
    }

    private static void fill(Req r, JSONObject ad) {
        r.need("reciver", "请填写收货人");
        r.need("tel", "请填写手机号码");
        r.need("address", "请填写详细地址");
        for (String f : FIELDS) ad.put(f, r.str(f, ""));
    }

    static JSONObject find(Store.Account a, String id) {
        for (JSONObject o : a.addresses) if (o.getString("id").equals(id)) return o;
        throw new ApiException("地址不存在");
    }
}
