/*
 * Builds a search field in code: a single-line EditText that takes the free width, followed by a
 * "×" TextView that clears the text. A TextWatcher on the field shows the clear button while the
 * text is non-empty and hides it otherwise. Every change, whether typed or made through setText,
 * therefore keeps the button in step.
 */
package com.belmevex.weita.module.search.library;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 搜索输入框：单行输入 + 有内容时显示的清除按钮
 */
public class EditLayout extends LinearLayout {

    private EditText editText;
    private TextView tvClear;

    public EditLayout(Context context) {
        this(context, null);
    }

    public EditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal and vertically centred, so the field and the clear button share one row.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // The keyboard shows a search action key instead of an enter key.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // setTextSize without a unit takes sp.
        editText.setTextSize(14);
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setHintTextColor(Color.parseColor("#999999"));
        // Width 0 with weight 1 lets the field take all the space the clear button leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvClear = new TextView(context);
        tvClear.setText("×");
        tvClear.setTextSize(18);
        tvClear.setTextColor(Color.parseColor("#999999"));
        // Padding is in raw pixels, not dp.
        tvClear.setPadding(16, 0, 16, 0);
        // Hidden at start because the field starts empty.
        tvClear.setVisibility(GONE);
        tvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting an empty string fires the watcher, which hides this button again.
                editText.setText("");
            }
        });
        addView(tvClear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvClear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }
}
