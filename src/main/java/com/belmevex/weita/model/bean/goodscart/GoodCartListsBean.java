/*
 * Mirrors the cart response as nested lists: shops contain their products, each product has its
 * price tiers and its specs, and each spec has its property pairs. Every level uses private fields
 * with getters and setters, and every list and string stays null until set, so walking the tree
 * needs null checks at each step. Numbers arrive in mixed types: ints for counts, floats for tier
 * prices and showPrice, a double for price, and strings for minnum, secInventory and
 * purchaseMaxLimit.
 */
package com.belmevex.weita.model.bean.goodscart;

import java.util.List;

/**
 * 购物车列表（shoppingcart/shopcartlist）：店铺 → 商品(spu) → 规格(sku)。sku 的 type 1 为普通，2 为秒杀
 */
public class GoodCartListsBean {
    /**
     * Null until set, so an empty cart needs a null check as well as an empty check.
     */
    private List<ShopCartListBean> shopCartList;

    public List<ShopCartListBean> getShopCartList() {
        return shopCartList;
    }

    public void setShopCartList(List<ShopCartListBean> shopCartList) {
        this.shopCartList = shopCartList;
    }

    public static class ShopCartListBean {
        /**
         * Spelled all-lowercase as supplierid, while other beans in this package use supplierId.
         */
        private String supplierid;
        private String suppliername;
        /**
         * Kept apart from suppliername; both are strings and neither is checked here.
         */
        private String companyname;
        private List<SpuListBean> spuList;

        public String getSupplierid() {
            return supplierid;
        }

        public void setSupplierid(String supplierid) {
            this.supplierid = supplierid;
        }

        public String getSuppliername() {
            return suppliername;
        }

        public void setSuppliername(String suppliername) {
            this.suppliername = suppliername;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public List<SpuListBean> getSpuList() {
            return spuList;
        }

        public void setSpuList(List<SpuListBean> spuList) {
            this.spuList = spuList;
        }

    /**
     * Declared inside ShopCartListBean, because the enclosing class's closing brace comes after
     * this type, so it is referenced as ShopCartListBean.SpuListBean.
     */
    public static class SpuListBean {
        private String productid;
        private String productname;
        private String mainimg;
        /**
         * A string, unlike the int spuPurchaseMaxLimit beside it; any numeric use needs parsing,
         * and Integer.parseInt throws NumberFormatException on null, empty or non-numeric text.
         */
        private String minnum;
        /**
         * A plain int that is 0 when never set, so 0 cannot be told apart from a missing value.
         */
        private int spuPurchaseMaxLimit;
        private String chargeUnit;
        /**
         * Tier list in the order received; nothing here sorts it by minNum.
         */
        private List<PriceEntitiesBean> priceEntities;
        private List<SkulistBean> skulist;

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getMainimg() {
            return mainimg;
        }

        public void setMainimg(String mainimg) {
            this.mainimg = mainimg;
        }

        public String getMinnum() {
            return minnum;
        }

        public void setMinnum(String minnum) {
            this.minnum = minnum;
        }

        public int getSpuPurchaseMaxLimit() {
            return spuPurchaseMaxLimit;
        }

        public void setSpuPurchaseMaxLimit(int spuPurchaseMaxLimit) {
            this.spuPurchaseMaxLimit = spuPurchaseMaxLimit;
        }

        public String getChargeUnit() {
            return chargeUnit;
        }

        public void setChargeUnit(String chargeUnit) {
            this.chargeUnit = chargeUnit;
        }

        public List<PriceEntitiesBean> getPriceEntities() {
            return priceEntities;
        }

        public void setPriceEntities(List<PriceEntitiesBean> priceEntities) {
            this.priceEntities = priceEntities;
        }

        public List<SkulistBean> getSkulist() {
            return skulist;
        }

        public void setSkulist(List<SkulistBean> skulist) {
            this.skulist = skulist;
        }

        public static class PriceEntitiesBean {
            private int minNum;
            /**
             * A float, so amounts like 0.1 are not exact, and summing many tier prices can drift
             * by small fractions.
             */
            private float price;

            public int getMinNum() {
                return minNum;
            }

            public void setMinNum(int minNum) {
                this.minNum = minNum;
            }

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }
        }

        public static class SkulistBean {
            /**
             * Per-spec key, distinct from the shop and product ids; each spec line carries its
             * own.
             */
            private String shopCartId;
            private String skuid;
            /**
             * The only double among the prices; combining it with the float showPrice promotes the
             * result to double, and storing it back into a float needs a cast that narrows it.
             */
            private double price;
            private float showPrice;
            /**
             * Stock count as an int, while secInventory below is a string.
             */
            private int inventory;
            /**
             * An int count that is 0 until set.
             */
            private int productNum;
            /**
             * An int code with no validation here; any value the setter gets is kept.
             */
            private int type;
            /**
             * secKillId, secInventory and purchaseMaxLimit are strings and are not parsed here, so
             * callers must parse them and handle null.
             */
            private String secKillId;
            private String secInventory;
            private String purchaseMaxLimit;
            /**
             * Null until set; each entry is a name and value pair kept as strings.
             */
            private List<PropvidsBean> propvids;

            public String getShopCartId() {
                return shopCartId;
            }

            public void setShopCartId(String shopCartId) {
                this.shopCartId = shopCartId;
            }

            public String getSkuid() {
                return skuid;
            }

            public void setSkuid(String skuid) {
                this.skuid = skuid;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public float getShowPrice() {
                return showPrice;
            }

            public void setShowPrice(float showPrice) {
                this.showPrice = showPrice;
            }

            public int getInventory() {
                return inventory;
            }

            public void setInventory(int inventory) {
                this.inventory = inventory;
            }

            public int getProductNum() {
                return productNum;
            }

            public void setProductNum(int productNum) {
                this.productNum = productNum;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getSecKillId() {
                return secKillId;
            }

            public void setSecKillId(String secKillId) {
                this.secKillId = secKillId;
            }

            public String getSecInventory() {
                return secInventory;
            }

            public void setSecInventory(String secInventory) {
                this.secInventory = secInventory;
            }

            public String getPurchaseMaxLimit() {
                return purchaseMaxLimit;
            }

            public void setPurchaseMaxLimit(String purchaseMaxLimit) {
                this.purchaseMaxLimit = purchaseMaxLimit;
            }

            public List<PropvidsBean> getPropvids() {
                return propvids;
            }

            public void setPropvids(List<PropvidsBean> propvids) {
                this.propvids = propvids;
            }

            /**
             * Separate from GoodCartBean's PropvidsBean, which has the same fields, so values must
             * be copied field by field between the two.
             */
            public static class PropvidsBean {
                private String propName;
                private String propValue;

                public String getPropName() {
                    return propName;
                }

                public void setPropName(String propName) {
                    this.propName = propName;
                }

                public String getPropValue() {
                    return propValue;
                }

                public void setPropValue(String propValue) {
                    this.propValue = propValue;
                }
            }
        }
    }
    }
}
