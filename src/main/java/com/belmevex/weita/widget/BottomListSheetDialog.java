/*
 * Builds a bottom-anchored dialog in code: a white rounded block with an optional title and a list
 * of items, and below it a rounded cancel button in the app colour. The chained setters only store
 * fields. onCreate reads them once when the dialog is first created on show, so they must be set
 * before that. Item taps go to OnOperItemClickL, and only the cancel button dismisses the dialog.
 */
package com.belmevex.weita.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belmevex.weita.R;
import com.flyco.dialog.listener.OnOperItemClickL;

/**
 * 底部弹出的选择列表（标题、选项、取消按钮），选项点击交给 OnOperItemClickL
 */
public class BottomListSheetDialog extends Dialog {

    private final String[] items;
    private boolean isTitleShow = true;
    /**
     * There is no setter, so the title is always this text whenever isTitleShow is true.
     */
    private String title = "请选择";
    private int cornerRadius = 5;
    private int itemTextColor = Color.BLACK;
    private int cancelTextColor = Color.WHITE;
    /**
     * The default of 0 means no cap: the window wraps its content.
     */
    private float heightScale;
    private OnOperItemClickL onOperItemClickL;

    public BottomListSheetDialog(Context context, String[] items) {
        super(context);
        // A null array becomes an empty list, so the adapter never receives null.
        this.items = items == null ? new String[0] : items;
    }

    public BottomListSheetDialog isTitleShow(boolean isTitleShow) {
        this.isTitleShow = isTitleShow;
        return this;
    }

    /** 圆角，单位 dp */
    public BottomListSheetDialog cornerRadius(int cornerRadius) {
        // Stored in dp and converted to pixels in roundRect.
        this.cornerRadius = cornerRadius;
        return this;
    }

    public BottomListSheetDialog itemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        return this;
    }

    /** 取消按钮的文字颜色（按钮底色为主题色） */
    public BottomListSheetDialog cancelText(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    /** 对话框最大高度占屏幕高度的比例 */
    public BottomListSheetDialog heightScale(float heightScale) {
        this.heightScale = heightScale;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which is why this comes ahead
        // of building the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = dp(10);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackground(roundRect(Color.WHITE));
        if (isTitleShow) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(Color.GRAY);
            titleView.setPadding(pad, pad, pad, pad);
            listLayout.addView(titleView);
        }
        ListView listView = new ListView(context);
        // Each row, whether new or recycled, is re-centred and recoloured, so a recycled row never
        // keeps other styling.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(itemTextColor);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog stays open after an item tap. The listener must dismiss it if that is
                // wanted.
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        listLayout.addView(listView);
        root.addView(listLayout);

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(cancelTextColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setBackground(roundRect(context.getResources().getColor(R.color.app_mian_color)));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = pad;
        root.addView(cancel, cancelParams);
        setContentView(root);

        Window window = getWindow();
        // A transparent window background lets the rounded corners and the root padding show
        // through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (heightScale > 0) {
            // For example, heightScale 0.5 on a screen 1920 px tall gives a 960 px window.
            height = (int) (context.getResources().getDisplayMetrics().heightPixels * heightScale);
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        if (heightScale > 0) {
            // With a zero height and weight 1, the list block takes whatever space the fixed
            // window height leaves after the cancel button. The button stays visible and the list
            // scrolls.
            listLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(cornerRadius));
        return drawable;
    }

    private int dp(float value) {
        // The float result is truncated, so 5 dp at density 1.5 is 7.5, which becomes 7 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
