/*
 * Builds the colour tag views for a flow layout of SKU entries. Each getView call inflates an item
 * layout, writes the entry's colour into its text view and appends that view to tvLists. The tag
 * at position 0 starts out selected, and its container is kept so getViewGroup can return it.
 */
package com.belmevex.weita.module.productdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.product.BottomSkuListBean;
import com.example.library.FlowAdapter;

import java.util.ArrayList;
import java.util.List;

public class AutoFlowAdapter extends FlowAdapter<BottomSkuListBean> {

    private LayoutInflater layoutInflater;

    /**
     * Public, and grows by one TextView on every getView call, in call order, so building views
     * again adds further entries.
     */
    public List<TextView> tvLists = new ArrayList<>();
    /**
     * This is the same list passed to the superclass, and getView reads entries from it by
     * position.
     */
    private List<BottomSkuListBean> mDatas;

    public AutoFlowAdapter(List<BottomSkuListBean> datas, Context context) {
        super(datas);
        layoutInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    @Override
    public View getView(int position) {
        //从position得到标签内容
        FrameLayout item = (FrameLayout) layoutInflater.inflate(R.layout.item_pop_pd_color, null);

        TextView tvPopPdColor = (TextView) item.findViewById(R.id.tv_pop_pdColor);
        BottomSkuListBean bean = mDatas.get(position);

        tvPopPdColor.setText(bean.color);
        tvLists.add(tvPopPdColor);

        // Only the first tag starts selected. Its FrameLayout is stored so callers can reach the
        // initially selected item.
        if (position==0){
            tvPopPdColor.setSelected(true);
            viewGroup = item;
        }

        return item;
    }

    /**
     * Null until getView(0) has run, and afterwards the first tag's FrameLayout.
     */
    private ViewGroup viewGroup ;
    public ViewGroup getViewGroup(){
        return viewGroup;
    };
}
