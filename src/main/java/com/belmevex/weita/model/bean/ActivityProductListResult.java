/*
 * Payload for one activity's page: a header image, begin and end times, the server's current time
 * and the products on offer. All times are kept as unparsed strings, and the class is plain data
 * with no logic.
 */
package com.belmevex.weita.model.bean;

import java.util.List;

/**
 * 活动专区详情：头图、起止时间、服务器当前时间、活动商品
 */
public class ActivityProductListResult {

    private String headImgUrl;
    /** yyyy-MM-dd HH:mm:ss */
    private String beginDate;
    private String endDate;
    private String nowDate;
    private List<ProductListBean> productList;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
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

    public String getNowDate() {
        return nowDate;
    }

    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * Adds no fields to GoodsInfo, so each product parses with exactly the GoodsInfo fields.
     */
    public static class ProductListBean extends GoodsInfo {
    }
}
