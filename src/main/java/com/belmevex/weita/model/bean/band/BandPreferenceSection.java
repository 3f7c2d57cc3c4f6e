/*
 * Extends the adapter's section entry with a headId string that is kept alongside header rows.
 */
package com.belmevex.weita.model.bean.band;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 品牌优选分组：头部为分类(headId 为分类id)，其余项为品牌
 */
public class BandPreferenceSection extends SectionEntity<BandPreferenceBean.BestAllListBean.CategoryListBean> {

    /**
     * Set only by the header constructor; rows built from an entry leave it null.
     */
    private String headId;

    public BandPreferenceSection(boolean isHeader, String header, String headId) {
        super(isHeader, header);
        this.headId = headId;
    }

    public BandPreferenceSection(BandPreferenceBean.BestAllListBean.CategoryListBean t) {
        super(t);
    }

    public String getHeadId() {
        return headId;
    }
}
