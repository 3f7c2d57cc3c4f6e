/*
 * Wraps one string that is set once by the constructor; with no setter, getMessage always returns
 * it unchanged.
 */
package com.belmevex.weita.model.bean.goodscart;

/**
 * EventBus 消息："LoginOut" 退出登录，"Success"/"Failed" 支付结果
 */
public class MessageBean {

    private String message;

    public MessageBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
