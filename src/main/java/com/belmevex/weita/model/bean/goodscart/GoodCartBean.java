/*
 * Mutable cart model in three nested levels (shop, product and spec), each with its own selection
 * flag and derived totals. All fields are public and lists start as empty ArrayLists, so code can
 * append without null checks. Every nested class implements Serializable, because Java
 * serialisation needs every reachable object to be serialisable; a field of a non-serialisable
 * type at any level would make writing the whole object fail.
 */
package com.belmevex.weita.model.bean.goodscart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车页面用的本地模型（由 GoodCartListsBean 转换）：店铺 → 商品 → 规格，带勾选状态。
 * 作为 Serializable 放进 Intent 传给确认订单页。
 */
public class GoodCartBean implements Serializable {
    public String shopName;
    public String companyname;
    public String supplierId;
    public String shopCartId;
    /**
     * A plain flag; nothing here keeps it in step with the isSubSelectedAll and isSelected flags
     * below it.
     */
    public boolean isSelectedAll;
    /** 选中规格的总数量和总价（列表绑定时算出） */
    public int totalCount;
    public float totalPrice;
    /** 结算后的店铺金额：商品金额、运费、合计 */
    public float orderPayment;
    public float freightFee;
    public float totalPayment;
    public List<SubGoodCartBean> subGoodCartBeanLists = new ArrayList<>();

    /**
     * 商品（spu）
     */
    public static class SubGoodCartBean implements Serializable {
        public String productId;
        public String subGoodName;
        public String subGoodPic;
        public String chargeUnit;
        /** 起订量 */
        public String minnum;
        /** 秒杀限购总量 */
        public int spuPurchaseMaxLimit;
        public boolean isSubSelectedAll;
        /** 选中规格的数量合计 */
        public int selectCount;
        /** 阶梯价，minNum 升序 */
        public List<PriceAndCountBean> priceEntities = new ArrayList<>();
        public List<SubGoodBean> subGoodBeanLists = new ArrayList<>();

        public static class PriceAndCountBean implements Serializable {
            public int minNum;
            public float minPrice;
        }

        /**
         * 规格（sku）。type 1 普通，2 秒杀；同一 skuId 可各有一行
         */
        public static class SubGoodBean implements Serializable {
            public String shopCartId;
            public String skuId;
            public String productId;
            public String spuName;
            public String picUrl;
            public int type;
            public int addCount;
            /** 现货库存 */
            public int storeCount;
            public float singlePrice;
            /** 按阶梯算出的实际单价 */
            public float trueSinglePrice;
            public float showPrice;
            public String secKillId;
            /**
             * secInventory and purchaseMaxLimit are strings, unlike storeCount and
             * spuPurchaseMaxLimit, so numeric checks need a parse first.
             */
            public String secInventory;
            public String purchaseMaxLimit;
            public boolean isSelected;
            public List<PropvidsBean> propvids = new ArrayList<>();

            public static class PropvidsBean implements Serializable {
                public String propName;
                public String propValue;
            }
        }
    }
}
