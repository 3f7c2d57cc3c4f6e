/*
 * Shows one row per seckill session. Each row has a countdown, a horizontal nested RecyclerView of
 * the session's products, and a "more" text. setData supplies the sessions. Every bind rebuilds
 * the nested list's layout manager and adapter, but reuses one shared item decoration. Tapping any
 * product opens SecKillActivity. The "more" text forwards to the base class's
 * mRecyclerViewItemClickListener with the session position.
 */
package com.belmevex.weita.module.fragment.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.arjinmc.recyclerviewdecoration.RecyclerViewItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.SecKillList;
import com.belmevex.weita.module.activities.seckill.SecKillActivity;
import com.belmevex.weita.module.base.BaseVLayoutAdapter;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.AppDateMgr;
import com.belmevex.weita.utils.LogUtils;

import java.util.List;

/**
 * 首页秒杀
 */
public class HomeSecKillAdapter extends BaseVLayoutAdapter {


    /**
     * Null until setData is called, and getItemCount treats null as zero rows.
     */
    private List<SecKillList> data;
    public HomeSecKillAdapter(Context context, LayoutHelper layoutHelper, int count) {
        super(context, layoutHelper, count,new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Field initializers run after the superclass constructor, so this builder sees whatever
     * mContext the base constructor set. It adds a transparent gap 20 thick between products and
     * before the first and after the last.
     */
    private final RecyclerViewItemDecoration mRecyclerViewItemDecoration = new RecyclerViewItemDecoration.Builder(mContext)
            .color(Color.TRANSPARENT)
            .thickness(20)
            .firstLineVisible(true)
            .lastLineVisible(true)
            .create();

    @Override
    public BaseVLayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseVLayoutViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_item_seckill, parent, false));
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(BaseVLayoutViewHolder holder, int position) {
        // Stays 0 when neither date check below passes, so the countdown then starts at zero.
        long mTime = 0L;

        SecKillList mSecKillList = data.get(position);

        // All three times are parsed with the pattern yyyy-MM-dd HH:mm:ss. If the check on the
        // begin date passes, the countdown is begin minus now; for example, begin 10:00:00 and now
        // 09:59:30 give 30000 ms. Otherwise, if the check on the end date passes, it is end minus
        // now.
        if (AppDateMgr.dateIsBefore(mSecKillList.getBeginDate(),mSecKillList.getNow())){
            mTime = AppDateMgr.convertMillisecond(mSecKillList.getBeginDate(),"yyyy-MM-dd HH:mm:ss") - AppDateMgr.convertMillisecond(mSecKillList.getNow(),"yyyy-MM-dd HH:mm:ss");
        }else if(AppDateMgr.dateIsBefore(mSecKillList.getEndDate(),mSecKillList.getNow())){
            mTime = AppDateMgr.convertMillisecond(mSecKillList.getEndDate(),"yyyy-MM-dd HH:mm:ss") - AppDateMgr.convertMillisecond(mSecKillList.getNow(),"yyyy-MM-dd HH:mm:ss");
        }

        TextView mMoreTv = (TextView) holder.itemView.findViewById(R.id.tv_more);
        CountdownView countdownView = (CountdownView) holder.itemView.findViewById(R.id.home_seckill_countdownview);
        //开始或结束时间 - 当前时间
        countdownView.start(mTime); //设置毫秒时间戳(单位：毫秒)

        RecyclerView mRecyclerView = (RecyclerView) holder.itemView.findViewById(R.id.recyclerview_seckill_content);
        // Keeps the nested list from taking focus when the row is bound.
        mRecyclerView.setFocusable(false);

        // A new horizontal, non-reversed manager is created on every bind.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The shared decoration is removed before it is added, so a recycled row that is rebound
        // keeps only one copy of it. Otherwise the gaps would add up.
        mRecyclerView.removeItemDecoration(mRecyclerViewItemDecoration);
        mRecyclerView.addItemDecoration(mRecyclerViewItemDecoration);

        // A new inner adapter is built on every bind from this session's products.
        HomeSecKillContentAdapter mHomeSecKillContentAdapter = new HomeSecKillContentAdapter(mSecKillList.getSeckillProducts());
        mRecyclerView.setAdapter(mHomeSecKillContentAdapter);

        // The inner position is only logged. Every product tap opens SecKillActivity without any
        // extras.
        mHomeSecKillContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.i("position = " + position);
                ActivityLaunchUtils.startActivity(mContext,SecKillActivity.class);
            }
        });

        // Forwards the outer session position. Nothing happens if no listener was set on the base
        // adapter.
        mMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerViewItemClickListener != null)
                    mRecyclerViewItemClickListener.onItemClick(v, position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * The list is stored as given and the adapter is not notified here.
     */
    public void setData(List<SecKillList> secKillList) {
        data = secKillList;
    }
}
