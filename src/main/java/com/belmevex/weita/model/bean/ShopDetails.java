/*
 * Describes a shop through an outer object with a registration flag and a nested Detail holding
 * the contact, password, address and business fields. Both classes implement Serializable, so a
 * ShopDetails and its Detail can be written through Java serialization as one object graph. Detail
 * must be serializable too, or writing the outer object would throw NotSerializableException.
 * Every field is reached through a plain getter and setter, and toString on the outer class prints
 * the nested Detail through Detail's own toString.
 */
package com.belmevex.weita.model.bean;

import java.io.Serializable;

public class ShopDetails implements Serializable {

    /**
     * Leaves detail null and isRegister 0; callers fill them through the setters.
     */
    public ShopDetails() {
    }


    /**
     * Sets only the flag; detail stays null until setDetail is called.
     */
    public ShopDetails(int isRegister) {
        this.isRegister = isRegister;
    }

    /**
     * Null unless set, in which case toString prints "detail=null".
     */
    private Detail detail;
    private int isRegister;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    /**
     * Prints the flag as a bare number, e.g. isRegister=1, unlike Detail, which quotes its ints.
     */
    @Override
    public String toString() {
        return "ShopDetails{" +
                "detail=" + detail +
                ", isRegister=" + isRegister +
                '}';
    }


    /**
     * Static nested class, so it can be created and serialized without an outer ShopDetails
     * instance.
     */
    public static class Detail implements Serializable {

        /**
         * The file, imgs and introducer strings start as empty strings, while every other String
         * field here starts null, so code reading them has to handle both.
         */
        private String file = "";
        private String imgs = "";
        // 介绍人
        private String introducer = "";
        /**
         * Int fields default to 0 when unset, including shopId after the no-arg constructor.
         */
        private int shopId;
        private String mobile;
        private String password;
        private String name;
        private String memberName;
        // 填写了code的要保存父Name
        private String provinceName;
        private String cityName;
        private String areaName;
        /**
         * Codes are kept as strings beside their names; nothing here checks that a code and its
         * name agree.
         */
        private String provinceCode;
        private String cityCode;
        private String areaCode;
        private String mainBrand;
        private int type;
        private int runArea;
        private int yearSaleroom;

        /**
         * Leaves every field at its initial value: empty strings for the first three, and null or
         * 0 for the rest.
         */
        public Detail() {
        }

        /**
         * Sets only shopId; every other field keeps its initial value.
         */
        public Detail(int shopId) {

            this.shopId = shopId;
        }


        public void setShopId(int shopId) {
            this.shopId = shopId;
        }


        public int getShopId() {
            return shopId;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPassword() {
            return password;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setMainBrand(String mainBrand) {
            this.mainBrand = mainBrand;
        }

        public String getMainBrand() {
            return mainBrand;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRunArea() {
            return runArea;
        }

        public void setRunArea(int runArea) {
            this.runArea = runArea;
        }

        public int getYearSaleroom() {
            return yearSaleroom;
        }

        public void setYearSaleroom(int yearSaleroom) {
            this.yearSaleroom = yearSaleroom;
        }


        /**
         * Setters store the value as given, so passing null replaces the empty-string default.
         */
        public void setFile(String file) {
            this.file = file;
        }

        public String getFile() {
            return file;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getImgs() {
            return imgs;
        }

        public void setIntroducer(String introducer) {
            this.introducer = introducer;
        }

        public String getIntroducer() {
            return introducer;
        }

        /**
         * Int fields are printed inside single quotes like the strings, e.g. type 2 shows as
         * type='2'; null strings print as 'null'.
         */
        @Override
        public String toString() {
            return "Detail{" +
                    "shopId=" + shopId +
                    ", mobile='" + mobile + '\'' +
                    ", password='" + password + '\'' +
                    ", name='" + name + '\'' +
                    ", memberName='" + memberName + '\'' +
                    ", provinceName='" + provinceName + '\'' +
                    ", cityName='" + cityName + '\'' +
                    ", areaName='" + areaName + '\'' +
                    ", provinceCode='" + provinceCode + '\'' +
                    ", cityCode='" + cityCode + '\'' +
                    ", areaCode='" + areaCode + '\'' +
                    ", mainBrand='" + mainBrand + '\'' +
                    ", type='" + type + '\'' +
                    ", runArea='" + runArea + '\'' +
                    ", yearSaleroom='" + yearSaleroom + '\'' +
                    ", file='" + file + '\'' +
                    ", imgs='" + imgs + '\'' +
                    ", introducer='" + introducer + '\'' +
                    '}';
        }
    }
}
