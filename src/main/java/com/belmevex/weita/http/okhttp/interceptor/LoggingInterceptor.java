/*
 * Logs each request's method, URL, response code and elapsed time, for example "GET <url> -> 200
 * (120ms)".
 */
package com.belmevex.weita.http.okhttp.interceptor;

import com.belmevex.weita.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @描述：打印请求地址与响应码
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        // The timing covers the rest of the chain; if proceed throws, nothing is logged and the
        // exception propagates.
        Response response = chain.proceed(request);
        LogUtils.i(request.method() + " " + request.url() + " -> " + response.code() + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
