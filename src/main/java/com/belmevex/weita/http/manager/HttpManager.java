/*
 * Lazily builds the one ApiService used for server calls. It uses Retrofit on BASE_URL with the
 * shared OkHttp client, the fastjson converter and the RxJava 2 call adapter, so service methods
 * can return Observables. getApiService is synchronized, so concurrent first calls create only one
 * instance, and later calls return the cached one.
 */
package com.belmevex.weita.http.manager;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.belmevex.weita.api.ApiService;
import com.belmevex.weita.http.okhttp.OkHttpHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * @描述：Retrofit 的 ApiService
 */
public class HttpManager {

    /**
     * 服务器地址：本机上的商城服务
     */
    public static final String BASE_URL = "http://127.0.0.1:8765/";

    private static ApiService apiService;

    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(OkHttpHelper.getClient())
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
