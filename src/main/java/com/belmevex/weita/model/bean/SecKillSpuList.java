/*
 * One product in a flash sale: product and event ids, the sale price, a minimum purchase quantity,
 * the amount already ordered, the stock, and a nested ProductBean with the product's name, image
 * and original price. Prices and amounts come as strings, so a caller must parse them before any
 * calculation. For example, orderedAmount "30" and inventory "100" give 30 sold out of 100. A null
 * or non-numeric value makes such parsing fail. purchaseMinLimit is already an int.
 */
package com.belmevex.weita.model.bean;

import java.io.Serializable;

/**
 * 秒杀商品：秒杀价 price，已抢 orderedAmount / 库存 inventory，product 为商品本身
 */
public class SecKillSpuList implements Serializable {

    private String productId;
    private String seckillActId;
    /**
     * Sale price; compare it with product.showPrice, which holds the original price.
     */
    private String price;
    private int purchaseMinLimit;
    private String orderedAmount;
    private String inventory;
    private ProductBean product;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSeckillActId() {
        return seckillActId;
    }

    public void setSeckillActId(String seckillActId) {
        this.seckillActId = seckillActId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPurchaseMinLimit() {
        return purchaseMinLimit;
    }

    public void setPurchaseMinLimit(int purchaseMinLimit) {
        this.purchaseMinLimit = purchaseMinLimit;
    }

    public String getOrderedAmount() {
        return orderedAmount;
    }

    public void setOrderedAmount(String orderedAmount) {
        this.orderedAmount = orderedAmount;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    /**
     * Nested product details; it is Serializable so the outer object can be serialized as a whole.
     */
    public static class ProductBean implements Serializable {
        private String name;
        private String mainImg;
        /** 原价 */
        private String showPrice;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        public String getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }
    }
}
