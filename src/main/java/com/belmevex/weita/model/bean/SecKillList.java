/*
 * One flash-sale event: id, name, begin and end times, the server's current time in now, an image
 * URL and its products as SecKillSpuList entries. The nested product types also implement
 * Serializable, which Java serialization of the whole event requires. Dates remain strings, and
 * nothing here parses them.
 */
package com.belmevex.weita.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一场秒杀活动；日期格式 yyyy-MM-dd HH:mm:ss，now 为服务器当前时间
 */
public class SecKillList implements Serializable {

    private String id;
    private String name;
    private String beginDate;
    private String endDate;
    private String now;
    private String imgUrl;
    private List<SecKillSpuList> seckillProducts;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<SecKillSpuList> getSeckillProducts() {
        return seckillProducts;
    }

    public void setSeckillProducts(List<SecKillSpuList> seckillProducts) {
        this.seckillProducts = seckillProducts;
    }
}
