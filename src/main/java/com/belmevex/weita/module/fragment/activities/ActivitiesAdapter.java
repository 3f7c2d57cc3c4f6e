/*
 * Binds each activity entry to one row of the activities list. The entry's name fills the title
 * view, and the first ten characters of its end date plus a deadline suffix fill the time view.
 * Its banner image is loaded through GlideUtils, with the same default drawable used as both
 * placeholder and error image.
 */
package com.belmevex.weita.module.fragment.activities;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.ActivityListResult;
import com.belmevex.weita.utils.GlideUtils;

import java.util.List;

public class ActivitiesAdapter extends BaseQuickAdapter<ActivityListResult.ActivityListBean, BaseViewHolder> {

    public ActivitiesAdapter(@Nullable List<ActivityListResult.ActivityListBean> data) {
        super(R.layout.adapter_home_item_activities, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityListResult.ActivityListBean item) {
        String endTime = item.getEndDate();
        ((TextView) helper.itemView.findViewById(R.id.home_activities_title)).setText(item.getName());
        ((TextView) helper.itemView.findViewById(R.id.home_activities_time)).setText(endTime.substring(0, 10) + "截止");
        GlideUtils.loadImageViewLoding(mContext, item.getBannerImgUrl(), (ImageView) helper.itemView.findViewById(R.id.home_activities_image),
                R.drawable.bg_default_bitmap3, R.drawable.bg_default_bitmap3);
    }
}
