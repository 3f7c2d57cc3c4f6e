/*
 * A RecyclerView adapter for a brand list sorted by initial letter. Each row shows the brand icon
 * loaded through GlideUtils and the brand name. getPositionForSection finds the first row of a
 * letter, so a letter index can jump the list there. updateList replaces the backing list and
 * redraws everything.
 */
package com.belmevex.weita.module.bandhome.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.band.SortModel;
import com.belmevex.weita.utils.GlideUtils;

import java.util.List;

/**
 * 按首字母排好序的品牌列表：品牌图 + 名称，可按字母定位到该组第一行
 */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Row data in display order; null is allowed and counts as zero rows.
     */
    private List<SortModel> mData;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public SortAdapter(Context context, List<SortModel> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void updateList(List<SortModel> list) {
        // The list reference is swapped, not copied, so later changes to the caller's list show up
        // on the next bind.
        this.mData = list;
        notifyDataSetChanged();
    }

    public SortModel getItem(int position) {
        return mData.get(position);
    }

    /**
     * 某字母第一次出现的位置，没有则 -1
     */
    public int getPositionForSection(int section) {
        // A linear scan that returns the first match, so this depends on the list being grouped by
        // letter. The section is a character code compared with the upper-cased first letter:
        // section 'B' matches letters "b" at the first such row; no match gives -1.
        for (int i = 0; i < getItemCount(); i++) {
            String letters = mData.get(i).getLetters();
            if (letters != null && letters.length() > 0 && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_all_band, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SortModel sortModel = mData.get(position);
        holder.tvName.setText(sortModel.getName());
        // The same placeholder image is used while loading and on error.
        GlideUtils.loadImageViewLoding(mContext, sortModel.getBandGroupBean().getIcon(), holder.ivPic, R.mipmap.bg_bitmap6, R.mipmap.bg_bitmap6);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the click happens, not when the row was bound, so
                    // it reflects later inserts or moves.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_band_pic);
            tvName = itemView.findViewById(R.id.tv_band_name);
        }
    }
}
