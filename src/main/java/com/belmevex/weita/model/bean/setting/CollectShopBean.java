/*
 * Holds a list of favourited shops. Each entry keeps a supplier id, a head-portrait string, a
 * company name and a scope description, plus a public flag for its edit-mode selection state.
 */
package com.belmevex.weita.model.bean.setting;

import java.util.List;

/**
 * 收藏的店铺
 */
public class CollectShopBean {

    /**
     * Null until setProList runs; the getter hands back this same list reference, not a copy.
     */
    private List<ProListBean> proList;

    public List<ProListBean> getProList() {
        return proList;
    }

    public void setProList(List<ProListBean> proList) {
        this.proList = proList;
    }

    /**
     * Each new entry starts with isCbSelected false, because it is a bare public field that
     * nothing here sets.
     */
    public static class ProListBean {
        /**
         * 编辑模式下是否选中
         */
        public boolean isCbSelected;
        private String supplierId;
        private String headPortrait;
        private String companyName;
        private String scopeDesc;

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getScopeDesc() {
            return scopeDesc;
        }

        public void setScopeDesc(String scopeDesc) {
            this.scopeDesc = scopeDesc;
        }
    }
}
