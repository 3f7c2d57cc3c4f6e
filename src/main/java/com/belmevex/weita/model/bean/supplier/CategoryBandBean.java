/*
 * Holds one supplier brand's category list as categoryId/categoryName pairs kept in a nested entry
 * class.
 */
package com.belmevex.weita.model.bean.supplier;

import java.util.List;

/**
 * 供应商某品牌下的分类列表
 */
public class CategoryBandBean {

    /**
     * Null until set; the getter returns the stored list itself, so edits through it change this
     * bean.
     */
    private List<CategoryBrandEntitiesBean> categoryBrandEntities;

    public List<CategoryBrandEntitiesBean> getCategoryBrandEntities() {
        return categoryBrandEntities;
    }

    public void setCategoryBrandEntities(List<CategoryBrandEntitiesBean> categoryBrandEntities) {
        this.categoryBrandEntities = categoryBrandEntities;
    }

    /**
     * This class shares its simple name with BandCategoryBean's nested class but holds category
     * fields, so code using both must qualify each by its outer class.
     */
    public static class CategoryBrandEntitiesBean {
        private String categoryId;
        private String categoryName;

        public CategoryBrandEntitiesBean() {
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
