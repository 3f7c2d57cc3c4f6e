/*
 * Binds each activity bean to a card showing its name, its end date with "截止" appended, and its
 * banner image loaded through GlideUtils, with the same placeholder used while loading and on
 * error.
 */
package com.belmevex.weita.module.activitypage;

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
        //时间
        String endTime = item.getEndDate();
        ((TextView) helper.getView(R.id.home_activities_title)).setText(item.getName());
        ((TextView) helper.getView(R.id.home_activities_time)).setText(endTime.substring(0,10)+"截止");
        GlideUtils.loadImageViewLoding(mContext, item.getBannerImgUrl(), (ImageView) helper.getView(R.id.home_activities_image), R.drawable.bg_default_bitmap3, R.drawable.bg_default_bitmap3);
    }
}
