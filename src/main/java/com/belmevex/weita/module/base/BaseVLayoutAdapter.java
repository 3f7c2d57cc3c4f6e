package com.belmevex.weita.module.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * 类描述： DelegateAdapter对Adapter 进行强化一个组合面板 然后构建一个总的Group
 */

public abstract class BaseVLayoutAdapter  extends DelegateAdapter.Adapter<BaseVLayoutAdapter.BaseVLayoutViewHolder> {
    public Context mContext;

    public LayoutHelper mLayoutHelper;

    public VirtualLayoutManager.LayoutParams mLayoutParams;

    public int mCount = 0;

    public OnRecyclerViewItemClickListener mRecyclerViewItemClickListener;

    public OnRecyclerViewItemLongClickListener mRecyclerViewItemLongClickListener;

    public BaseVLayoutAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, 300));
    }

    public BaseVLayoutAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        return mLayoutHelper;

    }

    @Override
    public int getItemCount() {
        return mCount;
    }




    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.mRecyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public void setOnRecyclerViewItemLongClickListener(OnRecyclerViewItemLongClickListener recyclerViewItemLongClickListener) {
        this.mRecyclerViewItemLongClickListener = recyclerViewItemLongClickListener;
    }

    public static class BaseVLayoutViewHolder extends RecyclerView.ViewHolder {

        public BaseVLayoutViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * item Click
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * item longClick
     */
    public interface OnRecyclerViewItemLongClickListener {
        boolean onItemLongClick(View v, int position);
    }
}
