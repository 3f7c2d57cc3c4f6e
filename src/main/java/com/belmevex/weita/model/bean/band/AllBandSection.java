/*
 * Lets one adapter list mix letter header rows and BandGroupBean rows: the first constructor makes
 * a header and the second makes an item.
 */
package com.belmevex.weita.model.bean.band;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 全部品牌分组：头部为字母，其余项为品牌
 */
public class AllBandSection extends SectionEntity<BandGroupBean> {

    public AllBandSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public AllBandSection(BandGroupBean t) {
        super(t);
    }
}
