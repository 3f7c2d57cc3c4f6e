/*
 * Pairs the home screen's view and presenter. The presenter fetches four data sets: banners,
 * activities, seckill items and recommended goods. It hands each result to the matching load
 * method on the View.
 */
package com.belmevex.weita.module.fragment.home;

import com.belmevex.weita.model.bean.ActivityListResult;
import com.belmevex.weita.model.bean.BannerInfo;
import com.belmevex.weita.model.bean.GoodsResult;
import com.belmevex.weita.model.bean.SeckillResult;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.base.IBaseView;

public interface HomeContract {

    /**
     * Each load method receives one already-parsed response. The methods are called independently,
     * in no fixed order.
     */
    interface View extends IBaseView {

        /**
         * 获取轮播图数据
         * @param data
         */
        void loadBannerData(BannerInfo data);
        /**
         * 获取活动列表数据
         * @param data
         */
        void loadActivityList(ActivityListResult data);
        /**
         * 秒杀商品数据
         * @param data
         */
        void loadSeckillData(SeckillResult data);

        /**
         * 加载推荐商品
         * @param data
         */
        void loadRecommendGoodsData(GoodsResult data);
    }

    /**
     * Each get method starts one request whose result arrives later through the matching View
     * callback.
     */
    interface Presenter extends IBasePresenter {
        /**加载轮播图*/
        void getBannerInfo();
        /**加载活动列表*/
        void getActivityList();
        /**加载秒杀商品列表*/
        void getSeckillList();

        /**获取推荐的商品*/
        void getRecommendGoodsList();


    }
}
