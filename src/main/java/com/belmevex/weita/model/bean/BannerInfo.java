/*
 * Holds a list of BannerList items; the field reuses the type's name, which Java resolves by
 * context.
 */
package com.belmevex.weita.model.bean;

import java.util.List;

public class BannerInfo {


        private List<BannerList> BannerList;

        public void setBannerList(List<BannerList> BannerList) {
            this.BannerList = BannerList;
        }

        public List<BannerList> getBannerList() {
            return BannerList;
        }



}
