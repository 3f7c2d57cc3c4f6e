/*
 * Adds a "token" header to each outgoing request when the stored login info holds a token;
 * otherwise the request goes out unchanged.
 */
package com.belmevex.weita.http.okhttp.interceptor;

import com.belmevex.weita.model.bean.LoginInfo;
import com.belmevex.weita.model.constant.AppConstant;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @描述：给每个请求带上登录返回的 token
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        LoginInfo loginInfo = AppConstant.getAppLoginInfo();
        if (loginInfo != null && loginInfo.getToken() != null) {
            // header replaces any existing "token" value instead of adding a second one.
            builder.header("token", loginInfo.getToken());
        }
        return chain.proceed(builder.build());
    }
}
