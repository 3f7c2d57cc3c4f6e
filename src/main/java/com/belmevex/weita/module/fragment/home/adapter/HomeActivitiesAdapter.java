/*
 * Binds a list of activity entries into full-width rows, each 400 high, in the vlayout-based home
 * list. The list comes in through setActivitiesData and is read by getItemCount and
 * onBindViewHolder. Each row shows the activity name, the date part of its end date followed by
 * "截止", and a banner image. Tapping a row opens ActAreaActivity with the activity's name and id in
 * a Bundle.
 */
package com.belmevex.weita.module.fragment.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.ActivityListResult;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.activities.activity.ActAreaActivity;
import com.belmevex.weita.module.base.BaseVLayoutAdapter;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.GlideUtils;

import java.util.List;

/**
 * 首页活动专区列表
 */
public class HomeActivitiesAdapter extends BaseVLayoutAdapter {

    /**
     * Stored by reference as given. It stays null until setActivitiesData is called, and
     * getItemCount treats null as zero rows.
     */
    private List<ActivityListResult.ActivityListBean> mData;

    public HomeActivitiesAdapter(Context context, LayoutHelper layoutHelper, int count) {
        // Every row gets the same layout params: full parent width and a fixed height of 400.
        super(context, layoutHelper, count,new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,400));
    }

    public void setActivitiesData(List<ActivityListResult.ActivityListBean> list){
        // Only the reference is stored and the adapter is not notified here, so the caller has to
        // trigger a refresh before rows change.
        mData = list;
    }

    @Override
    public BaseVLayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseVLayoutViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_item_activities, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseVLayoutViewHolder holder, int position) {
        final ActivityListResult.ActivityListBean data = mData.get(position);
        // The end date must be non-null and at least ten characters long, or the substring below
        // throws. For example, a value shaped like yyyy-MM-dd HH:mm:ss keeps just its yyyy-MM-dd
        // part.
        String endTime = data.getEndDate();
        ((TextView) holder.itemView.findViewById(R.id.home_activities_title)).setText(data.getName());
        ((TextView) holder.itemView.findViewById(R.id.home_activities_time)).setText(endTime.substring(0,10) + "截止" );
        GlideUtils.loadImageViewLoding(mContext,data.getBannerImgUrl(),(ImageView)holder.itemView.findViewById(R.id.home_activities_image),R.drawable.bg_default_bitmap3,R.drawable.bg_default_bitmap3);

        // The listener captures the final bean of this bind, so a tap always opens the entry that
        // was bound to this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString(AppConstant.Title, data.getName());
                mBundle.putLong(AppConstant.Id,data.getId());
                ActivityLaunchUtils.startActivity(mContext,ActAreaActivity.class,mBundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, which keeps onBindViewHolder from being called before
        // data arrives.
        return mData == null ? 0 : mData.size();
    }
}
