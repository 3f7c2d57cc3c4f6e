/*
 * Base subscriber for API calls. Data arrives in onSuccess and server failures in onFailed, which
 * by default toasts the server message; any other error shows a generic network toast. mReceived
 * records whether onNext ran, so onComplete calls onSuccess(null) only when a stream completed
 * without data.
 */
package com.belmevex.weita.http.rxjava.observer;

import com.belmevex.weita.http.result.HttpResponseException;
import com.belmevex.weita.utils.LogUtils;
import com.belmevex.weita.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @描述：请求回调基类：成功走 onSuccess；服务器返回的失败走 onFailed，其它错误提示网络异常
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private boolean mReceived;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        mReceived = true;
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Every error is logged first, whichever branch then handles it.
        LogUtils.e(e);
        if (e instanceof HttpResponseException) {
            onFailed((HttpResponseException) e);
        } else {
            ToastUtils.show("网络异常，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
        // 成功但没有 data（只回状态的提交）时 ResultTransformer 不发数据，这里以 null 回调成功
        if (!mReceived) onSuccess(null);
    }

    protected abstract void onSuccess(T t);

    protected void onFailed(HttpResponseException e) {
        ToastUtils.show(e.getMessage());
    }
}
