/*
 * One page of GoodsInfo with its page number and the total page count; comparing currPage with
 * totalPage tells whether later pages exist. toString includes each item's short form.
 */
package com.belmevex.weita.model.bean;

import java.util.List;

/**
 * 商品分页列表
 */
public class GoodsList {

    private int currPage;
    private int totalPage;
    private List<GoodsInfo> list;

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<GoodsInfo> getList() {
        return list;
    }

    public void setList(List<GoodsInfo> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "GoodsList{currPage=" + currPage + ", totalPage=" + totalPage + ", list=" + list + '}';
    }
}
