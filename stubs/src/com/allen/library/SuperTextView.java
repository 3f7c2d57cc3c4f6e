// Stand-in of SuperTextView (com.allen.library): a row with a left label and a right value.
// The layout sets the left label with android:text and the right one's placeholder with android:hint.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    private final TextView left;
    private final TextView right;

    public interface OnRightTvClickListener {
        void onClickListener();
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        left = new TextView(context);
        right = new TextView(context);
        right.setGravity(Gravity.END);
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Layouts written for the library's own attributes, such as sLeftTextString, get empty
        // rows here, since this stub reads none of them.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        left.setText(a.getText(0));
        right.setHint(a.getText(1));
        a.recycle();
    }

    public void setLeftString(String text) {
        left.setText(text);
    }

    public void setRightString(String text) {
        right.setText(text);
    }

    public String getRightString() {
        return right.getText().toString();
    }

    public void setRightTvClickListener(final OnRightTvClickListener listener) {
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener();
            }
        });
    }
}
