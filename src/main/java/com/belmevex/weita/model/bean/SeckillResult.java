/*
 * Wraps the list of flash-sale events, each a SecKillList with its own products.
 */
package com.belmevex.weita.model.bean;

import java.util.List;

/**
 * 秒杀活动列表
 */
public class SeckillResult {

    private List<SecKillList> list;

    public List<SecKillList> getList() {
        return list;
    }

    public void setList(List<SecKillList> list) {
        this.list = list;
    }
}
