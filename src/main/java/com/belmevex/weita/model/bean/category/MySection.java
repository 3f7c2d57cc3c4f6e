/*
 * Section entry for the category screen: header rows carry secondId, title and level as public
 * fields, while item rows wrap one ChildCategorysBean.
 */
package com.belmevex.weita.model.bean.category;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 分类页右侧分组：头部为二级分类(secondId/title/level)，其余项为三级分类
 */
public class MySection extends SectionEntity<SecondCategorys.SecondCategorysBean.ChildCategorysBean> {

    /**
     * Set only by the header constructor; item rows keep null strings and a level of 0.
     */
    public String secondId;
    public String title;
    public int level;

    public MySection(boolean isHeader, String header, String secondId, String title, int level) {
        super(isHeader, header);
        this.secondId = secondId;
        this.title = title;
        this.level = level;
    }

    public MySection(SecondCategorys.SecondCategorysBean.ChildCategorysBean t) {
        super(t);
    }
}
