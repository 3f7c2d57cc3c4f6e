/*
 * Envelope that each response is parsed into: a status, a message and a payload of type T.
 * ResultTransformer treats only SUCCESS (200) as success and passes data on.
 */
package com.belmevex.weita.http.result;

/**
 * @描述：服务器返回的统一格式 {"status":200,"message":"...","data":...}
 */
public class HttpResponseResult<T> {

    public static final int SUCCESS = 200;

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
