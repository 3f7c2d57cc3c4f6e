/*
 * Holds everything one product page needs: the core product record, seller fields, an optional
 * seckill record, the price tiers and the SKUs. ProductEntityBean.type decides which parts matter.
 * Type 0 products use the priceVos tiers, while for type 1 the seckillVo carries the sale price
 * and limits. SkuEntitiesBean mixes response data with one local public counter, pdCartCount,
 * which a selection dialog can change without touching the rest. All holders are plain mutable
 * classes with no checks, and getters return the stored objects and lists themselves.
 */
package com.belmevex.weita.model.bean.product;

import java.util.List;

/**
 * 商品详情（goods/goodsDetails）。productEntity.type：0 阶梯价商品，1 秒杀商品（带 seckillVo）
 */
public class ProductDetailBean {
    private ProductEntityBean productEntity;
    private String headPortrait;
    private String companyName;
    private String scopeDesc;
    private String baichuanAccount;
    /**
     * Stays null unless set, so reading its price or limits needs a null check first, whatever
     * type says.
     */
    private SeckillVoBean seckillVo;
    /**
     * Tiers keep the order they were set in, and nothing sorts them by minNum. Each tier is shown
     * through one CanBuyViewBean on screen, and a missing tier is hidden there.
     */
    private List<PriceVosBean> priceVos;
    private List<SkuEntitiesBean> skuEntities;

    public ProductEntityBean getProductEntity() {
        return productEntity;
    }

    public void setProductEntity(ProductEntityBean productEntity) {
        this.productEntity = productEntity;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getScopeDesc() {
        return scopeDesc;
    }

    public void setScopeDesc(String scopeDesc) {
        this.scopeDesc = scopeDesc;
    }

    public String getBaichuanAccount() {
        return baichuanAccount;
    }

    public void setBaichuanAccount(String baichuanAccount) {
        this.baichuanAccount = baichuanAccount;
    }

    public SeckillVoBean getSeckillVo() {
        return seckillVo;
    }

    public void setSeckillVo(SeckillVoBean seckillVo) {
        this.seckillVo = seckillVo;
    }

    public List<PriceVosBean> getPriceVos() {
        return priceVos;
    }

    public void setPriceVos(List<PriceVosBean> priceVos) {
        this.priceVos = priceVos;
    }

    public List<SkuEntitiesBean> getSkuEntities() {
        return skuEntities;
    }

    public void setSkuEntities(List<SkuEntitiesBean> skuEntities) {
        this.skuEntities = skuEntities;
    }

    /**
     * Core product fields. showPrice is text kept apart from the float minPrice and maxPrice, and
     * no code here builds one from the others.
     */
    public static class ProductEntityBean {
        private String id;
        private String supplierId;
        private String name;
        /**
         * galleryImg is one string, not a list, and this class does not split it.
         */
        private String galleryImg;
        private String mainImg;
        /**
         * Prices here are floats, unlike the double amounts in the order beans, so a value like
         * 19.9 is held only to float precision of about seven significant digits.
         */
        private float tagPrice;
        private String showPrice;
        private float minPrice;
        private float maxPrice;
        private int saleNum;
        private String chargeUnit;
        private String provinceName;
        private String cityName;
        private float firstFee;
        /**
         * Checked against 0 and 1 as in the class comment; any other value matches neither case
         * described there.
         */
        private int type;
        /**
         * Kept as one unparsed string.
         */
        private String classifyPropVids;
        private String detail;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGalleryImg() {
            return galleryImg;
        }

        public void setGalleryImg(String galleryImg) {
            this.galleryImg = galleryImg;
        }

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        public float getTagPrice() {
            return tagPrice;
        }

        public void setTagPrice(float tagPrice) {
            this.tagPrice = tagPrice;
        }

        public String getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }

        public float getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(float minPrice) {
            this.minPrice = minPrice;
        }

        public float getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(float maxPrice) {
            this.maxPrice = maxPrice;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        public String getChargeUnit() {
            return chargeUnit;
        }

        public void setChargeUnit(String chargeUnit) {
            this.chargeUnit = chargeUnit;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public float getFirstFee() {
            return firstFee;
        }

        public void setFirstFee(float firstFee) {
            this.firstFee = firstFee;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getClassifyPropVids() {
            return classifyPropVids;
        }

        public void setClassifyPropVids(String classifyPropVids) {
            this.classifyPropVids = classifyPropVids;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    /**
     * Seckill terms for a type 1 product: the sale price, a minimum buy, a maximum and the start
     * and end as text. beginDate and endDate are not parsed here, so any countdown must parse them
     * itself.
     */
    public static class SeckillVoBean {
        private float price;
        private int purchaseMinLimit;
        /**
         * This maximum sits on the seckill record, while each SkuEntitiesBean has its own
         * purchaseMaxLimit kept as text; this class never compares the two.
         */
        private int spuPurchaseMaxLimit;
        private String beginDate;
        private String endDate;

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getPurchaseMinLimit() {
            return purchaseMinLimit;
        }

        public void setPurchaseMinLimit(int purchaseMinLimit) {
            this.purchaseMinLimit = purchaseMinLimit;
        }

        public int getSpuPurchaseMaxLimit() {
            return spuPurchaseMaxLimit;
        }

        public void setSpuPurchaseMaxLimit(int spuPurchaseMaxLimit) {
            this.spuPurchaseMaxLimit = spuPurchaseMaxLimit;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }

    /**
     * One tier: minNum is the quantity the tier starts at and price is its price, both shown
     * through a CanBuyViewBean; absent values read as 0 and 0.0.
     */
    public static class PriceVosBean {
        private int minNum;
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

    /**
     * type 0：仅现货库存；type 1：秒杀库存 + 现货库存。propVids 是 [{propName,propValue}] 的 JSON 字符串
     */
    public static class SkuEntitiesBean {
        /** 底部弹窗里选的数量（本地，不来自接口） */
        public int pdCartCount;

        private String id;
        private String productId;
        /**
         * Stays a string, and this class never parses it, so every reader of the SKU's properties
         * parses it again.
         */
        private String propVids;
        private String skuImg;
        /**
         * The SKU's own price, a float separate from the tier and seckill prices.
         */
        private float price;
        /**
         * Independent of ProductEntityBean.type; nothing here keeps the two equal.
         */
        private int type;
        /**
         * inventory is an int, but seckillInventory and purchaseMaxLimit are strings, so comparing
         * them with a count needs parsing first; Integer.parseInt throws NumberFormatException on
         * null or non-numeric text, for example when seckillInventory was never set.
         */
        private int inventory;
        private String seckillInventory;
        private String purchaseMaxLimit;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getPropVids() {
            return propVids;
        }

        public void setPropVids(String propVids) {
            this.propVids = propVids;
        }

        public String getSkuImg() {
            return skuImg;
        }

        public void setSkuImg(String skuImg) {
            this.skuImg = skuImg;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public String getSeckillInventory() {
            return seckillInventory;
        }

        public void setSeckillInventory(String seckillInventory) {
            this.seckillInventory = seckillInventory;
        }

        public String getPurchaseMaxLimit() {
            return purchaseMaxLimit;
        }

        public void setPurchaseMaxLimit(String purchaseMaxLimit) {
            this.purchaseMaxLimit = purchaseMaxLimit;
        }
    }
}
