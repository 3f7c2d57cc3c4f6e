/*
 * Shows a section header row whose left text is the string passed to setData. The right text's
 * click depends on that string. For "活动专区" and "推荐产品" it forwards the view and position to the
 * base class's mRecyclerViewItemClickListener. For "品牌优选" it installs an empty listener, and any
 * other string leaves the earlier listener in place.
 */
package com.belmevex.weita.module.fragment.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.allen.library.SuperTextView;
import com.belmevex.weita.R;
import com.belmevex.weita.module.base.BaseVLayoutAdapter;

/**
 * 首页标题TextView  + 查看更多
 */
public class HomeTitleAdapter extends BaseVLayoutAdapter {

    /**
     * Typed as Object, but onBindViewHolder casts it to String. Any other type throws there, and
     * null fails at the equals check.
     */
    private Object data;
    public HomeTitleAdapter(Context context, LayoutHelper layoutHelper, int count) {
        super(context, layoutHelper, count,new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public BaseVLayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseVLayoutViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_item_title, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseVLayoutViewHolder holder, int position) {
        final SuperTextView superTextView = (SuperTextView) holder.itemView.findViewById(R.id.home_activity_title);
        superTextView.setLeftString((String) data);
        // The titles are matched exactly. A new section title needs its own branch here, or its
        // right text keeps any earlier listener.
        if (data.equals("活动专区")) {
            superTextView.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
                @Override
                public void onClickListener() {
                    if (mRecyclerViewItemClickListener != null)
                        mRecyclerViewItemClickListener.onItemClick(superTextView, position);
                }
            });
        } else if (data.equals("推荐产品")) {
            superTextView.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
                @Override
                public void onClickListener() {
                    if (mRecyclerViewItemClickListener != null)
                        mRecyclerViewItemClickListener.onItemClick(superTextView, position);
                }
            });
        } else if (data.equals("品牌优选")) {
            // The empty listener replaces any listener from a previous bind, so a tap on this
            // header does nothing.
            superTextView.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
                @Override
                public void onClickListener() {
                }
            });
        }
    }

    /**
     * Only the reference is stored, and no refresh is triggered here.
     */
    public void setData(Object data) {
        this.data = data;
    }
}
