/*
 * Holds the receiving addresses as a list. Each entry has a receiver name, a phone number,
 * province, city and area each stored as both a code and a name, a street address and an int
 * default flag.
 */
package com.belmevex.weita.module.address;

import java.util.List;

/**
 * 收货地址列表（my/getShopAddressList）。isDefault == 1 为默认地址
 */
public class AddressListBeans {
    /**
     * Null until setAddressList runs; the getter returns this same list reference, so edits
     * through it change the bean.
     */
    private List<AddressListBean> addressList;

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressListBean> addressList) {
        this.addressList = addressList;
    }

    public static class AddressListBean {
        private String id;
        private String reciver;
        private String tel;
        /**
         * Each region level is stored twice, once as a code and once as a name. Updating one
         * without the other leaves the entry inconsistent.
         */
        private String provinceCode;
        private String provinceName;
        private String cityCode;
        private String cityName;
        private String areaCode;
        private String areaName;
        private String address;
        /**
         * This is an int, not a boolean, and it starts at 0 on a newly built entry. So an entry
         * made in code is not the default address unless it is set to 1.
         */
        private int isDefault;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReciver() {
            return reciver;
        }

        public void setReciver(String reciver) {
            this.reciver = reciver;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}
