/*
 * Lists logistics trace entries, each row showing the accept time and station. The row at position
 * 0 takes the app's main color and every other row a fixed gray. The highlight marks the latest
 * entry only if the list arrives ordered newest first.
 */
package com.belmevex.weita.module.order.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.ExpressDetailsBean;

import java.util.List;

/**
 * 物流详情：物流轨迹列表，第一条（最新）高亮
 */
public class TraceListAdapter extends BaseAdapterRV<ExpressDetailsBean.TracesBean> {

    public TraceListAdapter(Context context, List<ExpressDetailsBean.TracesBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<ExpressDetailsBean.TracesBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new TraceHolder(context, parent, this);
    }

    /**
     * Uses the item_trace layout; its views are found once in onFindViews and refilled on each
     * onRefreshView.
     */
    static class TraceHolder extends BaseHolderRV<ExpressDetailsBean.TracesBean> {

        private TextView mTraceTime;
        private TextView mTraceContent;

        TraceHolder(Context context, ViewGroup parent, BaseAdapterRV<ExpressDetailsBean.TracesBean> adapter) {
            super(context, parent, adapter, R.layout.item_trace);
        }

        @Override
        public void onFindViews(View itemView) {
            mTraceTime = (TextView) itemView.findViewById(R.id.trace_time);
            mTraceContent = (TextView) itemView.findViewById(R.id.trace_content);
        }

        @Override
        protected void onRefreshView(ExpressDetailsBean.TracesBean bean, int position) {
            mTraceTime.setText(bean.getAcceptTime());
            mTraceContent.setText(bean.getAcceptStation());
            // The color is set on every bind, not only at position 0, so a recycled row does not
            // keep the highlight. 0xFF666666 is an opaque gray.
            mTraceContent.setTextColor(position == 0 ? ContextCompat.getColor(context, R.color.main_color) : 0xFF666666);
        }
    }
}
