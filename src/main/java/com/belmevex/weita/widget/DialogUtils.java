/*
 * Helpers for a two-button confirm dialog that is shown at once, and for a blocking loading dialog
 * that the caller shows.
 */
package com.belmevex.weita.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;

/**
 * 对话框
 */
public class DialogUtils {

    public static AlertDialog showConfirm(Context context, String title, String message,
                                          DialogInterface.OnClickListener positive,
                                          DialogInterface.OnClickListener negative) {
        // Either listener may be null; AlertDialog buttons dismiss the dialog after their listener
        // runs.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", positive)
                .setNegativeButton("取消", negative)
                .show();
    }

    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Back and outside taps cannot close it, so the caller must call dismiss.
        dialog.setCancelable(false);
        return dialog;
    }
}
