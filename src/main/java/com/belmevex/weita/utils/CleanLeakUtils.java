/*
 * Works around InputMethodManager holding a reference to a View of a destroyed context. It reads
 * three private fields by reflection and clears each one that points at a view of that context.
 */
package com.belmevex.weita.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 清除 InputMethodManager 对已销毁 Activity 中 View 的引用
 */
public class CleanLeakUtils {

    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // A field missing on the running Android version throws inside the try. The catch skips
        // that field and moves on to the next name.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object obj = field.get(imm);
                // Only views whose context is the one being destroyed are cleared, so a view of a
                // still-live activity stays attached.
                if (obj instanceof View && ((View) obj).getContext() == destContext) {
                    field.set(imm, null);
                }
            } catch (Throwable t) {
                // 该版本没有此字段
            }
        }
    }
}
