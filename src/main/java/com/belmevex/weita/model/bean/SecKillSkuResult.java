/*
 * One page of flash-sale products, with current and total page numbers; it uses the same item type
 * as SecKillList.seckillProducts.
 */
package com.belmevex.weita.model.bean;

import java.util.List;

/**
 * 秒杀活动商品（分页）
 */
public class SecKillSkuResult {

    private int currPage;
    private int totalPage;
    private List<SecKillSpuList> list;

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

    public List<SecKillSpuList> getList() {
        return list;
    }

    public void setList(List<SecKillSpuList> list) {
        this.list = list;
    }
}
