/*
 * Builds one OkHttpClient at class load and returns that same instance from getClient, so every
 * caller shares its timeouts, interceptors and connection pool.
 */
package com.belmevex.weita.http.okhttp;

import com.belmevex.weita.http.okhttp.interceptor.HeaderInterceptor;
import com.belmevex.weita.http.okhttp.interceptor.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpHelper {

    private static final int CONNECT_TIMEOUT = 10;
    private static final int READ_TIMEOUT = 25;
    private static final int WRITE_TIMEOUT = 25;

    /**
     * Interceptors run in the order added, so the logging interceptor sees the request as the
     * header interceptor passed it on.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(new HeaderInterceptor())
            .addInterceptor(new LoggingInterceptor())
            .build();

    private OkHttpHelper() {

    }

    public static OkHttpClient getClient() {
        return okHttpClient;
    }
}
