/*
 * One home-carousel entry: id, name, image URL, an optional web link and a type. type is a String,
 * so checks must compare it with "1" or "2" using equals, not as ints.
 */
package com.belmevex.weita.model.bean;

/**
 * 首页轮播图：type "1" 外链(htmlUrl)，"2" 商品列表(id)
 */
public class BannerList {

    private int id;
    private String name;
    private String imgUrl;
    private String htmlUrl;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
