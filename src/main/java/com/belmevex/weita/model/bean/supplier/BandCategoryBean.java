/*
 * Holds one supplier category's brand list as brandId/brandName pairs kept in a nested entry
 * class.
 */
package com.belmevex.weita.model.bean.supplier;

import java.util.List;

/**
 * 供应商某分类下的品牌列表
 */
public class BandCategoryBean {

    /**
     * Null until set; the getter returns the same list reference, not a copy.
     */
    private List<CategoryBrandEntitiesBean> categoryBrandEntities;

    public List<CategoryBrandEntitiesBean> getCategoryBrandEntities() {
        return categoryBrandEntities;
    }

    public void setCategoryBrandEntities(List<CategoryBrandEntitiesBean> categoryBrandEntities) {
        this.categoryBrandEntities = categoryBrandEntities;
    }

    /**
     * This class has the same simple name as the nested class in CategoryBandBean but holds brand
     * fields, so imports must qualify it by its outer class.
     */
    public static class CategoryBrandEntitiesBean {
        private String brandId;
        private String brandName;

        public CategoryBrandEntitiesBean() {
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }
}
