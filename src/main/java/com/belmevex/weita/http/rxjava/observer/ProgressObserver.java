/*
 * Shows a progress dialog from subscription until the stream ends and dismisses it in onError and
 * onComplete before the base handling runs. Data from onNext therefore arrives while the dialog is
 * still showing.
 */
package com.belmevex.weita.http.rxjava.observer;

import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.disposables.Disposable;

/**
 * @描述：请求期间显示进度框的回调
 */
public abstract class ProgressObserver<T> extends BaseObserver<T> {

    private final ProgressDialog mDialog;

    public ProgressObserver(Context context, String message) {
        mDialog = new ProgressDialog(context);
        mDialog.setMessage(message);
        // Back presses cannot close the dialog, so it stays until the request ends.
        mDialog.setCancelable(false);
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDialog.show();
    }

    @Override
    public void onError(Throwable e) {
        mDialog.dismiss();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        mDialog.dismiss();
        super.onComplete();
    }
}
