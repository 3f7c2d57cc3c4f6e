/*
 * Unwraps the server envelope in an Rx chain. Each HttpResponseResult becomes its data, an empty
 * completion when data is null, or an HttpResponseException carrying the status and message. Apply
 * it with compose on an ApiService Observable, then subscribe a BaseObserver, which turns the
 * empty completion into onSuccess(null).
 */
package com.belmevex.weita.http.rxjava.observable;

import com.belmevex.weita.http.result.HttpResponseException;
import com.belmevex.weita.http.result.HttpResponseResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * @描述：拆开服务器的统一格式：成功发出 data，失败发出 HttpResponseException；在io线程请求，主线程回调
 */
public class ResultTransformer {

    public static <T> ObservableTransformer<HttpResponseResult<T>, T> transformer() {
        return new ObservableTransformer<HttpResponseResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<HttpResponseResult<T>> upstream) {
                // The request is subscribed on the io scheduler and results are delivered on the
                // Android main thread, so observers may update views.
                return upstream.flatMap(new Function<HttpResponseResult<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(HttpResponseResult<T> result) {
                        // For example, a result with status 500 ends the stream with
                        // HttpResponseException(500, message) and its data is ignored.
                        if (result.getStatus() != HttpResponseResult.SUCCESS) {
                            return Observable.error(new HttpResponseException(result.getStatus(), result.getMessage()));
                        }
                        // RxJava 不允许发出 null：没有 data 时只完成，BaseObserver 以 null 回调 onSuccess
                        return result.getData() == null ? Observable.<T>empty() : Observable.just(result.getData());
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
