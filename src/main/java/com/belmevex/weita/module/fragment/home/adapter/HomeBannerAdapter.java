/*
 * Shows a banner carousel as one full-width row, 300 high, in the home list. setData flattens a
 * BannerInfo into two parallel lists, image URLs and link URLs, and keeps the raw banner list for
 * clicks. onBindViewHolder configures the Banner widget from those lists and starts it last. A
 * click looks the banner up by index: type "1" opens CommonActivity with the link URL, and type
 * "2" opens ProductListActivity for that banner.
 */
package com.belmevex.weita.module.fragment.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.BannerInfo;
import com.belmevex.weita.model.bean.BannerList;
import com.belmevex.weita.module.base.BaseVLayoutAdapter;
import com.belmevex.weita.module.fragment.home.GlideImageLoader;
import com.belmevex.weita.module.product.list.ProductListActivity;
import com.belmevex.weita.module.webview.CommonActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图
 */
public class HomeBannerAdapter extends BaseVLayoutAdapter {

    /**
     * Index i in images, titles and bannerList refers to the same banner, because setData fills
     * all three in one loop.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Despite its name, this list holds each banner's html URL. It is also handed to the widget as
     * its title list.
     */
    private List<String> titles = new ArrayList<>();
    private List<BannerList> bannerList;
    public HomeBannerAdapter(Context context, LayoutHelper layoutHelper, int count) {
        super(context, layoutHelper, count,new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,300));
    }

    public void setData(BannerInfo bannerInfo) {
        // A null BannerInfo leaves the previous data untouched. A BannerInfo with a null list
        // clears both URL lists and sets bannerList to null.
        if(bannerInfo!=null) {
            images.clear();
            titles.clear();
            bannerList = bannerInfo.getBannerList();
            if (bannerList != null) {
                for (int i = 0; i < bannerList.size(); i++) {
                    images.add(bannerList.get(i).getImgUrl());
                    titles.add(bannerList.get(i).getHtmlUrl());
                }
            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the layout helper given to the constructor instead of building a new one.
        return mLayoutHelper;
    }

    @Override
    public BaseVLayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseVLayoutViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_banner_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseVLayoutViewHolder holder, int position) {
        // The cast requires the root view of adapter_banner_item to be a Banner.
        Banner banner = (Banner) holder.itemView;
        //设置样式，里面有很多种样式可以自己都看看效果
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合String url,可以是本地的，也可以是网络的
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(titles);
        //设置自动轮播，默认为true
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(4000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        // The click position indexes bannerList and titles, which relies on setData having built
        // them in the same order as images.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerList banner = bannerList.get(position);
                // The type is compared as a string. Any value other than "1" or "2" does nothing
                // on click, and a null type would throw here.
                if(banner.getType().equals("1")){//1为外链，2为商品列表
                    // The opened page gets 0 under "KEY", the banner name under "TITLE", and the
                    // html URL stored in titles under "URL".
                    mContext.startActivity(new Intent(mContext, CommonActivity.class)
                            .putExtra("KEY", 0)
                            .putExtra("TITLE", bannerList.get(position).getName())
                            .putExtra("URL", titles.get(position)));
                }else if(banner.getType().equals("2")){
                    // Product-list banners pass the banner's id and name instead of a URL.
                    ProductListActivity.launchActivity(mContext, banner.getId(),banner.getName());
                }
            }
        });

        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }
}
