/*
 * Finds the views of an item_return_number row: a checkbox, an image, two text lines, a price and
 * a quantity. On each bind it only installs a checkbox listener that shows a short toast for the
 * checked and for the unchecked state. Because the raw BaseHolderRV type is used, the bound bean
 * arrives as Object and none of its data is written into the row.
 */
package com.belmevex.weita.module.order.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.R;

public class ReturnNumHolder extends BaseHolderRV {
    private CheckBox itemReturnCb;
    private ImageView itemReturnImage;
    private TextView itemReturnText1L;
    private TextView itemReturnText2L;
    private TextView itemReturnPrice;
    private TextView itemReturnNumber;

    public ReturnNumHolder(Context context, ViewGroup parent, BaseAdapterRV adapter) {
        super(context, parent, adapter, R.layout.item_return_number);
    }

    @Override
    public void onFindViews(View itemView) {
       itemReturnCb =(CheckBox) itemView.findViewById(R.id.item_return_cb);
       itemReturnImage =(ImageView) itemView.findViewById(R.id.item_return_image);
       itemReturnText1L =(TextView) itemView.findViewById(R.id.item_return_text_1L);
       itemReturnText2L =(TextView) itemView.findViewById(R.id.item_return_text_2L);
       itemReturnPrice =(TextView) itemView.findViewById(R.id.item_return_price);
       itemReturnNumber =(TextView) itemView.findViewById(R.id.item_return_number);
    }

    @Override
    protected void onRefreshView(Object bean, int position) {
        // setOnCheckedChangeListener replaces any earlier listener, so rebinding a recycled row
        // does not stack listeners.
        itemReturnCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reading the checkbox here gives the same value as the isChecked argument, since
                // this listener is attached to itemReturnCb itself.
                if (itemReturnCb.isChecked()){
                    Toast.makeText(context,"被电击了",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context,"meibei电击了",Toast.LENGTH_SHORT).show();

                }
            }
        });
    }
}
