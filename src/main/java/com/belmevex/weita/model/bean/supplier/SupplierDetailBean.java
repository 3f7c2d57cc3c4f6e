/*
 * Wraps one supplier's details in a single nested object: head portrait, company name, business
 * scope, founding time, profile text and a list of brands given as id/name pairs. Data is reached
 * in three steps, from this bean to ApiSupplierVOBean and then to BrandListMapBean entries. That
 * means getApiSupplierVO() and then getBrandListMap() must each be checked for null before the
 * brand entries are used.
 */
package com.belmevex.weita.model.bean.supplier;

import java.util.List;

/**
 * 供应商详情
 */
public class SupplierDetailBean {

    /**
     * Null until setApiSupplierVO runs, so every read of supplier details through this bean needs
     * a null check first.
     */
    private ApiSupplierVOBean apiSupplierVO;

    public ApiSupplierVOBean getApiSupplierVO() {
        return apiSupplierVO;
    }

    public void setApiSupplierVO(ApiSupplierVOBean apiSupplierVO) {
        this.apiSupplierVO = apiSupplierVO;
    }

    public static class ApiSupplierVOBean {
        /** 头像 */
        private String headPortrait;
        private String companyName;
        /** 经营范围 */
        private String scopeDesc;
        /** 成立时间 yyyy-MM-dd HH:mm:ss */
        private String establishTime;
        private String companyProfile;
        /**
         * A List of brand entries that stays null until set; the getter returns this same
         * reference.
         */
        private List<BrandListMapBean> brandListMap;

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

        public String getEstablishTime() {
            return establishTime;
        }

        public void setEstablishTime(String establishTime) {
            this.establishTime = establishTime;
        }

        public String getCompanyProfile() {
            return companyProfile;
        }

        public void setCompanyProfile(String companyProfile) {
            this.companyProfile = companyProfile;
        }

        public List<BrandListMapBean> getBrandListMap() {
            return brandListMap;
        }

        public void setBrandListMap(List<BrandListMapBean> brandListMap) {
            this.brandListMap = brandListMap;
        }

        /**
         * Each brand entry holds only an id and a display name, with no ordering or uniqueness
         * enforced here.
         */
        public static class BrandListMapBean {
            private String brandId;
            private String brandName;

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
}
