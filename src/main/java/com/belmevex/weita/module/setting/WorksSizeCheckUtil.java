/*
 * Enables a button only while every watched EditText is non-empty. One TextWatcher is shared by
 * all the fields. Each change rechecks every field, sets the button and reports the result to a
 * static listener.
 */
package com.belmevex.weita.module.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * 监听多个输入框：全部有内容时按钮可用，并通过 IEditTextChangeListener 通知
 */
public class WorksSizeCheckUtil {

    /**
     * Static, so it is shared by every textChangeListener instance, and the last setChangeListener
     * call wins.
     */
    private static IEditTextChangeListener mChangeListener;

    public static void setChangeListener(IEditTextChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    public static class textChangeListener {
        private final Button button;
        private EditText[] editTexts;

        public textChangeListener(Button button) {
            this.button = button;
        }

        public void addAllEditText(EditText... editTexts) {
            this.editTexts = editTexts;
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The button state is set only here, so it stays as it was until some field
                    // first changes.
                    boolean hasContent = checkAllEdit();
                    button.setEnabled(hasContent);
                    if (mChangeListener != null) mChangeListener.textChange(hasContent);
                }
            };
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(watcher);
            }
        }

        private boolean checkAllEdit() {
            for (EditText editText : editTexts) {
                // TextUtils.isEmpty treats null and zero-length text as empty; a single empty
                // field is enough to return false.
                if (TextUtils.isEmpty(editText.getText())) return false;
            }
            return true;
        }
    }

    public interface IEditTextChangeListener {
        void textChange(boolean isHasContent);
    }
}
