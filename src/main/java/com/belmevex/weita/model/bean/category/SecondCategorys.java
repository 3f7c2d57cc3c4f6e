/*
 * Models a two-step category tree: a list of second-level entries, each with an id, a
 * categoryName, a categoryLevel and a list of child entries that add an icon. MySection mirrors
 * this shape, using second-level fields for header rows and ChildCategorysBean as the item type.
 */
package com.belmevex.weita.model.bean.category;

import java.util.List;

/**
 * 某一级分类下的二级分类，各带三级子分类
 */
public class SecondCategorys {

    /**
     * Null until set, and each entry's childCategorys is too, so both need checks before
     * iterating.
     */
    private List<SecondCategorysBean> secondCategorys;

    public List<SecondCategorysBean> getSecondCategorys() {
        return secondCategorys;
    }

    public void setSecondCategorys(List<SecondCategorysBean> secondCategorys) {
        this.secondCategorys = secondCategorys;
    }

    public static class SecondCategorysBean {
        private String id;
        private String categoryName;
        /**
         * A plain int with no range check, and 0 when never set.
         */
        private int categoryLevel;
        private List<ChildCategorysBean> childCategorys;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getCategoryLevel() {
            return categoryLevel;
        }

        public void setCategoryLevel(int categoryLevel) {
            this.categoryLevel = categoryLevel;
        }

        public List<ChildCategorysBean> getChildCategorys() {
            return childCategorys;
        }

        public void setChildCategorys(List<ChildCategorysBean> childCategorys) {
            this.childCategorys = childCategorys;
        }

        /**
         * Leaf entry; it has no child list, so the tree stops at this level.
         */
        public static class ChildCategorysBean {
            private String id;
            private String categoryName;
            /**
             * Separate from the parent's categoryLevel; nothing here keeps the two consistent.
             */
            private int categoryLevel;
            /**
             * Icon string, null until set; this is the only field that the parent level lacks.
             */
            private String icon;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public int getCategoryLevel() {
                return categoryLevel;
            }

            public void setCategoryLevel(int categoryLevel) {
                this.categoryLevel = categoryLevel;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
