/*
 * Payload listing promotional activities, filled from JSON through the setters. Each
 * ActivityListBean carries an id, a name, an end time and a banner image URL. The class is plain
 * data with no logic, and getActivityList returns null unless a list was set.
 */
package com.belmevex.weita.model.bean;

import java.util.List;

/**
 * 活动列表
 */
public class ActivityListResult {

    private List<ActivityListBean> activityList;

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityListBean> activityList) {
        this.activityList = activityList;
    }

    /**
     * One activity entry; endDate stays a string and is not parsed here.
     */
    public static class ActivityListBean {
        private long id;
        private String name;
        /** yyyy-MM-dd HH:mm:ss */
        private String endDate;
        private String bannerImgUrl;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getBannerImgUrl() {
            return bannerImgUrl;
        }

        public void setBannerImgUrl(String bannerImgUrl) {
            this.bannerImgUrl = bannerImgUrl;
        }
    }
}
