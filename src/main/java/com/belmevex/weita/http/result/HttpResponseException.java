/*
 * Unchecked error that carries the server's status code along with its message; ResultTransformer
 * raises it for any status other than 200.
 */
package com.belmevex.weita.http.result;

/**
 * @描述：服务器返回的失败（status 不是 200），message 为服务器的提示
 */
public class HttpResponseException extends RuntimeException {

    private final int status;

    public HttpResponseException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
