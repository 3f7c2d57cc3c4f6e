/*
 * A popup inflated from a layout with two choice buttons and a cancel button, stretched to the
 * full screen width over a dimmed background. All three buttons share the click listener passed
 * in, so the caller tells them apart by view and decides when to dismiss; the window's own onClick
 * does nothing. A release touch above the inner dialog layout closes the window.
 */
package com.belmevex.weita.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.belmevex.weita.R;

/**
 * desc : 退货理由选择
 *
 */

public class DialogPopupWindow extends PopupWindow implements View.OnClickListener {

    private View mDialogView;
    private Button qualityBtn;
    private Button otherBtn;
    private Button cancelBtn;

    @SuppressLint("InflateParams")
    public DialogPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialogView = inflater.inflate(R.layout.layout_return_dialog, null);

        qualityBtn = mDialogView.findViewById(R.id.qualityBtn);
        otherBtn = mDialogView.findViewById(R.id.otherBtn);
        cancelBtn = mDialogView.findViewById(R.id.dialog_cancelBtn);
        cancelBtn.setOnClickListener(itemsOnClick);
        qualityBtn.setOnClickListener(itemsOnClick);
        otherBtn.setOnClickListener(itemsOnClick);


        this.setContentView(mDialogView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);

        this.setAnimationStyle(R.style.PopupAnimation);

        // Black at alpha 0x80, about half opacity, dims the area around the content.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);

        // 点击弹窗内容区域以外时关闭
        mDialogView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint({"ClickableViewAccessibility", "InflateParams"})
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Top edge of the inner dialog_layout in the root view's coordinates. event.getY()
                // uses the same coordinates because the listener is on the root.
                int height = mDialogView.findViewById(R.id.dialog_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a release above that edge dismisses. For example, with the top at 600,
                    // lifting at y 400 closes the window and lifting at y 700 does not. Returning
                    // true consumes every touch that reaches the root.
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }


    @Override
    public void onClick(View v) {


    }
}
