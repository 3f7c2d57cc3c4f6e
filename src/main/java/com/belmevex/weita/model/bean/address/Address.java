/*
 * Three-level region tree parsed from JSON. Each Address holds a code, a name and its children;
 * each ChildrenBeanX holds the next level down as ChildrenBean, the leaves, which have only a code
 * and a name. To resolve a selection, a picker walks the indexes down, for example list.get(i),
 * then children.get(j), then that entry's children.get(k). Lists that were never set are null, so
 * check them before indexing.
 */
package com.belmevex.weita.model.bean.address;

import java.util.List;

/**
 * 省市区三级地址树：省 -> 市(ChildrenBeanX) -> 区(ChildrenBean)
 */
public class Address {

    private String code;
    private String name;
    private List<ChildrenBeanX> children;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBeanX> children) {
        this.children = children;
    }

    /**
     * Middle level: the same code and name fields as the top level, plus its own list of leaves.
     */
    public static class ChildrenBeanX {

        private String code;
        private String name;
        private List<ChildrenBean> children;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Leaf level; it has no children list, so walking the tree stops here.
         */
        public static class ChildrenBean {

            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
