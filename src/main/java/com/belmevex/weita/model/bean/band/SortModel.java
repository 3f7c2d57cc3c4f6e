/*
 * Immutable row for the letter-sorted list: the constructor fixes name, letters and the wrapped
 * BandGroupBean, and since only getters exist, a changed row needs a new instance.
 */
package com.belmevex.weita.model.bean.band;

/**
 * 全部品牌列表的一行：名称、所属字母、品牌
 */
public class SortModel {

    private String name;
    private String letters;
    private BandGroupBean bandGroupBean;

    public SortModel(String name, String letters, BandGroupBean bandGroupBean) {
        this.name = name;
        this.letters = letters;
        this.bandGroupBean = bandGroupBean;
    }

    public String getName() {
        return name;
    }

    public String getLetters() {
        return letters;
    }

    public BandGroupBean getBandGroupBean() {
        return bandGroupBean;
    }
}
